package info.obmeza.dev.filemanager.fragments;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

/**
 * Sets the positive button's handler after the dialog shows, so the click no longer dismisses by
 * default. The handler validates the input and dismisses itself.
 */
class FolderDialogShowListener implements DialogInterface.OnShowListener {
    final InternalFolderFragment f;
    final androidx.appcompat.app.n alertDialog;
    final EditText input;
    final int p;

    FolderDialogShowListener(InternalFolderFragment f, androidx.appcompat.app.n alertDialog, EditText input, final int p) {
        this.f = f;
        this.alertDialog = alertDialog;
        this.input = input;
        this.p = p;
    }

    @Override
    public void onShow(DialogInterface dialog) {

        Button b = alertDialog.b(DialogInterface.BUTTON_POSITIVE);
        b.setOnClickListener(new RenameClickListener(this));
    }
}
