/*
 * Drives the Pictures screen under Robolectric the way a user would: each test seeds image files
 * with their MediaStore rows, opens Pictures from the fourth Home tile and checks the grid and
 * list toggle, the slideshow dialog and its paging, selection and deletion down to the MediaStore
 * rows, the folder tab and folder screen, and the storage permission flow. The Home activity is
 * kept in a field so tests can read the image count on its tile. When Pictures or a folder screen
 * finishes, the test hands the result to the activity below with receiveResult and idles before
 * checking that it has reloaded.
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
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import info.obmeza.dev.filemanager.activities.NextFolderActivity;
import info.obmeza.dev.filemanager.activities.PicturesActivity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PicturesTest extends UserSteps {
    /**
     * In MediaRows this URI names the table external_images_media, so image rows never mix with
     * audio rows.
     */
    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    /** The MediaStore of MusicTest: a table per volume and kind. */
    /** An image file with its MediaStore row. */
    private File image(String relative) throws Exception {
        File file = file(relative, "image");
        media(IMAGES, file);
        return file;
    }

    /**
     * Set by openPictures or by the permission test; tiles() reads it, so one of those must run
     * first.
     */
    private MainActivity main;

    /** From Home, taps the Pictures tile. */
    private PicturesActivity openPictures() {
        main = launch();
        // Row index 3 is the fourth Home tile.
        tapRow(tiles(), 3);
        return follow(main, PicturesActivity.class);
    }

    private RecyclerView tiles() {
        return main.findViewById(R.id.recycler_file_manager);
    }

    private static RecyclerView allGrid(Activity activity) {
        return activity.findViewById(R.id.recycler_picture);
    }

    private int imageRows() {
        // Counts every row in the images table and closes the cursor so it is never left open.
        try (Cursor cursor = app.getContentResolver().query(IMAGES, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    private static RecyclerView folderTab(PicturesActivity pictures) {
        ((ViewPager) pictures.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        return pictures.findViewById(R.id.recycler_folder);
    }

    @Test
    public void allTabShowsTheImagesInAGridAndTheMenuSwitchesToAList() throws Exception {
        image("DCIM/a.jpg");
        image("DCIM/b.png");
        image("Pictures/c.jpg");
        PicturesActivity pictures = openPictures();
        RecyclerView grid = allGrid(pictures);
        // Unlike Music, Pictures opens in grid mode, one cell per image.
        assertEquals(3, grid.getChildCount());
        // Every cursor opened while loading the grid has been closed.
        assertTrue(MediaRows.allClosed());
        // The grid cells show the name and the extension apart.
        assertTrue(texts(grid).containsAll(List.of("a", ".jpg", "b", ".png", "c")));

        clickMenu(pictures, R.id.menu_view);
        // The first toggle shows a list with full names.
        assertTrue(texts(grid).containsAll(List.of("a.jpg", "b.png", "c.jpg")));

        clickMenu(pictures, R.id.menu_view);
        assertEquals(3, grid.getChildCount());
        assertFalse(texts(grid).contains("a.jpg"));
        // Each later return to the grid keeps the spacing of the first.
        int gridLeft = row(grid, 1).getLeft();
        clickMenu(pictures, R.id.menu_view);
        clickMenu(pictures, R.id.menu_view);
        // After a list and back to grid twice, the second cell's left edge must match the first
        // time.
        assertEquals(gridLeft, row(grid, 1).getLeft());
    }

    @Test
    public void tapOpensTheSlideshowAtThatImageAndItPages() throws Exception {
        image("DCIM/a.jpg");
        image("DCIM/b.jpg");
        image("DCIM/c.jpg");
        tapRow(allGrid(openPictures()), 1);
        Dialog slideshow = ShadowDialog.getLatestDialog();
        assertTrue(slideshow.isShowing());
        // Row index 1 is the second of three images, shown as "2 of 3".
        assertEquals(List.of("b.jpg", "2 of 3"), texts(slideshow.getWindow().getDecorView()));

        ((ViewPager) slideshow.findViewById(R.id.viewpager)).setCurrentItem(2);
        idle();
        assertEquals(List.of("c.jpg", "3 of 3"), texts(slideshow.getWindow().getDecorView()));
    }

    @Test
    public void longPressSelectsDeleteRemovesRowsAndMediaRowsAndHomeRecounts() throws Exception {
        image("DCIM/a.jpg");
        image("DCIM/b.jpg");
        image("DCIM/c.jpg");
        PicturesActivity pictures = openPictures();
        // Home's Pictures tile shows the count of seeded images in brackets.
        assertTrue(texts(tiles()).contains("(3)"));
        RecyclerView grid = allGrid(pictures);
        longPressRow(grid, 0);
        tapRow(grid, 2);
        assertTrue(texts(pictures.getWindow().getDecorView()).contains("2/3"));
        pictures.findViewById(R.id.delete).performClick();
        idle();
        assertEquals("Remove", shadowOf(latestDialog()).getTitle().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, grid.getChildCount());
        // Only the unselected b is left, shown in the grid as its name without extension.
        assertTrue(texts(grid).contains("b"));
        assertEquals(1, imageRows());
        assertEquals(pictures.getString(R.string.delete_sucess), latestToast());
        assertNull(pictures.findViewById(R.id.delete));

        clickMenu(pictures, android.R.id.home);
        assertTrue(pictures.isFinishing());
        // The home-up button finishes with RESULT_OK so Home knows to recount.
        assertEquals(Activity.RESULT_OK, shadowOf(pictures).getResultCode());
        shadowOf(main).receiveResult(pictures.getIntent(), Activity.RESULT_OK, null);
        idle();
        // After the result is delivered and Home reloads, the tile reads (1).
        assertTrue(texts(tiles()).contains("(1)"));
    }

    @Test
    public void selectAllDeselectAllAndDeleteWithNothingSelected() throws Exception {
        image("DCIM/a.jpg");
        image("DCIM/b.jpg");
        PicturesActivity pictures = openPictures();
        longPressRow(allGrid(pictures), 1);
        pictures.findViewById(R.id.select_all).performClick();
        idle();
        assertTrue(texts(pictures.getWindow().getDecorView()).contains("2/2"));
        pictures.findViewById(R.id.deselect_all).performClick();
        idle();
        assertTrue(texts(pictures.getWindow().getDecorView()).contains("0/2"));
        Dialog before = latestDialog();
        pictures.findViewById(R.id.delete).performClick();
        idle();
        // With nothing selected, delete opens no dialog and every image row stays.
        assertSame(before, latestDialog());
        assertEquals(2, imageRows());
    }

    @Test
    public void longPressOnTheOnlyImageAsksToRemoveItAndBackTellsHome() throws Exception {
        image("DCIM/a.jpg");
        PicturesActivity pictures = openPictures();
        RecyclerView grid = allGrid(pictures);
        longPressRow(grid, 0);
        // A single image skips selection and asks this question at once.
        assertEquals("Remove this image?", shadowOf(latestDialog()).getMessage().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, grid.getChildCount());
        assertEquals(0, imageRows());

        pictures.onBackPressed();
        assertTrue(pictures.isFinishing());
        // Back also finishes Pictures; its result code is passed on and Home then shows (0).
        shadowOf(main).receiveResult(pictures.getIntent(), shadowOf(pictures).getResultCode(), null);
        idle();
        assertTrue(texts(tiles()).contains("(0)"));
    }

    @Test
    public void folderTabOpensTheFolderWhoseImagesOpenTheSlideshowAndReturnReloads() throws Exception {
        image("DCIM/a.jpg");
        image("Pictures/b.jpg");
        image("Pictures/c.jpg");
        PicturesActivity pictures = openPictures();
        RecyclerView folders = folderTab(pictures);
        List<String> shown = texts(folders);
        // Pictures is listed above DCIM, so Pictures, with two images, is row 0.
        assertTrue(shown.indexOf("Pictures") < shown.indexOf("DCIM"));
        assertTrue(shown.contains("2 Items"));

        tapRow(folders, 0);
        NextFolderActivity folder = follow(pictures, NextFolderActivity.class);
        RecyclerView grid = folder.findViewById(R.id.recycler_apps);
        assertEquals(2, grid.getChildCount());
        tapRow(grid, 1);
        Dialog slideshow = ShadowDialog.getLatestDialog();
        // Row index 1 in the folder is c.jpg, second of the folder's two.
        assertEquals(List.of("c.jpg", "2 of 2"), texts(slideshow.getWindow().getDecorView()));
        slideshow.dismiss();
        idle();

        // A photo is indexed while the folder is open; the folder list shows it after the return.
        image("Camera/d.jpg");
        folder.onBackPressed();
        // Leaving the folder returns RESULT_OK, which tells Pictures to reload its folders.
        assertEquals(Activity.RESULT_OK, shadowOf(folder).getResultCode());
        shadowOf(pictures).receiveResult(folder.getIntent(), Activity.RESULT_OK, null);
        idle();
        // The Camera folder indexed while the folder screen was open now appears.
        assertTrue(texts(folders).contains("Camera"));
    }

    @Test
    public void storageAccessIsExplainedAskedForAndTheFoldersLoadOnceGranted() throws Exception {
        image("DCIM/a.jpg");
        main = launch();
        String[] read = {Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(app).denyPermissions(read);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(read[0], true);
        tapRow(tiles(), 3);
        PicturesActivity pictures = follow(main, PicturesActivity.class);
        assertEquals("Permission necessary", shadowOf(latestDialog()).getTitle().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(read[0], shadowOf(pictures).getLastRequestedPermission().requestedPermissions[0]);
        // Pictures asks with request code 125, while Music uses 123.
        assertEquals(125, shadowOf(pictures).getLastRequestedPermission().requestCode);

        pictures.onRequestPermissionsResult(125, read, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("GET_ACCOUNTS Denied", latestToast());
        // A denial toasts and leaves the folder tab empty.
        assertTrue(texts(folderTab(pictures)).isEmpty());

        shadowOf(app).grantPermissions(read);
        pictures.onRequestPermissionsResult(125, read, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        // After a grant, the folder tab lists DCIM.
        assertTrue(texts(folderTab(pictures)).contains("DCIM"));
    }
}
