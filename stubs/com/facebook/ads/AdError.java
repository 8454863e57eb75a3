// Stand-in for com.facebook.ads.AdError (ads are not rebuilt): why an ad failed.
package com.facebook.ads;

/**
 * An ad error. It is also a b_2, so an error sent with it reaches listeners written against
 * either name.
 */
public class AdError implements b_2 {
}
