/*
 * Dialog click handler that opens the system security settings screen from the file fragment.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class SecuritySettingsListener implements DialogInterface.OnClickListener {
    final FileItemClickListener itemListener;

    SecuritySettingsListener(FileItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The raw action string is the value of Settings.ACTION_SECURITY_SETTINGS. The fragment
        // must be attached to an activity to start it.
        itemListener.fragment.startActivity(new Intent("android.settings.SECURITY_SETTINGS"));
    }
}
