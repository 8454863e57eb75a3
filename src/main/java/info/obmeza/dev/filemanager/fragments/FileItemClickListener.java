/*
 * Handles taps and long presses on rows of an InternalStorageFragment list, using the row position
 * to index the fragment's files list. A tap on a directory pushes an InternalFolderFragment onto
 * the back stack. A tap on a file is routed by its path suffix to an image slideshow dialog, the
 * in-app video player, an audio view intent, an APK flow or a generic view intent. The APK flow
 * shows an info dialog when isAppInstalled reports the archive's package, and otherwise checks the
 * unknown-sources setting before it starts the installer. A long press opens an operations dialog
 * whose delete row gets the position and the dialog.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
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

class FileItemClickListener implements ItemClickListener {
    /**
     * The hosting list fragment; its files list must have the same order as the adapter rows,
     * because onItemClick reads it by row position.
     */
    final InternalStorageFragment fragment;

    FileItemClickListener(InternalStorageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // ArrayList.get throws IndexOutOfBoundsException if position no longer fits files, for
        // example after the list has shrunk.
        FolderListing folder = fragment.files.get(position);

        // getPath() holds only the display name, so the File is built from getFullPath().
        File entryFile = new File(folder.getFullPath());
        // isDirectory is false for a path that no longer exists, so a vanished entry falls into
        // the file branch and is routed by its suffix.
        if (entryFile.isDirectory()) {
            InternalFolderFragment folderFragment = new InternalFolderFragment();
            Bundle bundle = new Bundle();
            // The whole FolderListing is passed, so the folder fragment gets the display name and
            // the full path together.
            bundle.putSerializable("EXTRA_INTERNAL_FOLDER", folder);
            folderFragment.setArguments(bundle);
            FragmentTransaction ft = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
            // Putting the transaction on the back stack lets Back pop the folder fragment and show
            // this list again instead of leaving the screen.
            ft.addToBackStack(null);
            ft.replace(R.id.frame_container, folderFragment);
            ft.commit();
        } else {
            Intent intent;
            // Suffix tests are case-sensitive and match only the exact spellings listed, so
            // photo.Jpg is not an image here and ends in the generic branch.
            String path = entryFile.getPath();
            if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".JPG") || path.endsWith(".PNG") || path.endsWith(".jpeg") ||
                    path.endsWith(".JPEG") || path.endsWith(".TIFF") || path.endsWith(".tiff") ||
                    path.endsWith(".GIF") || path.endsWith(".gif")) {
                try {
                    // The slideshow gets a one-item list that holds only the tapped image, which
                    // is why the start position below is 0 and not the row position.
                    ArrayList<ImageEntry> lstImg = new ArrayList<>();
                    ImageEntry imageEntry = new ImageEntry();
                    // The name comes from the display name and the path from the full path,
                    // matching the two FolderListing fields.
                    imageEntry.setName(folder.getPath());
                    imageEntry.setPath(folder.getFullPath());
                    lstImg.add(imageEntry);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA_IMAGE_DATA", lstImg);
                    bundle.putInt("position", 0);
                    FragmentTransaction fragmentTransaction = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
                    SlideshowFragment newFragment = SlideshowFragment.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(fragmentTransaction, "slideshow");

                } catch (Exception e) {
                    // Any exception while building or showing the slideshow ends in a toast
                    // instead of reaching the caller.
                    Toast.makeText(fragment.getActivity(), "Can't open", Toast.LENGTH_LONG).show();
                }
            } else {
                // For video the bundle position is the tapped row in this list, even though only
                // one ThumbnailEntry for that file is sent.
                if (path.endsWith(".mp4") || path.endsWith(".MP4") || path.endsWith(".3gp") || path.endsWith(".3GP") ||
                        path.endsWith(".3GPP") || path.endsWith(".3gpp") || path.endsWith(".asf") ||
                        path.endsWith(".ASF") || path.endsWith(".avi") || path.endsWith(".AVI") ||
                        path.endsWith(".mov") || path.endsWith(".MOV") || path.endsWith(".rm") ||
                        path.endsWith(".RM") || path.endsWith(".vob") || path.endsWith(".VOB") ||
                        path.endsWith(".wmv") || path.endsWith(".WMV") || path.endsWith(".MKV") ||
                        path.endsWith(".mkv") || path.endsWith(".MPEG") || path.endsWith(".mpeg") ||
                        path.endsWith(".mpg") || path.endsWith(".MPG") || path.endsWith("MTS") ||
                        path.endsWith(".mts")) {
                    ThumbnailEntry thumbnailEntry = new ThumbnailEntry();
                    thumbnailEntry.setPath(entryFile.getPath());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA_VIDEO_DATA", thumbnailEntry);
                    bundle.putInt("position", position);
                    intent = new Intent(this.fragment.getActivity(), PlayVideoActivity.class);
                    intent.putExtras(bundle);
                } else if (path.endsWith(".mp3") || path.endsWith(".MP3")) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        File file = new File(path);
                        Uri myUri = Uri.fromFile(file);
                        intent.setDataAndType(myUri, "audio/*");
                    } else {
                        intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        File file = new File(path);
                        Uri uri = FileProvider.getUriForFile(this.fragment.getActivity(), "info.obmeza.dev.filemanager.provider", file);
                        intent.setDataAndType(uri, "audio/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                /**
                 * Check user want to install this file?
                 */
                else if (path.endsWith(".APK") || path.endsWith(".apk")) {
                    // Parsing the archive with flags 0 supplies the package name and versionName
                    // that the installed-app dialog and the install check below use.
                    PackageManager packageManager = this.fragment.getActivity().getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageArchiveInfo(entryFile.getPath(), 0);
                    // An archive whose package is already installed gets an info dialog instead of
                    // going on to the installer. One that cannot be parsed (null) goes on to it.
                    if (packageInfo != null && this.fragment.isAppInstalled(fragment.getActivity(), packageInfo.packageName)) {
                        /**
                         * Show dialog to user if their enter to this, we know app has install so we do not have use detail
                         */
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getActivity());
                        Drawable appIcon = fragment.getApkIcon(fragment.getActivity(), entryFile.getPath());
                        if (appIcon != null) {
                            dialogBuilder.setIcon(appIcon);
                        }
                        String strSize;
                        // application stays null when the package cannot be looked up, and the
                        // size then reads Not known.
                        ApplicationInfo application = null;
                        try {
                            application = this.fragment.getActivity().getPackageManager().getApplicationInfo(packageInfo.packageName, -1);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        if (application != null) {
                            // The size shown is that of the installed package's source file, not
                            // of the tapped archive.
                            File file = new File(application.sourceDir);
                            long length = file.length();
                            strSize = fragment.formatSize(length);

                        } else {
                            strSize = "Not known";
                        }
                        dialogBuilder.setTitle("Installed Application");
                        StringBuilder builder = new StringBuilder();
                        builder.append("This application has installed on your phone.");
                        builder.append("\n\nVersion: ");
                        // Version comes from the archive's versionName; if that is null,
                        // StringBuilder appends the text null.
                        builder.append(packageInfo.versionName).append("\nSize: ").append(strSize).append("\nPackage: ").append(packageInfo.packageName);
                        dialogBuilder.setMessage(builder.toString());
                        // Market and Uninstall both receive the archive file; Cancel has no
                        // listener, so it only closes the dialog.
                        dialogBuilder.setPositiveButton("Market", new OpenMarketListener2(this, entryFile));
                        dialogBuilder.setNeutralButton("Cancel", null);
                        dialogBuilder.setNegativeButton("Uninstall", new UninstallListener(this, entryFile));
                        dialogBuilder.create().show();
                        // Returning here skips both the unknown-sources check and the installer
                        // for an installed package.
                        return;
                    }
                    /**
                     * Check user can install applications (Unknown sources) in the phone
                     */
                    try {
                        // The setting must read exactly 1; any other value shows the blocked
                        // dialog with a Settings button and stops the flow.
                        int isUnknownSourceAllowed = Settings.Secure.getInt(this.fragment.getActivity().getContentResolver(),
                                Settings.Secure.INSTALL_NON_MARKET_APPS);
                        if (isUnknownSourceAllowed != 1) {
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.fragment.getActivity());
                            dialogBuilder.setTitle("Install blocked");
                            dialogBuilder.setMessage("For security,your phone is set to block installation of applications obtained from unknown sources.");
                            dialogBuilder.setNegativeButton("Cancel", null);
                            dialogBuilder.setPositiveButton("Settings", new SecuritySettingsListener(this));
                            dialogBuilder.create().show();
                            return;
                        }
                    } catch (Settings.SettingNotFoundException e) {
                        // When the setting cannot be found, the flow stops here without any dialog
                        // or toast.
                        e.printStackTrace();
                        return;
                    }
                    /**
                     * If unknown sources are allowed, install the app package.
                     */
                    try {
                        final String apkPath = entryFile.getPath();
                        Intent intentInstall = new Intent(Intent.ACTION_VIEW);
                        File apkFile = new File(apkPath);
                        intentInstall.setDataAndType(Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(apkFile)
                                        : FileProvider.getUriForFile(this.fragment.getActivity(), "info.obmeza.dev.filemanager.provider", apkFile),
                                "application/vnd.android.package-archive");
                        // setFlags replaces all flags, so it has to come before addFlags,
                        // otherwise the read grant would be wiped out.
                        intentInstall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        this.fragment.startActivity(intentInstall);
                    } catch (Exception e) {
                        Toast.makeText(fragment.getActivity(), "Can't open", Toast.LENGTH_LONG).show();
                    }
                    // Every path in the APK branch returns, so it never reaches the shared
                    // startActivity at the end.
                    return;
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        File file = new File(path);
                        Uri myUri = Uri.fromFile(file);
                        intent.setDataAndType(myUri, "*/*");
                    } else {
                        intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        File file = new File(path);
                        Uri uri = FileProvider.getUriForFile(this.fragment.getActivity(), "info.obmeza.dev.filemanager.provider", file);
                        intent.setDataAndType(uri, "*/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                // Reached only by the video, audio and generic branches, each of which has
                // assigned intent; the image and APK branches never get here.
                this.fragment.startActivity(intent);
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // The OK button has no listener and only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setPositiveButton("OK", null);
        builder.setTitle("Operator");
        // The view is inflated with a null parent because the dialog supplies its own container
        // through setView.
        View v = fragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_operator, null);
        builder.setView(v);
        ImageView imgCopy = v.findViewById(R.id.img_copy);
        ImageView imgRename = v.findViewById(R.id.img_rename);
        ImageView imgDelete = v.findViewById(R.id.img_delete);
        ImageView imgMove = v.findViewById(R.id.img_move);

        // The same pink tint is applied to all four operation icons.
        int pink = ContextCompat.getColor(fragment.getActivity(), R.color.color_pink);

        imgCopy.setColorFilter(pink);
        imgMove.setColorFilter(pink);
        imgDelete.setColorFilter(pink);
        imgRename.setColorFilter(pink);

        LinearLayout llCopy = v.findViewById(R.id.ll_copy);
        LinearLayout llMove = v.findViewById(R.id.ll_move);
        LinearLayout llDelete = v.findViewById(R.id.ll_delete);
        LinearLayout llRename = v.findViewById(R.id.ll_rename);

        // The dialog is created before the row listeners are set so that this same instance can be
        // handed to DeleteDialogClickListener before it is shown.
        AlertDialog alertDialog = builder.create();

        // Copy, move and rename each get a listener built from this object; only delete also
        // receives the row position and the dialog.
        llCopy.setOnClickListener(new ComingSoonClickListener(this));
        llMove.setOnClickListener(new ComingSoonTapListener(this));
        llRename.setOnClickListener(new ComingSoonViewClickListener(this));
        llDelete.setOnClickListener(new DeleteDialogClickListener(this, position, alertDialog));

        alertDialog.show();

    }
}
