/*
 * Forwards taps on the equals key to the converter, then vibrates for 15 ms when vibration is
 * enabled.
 */
package eu.alranor.converterlt;

import android.view.View;

class EqualsListener implements View.OnClickListener
{
    final MainActivity activity;

    EqualsListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.converter.equals();
        if (activity.vibrateOnTouch) {
            activity.vibrator.vibrate(15);
        }
    }
}
