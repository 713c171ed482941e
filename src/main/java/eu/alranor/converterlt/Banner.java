/*
 * Shows one of two banner variants, chosen by the isFirstRun flag, by filling the given text and
 * image views from string and drawable resources and attaching a click listener to the surrounding
 * layout.
 */
package eu.alranor.converterlt;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Banner
{
    private LinearLayout layout;
    private Context context;
    private ImageView image;
    private TextView text;

    public Banner(Context context, boolean isFirstRun, ImageView image, TextView text, LinearLayout layout) {
        this.image = image;
        this.text = text;
        this.context = context;
        this.layout = layout;

        // The same flag picks the url, the text and the image, so all three always belong to one
        // variant.
        final String url = context.getString(isFirstRun ? R.string.bannerDRurl : R.string.bannerISurl);

        this.text.setText(context.getString(isFirstRun ? R.string.bannerDRtext : R.string.bannerIStext));
        this.image.setImageDrawable(context.getResources().getDrawable(isFirstRun ? R.drawable.banner_danceradio : R.drawable.banner_is));

        this.layout.setOnClickListener(new BannerClickListener(this, url));
    }

    public Context getContext()
    {
        return this.context;
    }
}
