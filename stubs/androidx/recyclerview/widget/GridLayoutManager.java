// Stand-in for androidx.recyclerview.widget.GridLayoutManager: places a RecyclerView's items in a grid of spanCount columns.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * A grid: items fill rows of spanCount equal columns, each row as tall as its tallest item.
 */
public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }

    @Override
    int spans() {
        return spanCount;
    }
}
