package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.File;

class OpenMarketListener2 implements DialogInterface.OnClickListener {
    final FileItemClickListener itemListener;
    final File apk;

    OpenMarketListener2(FileItemClickListener itemListener, File apk) {
        this.itemListener = itemListener;
        this.apk = apk;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            // getPackageArchiveInfo returns null for an archive it can't parse. The resulting
            // exception on packageName, like a missing handler for the link, is caught and only
            // printed.
            PackageInfo info = this.itemListener.fragment.getActivity().getPackageManager().getPackageArchiveInfo(this.apk.getPath(), 0);
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + info.packageName));
            itemListener.fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
