package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.File;

/**
 * Asks the system to uninstall the app whose package name is read from the tapped archive.
 */
class UninstallPackageListener implements DialogInterface.OnClickListener {
    final FileItemListener itemListener;
    final File file;

    UninstallPackageListener(FileItemListener itemListener, File file) {
        this.itemListener = itemListener;
        this.file = file;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The name comes from the archive file, so this targets the installed app that shares that
        // package name. An archive that can no longer be parsed (null) starts nothing.
        PackageInfo info = this.itemListener.fragment.getActivity().getPackageManager().getPackageArchiveInfo(this.file.getPath(), 0);
        if (info == null) return;
        Uri packageURI = Uri.parse("package:" + info.packageName);
        Intent uninstallIntent = new Intent("android.intent.action.UNINSTALL_PACKAGE", packageURI);
        this.itemListener.fragment.startActivity(uninstallIntent);
    }
}
