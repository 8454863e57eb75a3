/*
 * Checks the typed folder name, asks the fragment to create it inside currentDir, and reports the
 * outcome by toast, closing the dialog in both outcomes.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

class FolderCreateClickListener implements View.OnClickListener {
    final NewFolderDialogShowListener showListener;
    /**
     * The DialogInterface received in onShow; it is dismissed only in the branch where
     * createFolder returns false.
     */
    final DialogInterface dialog;

    FolderCreateClickListener(NewFolderDialogShowListener showListener, DialogInterface dialog) {
        this.showListener = showListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String name = showListener.nameInput.getText().toString();
        // Only a completely empty name is refused; a name of spaces goes on to createFolder as
        // typed.
        if (name.equals("")) {
            Toast.makeText(showListener.fragment.getActivity(), "Please enter a folder name", Toast.LENGTH_LONG).show();
            return;
        }

        // Without a current directory nothing is created and the dialog stays open.
        if (showListener.fragment.currentDir != null) {
            boolean blnCreateFolder = showListener.fragment.createFolder(showListener.fragment.currentDir.getPath(), name);
            if (blnCreateFolder) {
                Toast.makeText(showListener.fragment.getActivity(), "New folder has created successfully", Toast.LENGTH_LONG).show();
                showListener.dialog.dismiss();
            } else {
                // Failure closes the dialog through the saved DialogInterface, while success
                // closes it through showListener.dialog.
                Toast.makeText(showListener.fragment.getActivity(), "Sorry.We building this function,Please wait new version", Toast.LENGTH_LONG).show();
                dialog.dismiss();
            }
        } else {
            Toast.makeText(showListener.fragment.getActivity(), "You cannot create file", Toast.LENGTH_LONG).show();
        }
    }
}
