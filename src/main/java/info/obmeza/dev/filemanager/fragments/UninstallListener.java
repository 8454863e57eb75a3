package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.File;

class UninstallListener implements DialogInterface.OnClickListener {
    final FileItemClickListener itemListener;
    final File apk;

    UninstallListener(FileItemClickListener itemListener, File apk) {
        this.itemListener = itemListener;
        this.apk = apk;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package name is parsed from the APK file, so the uninstall targets the installed app
        // with that name, not the file. An archive that can no longer be parsed (null) starts nothing.
        PackageInfo info = itemListener.fragment.getActivity().getPackageManager().getPackageArchiveInfo(this.apk.getPath(), 0);
        if (info == null) return;
        Uri packageURI = Uri.parse("package:" + info.packageName);
        Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE", packageURI);
        itemListener.fragment.startActivity(intent);
    }
}
