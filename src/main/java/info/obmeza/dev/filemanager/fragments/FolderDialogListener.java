/*
 * Wires the Create and Cancel buttons of the new-folder dialog for an InternalFolderFragment. It
 * holds the fragment, the dialog and its name field so the button listeners can reach them.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;


class FolderDialogListener implements DialogInterface.OnShowListener {
    final InternalFolderFragment fragment;
    final AlertDialog dialog;
    final EditText nameInput;

    FolderDialogListener(InternalFolderFragment fragment, AlertDialog dialog, EditText nameInput) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.nameInput = nameInput;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // AlertDialog buttons exist only once the dialog is shown, so listeners are set here.
        // Replacing the default handlers stops a tap from closing the dialog on its own, which
        // lets a failed create keep it open.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new CreateFolderClickListener(this));
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DismissClickListener(this));
    }
}
