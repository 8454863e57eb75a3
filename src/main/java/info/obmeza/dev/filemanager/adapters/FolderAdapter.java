/*
 * Shows one row per FolderListing: the folder's path and name, how many items it holds, and an
 * image and timestamp taken from its last item's file. Picasso loads that file into the row image
 * asynchronously, while the date and time are read from the file on each bind. The row count
 * follows the folder list's current size.
 */
package info.obmeza.dev.filemanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.FolderListing;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {
    private Context context;
    private ArrayList<FolderListing> folders;

    class FolderViewHolder extends RecyclerView.ViewHolder {
        private TextView countView;
        private TextView dateView;
        private ImageView imageView;
        private TextView nameView;
        private TextView parentView;

        public FolderViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_folder_name);
            this.parentView = itemView.findViewById(R.id.tv_folder_parent);
            this.imageView = itemView.findViewById(R.id.img_folder);
            this.countView = itemView.findViewById(R.id.tv_item);
            this.dateView = itemView.findViewById(R.id.tv_date);
        }
    }

    public FolderAdapter(Context context, ArrayList<FolderListing> folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_single_folder, parent, false);
        return new FolderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FolderViewHolder holder, int position) {
        FolderListing folder = this.folders.get(position);
        // nameView receives getPath and parentView receives getName, as the calls stand.
        holder.nameView.setText(folder.getPath());
        holder.parentView.setText(folder.getName());
        // Assumes the listing holds at least one item, since index getCount() - 1 is read.
        String lastPath = folder.getItem(folder.getCount() - 1).getPath();
        File lastFile = new File(lastPath);
        // The folder's last file serves as its thumbnail
        Picasso.with(this.context).load(lastFile).into(holder.imageView);
        SimpleDateFormat fmtDate = new SimpleDateFormat("MMM dd,yyyy");
        SimpleDateFormat fmtTime = new SimpleDateFormat("hh:mm:ss");
        // Date and time share one view on two lines; hh:mm:ss is the 12-hour clock with no AM/PM
        // marker.
        holder.dateView.setText(fmtDate.format(lastFile.lastModified()) + "\n" + fmtTime.format(lastFile.lastModified()));
        // Singular below 2: a count of 0 shows "0 Item", 1 shows "1 Item", and 5 shows "5 Items".
        if (folder.getCount() < 2) {
            holder.countView.setText(folder.getCount() + " Item");
            return;
        }
        holder.countView.setText(folder.getCount() + " Items");
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }
}
