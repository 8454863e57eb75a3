package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.content.Intent;

class SecuritySettingsListener implements DialogInterface.OnClickListener {
    final FileItemClickListener owner;

    SecuritySettingsListener(FileItemClickListener fileItemClickListener) {
        this.owner = fileItemClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens the system security settings screen.
        owner.fragment.startActivity(new Intent("android.settings.SECURITY_SETTINGS"));
    }
}
