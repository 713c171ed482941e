/*
 * Handles a long press on the clear key by zeroing both displays, the running total and the
 * pending operator.
 */
package eu.alranor.converterlt;

import android.view.View;

class ClearLongListener implements View.OnLongClickListener {
    final MainActivity activity;

    ClearLongListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        this.activity.converter.clearDisplay();
        this.activity.converter.resetAccumulators();
        this.activity.converter.cancelOperation();
        if (activity.vibrateOnTouch) {
            this.activity.vibrator.vibrate(35L);
        }
        // Returning true consumes the long press, so the same touch does not also fire the
        // short-tap backspace.
        return true;
    }
}
