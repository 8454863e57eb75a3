/*
 * Shows ImageEntry files in one of two row layouts, chosen by the viewtype passed to the
 * constructor. Type 0 shows the name split from its extension, plus a date. Type 1 shows the full
 * name, a date with time, and the size in KB. The holder and the bind step both switch on that one
 * stored value, so each branch reads only views its holder looked up. Each bind reads the file on
 * disk for its date and for a frame thumbnail, with icon fallbacks. setSelectionMode turns on a
 * per-row checkbox that mirrors each item's selected flag.
 */
package info.obmeza.dev.filemanager.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.ImageEntry;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {
    private Context context;
    private ArrayList<ImageEntry> items;
    private ProgressDialog progressDialog;
    /**
     * When true, every bound row shows its checkbox; it changes only through setSelectionMode,
     * which rebinds all rows.
     */
    private boolean selectionMode = false;
    private int viewType;

    class FileViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private TextView dateView;
        private TextView extensionView;
        private TextView nameView;
        private TextView sizeView;
        private ImageView thumbView;
        private TextView timeView;

        public FileViewHolder(View itemView) {
            super(itemView);
            // Views not in the chosen layout stay null: type 0 leaves dateView and sizeView unset,
            // and type 1 leaves timeView and extensionView unset.
            if (FileListAdapter.this.viewType == 0) {
                this.nameView = itemView.findViewById(R.id.tv_name);
                this.thumbView = itemView.findViewById(R.id.img_name);
                this.timeView = itemView.findViewById(R.id.tv_time);
                this.extensionView = itemView.findViewById(R.id.text_extendtion);
            } else if (FileListAdapter.this.viewType == 1) {
                this.nameView = itemView.findViewById(R.id.tv_name);
                this.dateView = itemView.findViewById(R.id.tv_date);
                this.sizeView = itemView.findViewById(R.id.tv_kb);
                this.thumbView = itemView.findViewById(R.id.img_picture);
            }
            // The checkbox id is looked up for both layouts, since selection mode applies to
            // either.
            this.checkBox = itemView.findViewById(R.id.checkBox);
        }
    }

    public FileListAdapter(Context context, ArrayList<ImageEntry> items, int viewtype) {
        this.context = context;
        this.items = items;
        this.progressDialog = new ProgressDialog(context);
        this.viewType = viewtype;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Decided by the field fixed at construction; the viewType parameter RecyclerView passes
        // in is not consulted.
        if (this.viewType == 0) {
            itemView = inflater.inflate(R.layout.row_pictures, parent, false);
        } else if (this.viewType == 1) {
            itemView = inflater.inflate(R.layout.row_pictures_recyler_linnear, parent, false);
        }
        return new FileViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        ImageEntry item = this.items.get(position);
        String name;
        String extension;
        File file;
        Bitmap videoThumb;
        if (this.viewType == 0) {
            name = item.getName();
            try {
                // Splits at the last dot. Example: "clip.final.mp4" shows "clip.final" and ".mp4".
                // With no dot, lastIndexOf returns -1, substring throws, and the catch shows the
                // whole name and hides the extension.
                String baseName = name.substring(0, name.lastIndexOf("."));
                extension = name.substring(name.lastIndexOf("."), name.length());
                holder.nameView.setText(baseName);
                holder.extensionView.setText(extension);
                holder.extensionView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                holder.nameView.setText(name);
                holder.extensionView.setVisibility(View.GONE);
            }
            file = new File(item.getPath());
            // File.lastModified returns 0 for a missing file, so such a row shows the 1970 epoch
            // date.
            Date lastModDate = new Date(file.lastModified());
            // SimpleDateFormat uses the default locale and time zone, so month names and dates
            // follow the device settings.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd,yyyy");
            holder.timeView.setText(dateFormat.format(lastModDate));
            // Thumbnails are made only for existing files; a missing one gets the default image.
            // Suffix tests match all-lower or all-upper case only, so "Song.Mp3" takes the
            // generic branch.
            if (file.exists()) {
                name = file.getName();
                if (name.endsWith(".mp3") || name.endsWith(".MP3")) {
                    // A null result means no frame could be extracted, and mp3 files then fall
                    // back to the music icon.
                    videoThumb = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
                    if (videoThumb == null) {
                        holder.thumbView.setImageResource(R.drawable.ic_music);
                    } else {
                        holder.thumbView.setImageBitmap(videoThumb);
                    }
                } else if (name.endsWith(".ogg") || name.endsWith(".OGG")) {
                    // .ogg files never try extraction and always get the speaker icon.
                    holder.thumbView.setImageResource(R.drawable.ic_volume_high_black_18dp);
                } else {
                    // Any other extension goes through video frame extraction, and a null result
                    // gives the default image.
                    videoThumb = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
                    if (videoThumb != null) {
                        holder.thumbView.setImageBitmap(videoThumb);
                    } else {
                        holder.thumbView.setImageResource(R.drawable.image_default);
                    }
                }
            } else {
                holder.thumbView.setImageResource(R.drawable.image_default);
            }
        } else if (this.viewType == 1) {
            // Type 1 shows the full name, extension included.
            holder.nameView.setText(item.getName());
            file = new File(item.getPath());

            long lastModified = file.lastModified();

            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd,yyyy");
            // hh is the 12-hour clock with no AM/PM marker, so 14:05 and 02:05 both show as
            // "02:05".
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");
            holder.dateView.setText(dateFormat.format(lastModified) + " " + timeFormat.format(lastModified));
            // Example: a 1536-byte file shows "1.50 KB", and a missing file has length 0 and shows
            // "0.00 KB". %.2f follows the default locale, so the decimal separator may be a comma.
            String kb = String.format("%.2f", file.length() / 1024.0d) + " KB";
            holder.sizeView.setText(kb);
            // Same thumbnail rules as the type 0 branch above.
            if (file.exists()) {
                name = file.getName();
                if (name.endsWith(".mp3") || name.endsWith(".MP3")) {
                    videoThumb = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
                    if (videoThumb == null) {
                        holder.thumbView.setImageResource(R.drawable.ic_music);
                    } else {
                        holder.thumbView.setImageBitmap(videoThumb);
                    }
                } else if (name.endsWith(".ogg") || name.endsWith(".OGG")) {
                    holder.thumbView.setImageResource(R.drawable.ic_volume_high_black_18dp);
                } else {
                    videoThumb = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
                    if (videoThumb != null) {
                        holder.thumbView.setImageBitmap(videoThumb);
                    } else {
                        holder.thumbView.setImageResource(R.drawable.image_default);
                    }
                }
            } else {
                holder.thumbView.setImageResource(R.drawable.image_default);
            }
        }
        // Visibility is set in both branches, so a recycled row never carries over another item's
        // checkbox visibility.
        if (this.selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(item.isSelected());
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // Keeps the checkbox from taking focus, leaving focus to the row.
        holder.checkBox.setFocusable(false);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are removed.
        return (long) position;
    }

    public boolean isSelectionMode() {
        return this.selectionMode;
    }

    public void setSelectionMode(boolean selection) {
        this.selectionMode = selection;
        // Rebinds every row so each checkbox's visibility matches the new mode.
        notifyItemRangeChanged(0, this.items.size());
    }

    public void removeItem(int index) {
        // Removes from the very list the caller passed to the constructor, since the adapter holds
        // that list itself.
        this.items.remove(index);
        notifyItemRemoved(index);
        // Later rows are rebound because their positions, which are also their ids, moved down by
        // one. Example: removing index 2 of 5 items leaves 4 and rebinds from index 2 onward.
        notifyItemRangeChanged(index, this.items.size());
    }

    public ArrayList<ImageEntry> getItems() {
        // Returns the live list, so callers read and change the same items the rows display.
        return this.items;
    }
}
