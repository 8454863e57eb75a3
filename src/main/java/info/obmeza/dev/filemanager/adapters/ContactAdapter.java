/*
 * Shows phone contacts in a RecyclerView, one row each with name, number and an invite button, and
 * narrows the rows by a search text. The list handed to the constructor is the one displayed, and
 * filter rewrites it in place from a copy taken at construction. Each row's button gets an
 * SmsInviteClickListener for that row's contact, which leads on to the SMS confirmation and send.
 */
package info.obmeza.dev.filemanager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.obmeza.dev.filemanager.R;
import info.obmeza.dev.filemanager.model.FileProperties;

import java.util.ArrayList;
import java.util.Locale;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> {

    /**
     * The caller's own list, kept without copying; filter clears and refills it, so the caller
     * sees the filtered contents too.
     */
    private ArrayList<FileProperties> contacts;
    /**
     * Snapshot of the contacts at construction; contacts added to the caller's list later are not
     * in it and vanish on the next filter call.
     */
    private ArrayList<FileProperties> allContacts;
    /**
     * Read by SmsInviteClickListener and SendSmsListener to build the dialog, register receivers
     * and show toasts.
     */
    Context context;

    class ContactViewHolder extends  RecyclerView.ViewHolder{
        private TextView nameText;
        private TextView phoneText;
        private Button inviteButton;


        public ContactViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.tv_display_name);
            phoneText = v.findViewById(R.id.tv_phone);
            inviteButton = v.findViewById(R.id.btn_invite);
        }


    }

    public ContactAdapter(Context context, ArrayList<FileProperties> contacts) {
        this.context = context;
        this.contacts = contacts;
        allContacts = new ArrayList<FileProperties>();
        allContacts.addAll(contacts);
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_phone, parent, false);
        return new ContactViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        FileProperties contact = contacts.get(position);
        if (contact != null) {
            if (contact.getNumber() != null) {
                holder.phoneText.setText(contact.getNumber());
            }
            if (contact.getName() != null) {
                holder.nameText.setText(contact.getName());
            }
        }
        // A new listener on each bind ties the button to the contact now at this position, so a
        // recycled row never invites the contact it showed before.
        holder.inviteButton.setOnClickListener(new SmsInviteClickListener(this,contact));
    }

    @Override
    public int getItemCount() { return contacts.size(); }

    /**
     * Case-insensitive substring match on name or number, using the default locale. "ann" matches
     * "Anna". An empty query restores every contact. Every stored contact needs a non-null name
     * and number here.
     */
    public void filter(String textSearch){
        String text = textSearch.toLowerCase(Locale.getDefault());
        contacts.clear();
        if (text.length() == 0) {
            contacts.addAll(allContacts);
        }
        else {
            for (FileProperties contact : allContacts) {
                if (contact.getName().toLowerCase(Locale.getDefault()).contains(text) || contact.getNumber().toLowerCase(Locale.getDefault()).contains(text)) {
                    contacts.add(contact);
                }
            }
        }
        notifyDataSetChanged();
    }

}
