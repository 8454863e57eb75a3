/*
 * Shows image entries in a RecyclerView in a grid or a linear layout fixed by the constructor's
 * viewType, gridType 0 or linearType 1. That one field picks the inflated layout, the views the
 * holder looks up and the bind branch. Thumbnails are loaded from the file with Picasso, fitted
 * and centre-cropped behind a placeholder, only when the file exists, and each layout passes its
 * own callback. A selection mode shows each row's checkbox bound to the entry's selected flag, and
 * removeItem drops entries from the caller's list.
 */
package info.obmeza.dev.filemanager.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.ImageEntry;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ProgressDialog progressDialog;
    private ArrayList<ImageEntry> items;
    private boolean selectionMode = false;
    /**
     * Compile-time constants, so the switch in onCreateViewHolder can use them as case labels.
     */
    private final int gridType = 0;
    private final int linearType = 1;
    /**
     * Adapter-wide layout choice; RecyclerView's per-item viewType argument is not consulted.
     */
    private int viewType;
    /**
     * Looks up views by the adapter's viewType; the other layout's fields stay null, so binding
     * must take the branch for the same value.
     */
    class PictureViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private ImageView thumbnail;
        private TextView timeText;
        private TextView extensionText;
        private TextView sizeText;
        private TextView dateText;
        private ImageView moreButton;
        private CheckBox checkBox;

        public PictureViewHolder(View itemView) {
            super(itemView);
            if(viewType == gridType){
                nameText = itemView.findViewById(R.id.tv_name);
                thumbnail = itemView.findViewById(R.id.img_name);
                timeText = itemView.findViewById(R.id.tv_time);
                extensionText = itemView.findViewById(R.id.text_extendtion);
                sizeText = itemView.findViewById(R.id.tv_kb);
            }else if (viewType == linearType){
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
     * items is kept as given; removeItem edits it in place.
     */
    public PictureAdapter(Context context, ArrayList<ImageEntry> items,int viewType) {
        this.context = context;
        this.items = items;
        progressDialog = new ProgressDialog(context);
        this.viewType = viewType;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty here.
        if (items == null) {return 0;}
        else return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id changes when an earlier entry is removed.
        return position;
    }

    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // Rebinds all rows so each checkbox appears or hides for the new mode.
        notifyItemRangeChanged(0, items.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = null;
        switch (this.viewType){
            case gridType:
                itemView = inflater.inflate(R.layout.row_pictures, parent, false);
                break;
            case linearType:
                itemView = inflater.inflate(R.layout.row_pictures_recyler_linnear, parent, false);
                break;
            default:
                break;
        }
        return new PictureViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if(this.viewType == gridType){
                PictureViewHolder holder = (PictureViewHolder) viewHolder;
                ImageEntry item = items.get(position);
                String name = item.getName();
                try {
                    // "photo.jpg" gives "photo" and ".jpg". With no dot, substring throws and the
                    // full name is shown with an empty extension.
                    String withoutExtendtion = name.substring(0, name.lastIndexOf("."));
                    String extendtion = name.substring(name.lastIndexOf("."), name.length());
                    holder.nameText.setText(withoutExtendtion);
                    holder.extensionText.setText(extendtion);
                }catch (Exception e){
                    holder.nameText.setText(name);
                    holder.extensionText.setText("");
                }
                File file = new File(item.getPath());
                // A missing file gives lastModified and length of 0, so the row shows the epoch
                // date and 0.00 KB.
                long timeModified = file.lastModified();
                SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd,yyyy");
                holder.timeText.setText(dateFormat.format(new Date(timeModified)));
                double fileSizeBytes = file.length();
                // Two decimals in the default locale: 2048 bytes gives "2.00 KB " with a trailing
                // space in this layout.
                double fileSizeKB = fileSizeBytes / 1024;
                String sizeText = String.format("%.2f", fileSizeKB) + " KB ";
                holder.sizeText.setText(sizeText);

                // fit waits until the ImageView is measured and scales to its size, centerCrop
                // fills it and cuts off the overflow, and the placeholder shows until the bitmap
                // arrives.
                if (file.exists()){
                    RequestCreator request = Picasso.with(this.context)
                            .load(Uri.fromFile(file));
                    request.fit();
                    request.centerCrop();
                    request.placeholder(R.drawable.image_default);
                    request.into(holder.thumbnail, new PictureThumbnailCallback(this));
                }
                // The checkbox follows the entry's selected flag, so it stays right when the
                // holder is reused.
                if (selectionMode) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setChecked(item.isSelected());
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                }
                holder.checkBox.setFocusable(false);
            }else if(this.viewType == linearType){
                PictureViewHolder holder = (PictureViewHolder) viewHolder;
                ImageEntry item = items.get(position);
                // Linear rows show the full name, and the time after the date on a 12-hour clock
                // with no AM/PM marker, so 14:05 shows as 02:05.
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
                if (file.exists()){
                    RequestCreator request = Picasso.with(this.context)
                            .load(Uri.fromFile(file));
                    request.fit();
                    request.centerCrop();
                    request.placeholder(R.drawable.image_default);
                    // This branch passes GridThumbnailCallback while the grid branch passes
                    // PictureThumbnailCallback; neither callback acts on the result.
                    request.into(holder.thumbnail, new GridThumbnailCallback(this));
                }

                if (selectionMode) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                    holder.checkBox.setChecked(item.isSelected());
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                }
                holder.checkBox.setFocusable(false);
                // Only the linear layout has the more button to tint.
                holder.moreButton.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
            }
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void removeItem(int position) {
        // Removes from the caller's list, animates the gap, then rebinds rows from this position
        // on, since their positions and ids shifted.
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }

}
