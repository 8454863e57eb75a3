package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

/**
 * Creates a folder with the typed name inside the fragment's currentDir.
 */
class FolderCreateClickListener implements View.OnClickListener {
    final NewFolderDialogShowListener owner;
    final DialogInterface dialog;

    FolderCreateClickListener(NewFolderDialogShowListener owner, DialogInterface dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String name = owner.nameInput.getText().toString();
        // Only the empty string is rejected, and the dialog stays open. A name made only of spaces
        // still goes on to createFolder.
        if (name.equals("")) {
            Toast.makeText(owner.fragment.getActivity(), "Please enter a folder name", Toast.LENGTH_LONG).show();
            return;
        }

        // With no currentDir the toast shows and the dialog stays open.
        if (owner.fragment.currentDir != null) {
            boolean blnCreateFolder = owner.fragment.createFolder(owner.fragment.currentDir.getPath(), name);
            if (blnCreateFolder) {
                Toast.makeText(owner.fragment.getActivity(), "New folder has created successfully", Toast.LENGTH_LONG).show();
                owner.dialog.dismiss();
            } else {
                Toast.makeText(owner.fragment.getActivity(), "Sorry.We building this function,Please wait new version", Toast.LENGTH_LONG).show();
                // A failed create also closes the dialog.
                dialog.dismiss();
            }
        } else {
            Toast.makeText(owner.fragment.getActivity(), "You cannot create file", Toast.LENGTH_LONG).show();
        }
    }
}
