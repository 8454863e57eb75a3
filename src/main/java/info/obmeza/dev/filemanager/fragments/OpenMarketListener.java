package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

/**
 * Opens the store page for the package named inside the tapped archive file.
 */
class OpenMarketListener implements DialogInterface.OnClickListener {
    final FileItemListener itemListener;
    final File file;

    OpenMarketListener(FileItemListener itemListener, File file) {
        this.itemListener = itemListener;
        this.file = file;
    }

    public void onClick(DialogInterface dialog, int which) {
        try {
            PackageManager pm = this.itemListener.fragment.getActivity().getPackageManager();
            // If the archive cannot be parsed, the exception is caught below and the tap does
            // nothing.
            PackageInfo info = pm.getPackageArchiveInfo(this.file.getPath(), 0);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + info.packageName));
            this.itemListener.fragment.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
