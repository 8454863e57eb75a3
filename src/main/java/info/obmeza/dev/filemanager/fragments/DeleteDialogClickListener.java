/*
 * Opens a Delete confirmation dialog when the view is clicked. Its OK button runs
 * DeleteConfirmListener, which reads the stored position and dialog back from this listener, and
 * Cancel only closes it.
 */
package info.obmeza.dev.filemanager.fragments;

import android.view.View;

import androidx.appcompat.app.AlertDialog;


final class DeleteDialogClickListener implements View.OnClickListener {
    final FileItemClickListener itemListener;
    /**
     * Indexes the fragment's files list; DeleteConfirmListener also dismisses the dialog stored
     * here.
     */
    final int position;
    final AlertDialog dialog;
    DeleteDialogClickListener(FileItemClickListener itemListener, int position, AlertDialog dialog) {
        this.itemListener = itemListener; this.position = position; this.dialog = dialog;
    }
    @Override public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(itemListener.fragment.getActivity());
        builder.setMessage("To delete this file.press OK button.");
        builder.setTitle("Delete");
        builder.setPositiveButton("OK", new DeleteConfirmListener(this));
        builder.setNegativeButton("Cancel", null);
        AlertDialog confirmDialog = builder.create();
        confirmDialog.show();
    }
}
