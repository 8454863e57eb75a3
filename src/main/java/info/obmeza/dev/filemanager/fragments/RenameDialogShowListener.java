package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Same pattern as FolderDialogShowListener: the positive button gets the rename handler, which
 * dismisses the dialog itself.
 */
class RenameDialogShowListener implements DialogInterface.OnShowListener {
    final InternalStorageFragment2 f;
    final AlertDialog alertDialog;
    final EditText input;
    final int p;

    RenameDialogShowListener(InternalStorageFragment2 f, AlertDialog alertDialog, EditText input, final int p) {
        this.f = f;
        this.alertDialog = alertDialog;
        this.input = input;
        this.p = p;
    }

    @Override
    public void onShow(DialogInterface dialog) {

        Button b = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new RenameFolderClickListener(this));
    }
}
