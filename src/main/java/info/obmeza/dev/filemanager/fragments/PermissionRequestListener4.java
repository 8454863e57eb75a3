/*
 * Dialog click handler that asks the system for one runtime permission on behalf of the activity
 * passed as context.
 */
package info.obmeza.dev.filemanager.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

class PermissionRequestListener4 implements DialogInterface.OnClickListener {

    final InternalStorageFragment fragment;
    final Context context;
    final String permission;

    PermissionRequestListener4(InternalStorageFragment fragment, Context context, String permission) {
        this.fragment = fragment;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The context must be an Activity or the cast throws. Request code 100 is what the
        // activity's permission result callback receives for this request.
        ActivityCompat.requestPermissions((Activity) this.context, new String[]{this.permission}, 100);
    }
}
