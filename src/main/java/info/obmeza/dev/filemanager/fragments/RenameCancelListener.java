package info.obmeza.dev.filemanager.fragments;

import android.view.View;

/**
 * Closes only the rename dialog. The options dialog it came from is left as it is.
 */
class RenameCancelListener implements View.OnClickListener {
    final RenameDialogShowListener2 holder;

    RenameCancelListener(RenameDialogShowListener2 holder) {
        this.holder = holder;
    }

    public void onClick(View v) {
        this.holder.dialog.dismiss();
    }
}
