/*
 * Robolectric tests of the videos screens, driven through UserSteps the way a user would drive
 * them. Each test writes video files under external storage and gives each one a MediaStore row
 * via video(). It then launches the home screen and taps its row 1 to reach VideosActivity. From
 * there the tests check the grid and list views, playing from a tap or the row popup, sharing
 * through a chooser, and deleting after a confirm dialog. They also check long-press selection
 * with its action mode, and the folder tab with its screen for each folder. The tests expect rows
 * in insertion order, so row 0 is the first file a test wrote.
 */
package info.obmeza.dev.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.activities.NextFolderVideoActivity;
import info.obmeza.dev.filemanager.activities.PlayNextVideoActivity;
import info.obmeza.dev.filemanager.activities.PlayVideoActivity;
import info.obmeza.dev.filemanager.activities.VideosActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideosTest extends UserSteps {
    private static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    /**
     * The prefix that the app's share URIs are expected to carry; the file's path relative to
     * external storage follows it, for example STREAM + "Movies/holiday.mp4".
     */
    private static final String STREAM = "content://info.obmeza.dev.filemanager.provider/external/";

    /** A video file under {@code relative} ("Movies/holiday.mp4") with its MediaStore row. */
    private File video(String relative) throws Exception {
        // The content is the relative path itself, so each file is non-empty; "Movies/holiday.mp4"
        // is 18 bytes, which media() records as SIZE.
        File file = file(relative, relative);
        media(VIDEOS, file);
        return file;
    }

    private static VideosActivity openVideos(MainActivity main) {
        // Row 1 of the home list is the entry the tests expect to start VideosActivity; follow
        // fails if a different activity starts.
        tapRow(main.findViewById(R.id.recycler_file_manager), 1);
        return follow(main, VideosActivity.class);
    }

    private static RecyclerView allList(Activity videos) {
        return videos.findViewById(R.id.recycler_picture);
    }

    /** Opens the row's "more" popup and picks the item. */
    private static void popup(RecyclerView list, int position, int item) {
        row(list, position).findViewById(R.id.img_more).performClick();
        // Calls the listener directly with the item, as the popup does when the user picks it;
        // findItem returns null for an id the menu lacks.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem menuItem = popup.getMenu().findItem(item);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menuItem);
        // Idles so that work posted by the handler, such as a started activity or a dialog, is in
        // place.
        idle();
    }

    private int mediaRows() {
        // Counts every row the provider holds in the Video table; try-with-resources closes the
        // cursor.
        try (Cursor cursor = app.getContentResolver().query(VIDEOS, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    private static String playedPath(Activity player) {
        VideoView view = player.findViewById(R.id.video_view);
        // The shadow records the path passed to setVideoPath, so this is what the player was told
        // to play.
        return shadowOf(view).getVideoPath();
    }

    @Test
    public void allTabListsTheVideosAndTheMenuSwitchesListAndGrid() throws Exception {
        video("Movies/holiday.mp4");
        video("Movies/party.mp4");
        VideosActivity videos = openVideos(launch());
        RecyclerView list = allList(videos);
        // Grid rows show the name without its extension.
        assertTrue(texts(list).containsAll(Arrays.asList("holiday", ".mp4", "party")));
        assertTrue(MediaRows.allClosed());
        // Row 1's left edge in the grid; it is compared again after switching to the list and
        // back.
        int gridLeft = row(list, 1).getLeft();

        // The first click switches to the list, which shows whole file names.
        clickMenu(videos, R.id.menu_view);
        assertTrue(texts(list).containsAll(Arrays.asList("holiday.mp4", "party.mp4")));

        clickMenu(videos, R.id.menu_view);
        assertTrue(texts(list).contains("holiday"));
        assertFalse(texts(list).contains("holiday.mp4"));
        // Back in the grid, the cells keep their spacing.
        assertEquals(gridLeft, row(list, 1).getLeft());
    }

    @Test
    public void tapThenPlayViewPlaysTheVideo() throws Exception {
        video("Movies/holiday.mp4");
        File party = video("Movies/party.mp4");
        VideosActivity videos = openVideos(launch());
        RecyclerView list = allList(videos);
        // Row 1 is tapped before its play button is clicked; the player must then receive party,
        // the second video inserted.
        tapRow(list, 1);
        row(list, 1).findViewById(R.id.img_play).performClick();
        PlayVideoActivity player = follow(videos, PlayVideoActivity.class);
        assertEquals(party.getAbsolutePath(), playedPath(player));

        // android.R.id.home is the up arrow, and it must finish the player.
        clickMenu(player, android.R.id.home);
        assertTrue(player.isFinishing());
    }

    @Test
    public void popupPlayPlaysTheVideo() throws Exception {
        File holiday = video("Movies/holiday.mp4");
        video("Movies/party.mp4");
        VideosActivity videos = openVideos(launch());
        // Row 0 is holiday, the first video inserted.
        popup(allList(videos), 0, R.id.action_menu_play);
        assertEquals(holiday.getAbsolutePath(), playedPath(follow(videos, PlayVideoActivity.class)));
    }

    @Test
    public void popupAndListShareButtonSendTheFileAndSkipAMissingOne() throws Exception {
        video("Movies/holiday.mp4");
        File party = video("Movies/party.mp4");
        VideosActivity videos = openVideos(launch());
        RecyclerView list = allList(videos);
        popup(list, 0, R.id.action_menu_share);
        // The share goes out as a chooser that wraps an ACTION_SEND intent.
        Intent chooser = shadowOf(videos).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(STREAM + "Movies/holiday.mp4", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("Enjoy the Video", send.getStringExtra(Intent.EXTRA_TEXT));

        // The list rows have a share button of their own.
        clickMenu(videos, R.id.menu_view);
        // After the switch to list mode, row 1 (party) is shared through its own img_share button.
        row(list, 1).findViewById(R.id.img_share).performClick();
        send = shadowOf(videos).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STREAM + "Movies/party.mp4", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // No app takes the share: both ways toast the failure.
        shadowOf(app).checkActivities(true);
        // Reset before each try, so a non-null toast proves that this try produced one.
        ShadowToast.reset();
        row(list, 0).findViewById(R.id.img_share).performClick();
        assertNotNull(latestToast());
        ShadowToast.reset();
        popup(list, 0, R.id.action_menu_share);
        assertNotNull(latestToast());
        // Turned back off so that later starts are recorded again.
        shadowOf(app).checkActivities(false);

        // A video gone from disk since it was indexed is not shared.
        assertTrue(party.delete());
        // party is gone from disk but its MediaStore row stays, so its row is still listed and can
        // be clicked.
        row(list, 1).findViewById(R.id.img_share).performClick();
        popup(list, 1, R.id.action_menu_share);
        // Neither the button nor the popup started anything.
        assertNull(shadowOf(videos).getNextStartedActivity());
    }

    @Test
    public void popupDeleteAsksThenRemovesTheRowAndHomeRecounts() throws Exception {
        video("Movies/holiday.mp4");
        video("Movies/party.mp4");
        MainActivity main = launch();
        tapRow(main.findViewById(R.id.recycler_file_manager), 1);
        // peek leaves the intent queued so follow can still take it, and the test keeps it for
        // receiveResult later.
        Intent opened = shadowOf(main).peekNextStartedActivityForResult().intent;
        VideosActivity videos = follow(main, VideosActivity.class);
        RecyclerView list = allList(videos);

        // Cancel keeps the video.
        popup(list, 0, R.id.action_menu_delete);
        assertEquals("Do you delete this video?", shadowOf(latestDialog()).getMessage().toString());
        // BUTTON_NEGATIVE cancels; both MediaStore rows must still be there.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, mediaRows());

        popup(list, 0, R.id.action_menu_delete);
        // Confirming removes the row from both the provider and the list.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, mediaRows());
        assertEquals(1, list.getChildCount());
        assertFalse(texts(list).contains("holiday"));
        assertEquals(app.getString(R.string.delete_sucess), latestToast());

        // Back ends the screen with RESULT_OK, and Home counts the videos again.
        videos.onBackPressed();
        assertTrue(videos.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(videos).getResultCode());
        // Hands RESULT_OK back to the home screen as the system would on return; its count then
        // reads "(1)" for the one video left.
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, null);
        idle();
        assertTrue(texts(main.findViewById(R.id.recycler_file_manager)).contains("(1)"));
    }

    @Test
    public void popupDeleteOfAVideoWhoseMediaRowWentSaysItFailed() throws Exception {
        video("Movies/holiday.mp4");
        VideosActivity videos = openVideos(launch());
        // Empties the Video table while the file and the shown row remain, so the delete cannot
        // find its MediaStore row.
        app.getContentResolver().delete(VIDEOS, null, null);
        popup(allList(videos), 0, R.id.action_menu_delete);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.delete_unsucess), latestToast());
        // After the failed delete the row stays in the list.
        assertEquals(1, allList(videos).getChildCount());
    }

    @Test
    public void longPressSelectsAndTheActionModeDeletesTheSelection() throws Exception {
        video("Movies/holiday.mp4");
        video("Movies/party.mp4");
        video("Movies/trip.mp4");
        VideosActivity videos = openVideos(launch());
        RecyclerView list = allList(videos);
        View screen = videos.getWindow().getDecorView();
        // A long press starts selection with that row picked, and the counter reads
        // selected/total.
        longPressRow(list, 0);
        assertTrue(texts(screen).contains("1/3"));

        videos.findViewById(R.id.select_all).performClick();
        idle();
        assertTrue(texts(screen).contains("3/3"));
        videos.findViewById(R.id.deselect_all).performClick();
        idle();
        assertTrue(texts(screen).contains("0/3"));
        // Nothing selected: no dialog.
        videos.findViewById(R.id.delete).performClick();
        // No dialog has been shown yet in this test, so null proves that delete did nothing.
        assertNull(latestDialog());

        // Rows 0 and 2 select holiday and trip and leave party unselected.
        longPressRow(list, 0);
        longPressRow(list, 2);
        assertTrue(texts(screen).contains("2/3"));
        videos.findViewById(R.id.delete).performClick();
        assertEquals("Delete this Videos", shadowOf(latestDialog()).getMessage().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Two of the three rows are deleted, leaving one in the provider and one in the list, and
        // that one is party.
        assertEquals(1, mediaRows());
        assertEquals(1, list.getChildCount());
        assertTrue(texts(list).contains("party"));
        assertEquals(app.getString(R.string.delete_sucess), latestToast());
        // The action mode has ended.
        assertNull(videos.findViewById(R.id.delete));
    }

    @Test
    public void longPressOnTheOnlyVideoStartsNoSelection() throws Exception {
        video("Movies/holiday.mp4");
        VideosActivity videos = openVideos(launch());
        // With a single video the long press only shows a toast and starts no action mode, so
        // there is no delete button.
        longPressRow(allList(videos), 0);
        assertEquals("AllImage size 1", latestToast());
        assertNull(videos.findViewById(R.id.delete));
    }

    @Test
    public void folderTabOpensAFolderWhoseVideosPlayAndDelete() throws Exception {
        video("Movies/holiday.mp4");
        File party = video("Movies/party.mp4");
        video("DCIM/Camera/clip.mp4");
        VideosActivity videos = openVideos(launch());
        ((ViewGroup) videos.findViewById(R.id.tabs)).getChildAt(1).performClick();
        // Clicking child 1 of the tab strip opened the folder tab; folders are grouped by parent
        // folder name, each shown with its count.
        RecyclerView folders = videos.findViewById(R.id.recycler_folder);
        assertTrue(texts(folders).containsAll(Arrays.asList("Movies", "2 Items", "Camera", "1 Item")));

        // Row 0 is Movies; its screen lists that folder's two videos and not Camera's clip.mp4.
        tapRow(folders, 0);
        NextFolderVideoActivity folder = follow(videos, NextFolderVideoActivity.class);
        RecyclerView list = folder.findViewById(R.id.recycler_apps);
        assertTrue(texts(list).containsAll(Arrays.asList("holiday.mp4", "party.mp4")));
        assertFalse(texts(list).contains("clip.mp4"));

        // Outside selection a tap plays the video: row 1 is party.
        tapRow(list, 1);
        assertEquals(party.getAbsolutePath(), playedPath(follow(folder, PlayNextVideoActivity.class)));

        // Select one, then delete it.
        longPressRow(list, 0);
        // The counter runs over the folder's two videos.
        assertTrue(texts(folder.getWindow().getDecorView()).contains("1/2"));
        folder.findViewById(R.id.delete).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Three rows minus the one deleted leaves two.
        assertEquals(2, mediaRows());
        assertEquals(Arrays.asList("party.mp4"), namesIn(list));
        assertNull(folder.findViewById(R.id.delete));
    }

    @Test
    public void folderSelectionTapsToggleAndNothingSelectedOrOneVideoDeletesNothing() throws Exception {
        video("Movies/holiday.mp4");
        video("Movies/party.mp4");
        video("DCIM/Camera/clip.mp4");
        VideosActivity videos = openVideos(launch());
        ((ViewGroup) videos.findViewById(R.id.tabs)).getChildAt(1).performClick();
        RecyclerView folders = videos.findViewById(R.id.recycler_folder);
        tapRow(folders, 0);
        NextFolderVideoActivity folder = follow(videos, NextFolderVideoActivity.class);
        RecyclerView list = folder.findViewById(R.id.recycler_apps);
        View screen = folder.getWindow().getDecorView();

        // The long press starts selection with holiday picked.
        longPressRow(list, 0);
        // In the selection a tap selects instead of playing.
        tapRow(list, 1);
        // Row 1's tap added party to the selection, so both are selected and no player was
        // started.
        assertTrue(texts(screen).contains("2/2"));
        assertNull(shadowOf(folder).getNextStartedActivity());
        folder.findViewById(R.id.deselect_all).performClick();
        idle();
        assertTrue(texts(screen).contains("0/2"));
        folder.findViewById(R.id.delete).performClick();
        // When nothing is selected, delete shows no dialog.
        assertNull(latestDialog());
        folder.findViewById(R.id.select_all).performClick();
        idle();
        assertTrue(texts(screen).contains("2/2"));
        // Back leaves selection mode without deleting anything; all three rows remain.
        folder.onBackPressed();
        assertNull(folder.findViewById(R.id.delete));
        assertEquals(3, mediaRows());

        // A folder of one video starts no selection.
        tapRow(folders, 1);
        // Folders row 1 is Camera, which holds only clip.mp4.
        NextFolderVideoActivity camera = follow(videos, NextFolderVideoActivity.class);
        longPressRow(camera.findViewById(R.id.recycler_apps), 0);
        assertEquals("AllImage size 1", latestToast());
        assertNull(camera.findViewById(R.id.delete));
    }

    /**
     * Keeps only texts that end in .mp4, in list order, and drops counters and other labels.
     */
    private static List<String> namesIn(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (String text : texts(list)) {
            if (text.endsWith(".mp4")) {
                names.add(text);
            }
        }
        return names;
    }
}
