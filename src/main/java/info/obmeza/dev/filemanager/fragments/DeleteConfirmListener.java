package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.widget.Toast;

import info.obmeza.dev.filemanager.model.FolderListing;

import java.io.File;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteDialogClickListener deleteListener;
    DeleteConfirmListener(DeleteDialogClickListener deleteListener) { this.deleteListener = deleteListener; }
    /**
     * Deletes the file at getFullPath() of the listing at the stored position, closing the dialog
     * first in both branches.
     */
    @Override public void onClick(DialogInterface dialogInterface, int which) {
        FolderListing folder = deleteListener.itemListener.fragment.files.get(deleteListener.position);
        File f = new File(folder.getFullPath());
        if (f.exists()) {
            if (deleteListener.dialog.isShowing()) {
                deleteListener.dialog.dismiss();
            }
            // File.delete reports failure by returning false rather than throwing. The list is
            // changed only when it returns true.
            boolean deleted = f.delete();
            if (deleted) {
                // The adapter holds the fragment's files list, so removeItem drops the entry from
                // both.
                deleteListener.itemListener.fragment.adapter.removeItem(deleteListener.position);
            } else {
                Toast.makeText(deleteListener.itemListener.fragment.getActivity(),
                        "You cannot delete this", Toast.LENGTH_LONG).show();
            }
        } else {
            if (deleteListener.dialog.isShowing()) deleteListener.dialog.dismiss();
            Toast.makeText(deleteListener.itemListener.fragment.getActivity(),
                    "You cannot delete this file,File not exists.", Toast.LENGTH_LONG).show();
        }
    }
}
