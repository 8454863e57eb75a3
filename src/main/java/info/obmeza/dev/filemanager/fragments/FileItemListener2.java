/*
 * Handles taps and long presses on entries of an InternalFolderFragment listing, looking each
 * entry up in fragment.files. A tap on an entry that still exists on disk does one of several
 * things. A directory is opened in a new fragment on the back stack. An image opens in a
 * slideshow, a video in PlayVideoActivity, and an mp3 in an external audio viewer. Any other file
 * is offered to whatever app can view it. A long press toggles the entry's selection, keeps the
 * fragment's selected count and action menu in step, and opens an operator dialog for that entry.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

/**
 * Click handler for entries of an InternalFolderFragment listing. A folder's getFullPath() holds
 * the entry's full path and getPath() holds only its name.
 */
class FileItemListener2 implements ItemClickListener {
    /**
     * Owning fragment; its files, recyclerView, selectedCount and menu items are read and changed
     * directly.
     */
    final InternalFolderFragment fragment;

    FileItemListener2(InternalFolderFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        FolderListing folder = fragment.files.get(position);
        File file = new File(folder.getFullPath());
        // A listed entry that has since been deleted is ignored; nothing is shown.
        if (file.exists()) {
            if (file.isDirectory()) {
                InternalFolderFragment folderFragment = new InternalFolderFragment();
                Bundle bundle = new Bundle();
                // The child fragment gets the whole listing, so its own getFullPath() is the
                // directory to list.
                bundle.putSerializable("EXTRA_INTERNAL_FOLDER", folder);
                folderFragment.setArguments(bundle);
                // replace plus addToBackStack lets Back return to the parent listing instead of
                // leaving the screen.
                FragmentTransaction transaction = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
                transaction.addToBackStack(null);
                transaction.replace(R.id.frame_container, folderFragment);
                transaction.commit();
            } else {
                String path = file.getPath();
                Intent intent = null;
                // Extension tests are case-sensitive and cover only the listed all-lower and
                // all-upper spellings. A name ending in ".Jpg" fails every group and falls through
                // to the generic viewer.
                if (!path.endsWith(".png") && !path.endsWith(".jpg") && !path.endsWith(".JPG") && !path.endsWith(".PNG") && !path.endsWith(".jpeg") && !path.endsWith(".JPEG")
                        && !path.endsWith(".TIFF") && !path.endsWith(".tiff") && !path.endsWith(".GIF") && !path.endsWith(".gif")) {

                    if (!path.endsWith(".mp4") && !path.endsWith(".MP4") && !path.endsWith(".3gp") && !path.endsWith(".3GP") && !path.endsWith(".3GPP")
                            && !path.endsWith(".3gpp") && !path.endsWith(".asf") && !path.endsWith(".ASF") && !path.endsWith(".avi") && !path.endsWith(".AVI")
                            && !path.endsWith(".mov") && !path.endsWith(".MOV") && !path.endsWith(".rm") && !path.endsWith(".RM") && !path.endsWith(".vob")
                            && !path.endsWith(".VOB") && !path.endsWith(".wmv") && !path.endsWith(".WMV") && !path.endsWith(".MKV") && !path.endsWith(".mkv")
                            && !path.endsWith(".MPEG") && !path.endsWith(".mpeg") && !path.endsWith(".mpg") && !path.endsWith(".MPG") && !path.endsWith("MTS")
                            && !path.endsWith(".mts")) {
                        if (!path.endsWith(".mp3") && !path.endsWith(".MP3")) {
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                                intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                File localFile = new File(path);
                                intent.setDataAndType(Uri.fromFile(localFile), "*/*");
                            } else {
                                intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                File providerFile = new File(path);
                                Uri uri = FileProvider.getUriForFile(this.fragment.getActivity(), "info.obmeza.dev.filemanager.provider", providerFile);
                                intent.setDataAndType(uri, "*/*");
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            File localFile = new File(path);
                            intent.setDataAndType(Uri.fromFile(localFile), "audio/*");
                        } else {
                            intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            File providerFile = new File(path);
                            Uri uri = FileProvider.getUriForFile(this.fragment.getActivity(), "info.obmeza.dev.filemanager.provider", providerFile);
                            intent.setDataAndType(uri, "audio/*");
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                    } else {
                        // Videos go to the app's own player; the bundle carries a ThumbnailEntry
                        // holding the path and the listing index of the tapped entry.
                        ImageEntry data = new ThumbnailEntry();
                        data.setPath(file.getPath());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("EXTRA_VIDEO_DATA", data);
                        bundle.putInt("position", position);
                        intent = new Intent(this.fragment.getActivity(), PlayVideoActivity.class);
                        intent.putExtras(bundle);
                    }

                    // Reached by the video, audio and generic branches; each one has assigned
                    // intent before this point.
                    this.fragment.startActivity(intent);

                } else {
                    try {
                        // The slideshow receives a list holding only the tapped image, so its
                        // start position is 0. Per the class note, getPath() gives the display
                        // name and getFullPath() the file to load.
                        ArrayList<ImageEntry> entries = new ArrayList();
                        ImageEntry data = new ImageEntry();
                        data.setName(folder.getPath());
                        data.setPath(folder.getFullPath());
                        entries.add(data);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("EXTRA_IMAGE_DATA", entries);
                        bundle.putInt("position", 0);
                        FragmentTransaction transaction = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
                        SlideshowFragment slideshow = SlideshowFragment.newInstance();
                        slideshow.setArguments(bundle);
                        slideshow.show(transaction, "slideshow");
                    } catch (Exception e) {
                        Toast.makeText(this.fragment.getActivity(), "Can't open", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // The entry is found from the view's adapter position; the position argument is kept
        // separately for the rename and delete listeners.
        int adapterPosition = fragment.recyclerView.getChildAdapterPosition(view);
        FolderListing folder = fragment.files.get(adapterPosition);
        folder.setSelected(!folder.isSelected());
        if (folder.isSelected()) {
            // Selecting shows only the delete and rename menu items. setActionsVisible below then
            // shows or hides the whole action set from the updated count. Example: deselecting the
            // last entry takes the count from 1 to 0, which hides it.
            fragment.selectedCount++;
            fragment.deleteItem.setVisible(true);
            fragment.renameItem.setVisible(true);
            view.setSelected(true);
            view.setBackgroundResource(R.drawable.select_product_checked);
        } else {
            fragment.selectedCount--;
            view.setSelected(false);
            view.setBackgroundResource(R.drawable.select_product_normal);
        }
        if (fragment.selectedCount <= 0) {
            fragment.setActionsVisible(false);
        } else {
            fragment.setActionsVisible(true);
        }

        final int position2 = position;
        // The operator dialog opens on every long press, whether it selected or deselected the
        // entry. Its OK button has no listener and just closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setPositiveButton("OK", null);
        builder.setTitle("Operator");
        final View dialogView = fragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_operator, null);
        builder.setView(dialogView);
        ImageView imgCopy = dialogView.findViewById(R.id.img_copy);
        ImageView imgRename = dialogView.findViewById(R.id.img_rename);
        ImageView imgDelete = dialogView.findViewById(R.id.img_delete);
        ImageView imgMove = dialogView.findViewById(R.id.img_move);

        // All four action icons are tinted with the same pink color resource.
        imgCopy.setColorFilter(ContextCompat.getColor(fragment.getActivity(), R.color.color_pink));
        imgMove.setColorFilter(ContextCompat.getColor(fragment.getActivity(), R.color.color_pink));
        imgDelete.setColorFilter(ContextCompat.getColor(fragment.getActivity(), R.color.color_pink));
        imgRename.setColorFilter(ContextCompat.getColor(fragment.getActivity(), R.color.color_pink));

        final LinearLayout llCopy = dialogView.findViewById(R.id.ll_copy);
        final LinearLayout llMove = dialogView.findViewById(R.id.ll_move);
        final LinearLayout llDelete = dialogView.findViewById(R.id.ll_delete);
        final LinearLayout llRename = dialogView.findViewById(R.id.ll_rename);
        final AlertDialog dialog = builder.create();

        // Each action row gets a listener holding this handler. Rename also receives the position,
        // dialog and listing, and delete receives the position and dialog, so they can act on this
        // entry and close the dialog.
        llCopy.setOnClickListener(new ComingSoonClickListener2(this));
        llMove.setOnClickListener(new ComingSoonViewListener(this));
        llRename.setOnClickListener(new RenameFolderClickListener2(this, position2, dialog, folder));
        llDelete.setOnClickListener(new DeleteClickListener(this, position2, dialog));
        dialog.show();
    }
}
