package info.obmeza.dev.filemanager.fragments;

import android.view.View;

import androidx.appcompat.app.n;
import androidx.appcompat.app.n.a_2;

/**
 * Asks for confirmation before deleting the file at the given position.
 */
class DeleteClickListener implements View.OnClickListener {
    final FileItemListener2 holder;
    final int position;
    final n dialog;

    DeleteClickListener(FileItemListener2 holder, int position, n dialog) {
        this.holder = holder;
        this.position = position;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        a_2 builder = new a_2(this.holder.fragment.d());
        builder.a("To delete this file.press OK button.");
        builder.b("Delete");
        // The delete itself runs in DeleteConfirmListener3. Cancel only closes this confirmation.
        builder.c("OK", new DeleteConfirmListener3(this));
        builder.a("Cancel", null);
        n delete_dialog = builder.a();
        delete_dialog.show();
    }
}
