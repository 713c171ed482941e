/*
 * Forwards taps on the plus key to Converter.pressPlus, then vibrates for 15 ms when vibration is
 * enabled.
 */
package eu.alranor.converterlt;

import android.view.View;

class PlusListener implements View.OnClickListener
{
    final MainActivity activity;
    PlusListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        this.activity.converter.pressPlus();
        if (this.activity.vibrateOnTouch) {
            this.activity.vibrator.vibrate(15);
        }
    }
}
