package info.obmeza.dev.filemanager.fragments;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import info.obmeza.dev.filemanager.model.FolderListing;

import java.io.File;

/**
 * Renames the folder at the stored position. An empty name shows a toast and leaves the dialog
 * open.
 */
class RenameFolderClickListener implements View.OnClickListener {
    final RenameDialogShowListener showListener;

    RenameFolderClickListener(RenameDialogShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void onClick(View v) {
        String nameFolder = showListener.nameInput.getText().toString();
        Boolean rename=false;
        if (nameFolder.equals("")) {
            Toast.makeText(showListener.fragment.getActivity(), "Please enter a folder name", Toast.LENGTH_LONG).show();
            return;
        }
        File root = Environment.getExternalStorageDirectory();
        FolderListing folderItemFile = showListener.fragment.folders.get(showListener.position);
        File oldnamef = new File(folderItemFile.getFullPath());

        // The new folder always goes directly under the external storage root, whatever its old
        // location.
        File newnamef = new File(root, nameFolder);

        // If the old folder is missing, or the new name is taken (renameTo would replace a file
        // there), rename stays false and the failure toast is shown.
        if (oldnamef.exists() && !newnamef.exists()) {
            rename = oldnamef.renameTo(newnamef);
        }
        showListener.dialog.dismiss();
        if (rename) {
            showListener.fragment.folders.get(showListener.position).setPath(nameFolder);
            showListener.fragment.folders.get(showListener.position).setFullPath(newnamef.getPath());
            showListener.fragment.adapter.notifyItemChanged(showListener.position);
            Toast.makeText(showListener.fragment.getActivity(), "You has updated successfully for new name folder", Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(showListener.fragment.getActivity(), "Occured,You can't change name folder name,try again other name folder", Toast.LENGTH_LONG).show();
        }
    }
}
