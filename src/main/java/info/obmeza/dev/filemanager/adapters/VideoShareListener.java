/*
 * Shares one video file through the system chooser when its view is clicked, looking the entry up
 * in the adapter's videos list by the position stored at construction.
 */
package info.obmeza.dev.filemanager.adapters;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import info.obmeza.dev.filemanager.model.ThumbnailEntry;

import java.io.File;

class VideoShareListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final int position;

    VideoShareListener(VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        try {
            // The index is fixed when the listener is made; if the list has shrunk since, get
            // throws and the catch below shows the message as a toast.
            ThumbnailEntry item = adapter.videos.get(position);
            if (item != null) {
                File file = new File(item.getPath());
                if (file.exists()) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/mp4");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Video");
                    // Before Android N a plain file Uri is shared; from N on, file Uris given to
                    // other apps throw FileUriExposedException, so a FileProvider content Uri with
                    // a read grant is used, and its authority must match a declared provider.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(item.getPath())));
                    } else {
                        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(adapter.context, "info.obmeza.dev.filemanager.provider", new File(item.getPath())));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    intent.putExtra(Intent.EXTRA_TEXT, "Enjoy the Video");
                    adapter.context.startActivity(Intent.createChooser(intent, "Share Via"));
                }
            }
        } catch (Exception e) {
            Toast.makeText(adapter.context, String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show();
        }

    }
}
