package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.Toast;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.ImageEntry;
import info.obmeza.dev.filemanager.model.ThumbnailEntry;

class DeleteClickListener2 implements DialogInterface.OnClickListener {
    final SelectionModeCallback callback;

    DeleteClickListener2(SelectionModeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Removing by index while walking forward: i-- revisits the slot the next entry shifted
        // into. For example, with entries 2 and 3 selected, 2 is removed, 3 moves to 2 and is
        // checked next. The loop only advances past a selected entry if removeItem shrinks
        // audioItems. Every entry must be a ThumbnailEntry because of the cast.
        for (int i = 0; i < callback.fragment.audioItems.size(); i++) {
            ThumbnailEntry entry = callback.fragment.audioItems.get(i);
            if (entry.isSelected()) {
                ImageEntry audio = callback.fragment.audioItems.get(i);
                callback.fragment.adapter.removeItem(i);
                // Removes the media store row whose DATA column equals the file path.
                callback.fragment.getActivity().getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Audio.Media.DATA + "=?",
                        new String[]{audio.getPath()});
                i--;
            }
        }

        Toast.makeText(callback.fragment.getActivity(), callback.fragment.getResources().getString(R.string.delete_sucess), Toast.LENGTH_LONG).show();
        callback.fragment.adapter.notifyDataSetChanged();
        callback.fragment.actionMode.finish();
    }
}
