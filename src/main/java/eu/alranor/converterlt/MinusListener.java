/*
 * Forwards taps on the minus key to Converter.pressMinus, then vibrates for 15 ms when vibration
 * is enabled.
 */
package eu.alranor.converterlt;

import android.view.View;

class MinusListener implements View.OnClickListener
{
    final MainActivity activity;

    MinusListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.converter.pressMinus();
        if (this.activity.vibrateOnTouch) {
            this.activity.vibrator.vibrate(15);
        }
    }
}
