package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.File;

class UninstallListener implements DialogInterface.OnClickListener {
    final FileItemClickListener owner;
    final File apk;

    UninstallListener(FileItemClickListener fileItemClickListener, File apk2) {
        this.owner = fileItemClickListener;
        this.apk = apk2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The package name is parsed from the APK file, so the uninstall targets the installed app
        // with that name, not the file. An archive that can no longer be parsed (null) starts nothing.
        PackageInfo info = owner.fragment.getActivity().getPackageManager().getPackageArchiveInfo(this.apk.getPath(), 0);
        if (info == null) return;
        Uri packageURI = Uri.parse("package:" + info.packageName);
        Intent intent = new Intent("android.intent.action.UNINSTALL_PACKAGE", packageURI);
        owner.fragment.startActivity(intent);
    }
}
