package info.obmeza.dev.filemanager.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * Requests the single given permission with the fixed code 100. The context must be an Activity
 * because of the cast.
 */
class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    final InternalStorageFragment2 fragment;
    final Context f;

    final String permission;

    PermissionRequestClickListener(InternalStorageFragment2 fragment, Context f, String permission) {
        this.fragment = fragment;
        this.f = f;
        this.permission = permission;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions((Activity) f, new String[]{permission}, 100);
    }
}
