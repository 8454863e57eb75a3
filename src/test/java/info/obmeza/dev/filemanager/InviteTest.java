/*
 * Tests the Invite screen under Robolectric against a fake contacts provider that is registered
 * before each test under the contacts authority. Every test reaches the screen through the
 * drawer's fourth row; openInvite then answers the screen's single request for both permissions by
 * calling its result callback directly. The tests cover the e-mail tab, the phone tab with its
 * search filter, the mail chooser, the SMS confirmation dialog, the SMS recorded by the shadow SMS
 * manager, and the toasts shown for the sent and delivered result codes.
 */
package info.obmeza.dev.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.activities.InviteActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteTest extends UserSteps {
    private Contacts contacts;

    /** The device's contacts, as the contacts provider answers the invite tabs' queries. */
    public static class Contacts extends ContentProvider {
        /**
         * Each entry is id, display name, then the tagged data strings in the order given.
         */
        private final List<String[]> people = new ArrayList<>();

        /** A contact; each of {@code data} is "email:address" or "phone:number". */
        void add(String id, String name, String... data) {
            String[] person = new String[data.length + 2];
            person[0] = id;
            person[1] = name;
            System.arraycopy(data, 0, person, 2, data.length);
            people.add(person);
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded, so queries reach it.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The contacts table: one row per person, with HAS_PHONE_NUMBER "1" only when the
            // person has at least one phone entry; Carl in the phone test, with only an e-mail,
            // gets "0".
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                for (String[] person : people) {
                    cursor.addRow(new Object[] {person[0], person[1], data(person, "phone").isEmpty() ? "0" : "1"});
                }
                return cursor;
            }
            // Every other URI is answered as the phone table, including the phone-number content
            // URI.
            String kind = uri.equals(ContactsContract.CommonDataKinds.Email.CONTENT_URI) ? "email" : "phone";
            // DATA1 is the column that Email.ADDRESS and Phone.NUMBER both name, so one cursor
            // layout serves both kinds.
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.Data.CONTACT_ID,
                    ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.DATA1});
            for (String[] person : people) {
                // The selection text is not parsed: when one is given, only the person whose id
                // equals the first argument matches, so callers must pass the contact id as
                // args[0].
                if (selection == null || person[0].equals(args[0])) {
                    // One row per value: Anna with two numbers yields two phone rows, which is why
                    // the phone tab lists her twice.
                    for (String value : data(person, kind)) {
                        cursor.addRow(new Object[] {person[0], person[1], value});
                    }
                }
            }
            return cursor;
        }

        private static List<String> data(String[] person, String kind) {
            List<String> out = new ArrayList<>();
            for (int i = 2; i < person.length; i++) {
                // Matching the prefix with its colon keeps one tag from matching another;
                // "phone:555 0101" yields "555 0101", and "phone:" yields an empty number.
                if (person[i].startsWith(kind + ":")) {
                    out.add(person[i].substring(kind.length() + 1));
                }
            }
            return out;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining overrides are required by ContentProvider; these tests only query, so
            // they return no type, no URI and no changed rows.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void contactsProvider() {
        // setupContentProvider creates the provider and registers it under the contacts authority,
        // so content resolver queries for the contacts URIs land in query above.
        contacts = Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
    }

    /** From Home: the drawer's fourth row, "Invite friends". */
    private InviteActivity tapInvite() {
        MainActivity main = launch();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START);
        RecyclerView drawer = main.findViewById(R.id.drawerList);
        // Checks the label before tapping, so a reordered drawer fails here rather than opening
        // another screen.
        assertEquals("Invite friends", texts(drawer).get(3));
        tapRow(drawer, 3);
        return follow(main, InviteActivity.class);
    }

    /** On a fresh install the screen asks for contacts and SMS; the user answers {@code answer} to both. */
    private InviteActivity openInvite(int answer) {
        InviteActivity invite = tapInvite();
        ShadowActivity.PermissionsRequest request = shadowOf(invite).getLastRequestedPermission();
        // Both permissions are asked in one request, contacts first.
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS),
                Arrays.asList(request.requestedPermissions));
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Granting on the shadow application as well keeps later permission checks consistent
            // with the answer; a denial grants nothing.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        // Robolectric shows no system dialog, so the callback is invoked directly with the same
        // answer for both permissions.
        invite.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {answer, answer});
        // idle lets the contact loading finish before the tests read the lists and toasts.
        idle();
        return invite;
    }

    private InviteActivity openInvite() {
        return openInvite(PackageManager.PERMISSION_GRANTED);
    }

    private static void tab(Activity invite, int index) {
        ((ViewGroup) invite.findViewById(R.id.tabs)).getChildAt(index).performClick();
        // Index 1 is the phone tab, as used below; idle lets the switch settle before the list is
        // read.
        idle();
    }

    @Test
    public void emailTabListsAddressesAndInviteOpensTheMailChooser() {
        contacts.add("1", "Anna", "email:anna@example.org", "phone:555 0101");
        contacts.add("2", "Bob", "phone:555 0202");
        InviteActivity invite = openInvite();
        RecyclerView list = invite.findViewById(R.id.recycler_email);
        // Bob has no e-mail, so the e-mail tab shows only Anna's row: name, address and button
        // text.
        assertEquals(Arrays.asList("Anna", "anna@example.org", "Invite"), texts(list));
        assertEquals("Load finished", latestToast());

        row(list, 0).findViewById(R.id.btn_invite).performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send mail...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The mail itself travels inside the chooser intent as EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(Arrays.asList("anna@example.org"), Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hi Anna, "));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));

        // No app takes the mail.
        shadowOf(app).checkActivities(true);
        row(list, 0).findViewById(R.id.btn_invite).performClick();
        // With checkActivities on, the chooser resolves to no activity, and the screen toasts
        // instead of crashing.
        assertEquals("There are no email clients installed.", latestToast());
    }

    @Test
    public void refusedContactsAreToastedAndNothingLoads() {
        contacts.add("1", "Anna", "email:anna@example.org");
        InviteActivity invite = openInvite(PackageManager.PERMISSION_DENIED);
        assertEquals("READ_CONTACTS Denied", latestToast());
        // With contacts refused, the e-mail list view does not exist in the activity's hierarchy
        // at all.
        assertNull(invite.findViewById(R.id.recycler_email));
    }

    @Test
    public void grantedBeforeAsksNothingAndLoadsAtOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.SEND_SMS);
        contacts.add("1", "Anna", "email:anna@example.org");
        InviteActivity invite = tapInvite();
        // No request was made because both permissions were already held.
        assertNull(shadowOf(invite).getLastRequestedPermission());
        assertEquals(Arrays.asList("Anna", "anna@example.org", "Invite"), texts(invite.findViewById(R.id.recycler_email)));
    }

    @Test
    public void noContactsGiveListEmpty() {
        InviteActivity invite = openInvite();
        assertEquals("List empty", latestToast());
        // An empty provider gives an empty list, not an error.
        assertTrue(texts(invite.findViewById(R.id.recycler_email)).isEmpty());
    }

    @Test
    public void phoneTabListsEveryNumberFiltersAndSendsTheSms() throws Exception {
        contacts.add("1", "Anna", "phone:555 0101", "phone:555 0102");
        contacts.add("2", "Bob", "phone:555 0202", "email:bob@example.org");
        contacts.add("3", "Carl", "email:carl@example.org");
        InviteActivity invite = openInvite();
        tab(invite, 1);
        RecyclerView list = invite.findViewById(R.id.recycler_phone);
        // Carl has no phone entry and is left out; Anna's two numbers give two rows.
        assertEquals(Arrays.asList("Anna", "555 0101", "Invite", "Anna", "555 0102", "Invite", "Bob", "555 0202", "Invite"),
                texts(list));

        EditText search = invite.findViewById(R.id.et_phone);
        search.setText("bob");
        // The filter matches names regardless of case, "bob" finding "Bob", and is checked right
        // after setText, with no idle in between.
        assertEquals(Arrays.asList("Bob", "555 0202", "Invite"), texts(list));
        search.setText("0102");
        // A number fragment matches too: "0102" keeps only Anna's second number.
        assertEquals(Arrays.asList("Anna", "555 0102", "Invite"), texts(list));

        row(list, 0).findViewById(R.id.btn_invite).performClick();
        assertEquals("Send SMS", shadowOf(latestDialog()).getTitle().toString());
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The shadow records the text message instead of sending it; its sent and delivery intents
        // are fired by hand below.
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("555 0102", sms.getDestinationAddress());
        assertTrue(sms.getText().contains("details?id=" + app.getPackageName()));

        // Firing the sent intent with RESULT_OK plays the radio's report; idle delivers the
        // broadcast to the screen's receiver.
        sms.getSentIntent().send(app, Activity.RESULT_OK, null);
        idle();
        assertEquals("Transmission successful", latestToast());
        sms.getDeliveryIntent().send(app, Activity.RESULT_OK, null);
        idle();
        assertEquals("Deliverd", latestToast());

        // A second send: each of its answers is shown once.
        int shown = ShadowToast.shownToastCount();
        row(list, 0).findViewById(R.id.btn_invite).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        sms.getSentIntent().send(app, Activity.RESULT_OK, null);
        sms.getDeliveryIntent().send(app, Activity.RESULT_OK, null);
        idle();
        // Exactly two more toasts: if receivers from the first send still answered, each result
        // would be shown more than once.
        assertEquals(shown + 2, ShadowToast.shownToastCount());
    }

    @Test
    public void smsCancelSendsNothingAndFailuresAreToasted() throws Exception {
        contacts.add("1", "Anna", "phone:555 0101");
        // The empty tag gives Nobody an empty number, used below to make the send itself throw.
        contacts.add("2", "Nobody", "phone:");
        InviteActivity invite = openInvite();
        tab(invite, 1);
        RecyclerView list = invite.findViewById(R.id.recycler_phone);

        // SmsManager.getDefault() is one object for all the tests here: forget their messages.
        ShadowSmsManager manager = shadowOf(SmsManager.getDefault());
        manager.clearLastSentTextMessageParams();
        row(list, 0).findViewById(R.id.btn_invite).performClick();
        // No recorded message after Cancel shows that the send runs only from OK.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertNull(manager.getLastSentTextMessageParams());

        // The send itself fails: its message is shown.
        row(list, 1).findViewById(R.id.btn_invite).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertNull(manager.getLastSentTextMessageParams());
        // SmsManager rejects an empty destination with an IllegalArgumentException whose message
        // is this text, and the screen toasts that message.
        assertEquals("Invalid destinationAddress", latestToast());

        // The radio reports failures through the "sent" broadcast, one answer a send.
        int[] codes = {SmsManager.RESULT_ERROR_GENERIC_FAILURE, SmsManager.RESULT_ERROR_RADIO_OFF,
                SmsManager.RESULT_ERROR_NULL_PDU, SmsManager.RESULT_ERROR_NO_SERVICE};
        // Toasts line up with the codes by index: generic failure gives "Transmission failed",
        // radio off "Radio off", and so on.
        String[] toasts = {"Transmission failed", "Radio off", "No PDU defined", "No service"};
        for (int i = 0; i < codes.length; i++) {
            row(list, 0).findViewById(R.id.btn_invite).performClick();
            clickDialogButton(DialogInterface.BUTTON_POSITIVE);
            // Each send is fresh, so the last recorded message is the one just sent, and its sent
            // intent carries the failure code.
            manager.getLastSentTextMessageParams().getSentIntent().send(app, codes[i], null);
            idle();
            assertEquals(toasts[i], latestToast());
        }
    }
}
