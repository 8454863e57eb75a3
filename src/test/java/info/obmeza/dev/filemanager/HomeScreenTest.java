/*
 * Checks the Home screen under Robolectric from the user's side: tile counts and the screens or
 * toasts each tile leads to, the storage cards, the drawer rows, the options menu, the rate prompt
 * and the back-to-exit rule. Each test launches a fresh MainActivity and inspects what it started
 * through the shadow activity, which records started intents instead of running them. As the
 * assertions show, the tiles are in the order downloads, videos, music, pictures, notifications
 * and rate.
 */
package info.obmeza.dev.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.activities.AppsActivity;
import info.obmeza.dev.filemanager.activities.DownloadStorageActivity;
import info.obmeza.dev.filemanager.activities.InternalStorageActivity;
import info.obmeza.dev.filemanager.activities.MusicActivity;
import info.obmeza.dev.filemanager.activities.NotificationStorageActivity;
import info.obmeza.dev.filemanager.activities.PicturesActivity;
import info.obmeza.dev.filemanager.activities.VideosActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends UserSteps {
    /**
     * Store-page URI prefix; each expectation appends the package the tap should open.
     */
    private static final String STORE = "market://details?id=";

    @Test
    public void downloadsTileCountsTheListedFolderAndOpensIt() throws Exception {
        // Created before launch so the first count already includes them; the tile shows the count
        // as "(2)".
        file("Download/a.txt", "a");
        file("Download/b.txt", "b");
        MainActivity main = launch();
        RecyclerView tiles = main.findViewById(R.id.recycler_file_manager);
        assertTrue(texts(tiles).contains("(2)"));
        // Tile 0 opens the downloads folder, whose listing shows the created file.
        tapRow(tiles, 0);
        DownloadStorageActivity downloads = follow(main, DownloadStorageActivity.class);
        assertTrue(texts(downloads.getWindow().getDecorView()).contains("a.txt"));
    }

    @Test
    public void emptyCategoryGivesEmptyFolder() {
        MainActivity main = launch();
        // With no media at all the videos tile starts nothing and only toasts.
        tapRow(main.findViewById(R.id.recycler_file_manager), 1);
        assertEquals("Empty folder", latestToast());
    }

    @Test
    public void mediaTilesOpenTheirScreensAndRecountOnReturn() throws Exception {
        media(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file("Movies/v.mp4", "x"));
        media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, file("Music/s.mp3", "x"));
        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file("Pictures/p.jpg", "x"));
        file("Notifications/n.ogg", "n");
        MainActivity main = launch();
        RecyclerView tiles = main.findViewById(R.id.recycler_file_manager);
        // openTile takes each started intent off the shadow's queue, so every check sees only the
        // intent from its own tap.
        assertEquals(VideosActivity.class.getName(), openTile(main, tiles, 1).getComponent().getClassName());
        assertEquals(MusicActivity.class.getName(), openTile(main, tiles, 2).getComponent().getClassName());
        assertEquals(NotificationStorageActivity.class.getName(), openTile(main, tiles, 4).getComponent().getClassName());
        Intent pictures = openTile(main, tiles, 3);
        assertEquals(PicturesActivity.class.getName(), pictures.getComponent().getClassName());
        // The pictures tile reads "(1)" while PicturesActivity is still open.
        assertEquals(Arrays.asList("Pictures", "(1)"), texts(row(tiles, 3)));

        media(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file("Pictures/q.jpg", "x"));
        // Delivering a result for the pictures intent is what makes Home recount: the second
        // image, added while away, raises the label to "(2)".
        shadowOf(main).receiveResult(pictures, Activity.RESULT_OK, null);
        idle();
        assertEquals(Arrays.asList("Pictures", "(2)"), texts(row(tiles, 3)));
    }

    @Test
    public void storageCardsOpenInternalStorageOrAskForACard() {
        MainActivity main = launch();
        // With no card present the hint stays visible, the card click only toasts, and nothing is
        // started.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_visible_sdcard).getVisibility());
        main.findViewById(R.id.ll_sdcard).performClick();
        assertEquals("Please insert a sdcard", latestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.ll_internal).performClick();
        follow(main, InternalStorageActivity.class);
    }

    @Test
    public void drawerOpensAppsAndMoreAppsAndCloses() {
        MainActivity main = launch();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        RecyclerView rows = main.findViewById(R.id.drawerList);
        drawer.openDrawer(Gravity.START);
        assertTrue(texts(rows).containsAll(Arrays.asList("Home", "Apps", "More Apps")));
        tapRow(rows, 1);
        // Each drawer tap closes the drawer before acting.
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals(AppsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        drawer.openDrawer(Gravity.START);
        tapRow(rows, 2);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertEquals("More Apps", shadowOf(latestDialog()).getTitle());
        // The first entry of the More Apps dialog opens its store page.
        latestDialog().findViewById(R.id.ll_app01).performClick();
        assertEquals(STORE + "com.example.chatonline", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void optionsMenuAboutRateAndShare() {
        MainActivity main = launch();
        clickMenu(main, R.id.menu_about);
        assertEquals("About us", shadowOf(latestDialog()).getTitle());
        assertTrue(shadowOf(latestDialog()).getMessage().toString().contains("Current version:3.2.0"));
        clickMenu(main, R.id.menu_rate);
        assertEquals(STORE + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        clickMenu(main, R.id.menu_share);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateWithoutStoreAppGivesToast() {
        MainActivity main = launch();
        // With checkActivities on, starting an intent that no installed activity handles throws
        // ActivityNotFoundException, which the rate action turns into the toast.
        shadowOf(app).checkActivities(true);
        clickMenu(main, R.id.menu_rate);
        // The expected text begins with a space, matching the toast exactly.
        assertEquals(" Sorry, Not able to open!", latestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void rateUsPromptOnSecondHomeDisplaySavesSkipBox() {
        MainActivity main = launch();
        // The first display of Home shows no prompt; reopening Home from the drawer's first row is
        // the second display and shows it.
        assertNull(latestDialog());
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START);
        tapRow(main.findViewById(R.id.drawerList), 0);
        ((CheckBox) latestDialog().findViewById(R.id.skip_b)).setChecked(true);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORE + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        // Ticking the skip box before accepting stores "checked" under skipMessage in the
        // Rate5Stars preferences.
        assertEquals("checked", app.getSharedPreferences("Rate5Stars", 0).getString("skipMessage", null));
    }

    @Test
    public void backOnceHintsAndTwiceLeaves() {
        MainActivity main = launch();
        main.onBackPressed();
        assertEquals("Please click Back again to exit", latestToast());
        // 2100 ms lets the first press expire, so the next press only hints again; the third
        // press, right after, falls within the window and finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateTileAndPromotedTilesOpenStorePages() {
        MainActivity main = launch();
        // Position 5 is the rate tile; the three promoted cards below each open a fixed package's
        // store page.
        tapRow(main.findViewById(R.id.recycler_file_manager), 5);
        assertEquals(STORE + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.ll_top_music).performClick();
        assertEquals(STORE + "com.example.promoted", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.ll_smart_applock).performClick();
        assertEquals(STORE + "com.example.worldmap", shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.ll_get_direction).performClick();
        assertEquals(STORE + "com.getdirections.findnearby.location", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /**
     * Returns the intent the tap started, or null when it started none.
     */
    private static Intent openTile(Activity main, RecyclerView tiles, int position) {
        tapRow(tiles, position);
        return shadowOf(main).getNextStartedActivity();
    }

}
