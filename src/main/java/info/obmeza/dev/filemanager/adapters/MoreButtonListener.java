/*
 * On a tap of a video row's more button, opens the option_more popup anchored at that button. It
 * keeps the adapter, holder and bound position so that VideoMenuItemListener, given this object,
 * can reach the context and the row's entry once an item is chosen.
 */
package info.obmeza.dev.filemanager.adapters;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import info.obmeza.dev.filemanager.R;

class MoreButtonListener implements View.OnClickListener {

    final VideoAdapter.VideoViewHolder holder;
    final VideoAdapter adapter;
    final int position;

    MoreButtonListener(VideoAdapter adapter, VideoAdapter.VideoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.adapter.context, this.holder.moreButton);
        popupMenu.getMenuInflater().inflate(R.menu.option_more, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new VideoMenuItemListener(this));
        popupMenu.show();
    }
}
