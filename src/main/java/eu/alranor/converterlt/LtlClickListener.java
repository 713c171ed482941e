/*
 * Makes the LTL display the input side when it is tapped, bolding its text, unbolding the EUR text
 * and rescaling the pending total.
 */
package eu.alranor.converterlt;

import android.view.View;
import android.widget.TextView;

class LtlClickListener implements View.OnClickListener
{
    final TextView eurView;
    final TextView ltlView;
    final Converter converter;

    LtlClickListener(Converter converter, TextView eurDisplay, TextView ltlDisplay){
        this.converter = converter;
        this.eurView = eurDisplay;
        this.ltlView = ltlDisplay;
    }

    @Override
    public void onClick(View v) {
        if (!converter.eurActive) return; // already active: nothing to switch or rescale
        converter.eurActive = false;
        FontHelper.applyFont(eurView, false);
        FontHelper.applyFont(ltlView, true);
        // As in the EUR listener, the flag must change first, because rescale reads it to choose
        // between multiplying and dividing.
        converter.rescale();
    }
}
