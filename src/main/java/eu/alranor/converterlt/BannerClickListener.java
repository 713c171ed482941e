/*
 * Holds a banner and its link for use as a view's click handler; every tap parses url again and
 * hands a new ACTION_VIEW intent to the banner's context.
 */
package eu.alranor.converterlt;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A tap on the banner opens its url in a browser, started from the Banner's context.
 */
class BannerClickListener implements View.OnClickListener
{
    final Banner banner;
    final String url;

    BannerClickListener(Banner banner, String url)
    {
        this.banner = banner;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        banner.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
