/*
 * Binds a list of ThumbnailEntry videos to RecyclerView rows in one of two layouts chosen by
 * viewType. Type 0 uses row_videos with the name split into base and extension plus a date. Type 1
 * uses row_videos_recyler_linnear with date, time and a share button. Each bind reads the file's
 * modified time and size and, if the file exists, starts a ThumbnailTask that builds the thumbnail
 * off the main thread. The more button gets a MoreButtonListener and the share button a
 * VideoShareListener, each holding the bound position, which removeItem refreshes by rebinding
 * later rows.
 */
package info.obmeza.dev.filemanager.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.ThumbnailEntry;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    /**
     * Static, so each constructor call sets it for every VideoAdapter instance. The holder,
     * onCreateViewHolder and onBindViewHolder all read it instead of RecyclerView's view-type
     * argument. Only 0 and 1 have layouts.
     */
    private static int viewType = 0;
    Context context;
    private ProgressDialog progressDialog;
    private boolean selectionMode = false;
    ArrayList<ThumbnailEntry> videos;

    private class ThumbnailTask extends AsyncTask<Void, Bitmap, Void> {
        private File file;
        private VideoViewHolder holder;

        public ThumbnailTask(VideoViewHolder holder, File file) {
            this.file = file;
            this.holder = holder;
            // Marks the file the row now shows, so that an older task for this row sets nothing.
            holder.thumbnailView.setTag(file);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The bitmap is passed through publishProgress so that it reaches the view on the main
            // thread in onProgressUpdate. MINI_KIND selects the framework's mini thumbnail size.
            publishProgress(ThumbnailUtils.createVideoThumbnail(this.file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND));
            return null;
        }

        @Override
        protected void onProgressUpdate(Bitmap... values) {
            // An identity check: a newer bind of this view stores a different File object, even
            // for the same path, so only the latest task for the view sets an image.
            if (this.holder.thumbnailView.getTag() != this.file) {
                return;
            }
            // createVideoThumbnail returns null when no frame can be read, and the row then shows
            // image_default.
            if (values[0] == null) {
                this.holder.thumbnailView.setImageResource(R.drawable.image_default);
            } else {
                this.holder.thumbnailView.setImageBitmap(values[0]);
            }
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView moreButton;
        private LinearLayout itemLayout;
        private TextView nameView;
        private ImageView thumbnailView;
        private TextView timeView;
        private TextView extensionView;
        private TextView sizeView;
        private TextView dateView;
        private ImageView shareButton;
        public ImageView playView;

        public VideoViewHolder(View view) {
            super(view);
            // Which views get bound depends on the static viewType at construction, and the fields
            // of the other layout stay null, so binding must use the same type.
            if (VideoAdapter.viewType == 0) {
                this.nameView = view.findViewById(R.id.tv_name);
                this.thumbnailView = view.findViewById(R.id.img_name);
                this.timeView = view.findViewById(R.id.tv_time);
                this.extensionView = view.findViewById(R.id.text_extendtion);
                this.sizeView = view.findViewById(R.id.tv_kb);
                this.moreButton = view.findViewById(R.id.img_more);
            } else if (VideoAdapter.viewType == 1) {
                this.nameView = view.findViewById(R.id.tv_name);
                this.dateView = view.findViewById(R.id.tv_date);
                this.sizeView = view.findViewById(R.id.tv_kb);
                this.thumbnailView = view.findViewById(R.id.img_picture);
                this.moreButton = view.findViewById(R.id.img_more);
                this.shareButton = view.findViewById(R.id.img_share);
            } else {
                return;
            }
            // Both layouts share these two views.
            this.itemLayout = view.findViewById(R.id.ll_item);
            this.playView = view.findViewById(R.id.img_play);
        }
    }

    public VideoAdapter(Context context, ArrayList<ThumbnailEntry> videos, int viewType) {
        this.context = context;
        this.videos = videos;
        this.progressDialog = new ProgressDialog(context);
        // From here on every holder, layout choice and bind follows this value.
        VideoAdapter.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when rows before it are removed.
        return (long) position;
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        ThumbnailEntry videoEntry = this.videos.get(position);
        if (viewType == 0) {
            String videoName = videoEntry.getName();
            try {
                // Splits at the last dot, so "clip.v1.mp4" gives "clip.v1" and ".mp4". With no
                // dot, lastIndexOf gives -1 and substring throws. The catch then shows the whole
                // name and hides the extension view.
                String baseName = videoName.substring(0, videoName.lastIndexOf("."));
                // Taken from the last dot, the extension keeps its dot, as in ".mp4".
                String extension = videoName.substring(videoName.lastIndexOf("."), videoName.length());
                holder.nameView.setText(baseName);
                holder.extensionView.setText(extension);
                holder.extensionView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                holder.nameView.setText(videoName);
                holder.extensionView.setVisibility(View.GONE);
            }
            File file = new File(videoEntry.getPath());
            // For a missing file, lastModified and length both return 0, so the row shows the
            // epoch date and 0.00 KB.
            long lastModified = file.lastModified();
            holder.timeView.setText(new SimpleDateFormat("MMM dd,yyyy").format(new Date(lastModified)));
            // The size is always in KB: 1572864 bytes shows as "1536.00 KB".
            holder.sizeView.setText(String.format("%.2f", file.length() / 1024.0d) + " KB");
            if (file.exists()) {
                new ThumbnailTask(holder, file).execute();
            }
        } else if (viewType == 1) {
            holder.nameView.setText(videoEntry.getName());
            File file = new File(videoEntry.getPath());
            long lastModified = file.lastModified();
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd,yyyy");
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");

            // The time uses hh, the 12-hour clock, so a file changed at 15:05 shows "03:05".
            holder.dateView.setText(dateFormat.format(lastModified) + " " + timeFormat.format(lastModified));
            holder.sizeView.setText(String.format("%.2f", file.length() / 1024.0d) + " KB");
            if (file.exists()) {
                new ThumbnailTask(holder, file).execute();
            }
            holder.shareButton.setColorFilter(ContextCompat.getColor(this.context, R.color.colorPrimary));
            holder.shareButton.setOnClickListener(new VideoShareListener(this, position));
        }
        // Both layouts get this listener, holding the position bound here.
        holder.moreButton.setOnClickListener(new MoreButtonListener(this, holder, position));
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // Rebinds every row, 0 through size-1, after the flag changes.
        notifyItemRangeChanged(0, this.videos.size());
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType2) {
        View itemView = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            itemView = inflater.inflate(R.layout.row_videos, parent, false);
        } else if (viewType == 1) {
            itemView = inflater.inflate(R.layout.row_videos_recyler_linnear, parent, false);
        }
        return new VideoViewHolder(itemView);
    }

    /**
     * position must be a valid index. Rebinding the rows from position onward refreshes the
     * positions their listeners captured, which shift down by one.
     */
    public void removeItem(int position) {
        this.videos.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, this.videos.size());
    }

    public boolean isSelectionMode() {
        return this.selectionMode;
    }
}
