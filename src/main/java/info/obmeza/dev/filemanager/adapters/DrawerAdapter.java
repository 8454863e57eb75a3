/*
 * Fills the navigation drawer list: each PositionTag becomes one row with its title and an icon
 * loaded from its resource id, tinted in the primary colour. The list is held as given and is
 * never changed here.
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
import info.obmeza.dev.filemanager.model.PositionTag;

import java.util.Collections;
import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder>{

    /**
     * Starts as the shared immutable empty list and is replaced by the constructor; a null list
     * passed in would fail in getItemCount.
     */
    List<PositionTag> items = Collections.emptyList();
    private LayoutInflater inflater;
    private Context context;



    class DrawerViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView titleText;

        public DrawerViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.title);
            iconView = itemView.findViewById(R.id.img_menu);

        }
    }


    public DrawerAdapter(Context context, List<PositionTag> items) {
        this.context = context;
        // The inflater is built once from the constructor's context and reused for every row.
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.nav_drawer_row,parent,false);
        DrawerViewHolder viewHolder = new DrawerViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DrawerViewHolder holder, int position) {
        PositionTag current = items.get(position);
         holder.titleText.setText(current.getTitle());
        // getIconId must name a drawable resource; the tint set on the next line overrides the
        // drawable's own colours.
        holder.iconView.setImageDrawable(ContextCompat.getDrawable(context,current.getIconId()));
        holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
    }



}
