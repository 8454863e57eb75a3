package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.widget.Toast;

import info.obmeza.dev.filemanager.model.FolderListing;

import java.io.File;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteDialogClickListener dialogHolder;
    DeleteConfirmListener(DeleteDialogClickListener holder) { this.dialogHolder = holder; }
    /**
     * Deletes the file at getParent() of the listing at the stored position, closing the dialog
     * first in both branches.
     */
    @Override public void onClick(DialogInterface dialogInterface, int which) {
        FolderListing it = dialogHolder.fragment.fragment.files.get(dialogHolder.position);
        File f = new File(it.getParent());
        if (f.exists()) {
            if (dialogHolder.dialog.isShowing()) {
                dialogHolder.dialog.dismiss();
            }
            // File.delete reports failure by returning false rather than throwing. The list is
            // changed only when it returns true.
            boolean deleted = f.delete();
            if (deleted) {
                // The adapter holds the fragment's files list, so removeItem drops the entry from
                // both.
                dialogHolder.fragment.fragment.adapter.removeItem(dialogHolder.position);
            } else {
                Toast.makeText(dialogHolder.fragment.fragment.getActivity(),
                        "You cannot delete this", Toast.LENGTH_LONG).show();
            }
        } else {
            if (dialogHolder.dialog.isShowing()) dialogHolder.dialog.dismiss();
            Toast.makeText(dialogHolder.fragment.fragment.getActivity(),
                    "You cannot delete this file,File not exists.", Toast.LENGTH_LONG).show();
        }
    }
}
