package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.Toast;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.ImageEntry;
import info.obmeza.dev.filemanager.model.ThumbnailEntry;

class DeleteVideosListener implements DialogInterface.OnClickListener {
    final VideoActionModeCallback owner;

    DeleteVideosListener(VideoActionModeCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // sus holds only the row count of the last delete, or -1 if nothing was selected. Success
        // is therefore reported whenever any delete ran, even one that matched zero rows.
        int sus = -1;
        for (int i = 0; i < owner.fragment.videoItems.size(); i++) {
            if (owner.fragment.videoItems.get(i).isSelected()) {
                ImageEntry removedVideo = (ImageEntry)owner.fragment.videoItems.get(i);
                owner.fragment.adapter.removeItem(i);
                sus= owner.fragment.getActivity().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        "_data=?", new String[]{removedVideo.getPath()});
                // Re-checks the same index after removeItem, so the entry that moves into it is
                // not skipped.
                i--;
            }
        }
        if (sus > -1) {
            Toast.makeText(owner.fragment.getActivity(), owner.fragment.getResources().getString(R.string.delete_sucess), Toast.LENGTH_LONG).show();
            owner.fragment.adapter.notifyDataSetChanged();
            owner.fragment.actionMode.finish();
        } else {
            Toast.makeText(owner.fragment.getActivity(), owner.fragment.getResources().getString(R.string.delete_unsucess), Toast.LENGTH_LONG).show();
        }
    }
}
