// Stand-in for the Facebook ad listener (obfuscated com.facebook.ads.o, ads are not rebuilt): hears an ad's events.
package com.facebook.ads;

/**
 * The ad listener under both name forms. Implementers override either the Ad/AdError methods or
 * the a_2/b_2 ones, so all are default methods, and each Ad/AdError method passes its event on to
 * its a_2/b_2 twin: an ad sends the Ad/AdError forms, and both kinds of listener hear them. With
 * no ad network an ad only ever reports onError (no fill).
 */
public interface o {
    /** An ad event (probably loaded). */
    default void a(Ad ad) {
        a((a_2) ad);
    }

    /** The ad was dismissed. */
    default void b(Ad ad) {
        b((a_2) ad);
    }

    /** An ad event. */
    default void c(Ad ad) {
        c((a_2) ad);
    }

    /** An ad event. */
    default void d(Ad ad) {
        d((a_2) ad);
    }

    /** An ad event. */
    default void e(Ad ad) {
        e((a_2) ad);
    }

    default void onError(Ad ad, AdError error) {
        a((a_2) ad, (b_2) error);
    }

    /** An ad event (probably loaded). */
    default void a(a_2 ad) {
    }

    /** The ad was dismissed. */
    default void b(a_2 ad) {
    }

    /** An ad event. */
    default void c(a_2 ad) {
    }

    /** An ad event. */
    default void d(a_2 ad) {
    }

    /** An ad event. */
    default void e(a_2 ad) {
    }

    /** onError. */
    default void a(a_2 ad, b_2 error) {
    }
}
