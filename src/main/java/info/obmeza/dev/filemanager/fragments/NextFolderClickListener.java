package info.obmeza.dev.filemanager.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import info.obmeza.dev.filemanager.activities.NextFolderVideoActivity;
import info.obmeza.dev.filemanager.listener.ItemClickListener;

import java.io.Serializable;

/**
 * Opens NextFolderVideoActivity for the tapped video folder.
 */
class NextFolderClickListener implements ItemClickListener {
    final VideoFolderFragment.LoadVideosTask callback;

    NextFolderClickListener(VideoFolderFragment.LoadVideosTask callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes outer.folders, so the adapter must list folders in that same order.
        Intent intent = new Intent(callback.outer.getActivity(), NextFolderVideoActivity.class);
        Bundle bundle = new Bundle();
        // putSerializable needs a Serializable, so this cast throws ClassCastException if the
        // element isn't one.
        bundle.putSerializable("EXTRA_FOLDER", (Serializable) callback.outer.folders.get(position));
        intent.putExtras(bundle);
        callback.outer.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
