// Stand-in for the image loader's request builder (obfuscated c.b.a.J): decodes an image file into an ImageView.
package c.b.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One image request. Each call changes this request and returns it; into (a(ImageView)) shows the
 * placeholder, decodes the image at once, scaled down to the view's size, and reports the outcome.
 * When the image cannot be decoded the placeholder stays.
 */
public class J {
    private static final int MAX_SIZE = 1024;

    private final C loader;
    private final Uri uri;
    private boolean fit;
    private boolean centerCrop;
    private int placeholderResId;

    J(C loader, Uri uri) {
        this.loader = loader;
        this.uri = uri;
    }

    /** fit: scale the image to the target view's size. */
    public J b() {
        fit = true;
        return this;
    }

    /** centerCrop: fill the view, cropping what runs over. */
    public J a() {
        centerCrop = true;
        return this;
    }

    /** placeholder: shown until the image is there. */
    public J a(int placeholderResId) {
        this.placeholderResId = placeholderResId;
        return this;
    }

    /** into(view). */
    public void a(ImageView target) {
        a(target, null);
    }

    /** into(view, callback). */
    public void a(ImageView target, l callback) {
        if (placeholderResId != 0) {
            target.setImageResource(placeholderResId);
        }
        Bitmap bitmap = decode(target);
        if (bitmap == null) {
            if (callback != null) {
                callback.a();
            }
            return;
        }
        if (centerCrop) {
            target.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        target.setImageBitmap(bitmap);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private Bitmap decode(ImageView target) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeStream(options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int width = fit && target.getWidth() > 0 ? target.getWidth() : MAX_SIZE;
        int height = fit && target.getHeight() > 0 ? target.getHeight() : MAX_SIZE;
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return decodeStream(options);
    }

    private Bitmap decodeStream(BitmapFactory.Options options) {
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : loader.context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
