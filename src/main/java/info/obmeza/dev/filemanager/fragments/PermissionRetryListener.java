package info.obmeza.dev.filemanager.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.b_2;

/**
 * Positive button of a rationale dialog. It asks again with the fixed request code 123, which the
 * result handler must match. The context must be an Activity.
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
        b_2.a((Activity) context, new String[]{permission}, 123);
    }
}
