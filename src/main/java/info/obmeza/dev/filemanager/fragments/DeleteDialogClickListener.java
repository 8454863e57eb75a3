package info.obmeza.dev.filemanager.fragments;

import android.view.View;

import androidx.appcompat.app.n;

final class DeleteDialogClickListener implements View.OnClickListener {
    final FileItemClickListener fragment;
    final int position;
    final n dialog;
    DeleteDialogClickListener(FileItemClickListener fragment, int position, n dialog) {
        this.fragment = fragment; this.position = position; this.dialog = dialog;
    }
    @Override public void onClick(View view) {
        n.a_2 deleteDialog = new n.a_2(fragment.fragment.d());
        deleteDialog.a("To delete this file.press OK button.");
        deleteDialog.b("Delete");
        deleteDialog.c("OK", new DeleteConfirmListener(this));
        deleteDialog.a("Cancel", null);
        n confirmDialog = deleteDialog.a();
        confirmDialog.show();
    }
}
