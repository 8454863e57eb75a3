/*
 * Lists audio entries in a RecyclerView in one of two layouts chosen once by the constructor's
 * viewType: 0 for a compact row with the name split from its extension, date and size, 1 for a
 * linear row with date, time, size and a more button. That one field decides which layout is
 * inflated, which views the holder looks up and which bind branch runs, so all three agree. A
 * selection mode shows each row's checkbox bound to the entry's selected flag.
 */
package info.obmeza.dev.filemanager.adapters;

import android.app.ProgressDialog;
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

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {
    private Context context;
    private ProgressDialog progressDialog;
    private ArrayList<ImageEntry> items;
    private boolean selectionMode = false;
    /**
     * Adapter-wide layout choice, read instead of RecyclerView's per-item viewType, so every row
     * uses the same layout.
     */
    private int viewType;
    /**
     * Reads the adapter's viewType field, so it looks up only the views of the inflated layout;
     * fields of the other layout stay null, and the checkbox is looked up in both.
     */
    class MusicViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView thumbnail;
        private TextView timeText;
        private TextView extensionText;
        private TextView sizeText;
        private TextView dateText;
        private ImageView moreButton;
        private CheckBox checkBox;
        public MusicViewHolder(View itemView) {
            super(itemView);
            if(viewType == 0){
                nameText = itemView.findViewById(R.id.tv_name);
                thumbnail = itemView.findViewById(R.id.img_name);
                timeText = itemView.findViewById(R.id.tv_time);
                extensionText = itemView.findViewById(R.id.text_extendtion);
                sizeText = itemView.findViewById(R.id.tv_kb);
            }else if (viewType == 1){
                nameText = itemView.findViewById(R.id.tv_name);
                dateText = itemView.findViewById(R.id.tv_date);
                sizeText = itemView.findViewById(R.id.tv_kb);
                thumbnail = itemView.findViewById(R.id.img_picture);
                moreButton = itemView.findViewById(R.id.img_more);
            }
            checkBox = itemView.findViewById(R.id.checkBox);
        }
    }

    /**
     * items is the caller's list, kept without copying; removeItem changes it in place.
     */
    public MusicAdapter(Context context, ArrayList<ImageEntry> items,int viewType) {
        this.context = context;
        this.items = items;
        progressDialog = new ProgressDialog(context);
        this.viewType = viewType;
    }
    @Override
    public int getItemCount() { return items.size(); }

    /**
     * Ids equal positions, so they shift when an item is removed and do not follow an entry.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = null;
        switch (this.viewType){
            case 0:
                itemView = inflater.inflate(R.layout.row_musics, parent, false);
                break;
            case 1:
                itemView = inflater.inflate(R.layout.row_music_recyler_linnear, parent, false);
                break;
            default:
                break;
        }
        return new MusicViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MusicViewHolder holder, int position) {
        ImageEntry item = items.get(position);
         if(this.viewType == 0){
            // For "song.mp3" the name view shows "song" and the extension view ".mp3". A name with
            // no dot makes lastIndexOf return -1 and substring throw, so the catch shows the whole
            // name and hides the extension view.
            try {
                String name = item.getName();
                String withoutExtendtion = name.substring(0, name.lastIndexOf("."));
                String extendtion = name.substring(name.lastIndexOf("."), name.length());
                holder.nameText.setText(withoutExtendtion);
                holder.extensionText.setText(extendtion);
                holder.extensionText.setVisibility(View.VISIBLE);
            }catch (Exception e){
                holder.nameText.setText(item.getName());
                holder.extensionText.setVisibility(View.GONE);
            }
            File file = new File(item.getPath());
            // lastModified and length both return 0 for a missing file, so such a row shows the
            // epoch date and 0.00 KB.
            long timeModified = file.lastModified();
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd,yyyy");
            holder.timeText.setText(dateFormat.format(new Date(timeModified)));
            double fileSizeBytes = file.length();
            // Size in KB to two decimals: 1536 bytes gives "1.50 KB". String.format uses the
            // default locale, so the decimal separator may be a comma.
            double fileSizeKB = fileSizeBytes/1024;
            String sizeText = String.format("%.2f", fileSizeKB) + " KB";
            holder.sizeText.setText(sizeText);

            // The icon follows the name only when the file exists; a missing file gets the image
            // icon. Matching uses exact ".mp3"/".MP3" and ".ogg"/".OGG", so ".Mp3" gets the image
            // icon.
            if (file.exists()){
                String name = file.getName();
                if (name.endsWith(".mp3") || name.endsWith(".MP3")){
                    holder.thumbnail.setImageResource(R.drawable.ic_music);
                }
                else if (name.endsWith(".ogg") || name.endsWith(".OGG")){
                    holder.thumbnail.setImageResource(R.drawable.ic_volume_up_black_24dp);
                }
                else {
                    holder.thumbnail.setImageResource(R.drawable.ic_image_black_24dp);
                }
            } else {
                holder.thumbnail.setImageResource(R.drawable.ic_image_black_24dp);
            }
         }else if(this.viewType == 1){
             // Linear rows show the full name with its extension, and the time after the date; hh
             // is a 12-hour clock with no AM/PM marker, so 14:05 shows as 02:05.
             holder.nameText.setText(item.getName());
             File file = new File(item.getPath());
             long timeModified = file.lastModified();
             SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd,yyyy");
             SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm");
             holder.dateText.setText(dateFormat.format(timeModified) +" "+timeFormat.format(timeModified));
             double fileSizeBytes = file.length();
             double fileSizeKB = fileSizeBytes/1024;
             String sizeText = String.format("%.2f", fileSizeKB) + " KB";
             holder.sizeText.setText(sizeText);
             // Same icon choice as the compact branch.
             if (file.exists()){
                 String name = file.getName();
                 if (name.endsWith(".mp3") || name.endsWith(".MP3")){
                     holder.thumbnail.setImageResource(R.drawable.ic_music);
                 }
                 else if (name.endsWith(".ogg") || name.endsWith(".OGG")){
                     holder.thumbnail.setImageResource(R.drawable.ic_volume_up_black_24dp);
                 }
                 else {
                     holder.thumbnail.setImageResource(R.drawable.ic_image_black_24dp);
                 }
             } else {
                 holder.thumbnail.setImageResource(R.drawable.ic_image_black_24dp);
             }
             // Only the linear layout has the more button; it is tinted in the primary colour.
             holder.moreButton.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
         }
        // Runs for both layouts; the checkbox follows the entry's own selected flag, so the state
        // survives holder reuse.
        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(item.isSelected());
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        holder.checkBox.setFocusable(false);
    }

    /**
     * Rebinds all rows so every checkbox is shown or hidden to match the new mode.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyItemRangeChanged(0, items.size());
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Removes from the caller's list, animates the removal, then rebinds rows from the removed
     * position on, since their positions and so their ids have shifted.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }

}
