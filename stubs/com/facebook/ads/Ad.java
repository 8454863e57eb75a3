// Stand-in for com.facebook.ads.Ad (ads are not rebuilt): the ad an event is about.
package com.facebook.ads;

/** An ad. */
public interface Ad {
}
