/*
 * Binds ThumbnailEntry items to one of two row layouts, chosen once for every row by the
 * constructor's viewType; the RecyclerView's own view type argument is ignored. Both
 * onCreateViewHolder and the inner MediaViewHolder read that field, the holder to decide which
 * views to look up, so it must not change once holders exist. Each bind fills the name, date, size
 * and an icon picked by extension. setSelectionMode toggles the checkboxes, whose checked state
 * comes from each entry's isSelected().
 */
package info.obmeza.dev.filemanager.adapters;

import android.content.Context;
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
import info.obmeza.dev.filemanager.model.ThumbnailEntry;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {
    private boolean selectionMode = false;
    private Context context;
    private ArrayList<ThumbnailEntry> items;
    // 0 selects the row_musics layout, 1 the linear row layout
    private int viewType;

    public MediaAdapter(Context context, ArrayList<ThumbnailEntry> items, int viewType) {
        this.context = context;
        this.items = items;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ids are just positions, so an item's id shifts when removeItem drops an earlier row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        ImageEntry thumbnailEntry = items.get(position);
        if (viewType == 0) {
            String name = thumbnailEntry.getName();
            try {
                // Splits at the last dot: "song.live.mp3" gives "song.live" and ".mp3". With no
                // dot, lastIndexOf returns -1 and substring throws, so the catch shows the whole
                // name and hides the extension.
                String baseName = name.substring(0, name.lastIndexOf("."));
                String extension = name.substring(name.lastIndexOf("."), name.length());
                holder.nameText.setText(baseName);
                holder.extensionText.setText(extension);
                holder.extensionText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                holder.nameText.setText(name);
                holder.extensionText.setVisibility(View.GONE);
            }
            File file = new File(thumbnailEntry.getPath());
            // A missing file has lastModified() of 0, so the epoch date is shown.
            holder.modifiedTimeText.setText(new SimpleDateFormat("MMM dd,yyyy").format(new Date(file.lastModified())));
            // Bytes divided by 1024 to two decimals in the default locale, so 1536 bytes shows as
            // "1.50 KB".
            holder.sizeText.setText(String.format("%.2f", file.length() / 1024.0d) + " KB");
            // When the file is missing the icon is not set, so a recycled row keeps its old icon.
            if (file.exists()) {
                String fileName = file.getName();
                // Only all-lower or all-upper mp3 and ogg are matched; any other name, such as
                // "tune.wav" or "tune.Mp3", gets the image icon.
                if (fileName.endsWith(".mp3") || fileName.endsWith(".MP3")) {
                    holder.iconImage.setImageResource(R.drawable.ic_music);
                } else if (fileName.endsWith(".ogg") || fileName.endsWith(".OGG")) {
                    holder.iconImage.setImageResource(R.drawable.ic_volume_up_black_24dp);
                } else {
                    holder.iconImage.setImageResource(R.drawable.ic_image_black_24dp);
                }
            }
        } else if (viewType == 1) {
            holder.nameText.setText(thumbnailEntry.getName());
            File file = new File(thumbnailEntry.getPath());
            long lastModified = file.lastModified();
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd,yyyy");
            SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");
            // hh:mm is a 12-hour time without an AM/PM marker.
            holder.dateText.setText(dateFormat.format(lastModified) + " " + timeFormat.format(lastModified));
            holder.sizeText.setText(String.format("%.2f", file.length() / 1024.0d) + " KB");
            if (file.exists()) {
                String fileName = file.getName();
                if (fileName.endsWith(".mp3") || fileName.endsWith(".MP3")) {
                    holder.iconImage.setImageResource(R.drawable.ic_music);
                } else if (fileName.endsWith(".ogg") || fileName.endsWith(".OGG")) {
                    holder.iconImage.setImageResource(R.drawable.ic_volume_up_black_24dp);
                } else {
                    holder.iconImage.setImageResource(R.drawable.ic_image_black_24dp);
                }
            }
            holder.moreButton.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        // Runs for both layouts, since each one looks up a checkBox view.
        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(thumbnailEntry.isSelected());
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        holder.checkBox.setFocusable(false);
    }

    /**
     * Rebinds every row so each checkbox shows or hides at once.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyItemRangeChanged(0, items.size());
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            view = inflater.inflate(R.layout.row_musics, parent, false);
        } else if (viewType == 1) {
            view = inflater.inflate(R.layout.row_music_recyler_linnear, parent, false);
        } else {
            view = null;
        }
        return new MediaViewHolder(view);
    }

    public boolean isSelectionMode() {
        return this.selectionMode;
    }

    /**
     * position must be in 0 to size - 1. The item leaves the caller's list and later rows are
     * rebound, so their positions and ids stay in step.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }

    /**
     * Inner, not static, so its constructor can read the adapter's viewType. Views belonging to
     * the other layout stay null, and each bind branch uses only the set its layout looked up.
     */
    class MediaViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView iconImage;
        private TextView modifiedTimeText;
        private TextView extensionText;
        private TextView sizeText;
        private TextView dateText;
        private ImageView moreButton;
        private CheckBox checkBox;

        public MediaViewHolder(View itemView) {
            super(itemView);
            if (viewType == 0) {
                nameText = itemView.findViewById(R.id.tv_name);
                iconImage = itemView.findViewById(R.id.img_name);
                modifiedTimeText = itemView.findViewById(R.id.tv_time);
                extensionText = itemView.findViewById(R.id.text_extendtion);
                sizeText = itemView.findViewById(R.id.tv_kb);
            } else if (viewType == 1) {
                nameText = itemView.findViewById(R.id.tv_name);
                dateText = itemView.findViewById(R.id.tv_date);
                sizeText = itemView.findViewById(R.id.tv_kb);
                iconImage = itemView.findViewById(R.id.img_picture);
                moreButton = itemView.findViewById(R.id.img_more);
            }
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }
}
