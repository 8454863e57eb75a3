package info.obmeza.dev.filemanager.fragments;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.n;
import androidx.appcompat.app.n.a_2;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.FolderListing;

/**
 * Opens the rename dialog for one folder. Position, options dialog and item are kept for the
 * confirm step.
 */
class RenameFolderClickListener2 implements View.OnClickListener {
    final FileItemListener2 holder;
    final int position;
    final n dialog;
    final FolderListing item;

    RenameFolderClickListener2(FileItemListener2 holder, int position, n dialog, FolderListing item) {
        this.holder = holder;
        this.position = position;
        this.dialog = dialog;
        this.item = item;
    }

    public void onClick(View v) {
        a_2 builder = new a_2(this.holder.fragment.d());
        // The buttons get null listeners here. The real handlers are attached by
        // RenameDialogShowListener2 when the dialog is shown.
        builder.c("Rename", null);
        builder.a("Cancel", null);
        builder.b("Rename Folder");
        n rename_dialog = builder.a();
        View dialog = this.holder.fragment.d().getLayoutInflater().inflate(R.layout.dialog_editext_folder, null);
        rename_dialog.a(dialog);
        EditText e = (EditText) dialog.findViewById(R.id.et_folder_name);
        rename_dialog.setOnShowListener(new RenameDialogShowListener2(this, rename_dialog, e));
        rename_dialog.show();
        // Back presses and outside taps no longer close the dialog, so it only closes through its
        // buttons.
        rename_dialog.setCancelable(false);
        rename_dialog.setCanceledOnTouchOutside(false);
    }
}
