/*
 * Binds FolderListing entries to storage-browser rows, checking each entry's full path on disk.
 * Directories get a 12-hour timestamp and a background that follows isSelected(). Files are sorted
 * by extension into a Picasso image load, a video frame, an audio icon, an icon read from an APK
 * archive, or a hidden icon. The selectionMode flag decides whether each row's checkbox shows, and
 * removeItem edits the same list the caller passed in and tells the RecyclerView which rows moved.
 */
package info.obmeza.dev.filemanager.adapters;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.FolderListing;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Each item's getFullPath() is the file path bound to the row. Directory rows get the folder
 * icon, the date and a selection background. Other rows pick an icon by file extension.
 */
public class InternalStorageAdapter extends RecyclerView.Adapter<InternalStorageAdapter.InternalViewHolder> {
    /**
     * When true, each bound row shows its checkbox.
     */
    private boolean selectionMode = false;
    private Context context;
    private ArrayList<FolderListing> items;

    public InternalStorageAdapter( Context context, ArrayList<FolderListing> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Reads an APK file that need not be installed: getPackageArchiveInfo parses the archive, and
     * null comes back when it cannot be parsed, so callers must handle a null icon.
     */
    public Drawable getApkIcon(Context context, String path) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (packageArchiveInfo != null) {
            ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                // loadIcon reads resources through the source paths, so both are set to the
                // archive file.
                applicationInfo.sourceDir = path;
                applicationInfo.publicSourceDir = path;
            }
            return applicationInfo.loadIcon(packageManager);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final InternalViewHolder holder, int position) {
        // A recycled holder may have had its icon hidden by an earlier file row, so visibility is
        // restored before anything else.
        holder.icon.setVisibility(View.VISIBLE);
        FolderListing item = items.get(position);
        holder.nameText.setText(item.getPath());
        File fileEntry = new File(item.getFullPath());
        // For a path that does not exist only the name is refreshed; the icon, time, background
        // and checkbox keep whatever the recycled holder last showed.
        if (fileEntry.exists()) {
            if (item.isDirectory()) {
                holder.icon.setImageResource(R.drawable.folder_multiple);
                // hh is a 12-hour clock and the pattern has no AM/PM marker, so morning and
                // evening times look alike.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd,yyyy hh:mm:ss");
                holder.timeText.setText(simpleDateFormat.format(fileEntry.lastModified()));
                holder.icon.setImageResource(R.drawable.folder_multiple);
                if (item.isSelected()) {
                    holder.itemView.setSelected(true);
                    holder.itemView.setBackgroundResource(R.drawable.select_product_checked);
                } else {
                    holder.itemView.setSelected(false);
                    holder.itemView.setBackgroundResource(R.drawable.select_product_normal);
                }
            } else {
                // A file row has no date and no selection background; a recycled folder row may.
                holder.timeText.setText("");
                holder.itemView.setBackground(null);
                String path = fileEntry.getPath();
                // Extensions match case-sensitively and only in all-lower or all-upper form, so
                // "photo.Jpg" misses every list and ends in the branch that hides the icon.
                if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".JPG") || path.endsWith(".PNG") || path.endsWith(".jpeg") || path.endsWith(".JPEG") || path.endsWith(".TIFF") || path.endsWith(".tiff") || path.endsWith(".GIF") || path.endsWith(".gif")) {
                    File file = new File(fileEntry.getPath());
                    if (file.exists()) {
                        // fit() waits until the ImageView has been measured and then scales the
                        // image to it, cropped to the centre. The placeholder shows until loading
                        // finishes.
                        RequestCreator request = Picasso.with(context).load(Uri.fromFile(file));
                        request.fit();
                        request.centerCrop();
                        request.placeholder(R.drawable.image_default);
                        request.into(holder.icon, new ThumbnailCallback(this));
                    }
                } else {
                    if (path.endsWith(".mp4") || path.endsWith(".MP4") || path.endsWith(".3gp") || path.endsWith(".3GP") || path.endsWith(".3GPP") || path.endsWith(".3gpp") || path.endsWith(".asf") || path.endsWith(".ASF") || path.endsWith(".avi") || path.endsWith(".AVI") || path.endsWith(".mov") || path.endsWith(".MOV") || path.endsWith(".rm") || path.endsWith(".RM") || path.endsWith(".vob") || path.endsWith(".VOB") || path.endsWith(".wmv") || path.endsWith(".WMV") || path.endsWith(".MKV") || path.endsWith(".mkv") || path.endsWith(".MPEG") || path.endsWith(".mpeg") || path.endsWith(".mpg") || path.endsWith(".MPG") || path.endsWith(".MTS") || path.endsWith(".mts")) {
                        // A null result clears the icon.
                        holder.icon.setImageBitmap(ThumbnailUtils.createVideoThumbnail(fileEntry.getPath(), MediaStore.Images.Thumbnails.MINI_KIND));
                    } else if (!path.endsWith(".MP3") && !path.endsWith(".mp3")) {
                        if (path.endsWith(".APK") || path.endsWith(".apk")) {
                            Drawable apkIcon = getApkIcon(context, fileEntry.getPath());
                            // If the archive yields no icon, the view keeps the image left from
                            // its previous binding.
                            if (apkIcon != null) {
                                holder.icon.setImageDrawable(apkIcon);
                            }
                        } else {
                            // Hidden for every other file type; the reset at the top of this
                            // method shows it again on the next bind.
                            holder.icon.setVisibility(View.GONE);
                        }
                    } else {
                        holder.icon.setImageResource(R.drawable.ic_audiobook_black);
                    }
                }
            }
            if (selectionMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
                // The checked state comes from the item's isReadable() value.
                holder.checkBox.setChecked(item.isReadable());
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            // Keeps the checkbox from taking focus from the row.
            holder.checkBox.setFocusable(false);
        }
    }

    @Override
    public InternalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.row_internal_storage, parent, false);
        return new InternalViewHolder(itemView);
    }

    /**
     * position must be in 0 to size - 1, or ArrayList.remove throws IndexOutOfBoundsException. The
     * item is removed from the caller's list and the removal is animated. Rows from position on
     * are then rebound so their contents match their new places.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
    }

    /**
     * Static, so holders keep no reference to the adapter.
     */
    static class InternalViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView timeText;
        private ImageView icon;
        private CheckBox checkBox;

        public InternalViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            timeText = itemView.findViewById(R.id.tv_time);
            icon = itemView.findViewById(R.id.img_folder);
            checkBox = itemView.findViewById(R.id.chk_item);
        }
    }
}
