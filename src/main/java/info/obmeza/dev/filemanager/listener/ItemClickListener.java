package info.obmeza.dev.filemanager.listener;

import android.view.View;

/**
 * Receives taps and long presses on the rows of a list, from RecyclerItemTouchListener. The view
 * is the pressed row and the position its adapter position.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
