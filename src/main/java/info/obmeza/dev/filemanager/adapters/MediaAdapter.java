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

/**
 * Every row uses the same layout, picked by the viewType field rather than by RecyclerView's
 * per-row view type.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {
    private boolean selectionMode = false;
    private Context context;
    private ArrayList<ThumbnailEntry> items;
    // 0 selects the row_musics layout, 1 the linear row layout
    private int viewType;

    /**
     * viewType must be 0 or 1. Any other value inflates no view, and RecyclerView.ViewHolder
     * rejects a null item view.
     */
    public MediaAdapter(Context context, ArrayList<ThumbnailEntry> items, int viewType) {
        this.context = context;
        this.items = items;
        this.viewType = viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The id equals the position, so ids shift when earlier rows are removed.
        return i;
    }

    @Override
    public void onBindViewHolder(MediaViewHolder mediaViewHolder, int position) {
        ImageEntry thumbnailEntry = items.get(position);
        if (viewType == 0) {
            String name = thumbnailEntry.getName();
            // Splits at the last dot: "a.b.mp3" shows "a.b" and ".mp3". With no dot, lastIndexOf
            // gives -1, and substring throws. The catch then shows the whole name and hides the
            // extension.
            try {
                String substring = name.substring(0, name.lastIndexOf("."));
                String substring2 = name.substring(name.lastIndexOf("."), name.length());
                mediaViewHolder.nameText.setText(substring);
                mediaViewHolder.extensionText.setText(substring2);
                mediaViewHolder.extensionText.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                mediaViewHolder.nameText.setText(name);
                mediaViewHolder.extensionText.setVisibility(View.GONE);
            }
            File file2 = new File(thumbnailEntry.getPath());
            // A missing file reports lastModified 0, so the epoch start is shown.
            mediaViewHolder.modifiedTimeText.setText(new SimpleDateFormat("MMM dd,yyyy").format(new Date(file2.lastModified())));
            StringBuilder sb = new StringBuilder();
            // Bytes / 1024 with two decimals: 1536 bytes gives "1.50 KB". A missing file gives
            // "0.00 KB". The default locale sets the decimal separator.
            sb.append(String.format("%.2f", new Object[]{Double.valueOf(((double) file2.length()) / 1024.0d)}));
            sb.append(" KB");
            mediaViewHolder.sizeText.setText(sb.toString());
            // The icon is set only for files that exist. Anything other than mp3 or ogg gets the
            // image icon.
            if (file2.exists()) {
                String name2 = file2.getName();
                if (name2.endsWith(".mp3") || name2.endsWith(".MP3")) {
                    mediaViewHolder.iconImage.setImageResource(R.drawable.ic_music);
                } else if (name2.endsWith(".ogg") || name2.endsWith(".OGG")) {
                    mediaViewHolder.iconImage.setImageResource(R.drawable.ic_volume_up_black_24dp);
                } else {
                    mediaViewHolder.iconImage.setImageResource(R.drawable.ic_image_black_24dp);
                }
            }
        } else if (viewType == 1) {
            mediaViewHolder.nameText.setText(thumbnailEntry.getName());
            File file3 = new File(thumbnailEntry.getPath());
            long lastModified = file3.lastModified();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy");
            // hh is the 12-hour hour, with no AM/PM marker.
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh:mm");
            TextView textView = mediaViewHolder.dateText;
            StringBuilder sb2 = new StringBuilder();
            // DateFormat.format(Object) reads a Number as epoch milliseconds.
            sb2.append(simpleDateFormat.format(new Long(lastModified)));
            sb2.append(" ");
            sb2.append(simpleDateFormat2.format(new Long(lastModified)));
            textView.setText(sb2.toString());
            StringBuilder sb3 = new StringBuilder();
            sb3.append(String.format("%.2f", new Object[]{Double.valueOf(((double) file3.length()) / 1024.0d)}));
            sb3.append(" KB");
            mediaViewHolder.sizeText.setText(sb3.toString());
            if (file3.exists()) {
                String name3 = file3.getName();
                if (name3.endsWith(".mp3") || name3.endsWith(".MP3")) {
                    mediaViewHolder.iconImage.setImageResource(R.drawable.ic_music);
                } else if (name3.endsWith(".ogg") || name3.endsWith(".OGG")) {
                    mediaViewHolder.iconImage.setImageResource(R.drawable.ic_volume_up_black_24dp);
                } else {
                    mediaViewHolder.iconImage.setImageResource(R.drawable.ic_image_black_24dp);
                }
            }
            mediaViewHolder.moreButton.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        if (selectionMode) {
            mediaViewHolder.checkBox.setVisibility(View.VISIBLE);
            mediaViewHolder.checkBox.setChecked(thumbnailEntry.isSelected());
        } else {
            mediaViewHolder.checkBox.setVisibility(View.GONE);
        }
        mediaViewHolder.checkBox.setFocusable(false);
    }

    /**
     * Rebinds every row so that checkboxes appear or hide at once.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyItemRangeChanged(0, items.size());
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (viewType == 0) {
            view = from.inflate(R.layout.row_musics, viewGroup, false);
        } else if (viewType == 1) {
            view = from.inflate(R.layout.row_music_recyler_linnear, viewGroup, false);
        } else {
            view = null;
        }
        return new MediaViewHolder(view);
    }

    public boolean isSelectionMode() {
        return this.selectionMode;
    }

    /**
     * The index must be in range. Rows from the removed index on are rebound with their new
     * positions.
     */
    public void removeItem(int i) {
        items.remove(i);
        notifyItemRemoved(i);
        notifyItemRangeChanged(i, items.size());
    }

    class MediaViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView iconImage;
        private TextView modifiedTimeText;
        private TextView extensionText;
        private TextView sizeText;
        private TextView dateText;
        private ImageView moreButton;
        private CheckBox checkBox;

        /**
         * Reads the outer viewType. Views missing from the chosen layout stay null: dateText and
         * moreButton for 0, modifiedTimeText and extensionText for 1. Bind touches only the
         * matching ones.
         */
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
            // Both layouts must contain R.id.checkBox, because bind uses it for every row.
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }
}
