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
 * Acts on the row captured by the parent listener; the entry is re-read from the adapter list on
 * every click, so that position must still point at the same video when a menu item is chosen.
 */
class VideoMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final MoreButtonListener parent;

    VideoMenuItemListener(MoreButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ImageEntry pos = (ImageEntry) this.parent.adapter.videos.get(this.parent.position);
        switch (item.getItemId()) {
            case R.id.action_menu_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this.parent.adapter.context);
                builder.setTitle("Delete Video");
                builder.setMessage("Do you delete this video?");
                builder.setPositiveButton("Delete", new VideoDeleteListener(this, pos));
                builder.setNegativeButton("Cancel", null);
                builder.create().show();
                break;
            case R.id.action_menu_play:
                if (pos != null) {
                    Bundle args = new Bundle();
                    // The receiving activity has to read these exact keys, the entry under
                    // "EXTRA_VIDEO_DATA" and its index under "position".
                    args.putSerializable("EXTRA_VIDEO_DATA", pos);
                    args.putInt("position", this.parent.position);
                    Intent intent = new Intent(this.parent.adapter.context, PlayVideoActivity.class);
                    intent.putExtras(args);
                    this.parent.adapter.context.startActivity(intent);
                    break;
                }
                break;
            case R.id.action_menu_share:
                try {
                    ThumbnailEntry info = this.parent.adapter.videos.get(this.parent.position);
                    // Sharing is silently skipped when the entry is null or its file is gone from
                    // disk.
                    if (info == null || !new File(info.getPath()).exists()) {
                        break;
                    }
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("video/mp4");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", "Video");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        shareIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(info.getPath())));
                    } else {
                        shareIntent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(this.parent.adapter.context, "info.obmeza.dev.filemanager.provider", new File(info.getPath())));
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    shareIntent.putExtra("android.intent.extra.TEXT", "Enjoy the Video");
                    this.parent.adapter.context.startActivity(Intent.createChooser(shareIntent, "Share Via"));
                    break;
                } catch (Exception e) {
                    Toast.makeText(this.parent.adapter.context, String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show();
                    break;
                }
        }
        // Every item, including unknown ids, counts as handled.
        return true;
    }
}
