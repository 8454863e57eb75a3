/*
 * Base class for Robolectric tests that act as a user would. Before each test, host() prepares the
 * emulated device: mounted external storage, granted storage permissions, fixed StatFs figures and
 * a MediaRows provider that answers MediaStore URIs. Subclasses write files with file(), index
 * them with media(), start the home screen with launch() and drive it with taps, long presses,
 * menu and dialog clicks. They use follow() to reach each activity that a screen starts. Steps
 * that change the screen drain the main looper afterwards, so posted work has run before the next
 * assertion.
 */
package info.obmeza.dev.filemanager;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** What a user does, for the tests: the host's part, taps, menus, dialogs, files and media rows. */
public abstract class UserSteps {
    /**
     * Set by host() before each test; media() reads it, so it stays null until host() has run.
     */
    protected Application app;

    @Before
    public void host() {
        app = RuntimeEnvironment.getApplication();
        // Reports external storage as mounted to any code that checks
        // Environment.getExternalStorageState before it touches files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Granted up front so runtime permission checks pass without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Gives StatFs on the files directory fixed figures: 1000 blocks in total, with 400 free
        // and 400 available.
        ShadowStatFs.registerStats(app.getFilesDir(), 1000, 400, 400);
        // Background work of AsyncTasks runs in line; onPostExecute still goes through the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Registers MediaRows under MediaStore.AUTHORITY, so the content resolver sends MediaStore
        // queries, inserts and deletes to it, including those from media().
        Robolectric.buildContentProvider(MediaRows.class).create(MediaStore.AUTHORITY);
    }

    protected MainActivity launch() {
        // setup() takes the activity through create, start and resume and makes it visible; the
        // idle that follows lets work it posted finish.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that {@code from} last started, as the system would, and returns it. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be followed only once; a test that needs the intent later must peek it before this call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        // Building from the captured intent keeps its extras, so the new activity sees what the
        // starting activity passed it.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    protected static void tapRow(RecyclerView list, int position) {
        touchRow(list, position, Duration.ZERO);
    }

    protected static void longPressRow(RecyclerView list, int position) {
        // A 1000 ms hold is longer than the platform's long-press timeout, so the press counts as
        // a long click and not as a tap.
        touchRow(list, position, Duration.ofMillis(1000));
    }

    /** A second after the last touch, as a user does: a tap 40-300 ms after the previous one is a double tap. */
    private static void touchRow(RecyclerView list, int position, Duration hold) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = row(list, position);
        // getLeft and getTop are relative to the RecyclerView, the same frame its touch events
        // use, so 5 px in lands just inside the row's top-left corner.
        float x = row.getLeft() + 5;
        float y = row.getTop() + 5;
        // Both events share this downTime; for a long press the up event's time is 1000 ms later
        // because idleFor moved the clock during the hold.
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (!hold.isZero()) {
            shadowOf(Looper.getMainLooper()).idleFor(hold);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Draining the looper runs the click handlers posted on release and anything they start.
        idle();
    }

    /** The row view at adapter {@code position}. */
    protected static View row(RecyclerView list, int position) {
        // Idles first so pending layout has placed the rows; only attached children are searched,
        // so a position that is scrolled off screen fails here.
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAdapterPosition(list.getChildAt(i)) == position) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + position);
    }

    protected static void clickMenu(Activity activity, int id) {
        // The shadow delivers the item id to the activity's menu callback without opening the
        // menu.
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    protected static AlertDialog latestDialog() {
        // Null until the test shows an AlertDialog; Robolectric clears the record between tests.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static void clickDialogButton(int which) {
        // which is a DialogInterface.BUTTON_* constant, applied to the most recently shown dialog.
        latestDialog().getButton(which).performClick();
        idle();
    }

    protected static String latestToast() {
        // Null when no toast has been shown since the test started or since the last
        // ShadowToast.reset.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the shown TextViews under {@code view}, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view hides its whole subtree, so none of its texts are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Depth-first in child order: a view's own text comes before its children's texts.
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static File storage(String relative) {
        // Resolves against Environment.getExternalStorageDirectory, so "Movies/a.mp4" becomes
        // Movies/a.mp4 inside that directory.
        return new File(Environment.getExternalStorageDirectory(), relative);
    }

    /** Writes a small file (parents made) and returns it. */
    protected static File file(String relative, String content) throws IOException {
        File file = storage(relative);
        // The result of mkdirs is not checked; a parent that already exists is fine.
        file.getParentFile().mkdirs();
        // An existing file is overwritten; the bytes are the content encoded in the platform's
        // default charset.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes());
        }
        return file;
    }

    /** Inserts a MediaStore row for {@code file} into {@code table} (Images, Video or Audio). */
    protected Uri media(Uri table, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        // The bucket is the parent folder's name, for example Movies for Movies/holiday.mp4; the
        // folder tab in the videos tests groups by this value.
        values.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        // Goes through the provider registered in host(), so app must be set first; returns the
        // URI of the new row.
        return app.getContentResolver().insert(table, values);
    }
}
