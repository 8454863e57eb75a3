/*
 * Feeds a list of FileRecord entries into rows of the row_single_home_adapter layout.
 * HomeViewHolder caches the icon, name and count views, and onBindViewHolder sets them for each
 * position from the record's icon id, label and count text.
 */
package info.obmeza.dev.filemanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.FileRecord;

import java.util.ArrayList;

/**
 * Shows one row per FileRecord with an icon, a label and a bracketed count.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {

    private Context context;
    /**
     * Held by reference, so the adapter shows the caller's own list, and later changes to that
     * list need a notify call to appear.
     */
    private ArrayList<FileRecord> items;

    public HomeAdapter(Context context, ArrayList<FileRecord> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, final int position) {
        FileRecord fileRecord = items.get(position);
        holder.icon.setImageResource(fileRecord.getIconId());
        holder.nameText.setText(fileRecord.getLabel());
        // An empty count text yields "()", which the next check clears, so the row shows no count
        // at all. A null count text becomes "(null)" and is not cleared.
        holder.countText.setText("(" + fileRecord.getCountText() + ")");
        if (holder.countText.getText().toString().equals("()")) {
            holder.countText.setText("");
        }
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_single_home_adapter, parent, false);
        return new HomeViewHolder(itemView);
    }

    class HomeViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView countText;
        private ImageView icon;

        public HomeViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            countText = itemView.findViewById(R.id.tv_count);
            icon = itemView.findViewById(R.id.img_name);
        }
    }

}
