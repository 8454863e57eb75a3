/*
 * When the rename dialog appears, hooks a RenameFolderClickListener to the positive button. That
 * listener reads nameInput, renames the folder at position, and dismisses the dialog itself.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

class RenameDialogShowListener implements DialogInterface.OnShowListener {
    final InternalStorageFragment2 fragment;
    final AlertDialog dialog;
    final EditText nameInput;
    final int position;

    RenameDialogShowListener(InternalStorageFragment2 fragment, AlertDialog dialog, EditText nameInput, final int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.position = position;
    }

    @Override
    public void onShow(DialogInterface dialog) {

        // Done here because getButton returns the button only once the dialog is shown. Replacing
        // its listener removes the auto-dismiss, so an empty name keeps the dialog open.
        Button b = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new RenameFolderClickListener(this));
    }
}
