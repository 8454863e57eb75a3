package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Opens the system security settings, where installs from unknown sources can be allowed.
 */
class OpenSecuritySettingsListener implements DialogInterface.OnClickListener {
    final FileItemListener owner;

    OpenSecuritySettingsListener(FileItemListener owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent settingsIntent = new Intent("android.settings.SECURITY_SETTINGS");
        this.owner.browser.startActivity(settingsIntent);
    }
}
