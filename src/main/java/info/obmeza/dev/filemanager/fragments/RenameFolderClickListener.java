package info.obmeza.dev.filemanager.fragments;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import info.obmeza.dev.filemanager.model.FolderListing;

import java.io.File;

/**
 * Renames the folder at position p. An empty name shows a toast and leaves the dialog open.
 */
class RenameFolderClickListener implements View.OnClickListener {
    final RenameDialogShowListener f;

    RenameFolderClickListener(RenameDialogShowListener f) {
        this.f = f;
    }

    @Override
    public void onClick(View onClick) {
        String nameFolder = f.input.getText().toString();
        Boolean rename=false;
        if (nameFolder.equals("")) {
            Toast.makeText(f.f.getActivity(), "Please enter a folder name", Toast.LENGTH_LONG).show();
            return;
        }
        File root = Environment.getExternalStorageDirectory();
        FolderListing folderItemFile = f.f.folders.get(f.p);
        // getParent holds the folder's full path here.
        File oldnamef = new File(folderItemFile.getParent());

        // The new folder always goes directly under the external storage root, whatever its old
        // location.
        File newnamef = new File(root, nameFolder);

        // If the old folder is missing, or the new name is taken (renameTo would replace a file
        // there), rename stays false and the failure toast is shown.
        if (oldnamef.exists() && !newnamef.exists()) {
            rename = oldnamef.renameTo(newnamef);
        }
        f.alertDialog.dismiss();
        if (rename) {
            f.f.folders.get(f.p).setPath(nameFolder);
            f.f.folders.get(f.p).setParent(newnamef.getPath());
            f.f.adapter.notifyItemChanged(f.p);
            Toast.makeText(f.f.getActivity(), "You has updated successfully for new name folder", Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(f.f.getActivity(), "Occured,You can't change name folder name,try again other name folder", Toast.LENGTH_LONG).show();
        }
    }
}
