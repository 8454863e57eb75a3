package info.obmeza.dev.filemanager.fragments;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final NewFolderDialogShowListener owner;

    CancelClickListener(NewFolderDialogShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog without reading the input or creating anything.
        owner.dialog.dismiss();
    }
}
