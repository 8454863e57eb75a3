// Stand-in for androidx.core.content.ContextCompat under its obfuscated name b_2 (it extends the real name; a(Context, int) = getColor comes from there).
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.File;

public class b_2 extends ContextCompat {
    /** checkSelfPermission, obfuscated. */
    public static int a(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }

    /** getExternalFilesDirs, obfuscated: entry 0 on the primary storage, further entries on removable ones (null when missing). */
    public static File[] b(Context context, String type) {
        return context.getExternalFilesDirs(type);
    }

    /** getDrawable, obfuscated. */
    public static Drawable c(Context context, int id) {
        return getDrawable(context, id);
    }
}
