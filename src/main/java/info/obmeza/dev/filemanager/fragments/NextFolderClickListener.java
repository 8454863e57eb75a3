/*
 * Opens NextFolderVideoActivity for the tapped folder row, passing the matching entry of the load
 * task's fragment folders under EXTRA_FOLDER; long presses do nothing.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import info.obmeza.dev.filemanager.activities.NextFolderVideoActivity;
import info.obmeza.dev.filemanager.listener.ItemClickListener;

import java.io.Serializable;

class NextFolderClickListener implements ItemClickListener {
    final VideoFolderFragment.LoadVideosTask loadTask;

    NextFolderClickListener(VideoFolderFragment.LoadVideosTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes fragment.folders, so the adapter must list folders in that same order.
        Intent intent = new Intent(loadTask.fragment.getActivity(), NextFolderVideoActivity.class);
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException at run time if the folders element is not
        // Serializable.
        bundle.putSerializable("EXTRA_FOLDER", (Serializable) loadTask.fragment.folders.get(position));
        intent.putExtras(bundle);
        loadTask.fragment.startActivity(intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
