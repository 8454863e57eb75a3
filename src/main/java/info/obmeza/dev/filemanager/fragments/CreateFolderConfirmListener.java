/*
 * Handles the confirm button of the new-folder dialog. It reads the typed name from the shared
 * NewFolderDialogListener, asks that listener's fragment to create the folder and reports the
 * result with a toast.
 */
package info.obmeza.dev.filemanager.fragments;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

class CreateFolderConfirmListener implements View.OnClickListener {
    final NewFolderDialogListener showListener;

    CreateFolderConfirmListener(NewFolderDialogListener showListener) {
        this.showListener = showListener;
    }

    public void onClick(View v) {
        String name = this.showListener.nameInput.getText().toString();
        // Only an empty name is refused here; a name made only of spaces is passed on to
        // createFolder.
        if (name.equals("")) {
            Toast.makeText(this.showListener.fragment.getActivity(), "Please enter a folder name", Toast.LENGTH_LONG).show();
            return;
        }
        // The new folder goes under the external storage root, whatever folder the list is
        // showing.
        File path = Environment.getExternalStorageDirectory();
        if (this.showListener.fragment.createFolder(path.getPath(), name)) {
            Toast.makeText(this.showListener.fragment.getActivity(), "New folder has created successfully", Toast.LENGTH_LONG).show();
            this.showListener.dialog.dismiss();
            return;
        }
        // On failure the dialog stays open, so the name can be edited and tried again.
        Toast.makeText(this.showListener.fragment.getActivity(), "This folder already exists or full memory", Toast.LENGTH_LONG).show();
    }
}
