/*
 * Receives the ringer-mode broadcasts that MainActivity registers for and sets the activity's
 * vibrateOnTouch flag from the current ringer mode, which the key listeners check before
 * vibrating.
 */
package eu.alranor.converterlt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

class RingerReceiver extends BroadcastReceiver
{
    final MainActivity activity;

    RingerReceiver(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Every ringer mode but silent turns on vibration for key presses.
        this.activity.vibrateOnTouch = this.activity.audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT;
    }
}
