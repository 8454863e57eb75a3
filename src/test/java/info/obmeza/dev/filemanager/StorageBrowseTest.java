/*
 * Drives the file manager as a user would, from the main screen into the internal-storage,
 * SD-card, downloads and notifications browsers. It checks the rows each browser lists and what
 * tapping a file leads to: an image slideshow dialog, the video player, a viewer intent carrying a
 * content URI, or an APK dialog. The CardSlot shadow replaces Context's getExternalFilesDirs, so a
 * card appears only after insertCard stores its folder in a static field; the @Before method
 * clears that field for each test. The helpers tap, rowShowing and insertCard are package visible
 * and are also used by StorageEditTest.
 */
package info.obmeza.dev.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.activities.DownloadStorageActivity;
import info.obmeza.dev.filemanager.activities.ExternalStorageActivity;
import info.obmeza.dev.filemanager.activities.InternalStorageActivity;
import info.obmeza.dev.filemanager.activities.NotificationStorageActivity;
import info.obmeza.dev.filemanager.activities.PlayVideoActivity;
import info.obmeza.dev.filemanager.model.ImageEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StorageBrowseTest.CardSlot.class)
public class StorageBrowseTest extends UserSteps {
    /**
     * The expected URIs append "external/" plus the path below device storage for internal files,
     * or "root" plus the canonical path for card files.
     */
    private static final String PROVIDER = "content://info.obmeza.dev.filemanager.provider/";
    /**
     * MIME type of Android package archives, expected on every intent here that opens an .apk.
     */
    private static final String APK = "application/vnd.android.package-archive";

    /** The device's second external files dir when a card is in, as a card slot reports it; none by default. */
    @Implements(className = ShadowContextImpl.CLASS_NAME)
    public static class CardSlot extends ShadowContextImpl {
        /**
         * Static because Robolectric, not the test, creates the shadow, so a class field is the
         * only way the test can reach it; null means no card.
         */
        static File card;

        @Implementation
        @Override
        protected File[] getExternalFilesDirs(String type) {
            File[] internal = super.getExternalFilesDirs(type);
            // With a card, the array holds the primary entry followed by the app-specific folder
            // under the card root, as a device with a card reports two entries. Without a card,
            // the framework's array is returned as is.
            return card == null ? internal : new File[]{internal[0], new File(card, "Android/data/info.obmeza.dev.filemanager/files")};
        }
    }

    /**
     * The card field is static and outlives a test, so it is cleared before each one; tests that
     * want a card call insertCard.
     */
    @Before
    public void noCard() {
        CardSlot.card = null;
    }

    @Test
    public void internalRootShowsFoldersWithIconAndDateAndBackLeavesAnOpenedFolder() throws IOException {
        // A folder, a plain file and two images give one row of each kind. camera.JPG checks that
        // a thumbnail also appears for an upper-case extension.
        file("Docs/inner.txt", "x");
        file("notes.txt", "n");
        file("photo.png", "p");
        file("camera.JPG", "j");
        InternalStorageActivity browser = openInternal(launch());
        RecyclerView list = browser.findViewById(R.id.recycler_internal);
        View docs = rowShowing(list, "Docs");
        // getCreatedFromResId names the drawable resource the icon was loaded from, which tells
        // the folder icon apart from a thumbnail.
        assertEquals(R.drawable.folder_multiple, shadowOf(((ImageView) docs.findViewById(R.id.img_folder)).getDrawable()).getCreatedFromResId());
        assertFalse(((TextView) docs.findViewById(R.id.tv_time)).getText().toString().isEmpty());
        // A plain file's icon view is gone entirely, not just empty.
        assertEquals(View.GONE, rowShowing(list, "notes.txt").findViewById(R.id.img_folder).getVisibility());
        ImageView thumbnail = rowShowing(list, "photo.png").findViewById(R.id.img_folder);
        assertTrue(thumbnail.isShown() && thumbnail.getDrawable() != null);
        thumbnail = rowShowing(list, "camera.JPG").findViewById(R.id.img_folder);
        assertTrue(thumbnail.isShown() && thumbnail.getDrawable() != null);

        // Tapping a folder refills the same list with that folder's entries rather than starting
        // another activity.
        tap(list, "Docs");
        assertTrue(texts(browser.getWindow().getDecorView()).contains("inner.txt"));
        assertFalse(texts(browser.getWindow().getDecorView()).contains("notes.txt"));

        // Back inside an opened folder returns to the parent listing and keeps the browser
        // running; idle lets the list redraw before it is read.
        browser.onBackPressed();
        idle();
        assertTrue(texts(browser.getWindow().getDecorView()).contains("notes.txt"));
        assertFalse(browser.isFinishing());
    }

    @Test
    public void sdCardListsTheCardWithFolderIconsAndPlaysAVideoInAFolder() throws IOException {
        File card = insertCard();
        // write also creates the Camera folder on the card, next to the empty clip.
        write(new File(card, "Camera/clip.mp4"));
        ExternalStorageActivity browser = openCard(launch());
        RecyclerView list = browser.findViewById(R.id.recycler_internal);
        View camera = rowShowing(list, "Camera");
        assertEquals(R.drawable.folder_multiple, shadowOf(((ImageView) camera.findViewById(R.id.img_folder)).getDrawable()).getCreatedFromResId());

        tap(list, "Camera");
        RecyclerView folder = browser.findViewById(R.id.recycler_internal);
        tap(folder, "clip.mp4");
        PlayVideoActivity player = follow(browser, PlayVideoActivity.class);
        // The player receives the card file's plain path, not a content URI.
        assertEquals(new File(card, "Camera/clip.mp4").getPath(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
        clickMenu(player, android.R.id.home);
        assertTrue(player.isFinishing());
    }

    @Test
    public void downloadsOpenAFileInAnOutsideViewer() throws IOException {
        file("Download/report.pdf", "%PDF");
        MainActivity main = launch();
        // Main-screen tiles are picked by adapter position: 0 opens downloads, and 4 (in the
        // notifications test) opens notifications.
        tapRow(main.findViewById(R.id.recycler_file_manager), 0);
        DownloadStorageActivity downloads = follow(main, DownloadStorageActivity.class);
        RecyclerView list = downloads.findViewById(R.id.recycler_internal);
        tap(list, "report.pdf");
        assertViewer(downloads, "Download/report.pdf", "*/*");
    }

    @Test
    public void notificationsTileListsTheFolderAndPlaysASound() throws IOException {
        file("Notifications/ding.m4a", "a");
        MainActivity main = launch();
        RecyclerView tiles = main.findViewById(R.id.recycler_file_manager);
        tapRow(tiles, 4);
        NotificationStorageActivity sounds = follow(main, NotificationStorageActivity.class);
        RecyclerView list = sounds.findViewById(R.id.recycler_internal);
        tap(list, "ding.m4a");
        assertViewer(sounds, "Notifications/ding.m4a", "audio/*");
    }

    @Test
    public void filesOnTheInternalRootOpenByType() throws IOException {
        file("photo.jpg", "j");
        file("movie.mp4", "m");
        file("song.mp3", "s");
        file("readme.txt", "r");
        InternalStorageActivity browser = openInternal(launch());
        RecyclerView list = browser.findViewById(R.id.recycler_internal);

        tap(list, "photo.jpg");
        // Images open in a dialog inside the browser, and "1 of 1" appears because photo.jpg is
        // the only image listed.
        Dialog slideshow = ShadowDialog.getLatestDialog();
        assertTrue(slideshow.isShowing());
        assertTrue(texts(slideshow.getWindow().getDecorView()).contains("photo.jpg"));
        assertTrue(texts(slideshow.getWindow().getDecorView()).contains("1 of 1"));
        slideshow.dismiss();
        idle();

        tap(list, "movie.mp4");
        // A video starts PlayVideoActivity with the entry under the EXTRA_VIDEO_DATA key, not a
        // viewer intent.
        Intent video = shadowOf(browser).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(storage("movie.mp4").getPath(), ((ImageEntry) video.getSerializableExtra("EXTRA_VIDEO_DATA")).getPath());

        // Audio and other files leave the app through viewer intents, which assertViewer checks.
        tap(list, "song.mp3");
        assertViewer(browser, "song.mp3", "audio/*");
        tap(list, "readme.txt");
        assertViewer(browser, "readme.txt", "*/*");
    }

    @Test
    public void imageInsideAFolderOpensTheSlideshow() throws IOException {
        // An image one level down checks that the slideshow also opens from inside a folder.
        file("Pictures/cat.png", "p");
        InternalStorageActivity browser = openInternal(launch());
        RecyclerView list = browser.findViewById(R.id.recycler_internal);
        tap(list, "Pictures");
        RecyclerView folder = browser.findViewById(R.id.recycler_internal);
        tap(folder, "cat.png");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("cat.png"));
    }

    @Test
    public void apkOfAnInstalledAppOffersMarketAndUninstall() throws IOException {
        File apk = file("game.apk", "PK");
        // installPackage makes the package manager report com.example.game as installed, and
        // setPackageArchiveInfo makes parsing game.apk yield the same package; together they lead
        // to the Installed Application dialog.
        PackageInfo game = packageInfo("com.example.game", "2.1");
        shadowOf(app.getPackageManager()).installPackage(game);
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), packageInfo("com.example.game", "2.1"));
        InternalStorageActivity browser = openInternal(launch());
        RecyclerView list = browser.findViewById(R.id.recycler_internal);
        tap(list, "game.apk");
        assertEquals("Installed Application", shadowOf(latestDialog()).getTitle().toString());
        assertTrue(shadowOf(latestDialog()).getMessage().toString().contains("Version: 2.1"));
        // The positive button sends the user to the store page through a market: URI.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.example.game", shadowOf(browser).getNextStartedActivity().getDataString());

        tap(list, "game.apk");
        // The negative button asks the system to uninstall the package named in the archive.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        Intent uninstall = shadowOf(browser).getNextStartedActivity();
        assertEquals("android.intent.action.UNINSTALL_PACKAGE", uninstall.getAction());
        assertEquals("package:com.example.game", uninstall.getDataString());

        // In the third round the archive vanishes while its dialog is open, so the negative button
        // has no package to uninstall and starts nothing.
        tap(list, "game.apk");
        archiveGone(apk);
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(browser).getNextStartedActivity());
    }

    @Test
    public void apkOfANewAppInstallsOrPointsToTheSecuritySettings() throws IOException {
        File apk = file("tool.apk", "PK");
        // broken.apk has no registered archive info, so it stands for an archive that does not
        // parse.
        file("broken.apk", "PK");
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), packageInfo("com.example.tool", "1.0"));
        // With unknown sources off, a new app's archive shows the Install blocked dialog, whose
        // positive button opens the security settings.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 0);
        InternalStorageActivity browser = openInternal(launch());
        RecyclerView list = browser.findViewById(R.id.recycler_internal);
        tap(list, "tool.apk");
        assertEquals("Install blocked", shadowOf(latestDialog()).getTitle().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("android.settings.SECURITY_SETTINGS", shadowOf(browser).getNextStartedActivity().getAction());

        // With unknown sources on, both the parsable and the broken archive go straight to a
        // viewer intent with the APK type.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 1);
        tap(list, "tool.apk");
        assertOpened(browser, PROVIDER + "external/tool.apk", APK);
        tap(list, "broken.apk");
        assertOpened(browser, PROVIDER + "external/broken.apk", APK);
    }

    @Test
    public void sdCardOpensFilesAndInstallsApksThroughTheProvider() throws IOException {
        File card = insertCard();
        write(new File(card, "notes.txt"));
        File tool = new File(card, "tool.apk");
        write(tool);
        write(new File(card, "broken.apk"));
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(tool.getPath(), packageInfo("com.example.tool", "1.0"));
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.INSTALL_NON_MARKET_APPS, 1);
        ExternalStorageActivity browser = openCard(launch());
        RecyclerView list = browser.findViewById(R.id.recycler_internal);
        // Card files are addressed by "root" plus the card's canonical path, which resolves any
        // links in the path the temp folder was created with.
        String root = PROVIDER + "root" + card.getCanonicalPath() + "/";
        tap(list, "notes.txt");
        assertOpened(browser, root + "notes.txt", "*/*");
        tap(list, "tool.apk");
        assertOpened(browser, root + "tool.apk", APK);
        tap(list, "broken.apk");
        assertOpened(browser, root + "broken.apk", APK);
    }

    @Test
    public void sdCardUninstallOfAnArchiveGoneMeanwhileStartsNothing() throws IOException {
        File apk = new File(insertCard(), "game.apk");
        write(apk);
        shadowOf(app.getPackageManager()).installPackage(packageInfo("com.example.game", "2.1"));
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), packageInfo("com.example.game", "2.1"));
        ExternalStorageActivity browser = openCard(launch());
        tap(browser.findViewById(R.id.recycler_internal), "game.apk");
        assertEquals("Installed Application", shadowOf(latestDialog()).getTitle().toString());
        archiveGone(apk);
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(browser).getNextStartedActivity());
    }

    /** The archive is deleted while its dialog shows, so it no longer parses. */
    private void archiveGone(File apk) {
        // The shadow package manager answers archive lookups from what was registered, so deleting
        // the file alone is not enough; null is registered too.
        apk.delete();
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), null);
    }

    private static InternalStorageActivity openInternal(MainActivity main) {
        // performClick runs the tile's listener at once, and idle runs what it posted before the
        // started activity is followed.
        main.findViewById(R.id.ll_internal).performClick();
        idle();
        return follow(main, InternalStorageActivity.class);
    }

    private static ExternalStorageActivity openCard(MainActivity main) {
        main.findViewById(R.id.ll_sdcard).performClick();
        idle();
        return follow(main, ExternalStorageActivity.class);
    }

    /** A device whose storage is /storage/emulated/0 with a card mounted beside it at /storage/SD. */
    static File insertCard() {
        Path storage = RuntimeEnvironment.getTempDirectory().create("storage");
        File internal = storage.resolve("emulated/0").toFile();
        internal.mkdirs();
        // Pointing external storage at emulated/0 keeps the browser's internal root and the card
        // in separate folders.
        ShadowEnvironment.setExternalStorageDirectory(internal.toPath());
        // Setting the static field makes CardSlot report the card from now on; the folder is
        // created so that listings find it.
        CardSlot.card = storage.resolve("SD").toFile();
        CardSlot.card.mkdirs();
        return CardSlot.card;
    }

    private static void write(File file) throws IOException {
        // The parent folder is made first so nested names such as Camera/clip.mp4 work. Opening
        // and closing the stream leaves an empty file, truncating one that already exists.
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
    }

    /** Taps the row showing {@code name}. */
    static void tap(RecyclerView list, String name) {
        // The row's view is turned into its adapter position because tapRow works by position.
        tapRow(list, list.getChildAdapterPosition(rowShowing(list, name)));
    }

    /** The row view showing {@code name}. */
    static View rowShowing(RecyclerView list, String name) {
        // Only rows attached to the RecyclerView are searched, so a name scrolled out of view
        // counts as missing; rows without tv_name are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_name);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        // Throwing with the texts on screen shows which rows were there when the wanted one is
        // missing.
        throw new AssertionError("no row " + name + " in " + texts(list));
    }

    private static void assertViewer(Activity from, String relative, String type) {
        assertOpened(from, PROVIDER + "external/" + relative, type);
    }

    /** The last started intent views {@code uri} as {@code type} and lets the receiver read it. */
    private static void assertOpened(Activity from, String uri, String type) {
        // getNextStartedActivity takes the intent off the shadow's list, so two taps need two
        // calls, and a call with nothing started returns null, as the uninstall checks expect.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
        assertEquals(type, intent.getType());
        // A bitwise test of the read-grant flag, which a receiving app needs to open the content
        // URI.
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    private static PackageInfo packageInfo(String name, String version) {
        // Fills only what these tests use: the package name on both the info and its
        // ApplicationInfo, and the version name the dialog prints, for example "Version: 2.1".
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }
}

