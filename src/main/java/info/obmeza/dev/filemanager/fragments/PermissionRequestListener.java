package info.obmeza.dev.filemanager.fragments;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Positive-button handler that requests one permission with code 125, from the fragment, so the
 * answer comes back to its own handler.
 */
class PermissionRequestListener implements DialogInterface.OnClickListener {
    final FolderFragment fragment;
    final Context context;
    final String permission;

    PermissionRequestListener(FolderFragment fragment, Context context, String permission) {
        this.fragment = fragment;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.requestPermissions(new String[]{permission},125);
    }
}
