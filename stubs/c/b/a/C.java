// Stand-in for the image loader's entry class (obfuscated c.b.a.C): starts requests that load an image into an ImageView.
package c.b.a;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * The loader. a(Uri) and a(File) start a request (J) for an image file. It keeps no state but the
 * application context, so a(Context) simply makes one for that context.
 */
public class C {
    final Context context;

    private C(Context context) {
        this.context = context;
    }

    /** with(context): the loader. */
    public static C a(Context context) {
        Context app = context.getApplicationContext();
        return new C(app != null ? app : context);
    }

    /** load(Uri). */
    public J a(Uri uri) {
        return new J(this, uri);
    }

    /** load(File). */
    public J a(File file) {
        return new J(this, Uri.fromFile(file));
    }
}
