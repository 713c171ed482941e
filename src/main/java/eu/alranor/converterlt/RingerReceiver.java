package eu.alranor.converterlt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RingerReceiver extends BroadcastReceiver
{
    final MainActivity activity;

    RingerReceiver(MainActivity activity)
    {
        super();
        this.activity = activity;

    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Ringer mode 0 is silent. Every other mode turns on vibration for key presses.
        this.activity.vibrateOnTouch = (!(this.activity.audioManager.getRingerMode() == 0));
    }
}
