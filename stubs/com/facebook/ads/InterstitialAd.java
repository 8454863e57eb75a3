// Stand-in for com.facebook.ads.InterstitialAd (ads are not rebuilt): a full-screen ad whose load never fills.
package com.facebook.ads;

import android.content.Context;

/**
 * A full-screen ad. There is no ad network here, so a load is answered as a no-fill is: the
 * listener hears onError, and no ad is ever shown or dismissed.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onError(this, new AdError());
        }
    }

    public void destroy() {
        listener = null;
    }
}
