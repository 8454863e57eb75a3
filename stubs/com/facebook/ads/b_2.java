// Stand-in for com.facebook.ads.AdError under its obfuscated name b_2 (ads are not rebuilt): why an ad failed.
package com.facebook.ads;

/**
 * An ad error, as o.a(a_2, b_2) receives it.
 */
public interface b_2 {
}
