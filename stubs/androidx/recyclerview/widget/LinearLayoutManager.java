// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: places a RecyclerView's items as a vertical list.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * A vertical list: one item per row, as wide as the RecyclerView.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }
}
