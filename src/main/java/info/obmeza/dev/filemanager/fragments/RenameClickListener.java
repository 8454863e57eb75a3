/*
 * Handles the rename dialog's confirm button for the folder listing of the fragment held by
 * FolderDialogShowListener. It reads the typed name and the selected position from that listener
 * and renames the entry in place on disk. It then dismisses the dialog, and on success re-reads
 * the current folder into the fragment's list with a new adapter. A toast reports the outcome.
 */
package info.obmeza.dev.filemanager.fragments;

import android.view.View;
import android.widget.Toast;

import info.obmeza.dev.filemanager.adapters.InternalStorageAdapter;
import info.obmeza.dev.filemanager.model.FolderListing;

import java.io.File;

/**
 * Confirms the rename dialog by renaming the entry at showListener.position to the typed name,
 * inside the same directory.
 */
class RenameClickListener implements View.OnClickListener {

    final FolderDialogShowListener showListener;

    RenameClickListener(FolderDialogShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void onClick(View v) {

        // The name is not trimmed, so only a completely empty name is rejected and a name made of
        // spaces is accepted.
        String newname_text = this.showListener.nameInput.getText().toString();

        if (newname_text.equals("")) {

            Toast.makeText(this.showListener.fragment.getActivity(), "Please enter a folder name", Toast.LENGTH_LONG)
                    .show();
            return;
        }

        FolderListing folder = this.showListener.fragment.files.get(this.showListener.position);
        File real_file = new File(folder.getFullPath());
        String full_path = real_file.getPath();

        //Check if file_path is valid
        if (full_path.endsWith(real_file.getName())) {
            //Get parent path
            int start_index = full_path.lastIndexOf(real_file.getName());
            // The parent keeps its trailing separator. For /sdcard/Docs/a the name a is found at
            // index 13, giving /sdcard/Docs/ and a new file /sdcard/Docs/ followed by the typed
            // name.
            String parent_path = full_path.substring(0, start_index );
            File file_new = new File(parent_path, newname_text);
            Toast toast;
            boolean rename_successfully = false;

            // Renaming is attempted only if the path exists and the new name is free (renameTo would
            // replace a file there). Otherwise the failure toast is shown.
            if (real_file.exists() && !file_new.exists()) {
                rename_successfully = real_file.renameTo(file_new);
            }

            // The dialog is closed before the outcome is checked, so it goes away whether or not
            // the rename worked.
            this.showListener.dialog.dismiss();

            //Reload recylerview
            if (rename_successfully) {

                this.showListener.fragment.files.get(this.showListener.position).setPath(newname_text);
                this.showListener.fragment.files.clear();
                // The list is replaced with a fresh read of the current folder and a new adapter
                // is set, rather than patching the single renamed entry.
                this.showListener.fragment.files = this.showListener.fragment.loadFiles(this.showListener.fragment.currentFolder.getFullPath());
                this.showListener.fragment.adapter = new InternalStorageAdapter(this.showListener.fragment.getActivity(), this.showListener.fragment.files);
                this.showListener.fragment.recyclerView.setAdapter(this.showListener.fragment.adapter);

                toast = Toast.makeText(this.showListener.fragment.getActivity(), "You has changed successfully to new name folder", Toast.LENGTH_LONG);
            } else
                toast = Toast.makeText(this.showListener.fragment.getActivity(), "Occured,This folder not exists", Toast.LENGTH_LONG);

            toast.show();
        } else {
            Toast.makeText(this.showListener.fragment.getActivity(), "Occured,This folder not exists", Toast.LENGTH_LONG).show();
            this.showListener.dialog.dismiss();
        }
    }
}
