/*
 * Fills each folder row with the folder's path and name, a thumbnail, a date and an item count,
 * all taken from a FolderListing. The item at index getCount() - 1 supplies both the thumbnail and
 * the date. That item is first decoded as an image; when the file exists, the image is then
 * replaced by a video frame or by a default drawable. FolderViewHolder looks up the row's views
 * once at creation, so onBindViewHolder only sets values for each position.
 */
package info.obmeza.dev.filemanager.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.FolderListing;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FolderAdapter2 extends RecyclerView.Adapter<FolderAdapter2.FolderViewHolder> {

    private Context context;
    private ArrayList<FolderListing> folders;

    public FolderAdapter2(Context context, ArrayList<FolderListing> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        FolderListing folder = folders.get(position);
        holder.folderName.setText(folder.getPath());
        holder.folderParent.setText(folder.getName());

        // Assumes each folder holds at least one item, because the index used is always getCount()
        // - 1.
        String path = folder.getItem(folder.getCount() - 1).getPath();
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        holder.thumbnail.setImageBitmap(bitmap);
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd,yyyy");
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss");

        File file = new File(path);
        if (file.exists()) {
            // A null frame shows the default drawable in place of the bitmap decoded above.
            Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(file.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
            if (videoThumbnail == null) {
                holder.thumbnail.setImageResource(R.drawable.image_default);
            } else {
                holder.thumbnail.setImageBitmap(videoThumbnail);
            }
        }
        // For a missing file lastModified() returns 0, so the epoch date and time are shown. hh is
        // a 12-hour clock with no AM/PM marker.
        holder.dateText.setText(dateFormat.format(file.lastModified()) + "\n" + timeFormat.format(file.lastModified()));

        // One item gives "1 Item", and zero also takes the singular ("0 Item"), while three gives
        // "3 Items".
        holder.itemCount.setText(folder.getCount() + (folder.getCount() < 2 ? " Item" : " Items"));
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_single_folder, parent, false);
        return new FolderViewHolder(itemView);
    }

    class FolderViewHolder extends RecyclerView.ViewHolder {
        private TextView folderName;
        private TextView folderParent;
        private ImageView thumbnail;
        private TextView itemCount;
        private TextView dateText;

        public FolderViewHolder(View view) {
            super(view);
            folderName = view.findViewById(R.id.tv_folder_name);
            folderParent = view.findViewById(R.id.tv_folder_parent);
            thumbnail = view.findViewById(R.id.img_folder);
            itemCount = view.findViewById(R.id.tv_item);
            dateText = view.findViewById(R.id.tv_date);
        }
    }
}
