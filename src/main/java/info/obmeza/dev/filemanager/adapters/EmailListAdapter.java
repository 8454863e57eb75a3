/*
 * Lists FileSummary contacts in row_email rows, each with a display name, an email address and an
 * invite button. The display name is the item's name cut at its last "@", and each button gets an
 * InviteClickListener bound to that row's contact and to this adapter.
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
import info.obmeza.dev.filemanager.model.FileSummary;

import java.util.ArrayList;

public class EmailListAdapter extends RecyclerView.Adapter<EmailListAdapter.EmailViewHolder> {
    /**
     * Package-visible so InviteClickListener can use it to start the chooser and show toasts.
     */
    Context context;
    private ArrayList<FileSummary> items;

    class EmailViewHolder extends RecyclerView.ViewHolder {
        private TextView emailView;
        private TextView nameView;
        private Button inviteButton;

        public EmailViewHolder(View itemView) {
            super(itemView);
            this.emailView = itemView.findViewById(R.id.tv_email);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.inviteButton = itemView.findViewById(R.id.btn_invite);
        }
    }

    public EmailListAdapter(Context context, ArrayList<FileSummary> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public EmailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_email, parent, false);
        return new EmailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(EmailViewHolder holder, int position) {
        FileSummary contact = this.items.get(position);
        String email = contact.getName();
        // A null name leaves the name view untouched, so a recycled holder keeps the text from its
        // previous row.
        if (email != null) {
            try {
                if (email.lastIndexOf("@") == -1) {
                    holder.nameView.setText(contact.getName());
                } else {
                    holder.nameView.setText(email.substring(0, email.lastIndexOf("@")));
                }
            } catch (Exception e) {
                holder.nameView.setText(contact.getName());
            }
        }
        holder.emailView.setText(contact.getEmail());
        // A new listener is made on every bind, so the button always refers to the contact
        // currently in this row.
        holder.inviteButton.setOnClickListener(new InviteClickListener(this, contact));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
