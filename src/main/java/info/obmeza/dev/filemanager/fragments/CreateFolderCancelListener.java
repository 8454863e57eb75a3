/*
 * Closes the new-folder dialog held by the shared NewFolderDialogListener when its cancel button
 * is clicked, and creates nothing.
 */
package info.obmeza.dev.filemanager.fragments;

import android.view.View;

class CreateFolderCancelListener implements View.OnClickListener {
    final NewFolderDialogListener showListener;

    CreateFolderCancelListener(NewFolderDialogListener showListener) {
        this.showListener = showListener;
    }

    public void onClick(View v) {
        this.showListener.dialog.dismiss();
    }
}
