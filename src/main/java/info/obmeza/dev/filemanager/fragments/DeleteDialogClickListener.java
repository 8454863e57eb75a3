package info.obmeza.dev.filemanager.fragments;

import android.view.View;

import androidx.appcompat.app.AlertDialog;


final class DeleteDialogClickListener implements View.OnClickListener {
    final FileItemClickListener fragment;
    final int position;
    final AlertDialog dialog;
    DeleteDialogClickListener(FileItemClickListener fragment, int position, AlertDialog dialog) {
        this.fragment = fragment; this.position = position; this.dialog = dialog;
    }
    @Override public void onClick(View view) {
        AlertDialog.Builder deleteDialog = new AlertDialog.Builder(fragment.fragment.getActivity());
        deleteDialog.setMessage("To delete this file.press OK button.");
        deleteDialog.setTitle("Delete");
        deleteDialog.setPositiveButton("OK", new DeleteConfirmListener(this));
        deleteDialog.setNegativeButton("Cancel", null);
        AlertDialog confirmDialog = deleteDialog.create();
        confirmDialog.show();
    }
}
