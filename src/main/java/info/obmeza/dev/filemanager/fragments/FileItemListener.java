/*
 * Reacts to taps and long presses on the storage list of InternalStorageFragment2. A tap looks up
 * the FolderListing at that position in the fragment's folders and picks an action from the entry:
 * folders open as a new fragment, images open in a slideshow and videos in PlayVideoActivity,
 * while MP3, APK and other files go to system intents. APK entries also branch on whether their
 * package is installed and on the unknown-sources setting, and they use OpenMarketListener,
 * UninstallPackageListener and OpenSecuritySettingsListener as dialog buttons. A long press
 * toggles the entry's selection and keeps the fragment's selectedCount and menu items in step.
 */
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

class FileItemListener implements ItemClickListener {
    /**
     * Owning fragment; it supplies the folders list, recycler view, menu items, selection count
     * and the helper methods used here.
     */
    final InternalStorageFragment2 fragment;

    FileItemListener(InternalStorageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        FolderListing folder = this.fragment.folders.get(position);
        File entryFile = new File(folder.getFullPath());
        // Directories are tested first, so a folder named like a file, such as photos.jpg, still
        // opens as a folder.
        if (entryFile.isDirectory()) {
            Fragment folder_fragment = new InternalFolderFragment();
            Bundle bundle = new Bundle();
            // The whole FolderListing goes into the new fragment's arguments, not just its path.
            bundle.putSerializable("EXTRA_INTERNAL_FOLDER", folder);
            folder_fragment.setArguments(bundle);
            FragmentTransaction transaction = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
            // Adding the swap to the back stack makes Back return to this list.
            transaction.addToBackStack(null);
            transaction.replace(R.id.frame_container, folder_fragment);
            transaction.commit();
            return;
        }
        String path = entryFile.getPath();
        // Extensions are matched case-sensitively against exact lower- and upper-case forms. For
        // example a.jpg and a.JPG match, but a.Jpg or a.tif match nothing here and fall through to
        // the generic viewer at the end.
        if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".JPG") || path.endsWith(".PNG") || path.endsWith(".jpeg") || path.endsWith(".JPEG") || path.endsWith(".TIFF") || path.endsWith(".tiff") || path.endsWith(".GIF") || path.endsWith(".gif")) {
            try {
                // The slideshow gets a one-item list that holds only this image, so position 0 is
                // its only valid index.
                ArrayList<ImageEntry> entries = new ArrayList<>();
                ImageEntry entry = new ImageEntry();
                entry.setName(folder.getPath());
                entry.setPath(folder.getFullPath());
                entries.add(entry);
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_IMAGE_DATA", entries);
                bundle.putInt("position", 0);
                FragmentTransaction transaction = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
                SlideshowFragment slideshow = SlideshowFragment.newInstance();
                slideshow.setArguments(bundle);
                slideshow.show(transaction, "slideshow");
                return;
            } catch (Exception ex) {
                Toast.makeText(this.fragment.getActivity(), "Can't open", Toast.LENGTH_LONG).show();
                return;
            }
        }
        Intent intent;
        // The same case rule applies as for images, so clip.Mp4 is not treated as a video.
        if (path.endsWith(".mp4") || path.endsWith(".MP4") || path.endsWith(".3gp") || path.endsWith(".3GP") || path.endsWith(".3GPP") || path.endsWith(".3gpp") || path.endsWith(".asf") || path.endsWith(".ASF") || path.endsWith(".avi") || path.endsWith(".AVI") || path.endsWith(".mov") || path.endsWith(".MOV") || path.endsWith(".rm") || path.endsWith(".RM") || path.endsWith(".vob") || path.endsWith(".VOB") || path.endsWith(".wmv") || path.endsWith(".WMV") || path.endsWith(".MKV") || path.endsWith(".mkv") || path.endsWith(".MPEG") || path.endsWith(".mpeg") || path.endsWith(".mpg") || path.endsWith(".MPG") || path.endsWith(".MTS") || path.endsWith(".mts")) {
            ThumbnailEntry data = new ThumbnailEntry();
            data.setPath(entryFile.getPath());
            Bundle videoData = new Bundle();
            videoData.putSerializable("EXTRA_VIDEO_DATA", data);
            // Unlike the image branch, the tapped list position is passed here, not an index into
            // a one-item list.
            videoData.putInt("position", position);
            intent = new Intent(this.fragment.getActivity(), PlayVideoActivity.class);
            intent.putExtras(videoData);
            this.fragment.startActivity(intent);
        } else if (path.endsWith(".mp3") || path.endsWith(".MP3")) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(new File(path)), "audio/*");
                this.fragment.startActivity(intent);
            } else {
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                // getUriForFile throws unless this authority matches a provider declared for the
                // app.
                intent.setDataAndType(FileProvider.getUriForFile(this.fragment.getActivity(), "info.obmeza.dev.filemanager.provider", new File(path)), "audio/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.fragment.startActivity(intent);
            }
        } else if (path.endsWith(".APK") || path.endsWith(".apk")) {
            // Whether the archive's package is already installed decides between the installed-app
            // dialog and the install path. An archive that cannot be parsed (null) takes the install
            // path.
            PackageInfo info = this.fragment.getActivity().getPackageManager().getPackageArchiveInfo(entryFile.getPath(), 0);
            // The null check comes first, so info.packageName is never read when the archive could
            // not be parsed.
            if (info != null && this.fragment.isPackageInstalled(this.fragment.getActivity(), info.packageName)) {
                String size;
                AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
                // The icon is optional; when it is null the dialog simply has no icon.
                Drawable apk_icon = this.fragment.loadApkIcon(this.fragment.getActivity(), entryFile.getPath());
                if (apk_icon != null) {
                    builder.setIcon(apk_icon);
                }
                ApplicationInfo application = null;
                try {
                    // If the lookup fails, application stays null and the size is shown as "Not
                    // known".
                    application = this.fragment.getActivity().getPackageManager().getApplicationInfo(info.packageName, -1);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                long fileSize = 0;
                if (application != null) {
                    // The size shown is that of the installed copy's sourceDir file, not the
                    // tapped archive, and formatSize formats it.
                    File file_apk = new File(application.sourceDir);
                    fileSize = file_apk.length();
                    size = this.fragment.formatSize(fileSize);
                } else {
                    size = "Not known";
                }
                builder.setTitle("Installed Application");
                // Version and package come from the archive, so the version shown can differ from
                // the installed one.
                builder.setMessage("This application has installed on your phone.\n\nVersion: " + info.versionName + "\nSize: " + size + "\nPackage: " + info.packageName);
                // Each button listener gets this listener and the archive file, and reads the
                // package name from that file again when clicked.
                builder.setPositiveButton("Market", new OpenMarketListener(this, entryFile));
                builder.setNeutralButton("Cancel", null);
                builder.setNegativeButton("Uninstall", new UninstallPackageListener(this, entryFile));
                AlertDialog installed_dialog = builder.create();
                installed_dialog.show();
                return;
            }
            try {
                boolean unknowSource = false;
                // Only a value of 1 for install_non_market_apps counts as allowed; any other value
                // shows the blocked dialog.
                if (Settings.Secure.getInt(this.fragment.getActivity().getContentResolver(), "install_non_market_apps") == 1) {
                    unknowSource = true;
                }
                if (!unknowSource) {
                    AlertDialog.Builder securityDialog = new AlertDialog.Builder(this.fragment.getActivity());
                    securityDialog.setTitle("Install blocked");
                    securityDialog.setMessage("For security,your phone is set to block installation of applications obtained from unknown sources.");
                    securityDialog.setNegativeButton("Cancel", null);
                    // Settings opens the system security screen through
                    // OpenSecuritySettingsListener; Cancel only closes the dialog.
                    securityDialog.setPositiveButton("Settings", new OpenSecuritySettingsListener(this));
                    AlertDialog security_dialog = securityDialog.create();
                    security_dialog.show();
                    return;
                }
                try {
                    Intent intent_apk = new Intent("android.intent.action.VIEW");
                    intent_apk.setDataAndType(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(new File(path))
                            : FileProvider.getUriForFile(this.fragment.getActivity(), "info.obmeza.dev.filemanager.provider", new File(path)), "application/vnd.android.package-archive");
                    // NEW_TASK starts the installer in its own task, and the read grant lets it
                    // open a content URI.
                    intent_apk.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent_apk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    this.fragment.startActivity(intent_apk);
                } catch (Exception e) {
                    // the installer could not be started
                    Toast.makeText(this.fragment.getActivity(), "Can't open", Toast.LENGTH_LONG).show();
                }
            } catch (Settings.SettingNotFoundException e) {
                // If the setting cannot be read, the trace is printed and nothing opens, with no
                // toast.
                e.printStackTrace();
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setDataAndType(Uri.fromFile(new File(path)), "*/*");
            this.fragment.startActivity(intent);
        } else {
            Intent _intent = new Intent();
            _intent.setAction("android.intent.action.VIEW");
            _intent.setDataAndType(FileProvider.getUriForFile(this.fragment.getActivity(), "info.obmeza.dev.filemanager.provider", new File(path)), "*/*");
            _intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.fragment.startActivity(_intent);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // The index is taken from the view's adapter position, and the position argument is not
        // used.
        int adapterPosition = this.fragment.recyclerView.getChildAdapterPosition(view);
        FolderListing item = this.fragment.folders.get(adapterPosition);
        int background = 0;
        // Selection state is kept on the FolderListing itself, so each entry toggles on its own.
        item.setSelected(!item.isSelected());
        if (item.isSelected()) {
            this.fragment.selectedCount += 1;
            // Selecting shows delete and rename at once. Deselecting does not hide them here and
            // leaves that to the count check below.
            this.fragment.deleteItem.setVisible(true);
            this.fragment.renameItem.setVisible(true);
            view.setSelected(true);
            background = R.drawable.select_product_checked;
        } else {
            this.fragment.selectedCount -= 1;
            view.setSelected(false);
            background = R.drawable.select_product_normal;
        }
        view.setBackgroundResource(background);
        // The count decides the menu. For example, select two entries (count 2) and deselect one
        // (count 1): the items stay visible. Deselect the last one (count 0) and
        // setMenuItemsVisible(false) is called.
        if (this.fragment.selectedCount <= 0) {
            this.fragment.setMenuItemsVisible(false);
        } else {
            this.fragment.setMenuItemsVisible(true);
        }
    }
}
