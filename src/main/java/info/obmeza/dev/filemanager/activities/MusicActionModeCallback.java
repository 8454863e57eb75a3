package info.obmeza.dev.filemanager.activities;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import info.obmeza.dev.filemanager.R;

/**
 * Callback for the selection menu on a music folder's list. It switches the adapter's selection
 * mode and handles the delete, select-all and deselect-all items.
 */
class MusicActionModeCallback implements b.a.c.b_2.a_2 {
    final NextFolderMusicActivity activity;

    MusicActionModeCallback(NextFolderMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(b.a.c.b_2 actionMode, Menu menu) {
        activity.getMenuInflater().inflate(R.menu.context_menu, menu);
        activity.selectAllItem = menu.findItem(R.id.select_all);
        activity.deselectAllItem = menu.findItem(R.id.deselect_all);
        return true;
    }

    @Override
    public void a(b.a.c.b_2 actionMode) {
        activity.musicAdapter.setSelectionMode(false);
        // The action bar was hidden when selection started.
        if (!activity.j().k()) {
            activity.j().n();
        }
    }

    @Override
    public boolean b(b.a.c.b_2 actionMode, Menu menu) {
        activity.musicAdapter.setSelectionMode(true);
        return true;
    }

    @Override
    public boolean a(b.a.c.b_2 actionMode, MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.delete:
                // With nothing selected, no dialog is shown; deletion happens only on OK.
                if (activity.selectedCount > 0) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                    dialog.b("Remove");
                    dialog.a(activity.selectedCount > 1 ? "Remove these files?" : "Remove this file?");
                    dialog.c("OK", new MusicDeleteListener(this));
                    dialog.a("Cancel", null);
                    dialog.a().show();
                }
                break;
            case R.id.deselect_all:
                for (int i = 0; i < activity.musicList.size(); i++) {
                    activity.musicList.get(i).setSelected(false);
                }
                activity.musicAdapter.c();
                activity.updateSelection();
                return true;
            case R.id.select_all:
                for (int i = 0; i < activity.musicList.size(); i++) {
                    activity.musicList.get(i).setSelected(true);
                }
                activity.musicAdapter.c();
                activity.updateSelection();
                return true;
        }
        return false;
    }
}
