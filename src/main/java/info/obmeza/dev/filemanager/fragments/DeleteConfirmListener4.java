/*
 * Dialog click handler that, on confirm, takes an entry out of the audio fragment's list, deletes
 * the audio file's MediaStore row, and then refreshes the adapter. All the state it touches is
 * reached through the click handler's load task fragment.
 */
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
    final AudioListClickHandler clickHandler;
    final ImageEntry audio;

    DeleteConfirmListener4(AudioListClickHandler clickHandler, ImageEntry audio) {
        this.clickHandler = clickHandler;
        this.audio = audio;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        clickHandler.loadTask.fragment.audioItems.remove(0);

        ContentResolver contentResolver = clickHandler.loadTask.fragment.getActivity().getContentResolver();
        // The DATA column holds the file path, so this selection matches rows whose path equals
        // the entry's. The path goes in as a bound argument rather than being joined into the
        // string.
        contentResolver.delete(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.MediaColumns.DATA + "=?", new String[]{this.audio.getPath()});

        // Notifying after both the list change and the delete keeps the adapter's rows in step
        // with audioItems.
        clickHandler.loadTask.fragment.adapter.notifyDataSetChanged();
    }
}
