// Stand-in for androidx.core.app.ActivityCompat: runtime permission requests on an activity.
package androidx.core.app;

import android.app.Activity;

/** The result reaches the activity's onRequestPermissionsResult, which the fragment host hands on to its fragments. */
public class ActivityCompat {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
