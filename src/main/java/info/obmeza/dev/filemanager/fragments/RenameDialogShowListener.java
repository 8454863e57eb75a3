package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

/**
 * Same pattern as FolderDialogShowListener: the positive button gets the rename handler, which
 * dismisses the dialog itself.
 */
class RenameDialogShowListener implements DialogInterface.OnShowListener {
    final InternalStorageFragment2 f;
    final androidx.appcompat.app.n alertDialog;
    final EditText input;
    final int p;

    RenameDialogShowListener(InternalStorageFragment2 f, androidx.appcompat.app.n alertDialog, EditText input, final int p) {
        this.f = f;
        this.alertDialog = alertDialog;
        this.input = input;
        this.p = p;
    }

    @Override
    public void onShow(DialogInterface dialog) {

        Button b = alertDialog.b(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new RenameFolderClickListener(this));
    }
}
