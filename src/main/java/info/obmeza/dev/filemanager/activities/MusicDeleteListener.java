package info.obmeza.dev.filemanager.activities;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.Toast;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.ImageEntry;

/**
 * Runs on OK in the music delete dialog. It removes each selected file from the adapter and its
 * row from the MediaStore audio table by path, then ends the action mode.
 */
class MusicDeleteListener implements DialogInterface.OnClickListener {
    final MusicActionModeCallback actionCallback;

    MusicDeleteListener(MusicActionModeCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NextFolderMusicActivity activity = actionCallback.activity;
        for (int i = 0; i < activity.musicList.size(); i++) {
            ImageEntry entry = activity.musicList.get(i);
            if (entry.isSelected()) {
                activity.musicAdapter.removeItem(i);
                activity.getContentResolver().delete(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Audio.Media.DATA + "=?",
                        new String[]{entry.getPath()});
                // the entry left the list, so the same index is checked again
                i--;
            }
        }
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.delete_sucess), Toast.LENGTH_LONG).show();
        activity.musicAdapter.notifyDataSetChanged();
        activity.actionMode.finish();
    }
}
