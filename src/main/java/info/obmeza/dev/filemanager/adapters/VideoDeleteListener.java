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
            int result = menuItemListener.parent.adapter.context.getContentResolver()
                    .delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{entry.getPath()});
            if (result > 0) {
                Toast.makeText(menuItemListener.parent.adapter.context, menuItemListener.parent.adapter.context.getResources().getString(R.string.delete_sucess), Toast.LENGTH_LONG).show();
                // Removes the row at the position stored on parent. That index must still refer to
                // this entry.
                menuItemListener.parent.adapter.removeItem(menuItemListener.parent.position);
                menuItemListener.parent.adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(menuItemListener.parent.adapter.context, menuItemListener.parent.adapter.context.getResources().getString(R.string.delete_unsucess), Toast.LENGTH_LONG).show();
            }
        }
    }
}
