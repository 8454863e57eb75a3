package info.obmeza.dev.filemanager.untils;

import android.content.Context;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid with as many columns of columnWidth dp as the screen width holds, and at least one.
 */
public class GridAutofitLayoutManager extends GridLayoutManager {

    public GridAutofitLayoutManager(Context context, int columnWidth) {
        super(context, spanCount(context, columnWidth));
    }

    private static int spanCount(Context context, int columnWidth) {
        float widthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, columnWidth, context.getResources().getDisplayMetrics());
        return Math.max(1, (int) (context.getResources().getDisplayMetrics().widthPixels / widthPx));
    }
}
