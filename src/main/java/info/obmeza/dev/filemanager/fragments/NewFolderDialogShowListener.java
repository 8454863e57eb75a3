/*
 * Installs its own handlers on the create and cancel buttons once the dialog is shown, so a create
 * tap runs FolderCreateClickListener instead of the default dismissal.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;


class NewFolderDialogShowListener implements DialogInterface.OnShowListener {
    final InternalStorageFragment fragment;
    final AlertDialog dialog;
    final EditText nameInput;

    NewFolderDialogShowListener(InternalStorageFragment fragment, AlertDialog dialog, EditText nameInput) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.nameInput = nameInput;

    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // getButton returns null before the dialog is shown, which is why this wiring is done in
        // onShow.
        Button positive_button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positive_button.setOnClickListener(new FolderCreateClickListener(this, dialogInterface));
        Button cancel_button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        cancel_button.setOnClickListener(new CancelClickListener(this));
    }
}
