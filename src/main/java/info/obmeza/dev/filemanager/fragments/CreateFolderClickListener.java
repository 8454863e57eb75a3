/*
 * Handles the Create button of the new-folder dialog that FolderDialogListener wires up. It reads
 * the typed name, asks InternalFolderFragment.createFolder to make it, and reports the outcome
 * with a toast.
 */
package info.obmeza.dev.filemanager.fragments;

import android.view.View;
import android.widget.Toast;

class CreateFolderClickListener implements View.OnClickListener {
    final FolderDialogListener showListener;

    CreateFolderClickListener(FolderDialogListener showListener) {
       this.showListener=showListener;
    }

    @Override
    public void onClick(View v) {
        String name = showListener.nameInput.getText().toString();
        // Only a zero-length name is rejected here, so a name of spaces is passed on to
        // createFolder.
        if (name.equals("")) {
            Toast.makeText(showListener.fragment.getActivity(), "Please enter a folder name", Toast.LENGTH_LONG).show();
            return;
        }
        // The new folder goes under the current folder's full path.
        if (showListener.fragment.createFolder(showListener.fragment.currentFolder.getFullPath(), name)) {
            Toast.makeText(showListener.fragment.getActivity(), "New folder has created successfully", Toast.LENGTH_LONG).show();
            // The dialog closes only on success; after a failure it stays open with the typed name
            // so the user can change it and retry.
            showListener.dialog.dismiss();
        } else {
            Toast.makeText(showListener.fragment.getActivity(), "This folder already exists or full memory", Toast.LENGTH_LONG).show();
        }
    }
}
