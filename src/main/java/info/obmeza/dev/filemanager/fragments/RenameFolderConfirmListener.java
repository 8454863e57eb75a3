package info.obmeza.dev.filemanager.fragments;

import android.view.View;
import android.widget.Toast;

import info.obmeza.dev.filemanager.adapters.InternalStorageAdapter;
import info.obmeza.dev.filemanager.model.FolderListing;

import java.io.File;

/**
 * Handles the Rename button of the rename dialog. holder.parent is the click listener that opened
 * it and holds the list position and the options dialog.
 */
class RenameFolderConfirmListener implements View.OnClickListener {
    final RenameDialogShowListener2 holder;

    RenameFolderConfirmListener(RenameDialogShowListener2 holder) {
        this.holder = holder;
    }

    public void onClick(View v) {
        String name = this.holder.nameInput.getText().toString();
        // An empty name only shows a message and returns, so no file work happens and both dialogs
        // stay open.
        if (name.equals("")) {
            Toast.makeText(this.holder.parent.holder.fragment.getActivity(), "Please enter a folder name", Toast.LENGTH_LONG).show();
            return;
        }
        FolderListing fd = this.holder.parent.holder.fragment.files.get(this.holder.parent.position);
        // The listing's getParent() value is used as the folder's own path here, not as its
        // containing directory.
        File file = new File(fd.getParent());
        String path = file.getPath();
        String name_old = file.getName();
        if (path.endsWith(name_old)) {
            // Cuts the old name off the end of the path, e.g. "/sdcard/Photos" with name "Photos"
            // gives "/sdcard/", so the new folder becomes "/sdcard/NewName".
            String new_path = path.substring(0, path.lastIndexOf(name_old));
            File file_new = new File(new_path, name);
            boolean result = false;
            // renameTo is only tried while the folder still exists and the new name is free (it would
            // replace a file there). Otherwise result stays false and the failure message is shown.
            if (file.exists() && !file_new.exists()) {
                result = file.renameTo(file_new);
            }
            // Both dialogs close before the outcome is reported, whether or not the rename worked.
            this.holder.parent.dialog.dismiss();
            this.holder.dialog.dismiss();
            if (result) {
                this.holder.parent.holder.fragment.files.get(this.holder.parent.position).setName(name);
                // The list is cleared and reloaded from the current folder, and a new adapter is
                // set, so the view shows the renamed folder from disk.
                this.holder.parent.holder.fragment.files.clear();
                this.holder.parent.holder.fragment.files = this.holder.parent.holder.fragment.loadFiles(this.holder.parent.holder.fragment.currentFolder.getParent());
                this.holder.parent.holder.fragment.adapter = new InternalStorageAdapter(this.holder.parent.holder.fragment.getActivity(), this.holder.parent.holder.fragment.files);
                this.holder.parent.holder.fragment.recyclerView.setAdapter(this.holder.parent.holder.fragment.adapter);
                Toast.makeText(this.holder.parent.holder.fragment.getActivity(), "You has changed successfully to new name folder", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(this.holder.parent.holder.fragment.getActivity(), "Occured,This folder not exists", Toast.LENGTH_LONG).show();
            return;
        }
        // Reached only when the path does not end with its own name.
        Toast.makeText(this.holder.parent.holder.fragment.getActivity(), "Occured,This folder not exists", Toast.LENGTH_LONG).show();
        this.holder.dialog.dismiss();
        this.holder.parent.dialog.dismiss();
    }
}
