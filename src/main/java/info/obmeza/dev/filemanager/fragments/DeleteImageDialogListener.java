/*
 * Handles the OK button of the single-image remove dialog. It drops the entry from the fragment's
 * list, deletes the matching row from the external image table by file path, and then refreshes
 * the adapter.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.provider.MediaStore;

import info.obmeza.dev.filemanager.model.ImageEntry;

class DeleteImageDialogListener implements DialogInterface.OnClickListener {

    final ImageItemClickListener clickListener;
    final ImageEntry image;

    DeleteImageDialogListener(ImageItemClickListener clickListener, ImageEntry image) {
        this.clickListener = clickListener;
        this.image = image;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Index 0 is the only entry, as ImageItemClickListener builds this dialog only when the
        // list holds exactly one image.
        clickListener.loadTask.fragment.images.remove(0);
        clickListener.loadTask.fragment.getActivity().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Images.Media.DATA + "=?",
                new String[]{image.getPath()});
        clickListener.loadTask.fragment.adapter.notifyDataSetChanged();
    }
}
