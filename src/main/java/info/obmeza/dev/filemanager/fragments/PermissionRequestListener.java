package info.obmeza.dev.filemanager.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * Positive-button handler that requests one permission with code 125. context must be an Activity
 * for the cast.
 */
class PermissionRequestListener implements DialogInterface.OnClickListener {
    final FolderFragment owner;
    final Context context;
    final String permission;

    PermissionRequestListener(FolderFragment owner, Context context, String permission) {
        this.owner = owner;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions((Activity)context,new String[]{permission},125);
    }
}
