/*
 * Gesture callbacks that map a long press to the recycler child under the finger and report it,
 * with its adapter position, to the click callback. A single tap-up returns true, which tells the
 * gesture detector the tap was consumed.
 */
package info.obmeza.dev.filemanager.fragments;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class LongPressGestureListener extends GestureDetector.SimpleOnGestureListener {
    final FragmentDrawer.DrawerTouchListener touchListener;
    final RecyclerView recycler;
    final FragmentDrawer.DrawerClickCallback listener;

    LongPressGestureListener(FragmentDrawer.DrawerTouchListener drawerTouchListener, RecyclerView recyclerView, FragmentDrawer.DrawerClickCallback clickListener) {
        this.touchListener = drawerTouchListener;
        this.recycler = recyclerView;
        this.listener = clickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        // findChildViewUnder returns null when the press lands outside every child, such as empty
        // space below the last row. That case and a missing callback are both skipped.
        View childView = recycler.findChildViewUnder(event.getX(), event.getY());

        if (childView != null && listener != null) {
            listener.onItemLongClick(childView, recycler.getChildAdapterPosition(childView));
        }
    }
}
