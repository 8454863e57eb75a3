// Stand-in for com.facebook.ads.AdError (ads are not rebuilt): why an ad failed.
package com.facebook.ads;

/** An ad error. */
public class AdError {
}
