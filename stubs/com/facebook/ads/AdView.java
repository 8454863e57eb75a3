// Stand-in for com.facebook.ads.AdView (ads are not rebuilt): a banner that never fills, so it shows nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * An empty banner: there is no ad network here, so a load never fills and the view takes no room.
 */
public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** No ad comes, so nothing changes. */
    public void loadAd() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }
}
