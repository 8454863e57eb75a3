// Stand-in for com.facebook.ads.AdSize (ads are not rebuilt): the size of a banner.
package com.facebook.ads;

/**
 * A banner size.
 */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
