package info.obmeza.dev.filemanager.fragments;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Positive button of a rationale dialog. It asks again with the fixed request code 123, which the
 * result handler must match. The fragment asks, so the answer comes back to its own handler.
 */
class PermissionRetryListener implements DialogInterface.OnClickListener  {

    final AllImagesFragment fragment;
    final Context context;
    final String permission;
    PermissionRetryListener(AllImagesFragment fragment, Context context, String permission) {
        this.fragment = fragment;
        this.context = context;
        this.permission = permission;
    }

    public void onClick(DialogInterface dialog, int which) {
        fragment.requestPermissions(new String[]{permission}, 123);
    }
}
