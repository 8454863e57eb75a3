package info.obmeza.dev.filemanager;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's MediaStore for these tests: a table per volume and kind (Robolectric's own keeps
 * every kind and both volumes in one table and refuses a given _data).
 */
public class MediaRows extends ContentProvider {
    private SQLiteDatabase db;
    /** The cursors handed out since this test's store was made. */
    private static final List<Cursor> handedOut = new ArrayList<>();

    /** Whether every cursor the store handed out has been closed. */
    static boolean allClosed() {
        return handedOut.stream().allMatch(Cursor::isClosed);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        handedOut.clear();
        return true;
    }

    private String table(Uri uri) {
        List<String> path = uri.getPathSegments();
        String table = path.get(0) + "_" + path.get(1) + "_" + path.get(2);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY, _data TEXT,"
                + " _display_name TEXT, title TEXT, _size INTEGER, bucket_display_name TEXT)");
        return table;
    }

    private static String where(Uri uri, String selection) {
        return uri.getPathSegments().size() > 3 ? "_id=" + ContentUris.parseId(uri) : selection;
    }

    @Override
    public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
        Cursor cursor = db.query(table(uri), columns, where(uri, selection), args, null, null, order);
        handedOut.add(cursor);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete(table(uri), where(uri, selection), args);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return db.update(table(uri), values, where(uri, selection), args);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
