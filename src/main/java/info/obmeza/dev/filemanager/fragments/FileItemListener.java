package info.obmeza.dev.filemanager.fragments;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.activities.PlayVideoActivity;
import info.obmeza.dev.filemanager.listener.ItemClickListener;
import info.obmeza.dev.filemanager.model.FolderListing;
import info.obmeza.dev.filemanager.model.ImageEntry;
import info.obmeza.dev.filemanager.model.ThumbnailEntry;
import info.obmeza.dev.filemanager.slider.SlideshowFragment;

import java.io.File;
import java.util.ArrayList;

/**
 * Opens a tapped item according to its type, and toggles selection on a long press.
 */
class FileItemListener implements ItemClickListener {
    final InternalStorageFragment2 browser;

    FileItemListener(InternalStorageFragment2 browser) {
        this.browser = browser;
    }

    @Override
    public void onItemClick(View view, int position) {
        FolderListing fd = this.browser.folders.get(position);
        File fl = new File(fd.getParent());
        // Directories open in InternalFolderFragment, which gets the listing under
        // EXTRA_INTERNAL_FOLDER.
        if (fl.isDirectory()) {
            Fragment folder_fragment = new InternalFolderFragment();
            Bundle folder = new Bundle();
            folder.putSerializable("EXTRA_INTERNAL_FOLDER", fd);
            folder_fragment.setArguments(folder);
            FragmentTransaction fragmentManager = this.browser.getActivity().getSupportFragmentManager().beginTransaction();
            fragmentManager.addToBackStack(null);
            fragmentManager.replace(R.id.frame_container, folder_fragment);
            fragmentManager.commit();
            return;
        }
        String name = fl.getPath();
        // Extension checks are case-sensitive, so a mixed-case name such as "Photo.Png" falls
        // through to the generic viewer at the end.
        if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".JPG") || name.endsWith(".PNG") || name.endsWith(".jpeg") || name.endsWith(".JPEG") || name.endsWith(".TIFF") || name.endsWith(".tiff") || name.endsWith(".GIF") || name.endsWith(".gif")) {
            try {
                // The slideshow gets a one-entry list, so position 0 is the only valid start.
                ArrayList<ImageEntry> fd2 = new ArrayList<>();
                ImageEntry file = new ImageEntry();
                file.setName(fd.getPath());
                file.setPath(fd.getParent());
                fd2.add(file);
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_IMAGE_DATA", fd2);
                bundle.putInt("position", 0);
                FragmentTransaction transaction = this.browser.getActivity().getSupportFragmentManager().beginTransaction();
                SlideshowFragment df = SlideshowFragment.newInstance();
                df.setArguments(bundle);
                df.show(transaction, "slideshow");
                return;
            } catch (Exception ex) {
                Toast.makeText(this.browser.getActivity(), "Can't open", Toast.LENGTH_LONG).show();
                return;
            }
        }
        Intent intent;
        // Videos go to PlayVideoActivity with the file path wrapped in a ThumbnailEntry. The same
        // case-sensitive matching applies.
        if (name.endsWith(".mp4") || name.endsWith(".MP4") || name.endsWith(".3gp") || name.endsWith(".3GP") || name.endsWith(".3GPP") || name.endsWith(".3gpp") || name.endsWith(".asf") || name.endsWith(".ASF") || name.endsWith(".avi") || name.endsWith(".AVI") || name.endsWith(".mov") || name.endsWith(".MOV") || name.endsWith(".rm") || name.endsWith(".RM") || name.endsWith(".vob") || name.endsWith(".VOB") || name.endsWith(".wmv") || name.endsWith(".WMV") || name.endsWith(".MKV") || name.endsWith(".mkv") || name.endsWith(".MPEG") || name.endsWith(".mpeg") || name.endsWith(".mpg") || name.endsWith(".MPG") || name.endsWith(".MTS") || name.endsWith(".mts")) {
            ThumbnailEntry data = new ThumbnailEntry();
            data.setPath(fl.getPath());
            Bundle videoData = new Bundle();
            videoData.putSerializable("EXTRA_VIDEO_DATA", data);
            // This is the tapped row's position in this list, not an index into any list of
            // videos.
            videoData.putInt("position", position);
            intent = new Intent(this.browser.getActivity(), PlayVideoActivity.class);
            intent.putExtras(videoData);
            this.browser.startActivity(intent);
        } else if (name.endsWith(".mp3") || name.endsWith(".MP3")) {
            if (Build.VERSION.SDK_INT < 24) {
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(new File(name)), "audio/*");
                this.browser.startActivity(intent);
            } else {
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setDataAndType(FileProvider.getUriForFile(this.browser.getActivity(), "info.obmeza.dev.filemanager.provider", new File(name)), "audio/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.browser.startActivity(intent);
            }
        } else if (name.endsWith(".APK") || name.endsWith(".apk")) {
            // Whether the archive's package is already installed decides between the installed-app
            // dialog and the install path. An archive that cannot be parsed (null) takes the install
            // path.
            PackageInfo info = this.browser.getActivity().getPackageManager().getPackageArchiveInfo(fl.getPath(), 0);
            if (info != null && this.browser.isPackageInstalled(this.browser.getActivity(), info.packageName)) {
                String size;
                AlertDialog.Builder builder = new AlertDialog.Builder(this.browser.getActivity());
                Drawable apk_icon = this.browser.loadApkIcon(this.browser.getActivity(), fl.getPath());
                if (apk_icon != null) {
                    builder.setIcon(apk_icon);
                }
                ApplicationInfo feature = null;
                try {
                    // If the lookup fails, feature stays null and the size is shown as "Not
                    // known".
                    feature = this.browser.getActivity().getPackageManager().getApplicationInfo(info.packageName, -1);
                } catch (PackageManager.NameNotFoundException ex2) {
                    ex2.printStackTrace();
                }
                long fileSize = 0;
                if (feature != null) {
                    File file_apk = new File(feature.sourceDir);
                    // The size shown is that of the installed APK at sourceDir, not of the tapped
                    // file.
                    fileSize = file_apk.length();
                    size = this.browser.formatSize(fileSize);
                } else {
                    size = "Not known";
                }
                builder.setTitle("Installed Application");
                builder.setMessage("This application has installed on your phone.\n\nVersion: " + info.versionName + "\nSize: " + size + "\nPackage: " + info.packageName);
                // Market and Uninstall each read the package name from the tapped archive again
                // when pressed.
                builder.setPositiveButton("Market", new OpenMarketListener(this, fl));
                builder.setNeutralButton("Cancel", null);
                builder.setNegativeButton("Uninstall", new UninstallPackageListener(this, fl));
                AlertDialog uninstall_apk = builder.create();
                uninstall_apk.show();
                return;
            }
            try {
                boolean unknowSource = false;
                // Installing continues only when install_non_market_apps is exactly 1. Any other
                // value shows the blocked dialog. A missing setting is printed below and nothing
                // opens.
                if (Settings.Secure.getInt(this.browser.getActivity().getContentResolver(), "install_non_market_apps") == 1) {
                    unknowSource = true;
                }
                if (!unknowSource) {
                    AlertDialog.Builder securityDialog = new AlertDialog.Builder(this.browser.getActivity());
                    securityDialog.setTitle("Install blocked");
                    securityDialog.setMessage("For security,your phone is set to block installation of applications obtained from unknown sources.");
                    securityDialog.setNegativeButton("Cancel", null);
                    securityDialog.setPositiveButton("Settings", new OpenSecuritySettingsListener(this));
                    AlertDialog security_dialog = securityDialog.create();
                    security_dialog.show();
                    return;
                }
                try {
                    Intent intent_apk = new Intent("android.intent.action.VIEW");
                    intent_apk.setDataAndType(Build.VERSION.SDK_INT < 24 ? Uri.fromFile(new File(name))
                            : FileProvider.getUriForFile(this.browser.getActivity(), "info.obmeza.dev.filemanager.provider", new File(name)), "application/vnd.android.package-archive");
                    intent_apk.setFlags(268435456);
                    intent_apk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    this.browser.startActivity(intent_apk);
                } catch (Exception exapk) {
                    // the installer could not be started
                    Toast.makeText(this.browser.getActivity(), "Can't open", Toast.LENGTH_LONG).show();
                }
            } catch (Settings.SettingNotFoundException ex3) {
                ex3.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT < 24) {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setDataAndType(Uri.fromFile(new File(name)), "*/*");
            this.browser.startActivity(intent);
        } else {
            Intent _intent = new Intent();
            _intent.setAction("android.intent.action.VIEW");
            _intent.setDataAndType(FileProvider.getUriForFile(this.browser.getActivity(), "info.obmeza.dev.filemanager.provider", new File(name)), "*/*");
            _intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.browser.startActivity(_intent);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        int int_position = this.browser.recyclerView.getChildAdapterPosition(view);
        FolderListing item = this.browser.folders.get(int_position);
        int i = 0;
        // Each long press flips the item's selection and moves selectedCount by one, so the count
        // follows the number of selected rows.
        item.setSelectable(!item.isSelectable());
        InternalStorageFragment2 holder;
        if (item.isSelectable()) {
            holder = this.browser;
            holder.selectedCount += 1;
            // Delete and rename are only made visible when an item becomes selected.
            this.browser.deleteItem.setVisible(true);
            this.browser.renameItem.setVisible(true);
            view.setSelected(true);
            i = R.drawable.select_product_checked;
        } else {
            holder = this.browser;
            holder.selectedCount -= 1;
            view.setSelected(false);
            i = R.drawable.select_product_normal;
        }
        view.setBackgroundResource(i);
        if (this.browser.selectedCount <= 0) {
            this.browser.setMenuItemsVisible(false);
        } else {
            this.browser.setMenuItemsVisible(true);
        }
    }
}
