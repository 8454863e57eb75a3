/*
 * Lists contact email addresses in a single-column RecyclerView. initViews sets up the list, an
 * adapter over contacts and a divider, then starts LoadContactsTask. The task walks the contacts
 * table on a background thread, queries each contact's email rows and publishes one FileSummary
 * per address. onProgressUpdate appends each summary and refreshes the adapter on the main thread.
 * A progress dialog covers the load, and a toast then says whether anything was found.
 */
package info.obmeza.dev.filemanager.fragments;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.adapters.EmailListAdapter;
import info.obmeza.dev.filemanager.model.FileSummary;
import info.obmeza.dev.filemanager.untils.DividerItemDecoration;

import java.util.ArrayList;

public class EmailContactsFragment extends Fragment {
    private RecyclerView recyclerView;
    private EmailListAdapter adapter;
    /**
     * Only onProgressUpdate adds to this list, on the main thread, and the adapter reads the same
     * list object.
     */
    private ArrayList<FileSummary> contacts;
    /**
     * Created in onPreExecute and dismissed in onPostExecute; it is null before the first task
     * starts.
     */
    private ProgressDialog progressDialog;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.tab_share_email, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * setRetainInstance(true) keeps this fragment instance across configuration changes, but
     * onCreateView still runs again, and initViews then starts a fresh load into a new list.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setRetainInstance(true);
    }

    public void initViews(android.view.View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_email);
        contacts = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity()));
        adapter = new EmailListAdapter(getActivity(),
                contacts);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The adapter is attached before loading starts, so rows appear one by one as they are
        // published.
        new LoadContactsTask().execute();
    }

    /**
     * Each email found is published on its own, so a contact with several addresses yields several
     * rows.
     */
    class LoadContactsTask extends AsyncTask<Void, FileSummary, Void> {

        /**
         * getActivity() is called on the background thread, so the fragment must still be attached
         * when this work begins.
         */
        protected Void doInBackground(Void... unused) {

            String emailAddress;
            String name;
            ContentResolver cr = getActivity().getContentResolver();
            Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
            // An empty contacts table skips the loop, and the cursor is closed either way.
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // The contact _ID selects that contact's rows in the email table through the
                    // CONTACT_ID = ? selection.
                    String id = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.Contacts._ID));
                    // get the emails of this contact
                    Cursor emails = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id},
                            null);
                    while (emails.moveToNext()) {
                        FileSummary summary = new FileSummary();
                        // This would allow you get several email addresses
                        summary.setContactId(id);
                        // The display name is read from the email row itself rather than from the
                        // outer contact cursor.
                        name =
                                emails.getString(emails.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                        summary.setName(name);

                        emailAddress = emails.getString(
                                emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                        summary.setEmail(emailAddress);

                        // A contact with no email rows adds nothing to the list.
                        publishProgress(summary);
                    }
                    emails.close();
                }

            }
            cursor.close();

            return null;
        }

        /**
         * Only the first element is read, matching the single summary passed on each
         * publishProgress call.
         */
        protected void onProgressUpdate(FileSummary... summary) {
            if (summary[0] != null) {
                contacts.add(summary[0]);
                adapter.notifyDataSetChanged();
            }
        }


        /**
         * The toast reflects the total gathered over all progress updates.
         */
        protected void onPostExecute(Void unused) {
            progressDialog.dismiss();
            if (contacts.size() > 0) {
                Toast.makeText(getActivity(), "Load finished",
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), "List empty",
                        Toast.LENGTH_LONG).show();
            }
        }

        protected void onPreExecute() {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading data...");
            progressDialog.show();
        }
    }
}
