/*
 * Opens NextFolderMusicActivity for a tapped entry of AudioFolderFragment's folders list, reached
 * through the MediaLoadTask that created this listener; long presses do nothing.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import info.obmeza.dev.filemanager.activities.NextFolderMusicActivity;
import info.obmeza.dev.filemanager.listener.ItemClickListener;

import java.io.Serializable;

class FolderItemClickListener implements ItemClickListener {
    /**
     * Only used to reach loadTask.fragment, which supplies the activity, the folders list and
     * startActivity.
     */
    final AudioFolderFragment.MediaLoadTask loadTask;

    FolderItemClickListener(AudioFolderFragment.MediaLoadTask loadTask) {
        this.loadTask=loadTask;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The activity reads the folder back under the key "EXTRA_FOLDER".
        Intent intent = new Intent(loadTask.fragment.getActivity(), NextFolderMusicActivity.class);
        Bundle bundle = new Bundle();
        // The position indexes fragment.folders. The element is cast to Serializable, so its type
        // must implement it or a ClassCastException follows.
        bundle.putSerializable("EXTRA_FOLDER", (Serializable) loadTask.fragment.folders.get(position));
        intent.putExtras(bundle);
        loadTask.fragment.startActivity(intent);
    }
    /**
     * Intentionally empty: long presses on audio folders have no action.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
