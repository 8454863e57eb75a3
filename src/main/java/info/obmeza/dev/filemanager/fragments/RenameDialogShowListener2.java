package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.n;

/**
 * Attaches the rename dialog's button handlers once the dialog is shown.
 */
class RenameDialogShowListener2 implements DialogInterface.OnShowListener {
    final RenameFolderClickListener2 parent;
    final n dialog;
    final EditText nameInput;

    RenameDialogShowListener2(RenameFolderClickListener2 parent, n dialog, EditText nameInput) {
        this.parent = parent;
        this.dialog = dialog;
        this.nameInput = nameInput;
    }

    public void onShow(DialogInterface dialog) {
        // -1 and -2 match DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
        this.dialog.b(-1).setOnClickListener(new RenameFolderConfirmListener(this));
        this.dialog.b(-2).setOnClickListener(new RenameCancelListener(this));
    }
}
