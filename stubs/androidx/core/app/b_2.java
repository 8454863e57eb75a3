// Stand-in for androidx.core.app.ActivityCompat under its obfuscated name b_2 (it extends the real name).
package androidx.core.app;

import android.app.Activity;

public class b_2 extends ActivityCompat {
    /** shouldShowRequestPermissionRationale, obfuscated. */
    public static boolean a(Activity activity, String permission) {
        return shouldShowRequestPermissionRationale(activity, permission);
    }

    /** requestPermissions, obfuscated. */
    public static void a(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }
}
