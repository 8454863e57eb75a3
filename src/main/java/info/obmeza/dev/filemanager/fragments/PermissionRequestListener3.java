/*
 * Handles the confirm button of an AudioFolderFragment permission explanation dialog by requesting
 * the one permission it was given.
 */
package info.obmeza.dev.filemanager.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class PermissionRequestListener3 implements DialogInterface.OnClickListener {
    final AudioFolderFragment fragment;
    final Context context;
    final String permission;

    PermissionRequestListener3(AudioFolderFragment fragment, Context context, String permission) {
        this.fragment=fragment;
        this.context=context;
        this.permission=permission;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The context must be an Activity or the cast throws. The result comes back with request
        // code 123.
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, 123);
    }
}
