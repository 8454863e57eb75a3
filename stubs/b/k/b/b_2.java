// Stand-in for androidx.loader.content.CursorLoader under its obfuscated name b.k.b.b_2: a ContentResolver query kept for later.
package b.k.b;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class b_2 {
    private final Context context;
    private final Uri uri;
    private final String[] projection;
    private final String selection;
    private final String[] selectionArgs;
    private final String sortOrder;

    public b_2(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        this.context = context;
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }

    /** loadInBackground, obfuscated: runs the query on the calling thread. */
    public Cursor y() {
        return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
