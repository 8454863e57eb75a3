/*
 * Handles taps and long presses on VideoFragment's grid or list rows and reaches the fragment
 * through the load task. A tap binds the row's play view to open that video. A long press either
 * starts selection, with only that item selected, or toggles the item when selection is already
 * on. It then recounts the selection and hides the action bar.
 */
package info.obmeza.dev.filemanager.fragments;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import info.obmeza.dev.filemanager.adapters.VideoAdapter;
import info.obmeza.dev.filemanager.listener.ItemClickListener;
import info.obmeza.dev.filemanager.model.ImageEntry;
import info.obmeza.dev.filemanager.model.ThumbnailEntry;

class SelectionListener implements ItemClickListener {
    final VideoFragment.VideoLoadTask loadTask;
    SelectionListener(VideoFragment.VideoLoadTask loadTask) {

        this.loadTask = loadTask;
    }

    @Override
    public void onItemClick(final View view, final int position) {
        view.setSelected(true);
        // Assumes the row's holder is a VideoViewHolder, which holds while the adapter is a
        // VideoAdapter.
        VideoAdapter.VideoViewHolder holder = (VideoAdapter.VideoViewHolder) loadTask.fragment.recyclerView.getChildViewHolder(view);

        // The play view gets its listener only when its row is tapped. Each tap replaces the
        // listener with one bound to the current position.
        holder.playView.setOnClickListener(new VideoClickListener(this, position));
    }

    @Override
    public void onItemLongClick(View view, int position) {
        view.setSelected(true);
        ImageEntry current;
        // Skips negative positions, such as -1 when no row was under the press.
        if (position >= 0) {
            current = loadTask.fragment.videoItems.get(position);
            // Selection starts only when there are two or more videos; a single video gets a toast
            // instead.
            if (loadTask.fragment.videoItems.size() > 1) {

                //unselect others
                if (!loadTask.fragment.adapter.isSelectionMode()) {
                    for (int i = 0; i < loadTask.fragment.videoItems.size(); i++) {
                        ThumbnailEntry entry = loadTask.fragment.videoItems.get(i);
                        entry.setSelected(false);
                    }
                    current.setSelected(true);
                    loadTask.fragment.actionMode = ((AppCompatActivity) loadTask.fragment.getActivity()).startSupportActionMode(loadTask.fragment.actionModeCallback);

                } else {
                    // While selection is on, each long press flips this item's flag and redraws
                    // the list.
                    current.setSelected(!current.isSelected());
                    loadTask.fragment.adapter.notifyDataSetChanged();
                }
                loadTask.fragment.updateSelectionState();
                if (((AppCompatActivity) loadTask.fragment.getActivity()).getSupportActionBar().isShowing()) {
                    ((AppCompatActivity) loadTask.fragment.getActivity()).getSupportActionBar().hide();
                }
            } else if (loadTask.fragment.videoItems.size() == 1) {
                Toast.makeText(loadTask.fragment.getActivity(), "AllImage size 1", Toast.LENGTH_LONG).show();
            }
        }
    }
}
