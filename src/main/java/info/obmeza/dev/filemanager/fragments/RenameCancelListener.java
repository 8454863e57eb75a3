/*
 * Closes only the rename dialog held by RenameDialogShowListener2; the options dialog that opened
 * it stays showing.
 */
package info.obmeza.dev.filemanager.fragments;

import android.view.View;

class RenameCancelListener implements View.OnClickListener {
    final RenameDialogShowListener2 showListener;

    RenameCancelListener(RenameDialogShowListener2 showListener) {
        this.showListener = showListener;
    }

    public void onClick(View v) {
        this.showListener.dialog.dismiss();
    }
}
