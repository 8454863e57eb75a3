package info.obmeza.dev.filemanager.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * Asks again for the given permission with request code 123, the code the permission result
 * handlers check. The context must be an Activity for the cast.
 */
class PermissionDialogListener implements DialogInterface.OnClickListener {
    final AudioListFragment owner;

    final Context context;

    final String permission;

    PermissionDialogListener(AudioListFragment owner, Context context, String permission) {
        this.owner = owner;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions((Activity) context,
                new String[]{permission}, 123);
    }
}
