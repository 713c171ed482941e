/*
 * Handles a short tap on the clear key: removes the last typed character through the converter,
 * then vibrates for 15 ms when vibration is enabled.
 */
package eu.alranor.converterlt;

import android.view.View;

class ClearListener implements View.OnClickListener
{
    final MainActivity activity;

    ClearListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.converter.backspace();
        if (activity.vibrateOnTouch) {
            activity.vibrator.vibrate(15L);
        }
    }
}
