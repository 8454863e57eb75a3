// Stand-in for com.facebook.ads.AdSize (ads are not rebuilt): the size of a banner.
package com.facebook.ads;

/**
 * A banner size; c is the 50 dp high banner.
 */
public class AdSize {
    public static final AdSize c = new AdSize();

    private AdSize() {
    }
}
