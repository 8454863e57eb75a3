/*
 * Handles the popup's three actions. Delete asks for confirmation in an AlertDialog and hands the
 * entry to VideoDeleteListener. Play opens PlayVideoActivity with the entry and position as
 * extras. Share sends the video file through a chooser. The context and the list are reached only
 * through the MoreButtonListener that created this object.
 */
package info.obmeza.dev.filemanager.adapters;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.activities.PlayVideoActivity;
import info.obmeza.dev.filemanager.model.ImageEntry;
import info.obmeza.dev.filemanager.model.ThumbnailEntry;

import java.io.File;

/**
 * Acts on the row captured by the more-button listener; the entry is re-read from the adapter list
 * on every click, so that position must still point at the same video when a menu item is chosen.
 */
class VideoMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final MoreButtonListener moreButtonListener;

    VideoMenuItemListener(MoreButtonListener moreButtonListener) {
        this.moreButtonListener = moreButtonListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Elements are read as ImageEntry, and putSerializable below requires that type to be
        // Serializable.
        ImageEntry entry = this.moreButtonListener.adapter.videos.get(this.moreButtonListener.position);
        switch (item.getItemId()) {
            case R.id.action_menu_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this.moreButtonListener.adapter.context);
                builder.setTitle("Delete Video");
                builder.setMessage("Do you delete this video?");
                builder.setPositiveButton("Delete", new VideoDeleteListener(this, entry));
                // A null listener means Cancel only closes the dialog.
                builder.setNegativeButton("Cancel", null);
                builder.create().show();
                break;
            case R.id.action_menu_play:
                // A null element in the list skips the launch.
                if (entry != null) {
                    Bundle args = new Bundle();
                    // PlayVideoActivity has to read these same two keys, "EXTRA_VIDEO_DATA" and
                    // "position".
                    args.putSerializable("EXTRA_VIDEO_DATA", entry);
                    args.putInt("position", this.moreButtonListener.position);
                    Intent intent = new Intent(this.moreButtonListener.adapter.context, PlayVideoActivity.class);
                    intent.putExtras(args);
                    this.moreButtonListener.adapter.context.startActivity(intent);
                    break;
                }
                break;
            case R.id.action_menu_share:
                try {
                    ThumbnailEntry video = this.moreButtonListener.adapter.videos.get(this.moreButtonListener.position);
                    // A null entry, or a file no longer on disk, ends the share without any
                    // message.
                    if (video == null || !new File(video.getPath()).exists()) {
                        break;
                    }
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("video/mp4");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", "Video");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(video.getPath())));
                    } else {
                        shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.moreButtonListener.adapter.context, "info.obmeza.dev.filemanager.provider", new File(video.getPath())));
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    shareIntent.putExtra("android.intent.extra.TEXT", "Enjoy the Video");
                    this.moreButtonListener.adapter.context.startActivity(Intent.createChooser(shareIntent, "Share Via"));
                    break;
                } catch (Exception e) {
                    // Any failure, such as FileProvider rejecting a path outside its configured
                    // roots, shows the exception message, and String.valueOf turns a null message
                    // into the text "null".
                    Toast.makeText(this.moreButtonListener.adapter.context, String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show();
                    break;
                }
        }
        // Returning true for every item, including ids not in the switch, marks the click as
        // handled.
        return true;
    }
}
