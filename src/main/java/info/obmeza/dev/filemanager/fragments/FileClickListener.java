/*
 * Handles taps on rows of a StorageRootFragment list and picks an action from the tapped entry. A
 * directory opens in an InternalFolderFragment that replaces the main frame and goes on the back
 * stack. An image opens in a one-item slideshow dialog, and a video starts PlayVideoActivity. Any
 * other file goes to an outside app through a view intent, typed as audio for mp3 and as any type
 * otherwise. The row position indexes the fragment's files list, so that list must match what the
 * adapter shows.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.activities.PlayVideoActivity;
import info.obmeza.dev.filemanager.slider.SlideshowFragment;
import info.obmeza.dev.filemanager.listener.ItemClickListener;
import info.obmeza.dev.filemanager.model.FolderListing;
import info.obmeza.dev.filemanager.model.ImageEntry;
import info.obmeza.dev.filemanager.model.ThumbnailEntry;

import java.io.File;
import java.util.ArrayList;

class FileClickListener implements ItemClickListener {

    final StorageRootFragment fragment;

    FileClickListener(StorageRootFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(View view, int position) {

        // position indexes fragment.files, the same list the adapter was given.
        FolderListing folder = fragment.files.get(position);
        File entryFile = new File(folder.getFullPath());
        // isDirectory checks the file on disk at tap time, not the flag stored on the listing.
        if(entryFile.isDirectory()){
            Fragment fragmentDetail = new InternalFolderFragment();
            Bundle bundle = new Bundle();
            // The whole listing is passed, and InternalFolderFragment reads its full path to list
            // that folder.
            bundle.putSerializable("EXTRA_INTERNAL_FOLDER", folder);
            fragmentDetail.setArguments(bundle);
            FragmentTransaction fragmentTransaction =
                    fragment.getActivity().getSupportFragmentManager()
                            .beginTransaction();
            // Added to the back stack so the back button returns to this list.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.replace(R.id.frame_container, fragmentDetail);
            fragmentTransaction.commit();
        }else {
            String filePath = entryFile.getPath();
            Intent intent = null;
            // Extension checks are case-sensitive and cover only the all-lowercase and
            // all-uppercase forms. So photo.Jpg is not matched here and falls through to the
            // generic view branch.
            if (filePath.endsWith(".png") || filePath.endsWith(".jpg") || filePath.endsWith(".JPG") || filePath.endsWith(".PNG") || filePath.endsWith(".jpeg")
                    || filePath.endsWith(".JPEG") || filePath.endsWith(".TIFF") || filePath.endsWith(".tiff") || filePath.endsWith(".GIF")
                    || filePath.endsWith(".gif")

                    ) {

                try {

                    ArrayList<ImageEntry> listImage = new ArrayList<>();

                    ImageEntry item = new ImageEntry();
                    // The slideshow entry takes the bare file name from getPath and the full path
                    // from getFullPath, which is how StorageRootFragment fills them.
                    item.setName(folder.getPath());
                    item.setPath(folder.getFullPath());

                    listImage.add(item);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("EXTRA_IMAGE_DATA", listImage);
                    // The list holds a single image, so the slideshow starts at index 0.
                    bundle.putInt("position", 0);

                    FragmentTransaction fragmentTransaction =
                            fragment.getActivity().getSupportFragmentManager().beginTransaction();
                    SlideshowFragment newFragment =
                            SlideshowFragment.newInstance();
                    newFragment.setArguments(bundle);
                    newFragment.show(fragmentTransaction, "slideshow");
                } catch (Exception e) {
                    Toast.makeText(fragment.getActivity(), "Can't open", Toast.LENGTH_LONG).show();
                }
            } else if (filePath.endsWith(".mp4") || filePath.endsWith(".MP4") || filePath.endsWith(".3gp") || filePath.endsWith(".3GP")
                    || filePath.endsWith(".3GPP") || filePath.endsWith(".3gpp") || filePath.endsWith(".asf") || filePath.endsWith(".ASF")
                    || filePath.endsWith(".avi") || filePath.endsWith(".AVI") || filePath.endsWith(".mov") || filePath.endsWith(".MOV")
                    || filePath.endsWith(".rm") || filePath.endsWith(".RM") || filePath.endsWith(".vob") || filePath.endsWith(".VOB")
                    || filePath.endsWith(".wmv") || filePath.endsWith(".WMV") || filePath.endsWith(".MKV") || filePath.endsWith(".mkv") || filePath.endsWith(".MPEG")
                    || filePath.endsWith(".mpeg") || filePath.endsWith(".mpg") || filePath.endsWith(".MPG") || filePath.endsWith(".MTS")
                    || filePath.endsWith(".mts")) {

                // A ThumbnailEntry is passed as the video extra, carrying only its path.
                ImageEntry item = new ThumbnailEntry();
                item.setPath(entryFile.getPath());
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_VIDEO_DATA", item);
                // position here is the row in the storage list, not an index into any video list.
                bundle.putInt("position", position);
                intent = new Intent(fragment.getActivity(), PlayVideoActivity.class);
                intent.putExtras(bundle);
                fragment.startActivity(intent);
            } else {

                if (filePath.endsWith(".mp3") || filePath.endsWith(".MP3")) {
                    // Before Android N, a file URI is used directly. From N on, a file URI leaving
                    // the app raises FileUriExposedException, so a FileProvider content URI with a
                    // read grant is used instead.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        File file = new File(entryFile.getPath());
                        intent.setDataAndType(Uri.fromFile(file), "audio/*");
                    } else {
                        intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        File file = new File(entryFile.getPath());
                        // The authority must match a provider declared by the app, and
                        // getUriForFile throws IllegalArgumentException for a file outside that
                        // provider's configured paths.
                        Uri uri = FileProvider.getUriForFile(fragment.getActivity(), "info.obmeza.dev.filemanager.provider", file);
                        intent.setDataAndType(uri, "audio/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        File file = new File(entryFile.getPath());
                        // The wildcard type lets the system offer any app that accepts the URI.
                        intent.setDataAndType(Uri.fromFile(file), "*/*");
                    } else {
                        intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        File file = new File(entryFile.getPath());
                        Uri uri = FileProvider.getUriForFile(fragment.getActivity(), "info.obmeza.dev.filemanager.provider", file);
                        intent.setDataAndType(uri, "*/*");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                }

                // If no installed app handles the intent, startActivity throws
                // ActivityNotFoundException.
                fragment.startActivity(intent);
            }
        }


    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

}
