/*
 * Positive button for a permission dialog. It requests the one permission through ActivityCompat
 * on the Activity with the request code it was given.
 */
package info.obmeza.dev.filemanager.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;


class PermissionRequestListener2 implements DialogInterface.OnClickListener  {
    final HomeFragment fragment;
    final Context context;
    final String permission;
    final int requestCode;
    PermissionRequestListener2(HomeFragment fragment, Context context, String permission, int requestCode) {
        this.fragment = fragment;
        this.context = context;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Because the request goes through the Activity rather than the fragment, the result
        // reaches the Activity's onRequestPermissionsResult. The context must be an Activity
        // because of the cast.
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
    }
}
