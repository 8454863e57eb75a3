/*
 * Once the folder dialog is shown, puts a RenameClickListener, built from this object's fragment,
 * input and position, on the positive button.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

class FolderDialogShowListener implements DialogInterface.OnShowListener {
    final InternalFolderFragment fragment;
    final AlertDialog dialog;
    final EditText nameInput;
    final int position;

    FolderDialogShowListener(InternalFolderFragment fragment, AlertDialog dialog, EditText nameInput, final int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.position = position;
    }

    @Override
    public void onShow(DialogInterface dialog) {

        // getButton has a button only after the dialog is shown; setting the button's own listener
        // replaces the dialog's default auto-dismiss handler.
        Button b = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new RenameClickListener(this));
    }
}
