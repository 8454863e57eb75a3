package info.obmeza.dev.filemanager.fragments;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks again for the given permission with request code 123, the code the permission result
 * handlers check. The fragment asks, so the answer comes back to its own handler.
 */
class PermissionDialogListener implements DialogInterface.OnClickListener {
    final AudioListFragment fragment;

    final Context context;

    final String permission;

    PermissionDialogListener(AudioListFragment fragment, Context context, String permission) {
        this.fragment = fragment;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.requestPermissions(new String[]{permission}, 123);
    }
}
