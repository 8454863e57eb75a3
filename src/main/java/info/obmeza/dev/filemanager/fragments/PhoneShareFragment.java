/*
 * Shows the device's contacts that have phone numbers in a searchable list. Creating the view
 * wires a text watcher and a RecyclerView over an empty list, then starts a background task. That
 * task queries the contacts provider and streams each contact-number pair back to the UI thread,
 * where the pair is appended and the adapter refreshed. A progress dialog opened before the query
 * is dismissed when the query ends, and the adapter is then rebuilt over the full list. Each edit
 * of the search box passes the trimmed, lower-cased text to the adapter's filter.
 */
package info.obmeza.dev.filemanager.fragments;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.adapters.ContactAdapter;
import info.obmeza.dev.filemanager.model.FileProperties;
import info.obmeza.dev.filemanager.untils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Locale;

public class PhoneShareFragment extends Fragment {
    private ProgressDialog progressDialog;
    private EditText searchEditText;
    private RecyclerView recyclerView;
    /**
     * Backing list shared by the adapter and the loading task; entries are added only in
     * onProgressUpdate, on the UI thread.
     */
    private ArrayList<FileProperties> contacts;
    private ContactAdapter contactAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_share_phone, container, false);
        this.initViews(v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance across configuration changes, while onCreateView still runs
        // again for each new view.
        this.setRetainInstance(true);
    }

    public void initViews(View v) {
        searchEditText = v.findViewById(R.id.et_phone);
        searchEditText.addTextChangedListener(new SearchTextWatcher());
        recyclerView = v.findViewById(R.id.recycler_phone);
        contacts = new ArrayList<>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        contactAdapter = new ContactAdapter(getActivity(), this.contacts);
        recyclerView.setAdapter(contactAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // Runs on every view creation; because contacts was just replaced by a new list, each run
        // reloads from an empty list.
        new LoadContactsTask().execute();
    }

    class LoadContactsTask extends AsyncTask<Void, FileProperties, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            ContentResolver cr = getActivity().getContentResolver();
            Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null,
                    null, null, null);
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursor.getString(cursor.getColumnIndex(
                            ContactsContract.Contacts.DISPLAY_NAME));
                    // HAS_PHONE_NUMBER comes back as a numeric string, so it is parsed first;
                    // contacts without a number skip the second query.
                    if (Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
                        Cursor phones = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { id }, null);
                        // A contact with several numbers yields one entry per number, all sharing
                        // the same id and name.
                        while (phones.moveToNext()) {
                            String phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            FileProperties contact = new FileProperties();
                            contact.setContactId(id);
                            contact.setName(name);
                            contact.setNumber(phone);
                            // Hands the entry to onProgressUpdate on the UI thread instead of
                            // adding it to the list from this background thread.
                            publishProgress(contact);
                        }
                        phones.close();
                    }
                }
            }
            cursor.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            progressDialog.dismiss();
            contactAdapter = new ContactAdapter(getActivity(), contacts);
            recyclerView.setAdapter(contactAdapter);
        }

        @Override
        protected void onProgressUpdate(FileProperties... values) {
            // publishProgress is called with exactly one entry each time, so only the first value
            // is read.
            FileProperties contact = values[0];
            if (contact != null) {
                contacts.add(contact);
                contactAdapter.notifyDataSetChanged();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.show();
        }
    }

    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = searchEditText.getText().toString().trim().toLowerCase(Locale.getDefault());
            contactAdapter.filter(text);
        }
    }
}
