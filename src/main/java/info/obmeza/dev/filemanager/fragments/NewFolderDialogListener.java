/*
 * Wires the Create and Cancel buttons of InternalStorageFragment2's new-folder dialog. It keeps
 * the fragment, dialog and name field together for the two button listeners.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;


class NewFolderDialogListener implements DialogInterface.OnShowListener {
    final InternalStorageFragment2 fragment;
    final AlertDialog dialog;
    final EditText nameInput;

    NewFolderDialogListener(InternalStorageFragment2 fragment, AlertDialog dialog, EditText nameInput) {
        this.fragment=fragment;
        this.dialog=dialog;
        this.nameInput=nameInput;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Buttons can be fetched only after show, so they are wired here. The replaced listeners
        // stop the dialog from closing on its own after a tap.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new CreateFolderConfirmListener(this));
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new CreateFolderCancelListener(this));
    }
}
