/*
 * Passes a key's fixed index to MainActivity.pressKey, which maps 0–9 to digits, 10 to a double
 * zero and 11 to the comma.
 */
package eu.alranor.converterlt;

import android.view.View;

class KeyListener implements View.OnClickListener
{
    final int index;
    final MainActivity activity;

    KeyListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.pressKey(this.index);
    }
}
