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
    final DeleteClickListener holder;

    DeleteConfirmListener3(DeleteClickListener holder) {
        this.holder = holder;
    }

    public void onClick(DialogInterface dialog, int which) {
        FolderListing item = this.holder.holder.fragment.files.get(this.holder.position);
        File file = new File(item.getParent());
        if (file.exists()) {
            // holder.dialog is the options dialog that led here. It is closed whether or not the
            // file exists.
            if (this.holder.dialog.isShowing()) {
                this.holder.dialog.dismiss();
            }
            // A file that cannot be deleted, such as a folder that is not empty, keeps its entry.
            if (!file.delete()) {
                Toast.makeText(this.holder.holder.fragment.getActivity(), this.holder.holder.fragment.getResources().getString(R.string.delete_unsucess), Toast.LENGTH_LONG).show();
                return;
            }
            // The list entry and the adapter row are removed at the same position so the two stay
            // in step.
            this.holder.holder.fragment.files.remove(this.holder.position);
            this.holder.holder.fragment.adapter.notifyItemRemoved(this.holder.position);
            return;
        }
        if (this.holder.dialog.isShowing()) {
            this.holder.dialog.dismiss();
        }
        Toast.makeText(this.holder.holder.fragment.getActivity(), "You cannot delete this file,File not exists.", Toast.LENGTH_LONG).show();
    }
}
