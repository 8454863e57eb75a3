/*
 * Opens the rename dialog for one entry from the options dialog. It keeps the position, options
 * dialog and FolderListing so the confirm and cancel handlers can reach them through
 * RenameDialogShowListener2.
 */
package info.obmeza.dev.filemanager.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.FolderListing;

class RenameFolderClickListener2 implements View.OnClickListener {
    final FileItemListener2 itemListener;
    final int position;
    final AlertDialog dialog;
    final FolderListing item;

    RenameFolderClickListener2(FileItemListener2 itemListener, int position, AlertDialog dialog, FolderListing item) {
        this.itemListener = itemListener;
        this.position = position;
        this.dialog = dialog;
        this.item = item;
    }

    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.itemListener.fragment.getActivity());
        // Both buttons are declared with null listeners; RenameDialogShowListener2 replaces their
        // click handling once the dialog shows.
        builder.setPositiveButton("Rename", null);
        builder.setNegativeButton("Cancel", null);
        builder.setTitle("Rename Folder");
        AlertDialog rename_dialog = builder.create();
        View dialogView = this.itemListener.fragment.getActivity().getLayoutInflater().inflate(R.layout.dialog_editext_folder, null);
        rename_dialog.setView(dialogView);
        EditText nameInput = dialogView.findViewById(R.id.et_folder_name);
        // The show listener is set before show() so that it fires for this first showing.
        rename_dialog.setOnShowListener(new RenameDialogShowListener2(this, rename_dialog, nameInput));
        rename_dialog.show();
        // Back presses and outside touches are turned off, so the dialog closes only through its
        // buttons.
        rename_dialog.setCancelable(false);
        rename_dialog.setCanceledOnTouchOutside(false);
    }
}
