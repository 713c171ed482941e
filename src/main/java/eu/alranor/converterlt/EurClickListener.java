/*
 * Makes the EUR display the input side when it is tapped: the EUR text turns bold, the LTL text
 * regular, and the converter rescales its pending total.
 */
package eu.alranor.converterlt;

import android.view.View;
import android.widget.TextView;

class EurClickListener implements View.OnClickListener
{
    final TextView eurView;
    final TextView ltlView;
    final Converter converter;

    EurClickListener(Converter converter, TextView eurDisplay, TextView ltlDisplay){
        this.converter = converter;
        this.eurView = eurDisplay;
        this.ltlView = ltlDisplay;
    }

    @Override
    public void onClick(View v) {
        if (this.converter.eurActive) return; // already active: nothing to switch or rescale
        this.converter.eurActive = true;
        FontHelper.applyFont(eurView, true);
        FontHelper.applyFont(ltlView, false);
        // Must follow the flag change, because rescale picks its direction from eurActive.
        this.converter.rescale();
    }
}
