/*
 * Turns taps and long presses on the image grid into selection changes, a slideshow or a remove
 * dialog, reaching the fragment's images, adapter and action mode through the load task that
 * created it. A tap toggles an entry while the adapter is in selection mode and otherwise opens
 * SlideshowFragment at that position. A long press with two or more images starts or extends
 * selection and hides the action bar; with exactly one image it asks whether to remove it.
 */
package info.obmeza.dev.filemanager.fragments;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import info.obmeza.dev.filemanager.slider.SlideshowFragment;
import info.obmeza.dev.filemanager.listener.ItemClickListener;
import info.obmeza.dev.filemanager.model.ImageEntry;

class ImageItemClickListener implements ItemClickListener {

    final AllImagesFragment.LoadImagesTask loadTask;

    ImageItemClickListener(AllImagesFragment.LoadImagesTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onItemClick(android.view.View view, int position) {
        // The touched view is marked selected before any check, even when the position is then
        // ignored.
        view.setSelected(true);

        if (loadTask.fragment.images.size() > 0) {
            // Negative positions are ignored.
            if (position >= 0) {
                ImageEntry entry = loadTask.fragment.images.get(position);
                // Selection mode is read from the adapter, not from whether actionMode is set.
                if (loadTask.fragment.adapter.isSelectionMode()) {
                    entry.setSelected(!entry.isSelected());
                    loadTask.fragment.updateSelectionState();
                    loadTask.fragment.adapter.notifyDataSetChanged();
                } else {
                    android.os.Bundle extras = new android.os.Bundle();
                    // The slideshow receives the whole list and the tapped index under these two
                    // keys.
                    extras.putSerializable("EXTRA_IMAGE_DATA", loadTask.fragment.images);
                    extras.putInt("position", position);
                    SlideshowFragment slideshow = SlideshowFragment.newInstance();
                    slideshow.setArguments(extras);

                    FragmentTransaction fragmentTransaction =
                            loadTask.fragment.getActivity().getSupportFragmentManager().beginTransaction();
                    // show on the transaction adds the slideshow under the tag "slideshow".
                    slideshow.show(fragmentTransaction, "slideshow");
                }


            }
        }
    }

    @Override
    public void onItemLongClick(android.view.View view, int position) {
        view.setSelected(true);

        if (position >= 0) {

            Object current = loadTask.fragment.images.get(position);
            if (current instanceof ImageEntry) {
                ImageEntry entry = (ImageEntry) current;
                if (loadTask.fragment.images.size() > 1) {
                    if (!loadTask.fragment.adapter.isSelectionMode()) {

                        // Entering selection mode clears every earlier flag first, so only the
                        // pressed entry starts out selected.
                        for (int j = 0; j < loadTask.fragment.images.size(); j++) {
                            ImageEntry otherEntry = loadTask.fragment.images.get(j);
                            otherEntry.setSelected(false);
                        }

                        entry.setSelected(true);
                        // The returned mode is stored on the fragment so that onDestroy and
                        // setUserVisibleHint can finish it.
                        loadTask.fragment.actionMode = ((AppCompatActivity) loadTask.fragment.getActivity())
                                .startSupportActionMode(loadTask.fragment.actionModeCallback);
                    } else {
                        entry.setSelected(!entry.isSelected());
                        loadTask.fragment.adapter.notifyDataSetChanged();

                    }
                    // Runs in both branches, so the title and the select and deselect items match
                    // the new flags.
                    loadTask.fragment.updateSelectionState();
                    // The cast means the host must be an AppCompatActivity; the action bar stays
                    // hidden while selecting.
                    if (((AppCompatActivity) loadTask.fragment.getActivity()).getSupportActionBar().isShowing()) {
                        ((AppCompatActivity) loadTask.fragment.getActivity()).getSupportActionBar().hide();
                    }


                } else if (loadTask.fragment.images.size() == 1) {
                    //remove 1 image position 0
                    AlertDialog.Builder builder = new AlertDialog.Builder(loadTask.fragment.getActivity());
                    builder.setTitle("Remove");
                    builder.setMessage("Remove this image?");
                    // OK hands the entry to DeleteImageDialogListener; Cancel has no listener and
                    // only closes the dialog.
                    builder.setPositiveButton("OK",
                            new DeleteImageDialogListener(this, entry));
                    builder.setNegativeButton("Cancel", null);
                    builder.create().show();
                }
            }
        }

    }
}
