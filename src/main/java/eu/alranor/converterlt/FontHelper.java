/*
 * Loads two typefaces from the app's assets into static fields and applies them, bold or regular,
 * to text views. Until loadFonts has run, views get the system sans-serif face instead, so fonts
 * must be loaded before any view is styled for the custom faces to appear.
 */
package eu.alranor.converterlt;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontHelper {
    private static Typeface regularFont;
    private static Typeface boldFont;

    public static void loadFonts(Context context) {
        regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/mpr.otf");
        boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/mpb.otf");
    }

    public static void applyFont(TextView view, boolean isBold){
        if(view != null)
            view.setTypeface(getTypeface(isBold));
    }

    public static  boolean isFontLoaded(boolean isBold)
    {
        return (isBold ? boldFont : regularFont) != null;
    }

    public static Typeface getTypeface(boolean isBold)
    {
        return isFontLoaded(isBold) ?
                (isBold ? boldFont : regularFont) :
                Typeface.SANS_SERIF;
    }
}
