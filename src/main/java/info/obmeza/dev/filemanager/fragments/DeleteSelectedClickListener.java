/*
 * Confirm-button handler for the folder fragment. It deletes each selected entry of the fragment's
 * file list from disk, removes its row, and then shows one toast reporting the batch.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.widget.Toast;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.FolderListing;

import java.io.File;

class DeleteSelectedClickListener implements DialogInterface.OnClickListener {
    final InternalFolderFragment fragment;

    DeleteSelectedClickListener(InternalFolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // hasDeleted holds the latest delete result and hasFailed latches on any failure, so the
        // success toast needs a real delete and no failure.
        Boolean hasDeleted = false;
        Boolean hasFailed = false;
        for (int i = 0; i < fragment.files.size(); i++) {
            if (fragment.files.get(i).isSelected()) {
                FolderListing folderItemFile = fragment.files.get(i);
                File file = new File(folderItemFile.getFullPath());
                if (file.exists()) {
                    // File.delete fails on a non-empty directory; such an entry keeps its row, and
                    // the failure toast is shown.
                    hasDeleted = file.delete();
                    if (!hasDeleted) {
                        hasFailed = true;
                        continue;
                    }
                }
                fragment.adapter.removeItem(i);
                // removeItem must take the entry out of files; stepping i back re-reads the same
                // index, which now holds the next entry.
                i--;
                // The removed row leaves the selection too, so a later rename finds no stale count.
                fragment.selectedCount--;
            }
        }

        // If every selected path was already missing, no delete ran, hasDeleted stays false and
        // the failure toast is shown.
        if (hasDeleted && !hasFailed) {


            Toast.makeText(fragment.getActivity(),
                    fragment.getResources().getString(R.string.delete_sucess), Toast.LENGTH_LONG).show();
            fragment.adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(fragment.getActivity(),
                    fragment.getResources().getString(R.string.delete_unsucess), Toast.LENGTH_LONG).show();

        }
    }
}
