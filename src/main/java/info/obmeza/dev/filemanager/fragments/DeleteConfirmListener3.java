package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.widget.Toast;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.FolderListing;

import java.io.File;

/**
 * Deletes the file at the stored list position after OK is pressed in the confirmation dialog.
 */
class DeleteConfirmListener3 implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteListener;

    DeleteConfirmListener3(DeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        FolderListing item = this.deleteListener.itemListener.fragment.files.get(this.deleteListener.position);
        File file = new File(item.getFullPath());
        if (file.exists()) {
            // deleteListener.dialog is the options dialog that led here. It is closed whether or
            // not the file exists.
            if (this.deleteListener.dialog.isShowing()) {
                this.deleteListener.dialog.dismiss();
            }
            // A file that cannot be deleted, such as a folder that is not empty, keeps its entry.
            if (!file.delete()) {
                Toast.makeText(this.deleteListener.itemListener.fragment.getActivity(), this.deleteListener.itemListener.fragment.getResources().getString(R.string.delete_unsucess), Toast.LENGTH_LONG).show();
                return;
            }
            // The list entry and the adapter row are removed at the same position so the two stay
            // in step.
            this.deleteListener.itemListener.fragment.files.remove(this.deleteListener.position);
            this.deleteListener.itemListener.fragment.adapter.notifyItemRemoved(this.deleteListener.position);
            return;
        }
        if (this.deleteListener.dialog.isShowing()) {
            this.deleteListener.dialog.dismiss();
        }
        Toast.makeText(this.deleteListener.itemListener.fragment.getActivity(), "You cannot delete this file,File not exists.", Toast.LENGTH_LONG).show();
    }
}
