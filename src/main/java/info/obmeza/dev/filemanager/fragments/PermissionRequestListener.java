package info.obmeza.dev.filemanager.fragments;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Positive-button handler that requests one permission with code 125, from the fragment, so the
 * answer comes back to its own handler.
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
        owner.requestPermissions(new String[]{permission},125);
    }
}
