package info.obmeza.dev.filemanager.fragments;

import android.view.View;

/**
 * Negative-button handler: closes the folder dialog without creating anything.
 */
class DismissClickListener implements View.OnClickListener {
    final FolderDialogListener dialogHolder;

    DismissClickListener(FolderDialogListener dialogHolder) {
        this.dialogHolder=dialogHolder;
    }

    @Override
    public void onClick(View v) {
        dialogHolder.dialog.dismiss();
    }
}
