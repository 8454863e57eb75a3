// Stand-in for androidx.drawerlayout.widget.DrawerLayout: content plus drawer panels (children with layout_gravity start or end) that slide over it.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A closed drawer is hidden beside the edge; an open one lies over the content, which is dimmed.
 * A drag from the edge or a call opens it; a tap on the dimmed content or a call closes it.
 * The registered listeners hear the slide offset (0 closed, 1 open), then opened or closed.
 */
public class DrawerLayout extends FrameLayout {
    private final ArrayList<DrawerListener> listeners = new ArrayList<>();
    private final HashMap<View, Float> offsets = new HashMap<>();
    private final Paint scrim = new Paint();
    private final int edgeSize;
    private final int touchSlop;
    private View edgeDrawer;
    private View dragged;
    private float downX;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Hears a drawer's slide, opening and closing. */
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        /**
         * The library's listener also has onDrawerStateChanged for the idle, dragging and settling
         * states, which this stub never reports.
         */
        void onDrawerClosed(View drawerView);
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    public void closeDrawer(View drawerView) {
        // Opening and closing by call jump straight to the end offset, where the library animates
        // the slide. A view that is not a drawer is accepted here, while the library throws
        // IllegalArgumentException.
        setOffset(drawerView, 0f);
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        // A gravity with no drawer does nothing in openDrawer or closeDrawer(int). The library
        // throws IllegalArgumentException for it.
        if (drawer != null) {
            setOffset(drawer, 1f);
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer != null) {
            closeDrawer(drawer);
        }
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && offset(drawer) == 1f;
    }

    /** LEFT or RIGHT for a drawer child, 0 for content. */
    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT ? horizontal : 0;
    }

    private View findDrawer(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; wanted != 0 && i < getChildCount(); i++) {
            if (side(getChildAt(i)) == wanted) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private View openDrawerView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) != 0 && offset(getChildAt(i)) > 0f) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private float offset(View drawer) {
        Float offset = offsets.get(drawer);
        return offset == null ? 0f : offset;
    }

    private void setOffset(View drawer, float offset) {
        float old = offset(drawer);
        if (old == offset) {
            return;
        }
        offsets.put(drawer, offset);
        place(drawer);
        invalidate();
        for (DrawerListener listener : new ArrayList<>(listeners)) {
            listener.onDrawerSlide(drawer, offset);
        }
        for (DrawerListener listener : new ArrayList<>(listeners)) {
            if (offset == 1f) {
                listener.onDrawerOpened(drawer);
            } else if (offset == 0f) {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    private void place(View drawer) {
        float hidden = drawer.getWidth() * (1f - offset(drawer));
        drawer.setTranslationX(side(drawer) == Gravity.LEFT ? -hidden : hidden);
        drawer.setVisibility(offset(drawer) > 0f ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (side(child) != 0) {
            place(child);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) != 0) {
                place(getChildAt(i));
            }
        }
    }

    /** Dims the content under an open drawer. */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        View open = openDrawerView();
        if (side(child) == 0 && open != null) {
            scrim.setColor((int) (0x99 * offset(open)) << 24);
            canvas.drawRect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), scrim);
        }
        return more;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragged = null;
                edgeDrawer = null;
                View open = openDrawerView();
                if (open != null) {
                    return !inside(open, event);
                }
                edgeDrawer = findDrawer(downX < edgeSize ? Gravity.LEFT : downX > getWidth() - edgeSize ? Gravity.RIGHT : 0);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (edgeDrawer != null && Math.abs(event.getX() - downX) > touchSlop) {
                    dragged = edgeDrawer;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return edgeDrawer != null || openDrawerView() != null;
            case MotionEvent.ACTION_MOVE:
                if (dragged == null && edgeDrawer != null && Math.abs(event.getX() - downX) > touchSlop) {
                    dragged = edgeDrawer;
                }
                if (dragged != null && dragged.getWidth() > 0) {
                    float shown = side(dragged) == Gravity.LEFT ? event.getX() : getWidth() - event.getX();
                    setOffset(dragged, Math.max(0f, Math.min(1f, shown / dragged.getWidth())));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged != null) {
                    // Snaps at once by offset alone. The library also weighs fling velocity and
                    // animates to the end position.
                    setOffset(dragged, offset(dragged) > 0.5f ? 1f : 0f);
                } else {
                    View open = openDrawerView();
                    if (open != null && !inside(open, event)) {
                        closeDrawer(open);
                    }
                }
                dragged = null;
                edgeDrawer = null;
                return true;
            default:
                return true;
        }
    }

    private static boolean inside(View view, MotionEvent event) {
        float x = event.getX() - view.getTranslationX();
        return x >= view.getLeft() && x < view.getRight() && event.getY() >= view.getTop() && event.getY() < view.getBottom();
    }
}
