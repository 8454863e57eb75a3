/*
 * Attaches the rename dialog's button handlers once it shows. It passes itself to both, so they
 * can reach the typed name, the rename dialog and, through renameListener, the list position.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;


class RenameDialogShowListener2 implements DialogInterface.OnShowListener {
    final RenameFolderClickListener2 renameListener;
    final AlertDialog dialog;
    final EditText nameInput;

    RenameDialogShowListener2(RenameFolderClickListener2 renameListener, AlertDialog dialog, EditText nameInput) {
        this.renameListener = renameListener;
        this.dialog = dialog;
        this.nameInput = nameInput;
    }

    public void onShow(DialogInterface dialog) {
        // getButton returns the buttons only after show. A View listener set here replaces the
        // default handler, so Rename can keep the dialog open when the name is empty.
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new RenameFolderConfirmListener(this));
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new RenameCancelListener(this));
    }
}
