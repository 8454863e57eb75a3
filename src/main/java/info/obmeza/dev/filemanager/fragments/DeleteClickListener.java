/*
 * Opens a confirmation dialog for deleting one list entry. Its OK button hands this listener to
 * DeleteConfirmListener3, which reads the stored position and options dialog to delete the entry
 * and close the options dialog.
 */
package info.obmeza.dev.filemanager.fragments;

import android.view.View;

import androidx.appcompat.app.AlertDialog;


class DeleteClickListener implements View.OnClickListener {
    final FileItemListener2 itemListener;
    /**
     * List position fixed when the options dialog was built; it is used as the index into the
     * fragment's files.
     */
    final int position;
    final AlertDialog dialog;

    DeleteClickListener(FileItemListener2 itemListener, int position, AlertDialog dialog) {
        this.itemListener = itemListener;
        this.position = position;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.itemListener.fragment.getActivity());
        builder.setMessage("To delete this file.press OK button.");
        builder.setTitle("Delete");
        builder.setPositiveButton("OK", new DeleteConfirmListener3(this));
        // A null listener lets Cancel close only the confirmation, so the options dialog stays
        // open.
        builder.setNegativeButton("Cancel", null);
        AlertDialog delete_dialog = builder.create();
        delete_dialog.show();
    }
}
