/*
 * Adapts a caller-supplied list of FileItem objects to RecyclerView rows. onCreateViewHolder
 * inflates a row and caches its child views in an AppViewHolder, and onBindViewHolder copies one
 * item's fields into those views each time a row is shown or recycled. The item count follows the
 * list's current size.
 */
package info.obmeza.dev.filemanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.FileItem;

import java.util.ArrayList;

/**
 * Binds FileItem entries to row_apps: version name, size and last-update time.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list show up only after the adapter
     * is notified.
     */
    private ArrayList<FileItem> apps;

    static class AppViewHolder extends RecyclerView.ViewHolder {
        private ImageView checkView;
        private TextView installView;
        private ImageView iconView;
        private TextView nameView;
        private TextView sizeView;
        private TextView versionView;

        public AppViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.versionView = itemView.findViewById(R.id.tv_version);
            this.installView = itemView.findViewById(R.id.tv_install);
            this.sizeView = itemView.findViewById(R.id.tv_size);
            this.iconView = itemView.findViewById(R.id.img_icon);
            // Looked up once per holder, so binding does no view searches.
            this.checkView = itemView.findViewById(R.id.chk_item);
        }
    }

    public AppListAdapter(Context context, ArrayList<FileItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_apps, parent, false);
        return new AppViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        FileItem app = this.apps.get(position);
        holder.nameView.setText(app.getName());
        holder.versionView.setText("Version: " + app.getVersionName());
        holder.sizeView.setText("Size: " + app.getSize());
        holder.installView.setText(app.getUpdateTime());
        // Whatever drawable the item returns is set directly, so a null icon clears the image of a
        // recycled row.
        holder.iconView.setImageDrawable(app.getIcon());
        // The check image is tinted with the primary color on every bind, whatever the item.
        holder.checkView.setColorFilter(ContextCompat.getColor(this.context, R.color.colorPrimary));
    }

    @Override
    public int getItemCount() {
        return this.apps.size();
    }
}
