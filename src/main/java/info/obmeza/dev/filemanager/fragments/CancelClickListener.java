/*
 * Closes the new-folder dialog held by the show listener when the negative button this listener is
 * bound to is clicked.
 */
package info.obmeza.dev.filemanager.fragments;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final NewFolderDialogShowListener showListener;

    CancelClickListener(NewFolderDialogShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void onClick(View view) {
        showListener.dialog.dismiss();
    }
}
