/*
 * Handles the dialog's Cancel button by closing the dialog held by the FolderDialogListener that
 * created it.
 */
package info.obmeza.dev.filemanager.fragments;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final FolderDialogListener showListener;

    DismissClickListener(FolderDialogListener showListener) {
        this.showListener=showListener;
    }

    @Override
    public void onClick(View v) {
        showListener.dialog.dismiss();
    }
}
