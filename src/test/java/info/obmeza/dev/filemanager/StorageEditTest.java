/*
 * Drives the editing actions of the storage browsers: creating folders from the add button,
 * renaming and deleting through the options menu or through the dialog a long press opens, and the
 * copy and move buttons. Each test checks the toast shown, the files on disk, and the sorted row
 * names. It borrows the card shadow and the card, row and tap helpers from StorageBrowseTest, and
 * clears the static card before each test as that class does. create always types into the latest
 * dialog and presses its positive button.
 */
package info.obmeza.dev.filemanager;

import static info.obmeza.dev.filemanager.StorageBrowseTest.insertCard;
import static info.obmeza.dev.filemanager.StorageBrowseTest.rowShowing;
import static info.obmeza.dev.filemanager.StorageBrowseTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.activities.ExternalStorageActivity;
import info.obmeza.dev.filemanager.activities.InternalStorageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StorageBrowseTest.CardSlot.class)
public class StorageEditTest extends UserSteps {
    /**
     * Toast text that the copy, move and card-root rename buttons are expected to show.
     */
    private static final String COMING_SOON = "Sorry.We building this function,We will release new version";

    @Before
    public void noCard() {
        StorageBrowseTest.CardSlot.card = null;
    }

    @Test
    public void newFolderOnTheInternalRoot() throws IOException {
        // A plain file named taken makes "taken/sub" impossible to create, since its parent is not
        // a folder.
        file("taken", "x");
        InternalStorageActivity browser = openInternal();
        click(browser, R.id.fab_create);
        AlertDialog dialog = latestDialog();

        // An empty name is refused with a toast, and the dialog stays open for another try.
        create("");
        assertEquals("Please enter a folder name", latestToast());
        create("taken/sub");
        assertEquals("This folder already exists or full memory", latestToast());
        // The same dialog is still showing after both refusals.
        assertTrue(dialog.isShowing());

        create("Projects");
        assertEquals("New folder has created successfully", latestToast());
        // A successful create closes the dialog, makes the folder and lists it.
        assertFalse(dialog.isShowing());
        assertTrue(storage("Projects").isDirectory());
        rowShowing(list(browser), "Projects");
    }

    @Test
    public void newFolderOnTheSdCard() throws IOException {
        File card = insertCard();
        // On the card, the impossible name later gets a different toast and closes the dialog
        // instead of leaving it open.
        write(new File(card, "taken"));
        ExternalStorageActivity browser = openCard();
        click(browser, R.id.fab_create);
        create("");
        assertEquals("Please enter a folder name", latestToast());
        create("Backup");
        assertEquals("New folder has created successfully", latestToast());
        assertTrue(new File(card, "Backup").isDirectory());
        rowShowing(list(browser), "Backup");

        // A second round, with a fresh dialog from the add button.
        click(browser, R.id.fab_create);
        create("taken/sub");
        assertEquals("Sorry.We building this function,Please wait new version", latestToast());
        assertFalse(latestDialog().isShowing());
    }

    @Test
    public void newFolderInsideAFolder() throws IOException {
        file("Docs/a.txt", "a");
        InternalStorageActivity browser = openInternal();
        tap(list(browser), "Docs");
        click(browser, R.id.fab_create);
        create("");
        assertEquals("Please enter a folder name", latestToast());
        create("Drafts");
        assertEquals("New folder has created successfully", latestToast());
        assertTrue(storage("Docs/Drafts").isDirectory());
        // Sorting follows String order, where capitals come first: 'D' is 68 and 'a' is 97, so
        // Drafts sorts before a.txt.
        assertEquals(List.of("Drafts", "a.txt"), names(list(browser)));
    }

    @Test
    public void renameOnTheInternalRootFromTheMenu() throws IOException {
        file("Old/a.txt", "a");
        InternalStorageActivity browser = openInternal();
        // At the root, a long press selects the row and rename is then chosen from the options
        // menu.
        longPress(list(browser), "Old");
        clickMenu(browser, R.id.action_menu_rename);
        create("");
        assertEquals("Please enter a folder name", latestToast());
        // The empty name leaves the rename dialog open.
        assertTrue(latestDialog().isShowing());
        create("New");
        assertEquals("You has updated successfully for new name folder", latestToast());
        // Renaming a folder carries its contents along: a.txt now sits under New, and Old is gone.
        assertTrue(storage("New/a.txt").exists());
        assertFalse(storage("Old").exists());

        tap(list(browser), "New");
        assertEquals(List.of("a.txt"), names(list(browser)));
    }

    @Test
    public void renameOntoATakenNameKeepsBothFiles() throws IOException {
        file("a.txt", "a");
        file("b.txt", "b");
        file("Docs/old.txt", "o");
        file("Docs/other.txt", "t");
        InternalStorageActivity browser = openInternal();
        longPress(list(browser), "a.txt");
        clickMenu(browser, R.id.action_menu_rename);
        // A name that is already taken is refused and neither file changes; b.txt keeps its
        // content "b".
        create("b.txt");
        assertEquals("Occured,You can't change name folder name,try again other name folder", latestToast());
        assertEquals("b", new String(Files.readAllBytes(storage("b.txt").toPath())));
        assertTrue(storage("a.txt").exists());

        tap(list(browser), "Docs");
        longPress(list(browser), "old.txt");
        // Inside a folder, the long press opens an operator dialog whose rename button leads to
        // the same name dialog; here the taken name is refused with another toast.
        click(latestDialog(), R.id.ll_rename);
        create("other.txt");
        assertEquals("Occured,This folder not exists", latestToast());
        assertEquals("t", new String(Files.readAllBytes(storage("Docs/other.txt").toPath())));
        // Both rows remain after the refusal.
        assertEquals(List.of("old.txt", "other.txt"), names(list(browser)));

        // Renaming through the menu gives the same refusal and leaves other.txt intact.
        clickMenu(browser, R.id.action_menu_rename);
        create("other.txt");
        assertEquals("Occured,This folder not exists", latestToast());
        assertEquals("t", new String(Files.readAllBytes(storage("Docs/other.txt").toPath())));
    }

    @Test
    public void renameAndDeleteNeedASelection() throws IOException {
        file("a.txt", "a");
        file("b.txt", "b");
        InternalStorageActivity browser = openInternal();
        // With no selection, the rename item is hidden.
        assertFalse(shadowOf(browser).getOptionsMenu().findItem(R.id.action_menu_rename).isVisible());
        longPress(list(browser), "a.txt");
        longPress(list(browser), "b.txt");
        // Two long presses select two rows and reveal the actions; with two selected, rename
        // answers with a message dialog instead of a name dialog.
        assertTrue(shadowOf(browser).getOptionsMenu().findItem(R.id.action_menu_rename).isVisible());
        clickMenu(browser, R.id.action_menu_rename);
        assertEquals("To rename.Please select only a video", shadowOf(latestDialog()).getMessage().toString());

        // Long-pressing a selected row again deselects it, so after both rows the actions hide
        // once more.
        longPress(list(browser), "a.txt");
        longPress(list(browser), "b.txt");
        assertFalse(shadowOf(browser).getOptionsMenu().findItem(R.id.action_menu_rename).isVisible());
        assertFalse(shadowOf(browser).getOptionsMenu().findItem(R.id.action_menu_delete).isVisible());
    }

    @Test
    public void renameInsideAFolderFromTheMenu() throws IOException {
        file("Docs/old.txt", "o");
        InternalStorageActivity browser = openInternal();
        tap(list(browser), "Docs");
        longPress(list(browser), "old.txt");
        // Inside a folder the long press shows the operator dialog; pressing its positive button
        // and then the menu item renames the pressed row.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        clickMenu(browser, R.id.action_menu_rename);
        create("new.txt");
        // The toast wording inside a folder differs from the wording at the root.
        assertEquals("You has changed successfully to new name folder", latestToast());
        assertTrue(storage("Docs/new.txt").exists());
        assertEquals(List.of("new.txt"), names(list(browser)));
    }

    @Test
    public void renameInsideAFolderFromTheOperatorDialog() throws IOException {
        file("Docs/old.txt", "o");
        file("Docs/other.txt", "t");
        InternalStorageActivity browser = openInternal();
        tap(list(browser), "Docs");
        longPress(list(browser), "old.txt");
        AlertDialog operator = latestDialog();
        click(operator, R.id.ll_rename);
        // Cancelling the name dialog returns to the operator dialog, which stays open.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(operator.isShowing());

        click(operator, R.id.ll_rename);
        create("new.txt");
        // Finishing the rename closes the operator dialog as well.
        assertFalse(operator.isShowing());
        assertTrue(storage("Docs/new.txt").exists());
        assertFalse(storage("Docs/old.txt").exists());
        assertEquals(List.of("new.txt", "other.txt"), names(list(browser)));
    }

    @Test
    public void deleteOnTheInternalRootFromTheMenu() throws IOException {
        // An empty folder and a file are selected together and deleted with one confirmation.
        storage("Empty").mkdirs();
        file("junk.txt", "j");
        file("keep.txt", "k");
        InternalStorageActivity browser = openInternal();
        longPress(list(browser), "Empty");
        longPress(list(browser), "junk.txt");
        clickMenu(browser, R.id.action_menu_delete);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The toast is compared with the string resource, so the check follows any change of
        // wording there.
        assertEquals(app.getString(R.string.delete_sucess), latestToast());
        assertFalse(storage("Empty").exists());
        assertFalse(storage("junk.txt").exists());
        assertEquals(List.of("keep.txt"), names(list(browser)));
        // Deleting clears the selection, so rename now reports that nothing is selected.
        clickMenu(browser, R.id.action_menu_rename);
        assertEquals("Please select at least a video", shadowOf(latestDialog()).getMessage().toString());
    }

    @Test
    public void deleteKeepsAFolderThatIsNotEmpty() throws IOException {
        file("Full/Inner/a.txt", "a");
        file("junk.txt", "j");
        InternalStorageActivity browser = openInternal();
        longPress(list(browser), "Full");
        longPress(list(browser), "junk.txt");
        clickMenu(browser, R.id.action_menu_delete);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The non-empty folder is kept and the failure toast shows, yet the file selected with it
        // is still deleted.
        assertEquals(app.getString(R.string.delete_unsucess), latestToast());
        assertFalse(storage("junk.txt").exists());
        assertEquals(List.of("Full"), names(list(browser)));

        tap(list(browser), "Full");
        // The same rule holds one level down, through the operator dialog's delete button.
        longPress(list(browser), "Inner");
        click(latestDialog(), R.id.ll_delete);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.delete_unsucess), latestToast());
        assertEquals(List.of("Inner"), names(list(browser)));
    }

    @Test
    public void deleteInsideAFolderFromTheMenu() throws IOException {
        file("Docs/a.txt", "a");
        file("Docs/b.txt", "b");
        file("Docs/Full/c.txt", "c");
        InternalStorageActivity browser = openInternal();
        tap(list(browser), "Docs");
        longPress(list(browser), "a.txt");
        // The positive button closes the operator dialog before the menu delete acts on the
        // pressed row.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        clickMenu(browser, R.id.action_menu_delete);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.delete_sucess), latestToast());
        assertFalse(storage("Docs/a.txt").exists());
        // Full sorts before b.txt by String order.
        assertEquals(List.of("Full", "b.txt"), names(list(browser)));

        longPress(list(browser), "Full");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        longPress(list(browser), "b.txt");
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        clickMenu(browser, R.id.action_menu_delete);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // A mixed selection of the non-empty Full and b.txt reports failure while b.txt is still
        // removed.
        assertEquals(app.getString(R.string.delete_unsucess), latestToast());
        assertFalse(storage("Docs/b.txt").exists());
        assertEquals(List.of("Full"), names(list(browser)));
    }

    @Test
    public void deleteInsideAFolderFromTheOperatorDialog() throws IOException {
        file("Docs/a.txt", "a");
        file("Docs/b.txt", "b");
        InternalStorageActivity browser = openInternal();
        tap(list(browser), "Docs");
        longPress(list(browser), "a.txt");
        AlertDialog operator = latestDialog();
        click(operator, R.id.ll_delete);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming the delete also closes the operator dialog.
        assertFalse(operator.isShowing());
        assertFalse(storage("Docs/a.txt").exists());
        assertEquals(List.of("b.txt"), names(list(browser)));
    }

    @Test
    public void deleteOnTheSdCardFromTheOperatorDialog() throws IOException {
        File card = insertCard();
        write(new File(card, "a.txt"));
        write(new File(card, "b.txt"));
        ExternalStorageActivity browser = openCard();
        longPress(list(browser), "a.txt");
        // On the card, a long press at the root opens the operator dialog.
        click(latestDialog(), R.id.ll_delete);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(card, "a.txt").exists());
        assertEquals(List.of("b.txt"), names(list(browser)));
    }

    @Test
    public void copyAndMoveAreComingSoon() throws IOException {
        File card = insertCard();
        write(new File(card, "Camera/clip.mp4"));
        ExternalStorageActivity browser = openCard();
        longPress(list(browser), "Camera");
        AlertDialog operator = latestDialog();
        // At the card root, copy, move and rename each answer with the coming-soon toast.
        assertComingSoon(operator, R.id.ll_copy);
        assertComingSoon(operator, R.id.ll_move);
        assertComingSoon(operator, R.id.ll_rename);
        operator.dismiss();

        tap(list(browser), "Camera");
        longPress(list(browser), "clip.mp4");
        // Inside a card folder, copy and move answer the same way, and the file stays where it
        // was.
        assertComingSoon(latestDialog(), R.id.ll_copy);
        assertComingSoon(latestDialog(), R.id.ll_move);
        assertTrue(new File(card, "Camera/clip.mp4").exists());
    }

    private InternalStorageActivity openInternal() {
        MainActivity main = launch();
        click(main, R.id.ll_internal);
        return follow(main, InternalStorageActivity.class);
    }

    private ExternalStorageActivity openCard() {
        MainActivity main = launch();
        click(main, R.id.ll_sdcard);
        return follow(main, ExternalStorageActivity.class);
    }

    private static RecyclerView list(Activity browser) {
        return browser.findViewById(R.id.recycler_internal);
    }

    /** The names the rows show, sorted. */
    private static List<String> names(RecyclerView list) {
        // Names come only from attached rows and are sorted, so the assertions do not depend on
        // their order on screen.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        Collections.sort(names);
        return names;
    }

    private static void longPress(RecyclerView list, String name) {
        // As in tap, the row is found by its text and pressed by its adapter position.
        longPressRow(list, list.getChildAdapterPosition(rowShowing(list, name)));
    }

    /** Types {@code name} into the shown folder-name dialog and presses its first button. */
    private static void create(String name) {
        ((EditText) latestDialog().findViewById(R.id.et_folder_name)).setText(name);
        // The positive button of whichever dialog is latest is pressed, so the name dialog must be
        // the newest one.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    private static void click(Activity activity, int id) {
        // idle runs what the click posted, such as dialogs and list refreshes, before the test
        // reads the screen.
        activity.findViewById(id).performClick();
        idle();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private static void assertComingSoon(AlertDialog operator, int id) {
        // Resetting toasts first makes sure the toast read comes from this click, not from an
        // earlier one with the same text.
        ShadowToast.reset();
        click(operator, id);
        assertEquals(COMING_SOON, latestToast());
    }

    private static void write(File file) throws IOException {
        // Parent folders are made first, then an empty file is created or an existing one
        // truncated.
        file.getParentFile().mkdirs();
        new FileOutputStream(file).close();
    }
}
