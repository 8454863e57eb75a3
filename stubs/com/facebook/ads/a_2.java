// Stand-in for com.facebook.ads.Ad under its obfuscated name a_2 (ads are not rebuilt): the ad an event is about.
package com.facebook.ads;

/**
 * An ad, as the obfuscated listener methods of o receive it.
 */
public interface a_2 {
}
