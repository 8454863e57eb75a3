/*
 * Opens NextFolderActivity for the folder tapped in the fragment's list and passes that folder as
 * a Serializable extra; long clicks are ignored.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import info.obmeza.dev.filemanager.activities.NextFolderActivity;
import info.obmeza.dev.filemanager.listener.ItemClickListener;

import java.io.Serializable;

class FolderClickListener implements ItemClickListener {
    final FolderFragment.FolderLoadTask loadTask;

    FolderClickListener(FolderFragment.FolderLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Kept on the fragment so the tapped position outlives this call.
        loadTask.fragment.clickedPosition = position;
        Intent intent = new Intent(loadTask.fragment.getActivity(), NextFolderActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_FOLDER", (Serializable)loadTask.fragment.folders.get(position));
        intent.putExtras(bundle);
        // Request code 100 routes the returned result to the fragment's onActivityResult.
        loadTask.fragment.startActivityForResult(intent, 100);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
