// Stand-in for the image loader's Callback (obfuscated c.b.a.l): hears whether an image request succeeded.
package c.b.a;

/**
 * Told the outcome of J.a(ImageView, l) (into).
 */
public interface l {
    void onSuccess();

    /** onError: the image could not be decoded. */
    void a();
}
