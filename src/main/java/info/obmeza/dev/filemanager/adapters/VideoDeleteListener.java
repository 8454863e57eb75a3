package info.obmeza.dev.filemanager.adapters;

import android.content.DialogInterface;
import android.provider.MediaStore;
import android.widget.Toast;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.ImageEntry;

/**
 * After confirmation, deletes the media store video row whose DATA column equals the entry's path.
 * When a row went, the entry is then removed from the adapter; when none matched, the failure is shown.
 */
class VideoDeleteListener implements DialogInterface.OnClickListener {
    final VideoMenuItemListener menuItemListener;
    final ImageEntry entry;

    VideoDeleteListener(VideoMenuItemListener menuItemListener, ImageEntry entry) {
        this.menuItemListener = menuItemListener;
        this.entry = entry;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // With a null entry the dialog just closes and nothing is deleted.
        if (entry != null) {
            int result = menuItemListener.moreButtonListener.adapter.context.getContentResolver()
                    .delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{entry.getPath()});
            if (result > 0) {
                Toast.makeText(menuItemListener.moreButtonListener.adapter.context, menuItemListener.moreButtonListener.adapter.context.getResources().getString(R.string.delete_sucess), Toast.LENGTH_LONG).show();
                // Removes the row at the position stored on the more-button listener. That index
                // must still refer to this entry.
                menuItemListener.moreButtonListener.adapter.removeItem(menuItemListener.moreButtonListener.position);
                menuItemListener.moreButtonListener.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(menuItemListener.moreButtonListener.adapter.context, menuItemListener.moreButtonListener.adapter.context.getResources().getString(R.string.delete_unsucess), Toast.LENGTH_LONG).show();
            }
        }
    }
}
