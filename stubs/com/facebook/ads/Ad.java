// Stand-in for com.facebook.ads.Ad (ads are not rebuilt): the ad an event is about.
package com.facebook.ads;

/**
 * An ad. It is also an a_2, so an event sent with it reaches listeners written against either name.
 */
public interface Ad extends a_2 {
}
