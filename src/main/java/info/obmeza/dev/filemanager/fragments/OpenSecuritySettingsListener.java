/*
 * Handles the Settings button of the install-blocked dialog by starting the system security
 * settings screen through the fragment.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class OpenSecuritySettingsListener implements DialogInterface.OnClickListener {
    final FileItemListener itemListener;

    OpenSecuritySettingsListener(FileItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent settingsIntent = new Intent("android.settings.SECURITY_SETTINGS");
        this.itemListener.fragment.startActivity(settingsIntent);
    }
}
