package info.obmeza.dev.filemanager.fragments;

import android.view.View;

/**
 * Closes the new-folder dialog without creating anything.
 */
class CreateFolderCancelListener implements View.OnClickListener {
    final NewFolderDialogListener holder;

    CreateFolderCancelListener(NewFolderDialogListener holder) {
        this.holder = holder;
    }

    public void onClick(View v) {
        this.holder.dialog.dismiss();
    }
}
