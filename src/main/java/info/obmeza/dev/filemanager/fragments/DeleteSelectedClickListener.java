package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.widget.Toast;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.FolderListing;

import java.io.File;

/**
 * Deletes every selected entry after confirmation, then reports one overall outcome.
 */
class DeleteSelectedClickListener implements DialogInterface.OnClickListener {
    final InternalFolderFragment f;

    DeleteSelectedClickListener(InternalFolderFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Boolean hasDeleted = false;
        for (int i = 0; i < f.files.size(); i++) {
            if (f.files.get(i).isSelectable()) {
                FolderListing folderItemFile = f.files.get(i);
                f.adapter.removeItem(i);
                // The decrement relies on entry i having just been removed, so the next entry, now
                // at i, is not skipped.
                i--;
                File file = new File(folderItemFile.getParent());
                if (file.exists()) {
                    // Only the last attempted delete decides the outcome. File.delete fails on a
                    // non-empty directory.
                    hasDeleted = file.delete();
                }
            }
        }

        if (hasDeleted) {


            Toast.makeText(f.d(),
                    f.u().getString(R.string.delete_sucess), Toast.LENGTH_LONG).show();
            f.adapter.c();
        } else {
            Toast.makeText(f.d(),
                    f.u().getString(R.string.delete_unsucess), Toast.LENGTH_LONG).show();

        }
    }
}
