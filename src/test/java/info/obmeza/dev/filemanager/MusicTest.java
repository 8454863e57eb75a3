/*
 * Drives the Music screen the way a user would, under Robolectric: each test seeds audio files
 * with their MediaStore rows, opens Music from the Home tiles, then taps, long-presses, switches
 * tabs and menus and checks the lists, the player dialog, the view intents, deletions and the
 * storage permission flow. The player is Robolectric's shadow MediaPlayer, and audio() registers
 * every seeded track as 10 s long, so moving the main looper's clock forward stands in for
 * listening time and the dialog's percent and icon follow it. Tests that care about release gather
 * every created player through a create listener and check each one ends in END.
 */
package info.obmeza.dev.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import info.obmeza.dev.filemanager.activities.MusicActivity;
import info.obmeza.dev.filemanager.activities.NextFolderMusicActivity;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicTest extends UserSteps {
    /**
     * In MediaRows, whose allClosed these tests check, this URI's path segments external, audio
     * and media name the table external_audio_media, kept apart from the images table.
     */
    private static final Uri AUDIO = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

    /** An audio file with its MediaStore row; the player knows it as a 10 s track. */
    private File audio(String relative) throws Exception {
        File file = file(relative, "audio");
        media(AUDIO, file);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file://" + file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(10000, 0));
        return file;
    }

    /** From Home, taps the Music tile. */
    private MusicActivity openMusic() {
        MainActivity main = launch();
        // Row index 2 is the third Home tile; PicturesTest uses index 3 for Pictures.
        tapRow(main.findViewById(R.id.recycler_file_manager), 2);
        return follow(main, MusicActivity.class);
    }

    private static RecyclerView allList(Activity activity) {
        // The All tab's list has the same id that PicturesTest reads as its grid.
        return activity.findViewById(R.id.recycler_picture);
    }

    private int audioRows() {
        // Counts every row in the audio table; try-with-resources closes the cursor so these test
        // queries leave nothing open for allClosed to find.
        try (Cursor cursor = app.getContentResolver().query(AUDIO, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    private static int icon(Dialog dialog) {
        ImageView play = dialog.findViewById(R.id.img_play);
        // Yields the drawable resource the play button was last set from: the pause icon while
        // playing, the play icon while paused or finished.
        return shadowOf(play.getDrawable()).getCreatedFromResId();
    }

    /** The percent played that the dialog shows. */
    private static int percent(Dialog dialog) {
        String text = ((TextView) dialog.findViewById(R.id.tv_percent)).getText().toString();
        // The dialog shows text such as "20 %"; stripping " %" leaves "20", parsed to 20.
        return Integer.parseInt(text.replace(" %", ""));
    }

    private static void play(Duration time) {
        // Moves the main looper's clock forward, running posted progress updates due in that time;
        // the shadow player's playback position is measured on the same clock.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void allTabListsTheAudioAndTheMenuSwitchesListAndGrid() throws Exception {
        audio("Music/a.mp3");
        audio("Music/b.ogg");
        audio("Ringtones/c.m4a");
        MusicActivity music = openMusic();
        RecyclerView list = allList(music);
        assertTrue(texts(list).containsAll(List.of("a.mp3", "b.ogg", "c.m4a")));
        // Loading the list has opened cursors through MediaRows; by now every one of them must be
        // closed.
        assertTrue(MediaRows.allClosed());

        // The grid cells show the name and the extension apart.
        clickMenu(music, R.id.menu_view);
        // Grid mode still shows all three seeded files, one cell each.
        assertEquals(3, list.getChildCount());
        assertTrue(texts(list).containsAll(List.of("a", ".mp3", "c", ".m4a")));
        // The full name missing proves the cells are grid cells and not list rows.
        assertFalse(texts(list).contains("a.mp3"));

        // A second toggle returns to the list with full names.
        clickMenu(music, R.id.menu_view);
        assertTrue(texts(list).containsAll(List.of("a.mp3", "b.ogg", "c.m4a")));
    }

    @Test
    public void tapOnAnMp3PlaysItInTheDialogAndPlayPausesAndResumes() throws Exception {
        audio("Music/a.mp3");
        audio("Music/b.mp3");
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        RecyclerView list = allList(openMusic());
        tapRow(list, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("a.mp3", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(R.drawable.ic_pause_circle_outline_black_24dp, icon(dialog));
        // Two seconds into a 10 s track is about 20 %, so any nonzero percent shows progress is
        // being polled.
        play(Duration.ofSeconds(2));
        int played = percent(dialog);
        assertTrue(played > 0);

        dialog.findViewById(R.id.img_play).performClick();
        assertEquals(R.drawable.ic_play_circle_outline_black_24dp, icon(dialog));
        // The extra second lets an update already posted before the pause run, so the next two
        // seconds must leave the percent unchanged.
        play(Duration.ofSeconds(1));
        played = percent(dialog);
        play(Duration.ofSeconds(2));
        assertEquals(played, percent(dialog));

        dialog.findViewById(R.id.img_play).performClick();
        assertEquals(R.drawable.ic_pause_circle_outline_black_24dp, icon(dialog));
        // Resumed: three more seconds must move the percent past the paused value.
        play(Duration.ofSeconds(3));
        assertTrue(percent(dialog) > played);

        // Total listening is 2 + 3 + 6 = 11 s, past the 10 s track, so playback has completed and
        // the icon is back to play.
        play(Duration.ofSeconds(6));
        assertEquals(R.drawable.ic_play_circle_outline_black_24dp, icon(dialog));
        // Play after the end plays the track again, and shows pause.
        dialog.findViewById(R.id.img_play).performClick();
        assertEquals(R.drawable.ic_pause_circle_outline_black_24dp, icon(dialog));
        dialog.cancel();
        idle();
        // Cancelling the dialog must release the first player; END is the state after release().
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void oggPlaysInTheDialogOtherAudioGoesOutAndMissingOrUnreadableFilesDoNotPlay() throws Exception {
        audio("Music/a.ogg");
        audio("Music/b.m4a");
        File gone = audio("Music/c.mp3");
        // The file is gone but its MediaStore row stays, so the list still shows c.mp3 at row 2.
        gone.delete();
        File unreadable = file("Music/d.mp3", "audio");
        media(AUDIO, unreadable);
        // The shadow player throws this IOException when d.mp3's source is set, which the test
        // expects the screen to turn into a toast.
        ShadowMediaPlayer.addException(DataSource.toDataSource("file://" + unreadable.getAbsolutePath()),
                new IOException("cannot read d.mp3"));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        MusicActivity music = openMusic();
        RecyclerView list = allList(music);

        tapRow(list, 0);
        Dialog ogg = ShadowDialog.getLatestDialog();
        assertEquals("a.ogg", ((TextView) ogg.findViewById(R.id.tv_name)).getText().toString());
        play(Duration.ofSeconds(1));
        assertTrue(percent(ogg) > 0);
        ogg.cancel();
        idle();
        // Closing the ogg dialog releases its player too.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());

        tapRow(list, 1);
        // m4a is not played in the dialog; it goes out as an ACTION_VIEW intent.
        Intent view = shadowOf(music).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://info.obmeza.dev.filemanager.provider/external/Music/b.m4a", view.getDataString());
        // The receiving app can read the content URI only because read permission is granted on
        // the intent.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("audio/*", view.getType());

        tapRow(list, 2);
        // Tapping the missing file opens no new dialog and starts no activity.
        assertSame(ogg, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(music).getNextStartedActivity());

        tapRow(list, 3);
        // The toast shows the IOException's message, and again no new dialog opens.
        assertEquals("cannot read d.mp3", latestToast());
        assertSame(ogg, ShadowDialog.getLatestDialog());
    }

    @Test
    public void longPressSelectsAndDeleteRemovesTheRowsAndTheirMediaRows() throws Exception {
        audio("Music/a.mp3");
        audio("Music/b.mp3");
        audio("Music/c.mp3");
        MusicActivity music = openMusic();
        RecyclerView list = allList(music);
        // A long press starts selection with row 0; the counter reads selected/total.
        longPressRow(list, 0);
        assertTrue(texts(music.getWindow().getDecorView()).contains("1/3"));
        // While selecting, a plain tap adds a row instead of opening the player.
        tapRow(list, 1);
        assertTrue(texts(music.getWindow().getDecorView()).contains("2/3"));

        // Delete asks first in a dialog titled Remove; confirming removes the selected rows.
        music.findViewById(R.id.delete).performClick();
        idle();
        assertEquals("Remove", shadowOf(latestDialog()).getTitle().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, list.getChildCount());
        assertTrue(texts(list).contains("c.mp3"));
        // One audio row left shows the deletion also removed the MediaStore rows of a.mp3 and
        // b.mp3.
        assertEquals(1, audioRows());
        assertEquals(music.getString(R.string.delete_sucess), latestToast());
        // The selection bar with the delete button is gone once the deletion finishes.
        assertNull(music.findViewById(R.id.delete));
    }

    @Test
    public void selectAllDeselectAllAndDeleteWithNothingSelected() throws Exception {
        audio("Music/a.mp3");
        audio("Music/b.mp3");
        MusicActivity music = openMusic();
        RecyclerView list = allList(music);
        longPressRow(list, 1);
        music.findViewById(R.id.select_all).performClick();
        idle();
        assertTrue(texts(music.getWindow().getDecorView()).contains("2/2"));

        music.findViewById(R.id.deselect_all).performClick();
        idle();
        assertTrue(texts(music.getWindow().getDecorView()).contains("0/2"));
        // With nothing selected, delete must open no dialog, so the latest dialog stays the same
        // object.
        Dialog before = latestDialog();
        music.findViewById(R.id.delete).performClick();
        idle();
        assertSame(before, latestDialog());
        assertEquals(2, audioRows());
    }

    @Test
    public void longPressOnTheOnlyItemAsksToRemoveIt() throws Exception {
        audio("Music/a.mp3");
        MusicActivity music = openMusic();
        RecyclerView list = allList(music);
        // With one item, a long press skips selection and asks to remove it straight away.
        longPressRow(list, 0);
        assertEquals("Remove", shadowOf(latestDialog()).getTitle().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list.getChildCount());
        assertEquals(0, audioRows());
    }

    @Test
    public void folderTabOpensTheFolderWhoseAudioPlaysAndCanBeDeleted() throws Exception {
        audio("Music/a.mp3");
        audio("Music/b.mp3");
        audio("Podcasts/c.mp3");
        MusicActivity music = openMusic();
        ((ViewPager) music.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        RecyclerView folders = music.findViewById(R.id.recycler_folder);
        List<String> shown = texts(folders);
        // Podcasts is listed above Music, so Music is row 1 below.
        assertTrue(shown.indexOf("Podcasts") < shown.indexOf("Music"));
        // Music holds a.mp3 and b.mp3, shown as "2 Items".
        assertTrue(shown.contains("2 Items"));

        tapRow(folders, 1);
        NextFolderMusicActivity folder = follow(music, NextFolderMusicActivity.class);
        RecyclerView list = folder.findViewById(R.id.recycler_apps);
        assertEquals(2, list.getChildCount());
        assertTrue(texts(list).containsAll(List.of("a.mp3", "b.mp3")));

        tapRow(list, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("b.mp3", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(R.drawable.ic_pause_circle_outline_black_24dp, icon(dialog));
        play(Duration.ofSeconds(1));
        assertTrue(percent(dialog) > 0);
        dialog.findViewById(R.id.img_play).performClick();
        assertEquals(R.drawable.ic_play_circle_outline_black_24dp, icon(dialog));
        play(Duration.ofSeconds(1));
        // Paused after about 1 s played; the percent read now must hold through the next two
        // seconds.
        int played = percent(dialog);
        play(Duration.ofSeconds(2));
        assertEquals(played, percent(dialog));
        dialog.findViewById(R.id.img_play).performClick();
        // Resumed at about 1 s, ten more seconds runs past the 10 s end, so the icon returns to
        // play.
        play(Duration.ofSeconds(10));
        assertEquals(R.drawable.ic_play_circle_outline_black_24dp, icon(dialog));
        dialog.cancel();
        idle();

        longPressRow(list, 0);
        folder.findViewById(R.id.select_all).performClick();
        idle();
        folder.findViewById(R.id.delete).performClick();
        idle();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, list.getChildCount());
        // Only Podcasts/c.mp3 is left in the audio table after both Music rows are deleted.
        assertEquals(1, audioRows());
    }

    @Test
    public void folderPlayersAreReleasedAndStopPollingAndAnUnreadableFileOpensIdle() throws Exception {
        // Rows come in this order: playable ogg, unreadable mp3, m4a that goes out as an intent,
        // and a missing mp3.
        audio("Music/a.ogg");
        File unreadable = file("Music/b.mp3", "audio");
        media(AUDIO, unreadable);
        ShadowMediaPlayer.addException(DataSource.toDataSource("file://" + unreadable.getAbsolutePath()), new IOException("unreadable"));
        audio("Music/c.m4a");
        audio("Music/d.mp3").delete();
        List<MediaPlayer> players = new ArrayList<>();
        // Each player keeps the device's rules: calls in a wrong state throw.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(player);
        });
        MusicActivity music = openMusic();
        ((ViewPager) music.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        tapRow(music.findViewById(R.id.recycler_folder), 0);
        NextFolderMusicActivity folder = follow(music, NextFolderMusicActivity.class);
        RecyclerView list = folder.findViewById(R.id.recycler_apps);

        tapRow(list, 0);
        Dialog ogg = ShadowDialog.getLatestDialog();
        play(Duration.ofSeconds(1));
        assertTrue(percent(ogg) > 0);
        ogg.cancel();
        play(Duration.ofSeconds(5));
        // After cancelling, five idle seconds must leave no task queued on the main looper, so
        // progress polling has stopped; Duration.ZERO means nothing is scheduled.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());

        tapRow(list, 1);
        Dialog idle = ShadowDialog.getLatestDialog();
        // The unreadable file still opens the dialog with its name, but nothing plays.
        assertEquals("b.mp3", ((TextView) idle.findViewById(R.id.tv_name)).getText().toString());
        idle.cancel();
        tapRow(list, 2);
        tapRow(list, 3);
        // Four taps leave four players in all, and each must have been released.
        assertEquals(4, players.size());
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void aFolderWithOneFileOnlyToastsOnLongPress() throws Exception {
        audio("Podcasts/c.mp3");
        MusicActivity music = openMusic();
        ((ViewPager) music.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        tapRow(music.findViewById(R.id.recycler_folder), 0);
        NextFolderMusicActivity folder = follow(music, NextFolderMusicActivity.class);
        longPressRow(folder.findViewById(R.id.recycler_apps), 0);
        // A folder with one file shows this toast on long press and starts no selection.
        assertEquals("AllImage size 1", latestToast());
        assertNull(folder.findViewById(R.id.delete));
    }

    @Test
    public void storageAccessIsExplainedAskedForAndTheListsLoadOnceGranted() throws Exception {
        audio("Music/a.mp3");
        MainActivity main = launch();
        String[] read = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // Denying read access and asking for the rationale makes opening Music show the
        // explanation dialog before any request.
        shadowOf(app).denyPermissions(read);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(read[0], true);
        tapRow(main.findViewById(R.id.recycler_file_manager), 2);
        MusicActivity music = follow(main, MusicActivity.class);
        assertEquals("Permission necessary", shadowOf(latestDialog()).getTitle().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(read[0], shadowOf(music).getLastRequestedPermission().requestedPermissions[0]);
        // The request code that onRequestPermissionsResult is later called with.
        assertEquals(123, shadowOf(music).getLastRequestedPermission().requestCode);

        // The result is delivered by hand; a denial toasts and leaves the list empty.
        music.onRequestPermissionsResult(123, read, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("GET_ACCOUNTS Denied", latestToast());
        assertTrue(texts(allList(music)).isEmpty());

        shadowOf(app).grantPermissions(read);
        // After a grant, both the All list and the Folders list load.
        music.onRequestPermissionsResult(123, read, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(texts(allList(music)).contains("a.mp3"));
        assertTrue(texts(music.findViewById(R.id.recycler_folder)).contains("Music"));
    }
}
