package info.obmeza.dev.filemanager.fragments;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.provider.MediaStore;

import info.obmeza.dev.filemanager.model.ImageEntry;

/**
 * Confirm handler that removes an audio file's MediaStore row, matched by file path, and then
 * refreshes the list.
 */
class DeleteConfirmListener4 implements DialogInterface.OnClickListener {
    final AudioListClickHandler owner;
    final ImageEntry image;

    DeleteConfirmListener4(AudioListClickHandler audioListClickHandler, ImageEntry image) {
        this.owner = audioListClickHandler;
        this.image = image;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.fragment.audioItems.remove(0);

        ContentResolver contentResolver = owner.owner.fragment.getActivity().getContentResolver();
        // The path is passed as a bound argument to the DATA=? selection, not joined into the
        // query string.
        contentResolver.delete(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new StringBuilder().append(MediaStore.MediaColumns.DATA).append("=?").toString(), new String[]{this.image.getPath()});

        owner.owner.fragment.adapter.notifyDataSetChanged();
    }
}
