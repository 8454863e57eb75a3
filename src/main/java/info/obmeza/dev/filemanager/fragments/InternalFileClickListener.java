/*
 * Handles taps on rows of InternalFilesFragment, reading the tapped FolderListing by position from
 * the fragment's files list. Directories open in an InternalFolderFragment pushed on the back
 * stack. Files are routed by path suffix to the image slideshow, PlayVideoActivity, an audio view
 * intent or a generic view intent. Long presses have no effect.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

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

class InternalFileClickListener implements ItemClickListener {
    /**
     * Its files list is the one the adapter shows, so the row position from onItemClick indexes
     * the same entry.
     */
    final InternalFilesFragment fragment;

    InternalFileClickListener(InternalFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        FolderListing folder = fragment.files.get(position);

        // loadFiles stores the full path in fullPath and the bare name in path, so the File comes
        // from getFullPath().
        File entryFile = new File(folder.getFullPath());
        // A path that no longer exists is not a directory, so it is handled by suffix like a file.
        if (entryFile.isDirectory()) {
            InternalFolderFragment folderFragment = new InternalFolderFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("EXTRA_INTERNAL_FOLDER", folder);
            folderFragment.setArguments(bundle);
            FragmentTransaction ft = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
            ft.addToBackStack(null);
            ft.replace(R.id.frame_container, folderFragment);
            ft.commit();
        } else {
            Intent intent;
            String path = entryFile.getPath();
            // Suffix tests are case-sensitive and match only the spellings listed, so clip.Png
            // goes to the generic viewer.
            if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".JPG") || path.endsWith(".PNG") || path.endsWith(".jpeg") ||
                    path.endsWith(".JPEG") || path.endsWith(".TIFF") || path.endsWith(".tiff") ||
                    path.endsWith(".GIF") || path.endsWith(".gif")) {
                try {
                    // A one-item list holds only the tapped image, so the slideshow starts at
                    // index 0 regardless of the row position.
                    ArrayList<ImageEntry> lstImg = new ArrayList<>();
                    ImageEntry imageEntry = new ImageEntry();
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
                    // Any exception while opening the slideshow becomes a toast instead of
                    // reaching the caller.
                    Toast.makeText(fragment.getActivity(), "Can't open", Toast.LENGTH_LONG).show();
                }
            } else {
                // The bundle position is the tapped row, sent with a single ThumbnailEntry for
                // that file.
                if (path.endsWith(".mp4") || path.endsWith(".MP4") || path.endsWith(".3gp") || path.endsWith(".3GP") ||
                        path.endsWith(".3GPP") || path.endsWith(".3gpp") || path.endsWith(".asf") ||
                        path.endsWith(".ASF") || path.endsWith(".avi") || path.endsWith(".AVI") ||
                        path.endsWith(".mov") || path.endsWith(".MOV") || path.endsWith(".rm") ||
                        path.endsWith(".RM") || path.endsWith(".vob") || path.endsWith(".VOB") ||
                        path.endsWith(".wmv") || path.endsWith(".WMV") || path.endsWith(".MKV") ||
                        path.endsWith(".mkv") || path.endsWith(".MPEG") || path.endsWith(".mpeg") ||
                        path.endsWith(".mpg") || path.endsWith(".MPG") || path.endsWith(".MTS") ||
                        path.endsWith(".mts")) {
                    ThumbnailEntry thumbnailEntry = new ThumbnailEntry();
                    thumbnailEntry.setPath(entryFile.getPath());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA_VIDEO_DATA", thumbnailEntry);
                    bundle.putInt("position", position);
                    intent = new Intent(this.fragment.getActivity(), PlayVideoActivity.class);
                    intent.putExtras(bundle);
                } else if (path.endsWith(".mp3") || path.endsWith(".MP3") || path.endsWith(".m4a") || path.endsWith(".M4A")) {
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
                        Uri uri = FileProvider.getUriForFile(this.fragment.getActivity(), "info.obmeza.dev.filemanager.provider",file);
                        intent.setDataAndType(uri, "audio/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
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
                        Uri uri = FileProvider.getUriForFile(this.fragment.getActivity(), "info.obmeza.dev.filemanager.provider",file);
                        intent.setDataAndType(uri, "*/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }
                // Every branch that reaches this line has assigned intent; the image branch never
                // gets here.
                this.fragment.startActivity(intent);
            }
        }
    }

    /**
     * Long presses on this list have no action.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
