/*
 * Positive-button handler that asks the system for a single permission. The context is cast to an
 * Activity, so it must be one.
 */
package info.obmeza.dev.filemanager.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    final InternalStorageFragment2 fragment;
    final Context context;

    final String permission;

    PermissionRequestClickListener(InternalStorageFragment2 fragment, Context context, String permission) {
        this.fragment = fragment;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Request code 100 is fixed. Because the request goes through the Activity, the result
        // arrives at the Activity's onRequestPermissionsResult.
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 100);
    }
}
