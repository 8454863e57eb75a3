package info.obmeza.dev.filemanager.fragments;

import android.view.View;
import android.widget.Toast;

import info.obmeza.dev.filemanager.adapters.InternalStorageAdapter;
import info.obmeza.dev.filemanager.model.FolderListing;

import java.io.File;

/**
 * Handles the Rename button of the rename dialog. showListener.renameListener is the click
 * listener that opened it and holds the list position and the options dialog.
 */
class RenameFolderConfirmListener implements View.OnClickListener {
    final RenameDialogShowListener2 showListener;

    RenameFolderConfirmListener(RenameDialogShowListener2 showListener) {
        this.showListener = showListener;
    }

    public void onClick(View v) {
        String name = this.showListener.nameInput.getText().toString();
        // An empty name only shows a message and returns, so no file work happens and both dialogs
        // stay open.
        if (name.equals("")) {
            Toast.makeText(this.showListener.renameListener.itemListener.fragment.getActivity(), "Please enter a folder name", Toast.LENGTH_LONG).show();
            return;
        }
        FolderListing folder = this.showListener.renameListener.itemListener.fragment.files.get(this.showListener.renameListener.position);
        File file = new File(folder.getFullPath());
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
            this.showListener.renameListener.dialog.dismiss();
            this.showListener.dialog.dismiss();
            if (result) {
                this.showListener.renameListener.itemListener.fragment.files.get(this.showListener.renameListener.position).setName(name);
                // The list is cleared and reloaded from the current folder, and a new adapter is
                // set, so the view shows the renamed folder from disk.
                this.showListener.renameListener.itemListener.fragment.files.clear();
                this.showListener.renameListener.itemListener.fragment.files = this.showListener.renameListener.itemListener.fragment.loadFiles(this.showListener.renameListener.itemListener.fragment.currentFolder.getFullPath());
                this.showListener.renameListener.itemListener.fragment.adapter = new InternalStorageAdapter(this.showListener.renameListener.itemListener.fragment.getActivity(), this.showListener.renameListener.itemListener.fragment.files);
                this.showListener.renameListener.itemListener.fragment.recyclerView.setAdapter(this.showListener.renameListener.itemListener.fragment.adapter);
                Toast.makeText(this.showListener.renameListener.itemListener.fragment.getActivity(), "You has changed successfully to new name folder", Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(this.showListener.renameListener.itemListener.fragment.getActivity(), "Occured,This folder not exists", Toast.LENGTH_LONG).show();
            return;
        }
        // Reached only when the path does not end with its own name.
        Toast.makeText(this.showListener.renameListener.itemListener.fragment.getActivity(), "Occured,This folder not exists", Toast.LENGTH_LONG).show();
        this.showListener.dialog.dismiss();
        this.showListener.renameListener.dialog.dismiss();
    }
}
