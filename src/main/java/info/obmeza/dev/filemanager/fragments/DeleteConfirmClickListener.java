/*
 * Confirm-button handler for the storage fragment's delete dialog. It deletes each selected entry
 * from disk, drops its row and its selection count, and then shows one toast for the whole batch.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.widget.Toast;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.FolderListing;

import java.io.File;

class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final InternalStorageFragment2 fragment;

    DeleteConfirmClickListener(InternalStorageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // hasDeleted keeps the result of the latest delete call and hasFailed latches on any
        // failure; together they pick the toast below.
        Boolean hasDeleted = false;
        Boolean hasFailed = false;
        for (int i = 0; i < fragment.folders.size(); i++) {
            if (fragment.folders.get(i).isSelected()) {
                FolderListing folderItemFile = fragment.folders.get(i);
                File file = new File(folderItemFile.getFullPath());
                // A selected entry whose path is already gone from disk still loses its row,
                // without touching either flag.
                if (file.exists()) {
                    hasDeleted = file.delete();
                    // A folder that is not deleted keeps its row, and the failure toast is shown.
                    if (!hasDeleted) {
                        hasFailed = true;
                        continue;
                    }
                }
                fragment.adapter.removeItem(i);
                // The loop relies on removeItem taking the entry out of folders; stepping i back
                // re-reads the same index, which now holds the next entry, so adjacent selected
                // rows are all handled.
                i--;
                // The removed row leaves the selection too, so a later rename finds no stale count.
                fragment.selectedCount--;
            }
        }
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
