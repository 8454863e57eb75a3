/*
 * Click handler for one invite button. It builds an email send intent addressed to a single
 * contact, with a subject and a body that greets the contact and carries a store link for the
 * running package, then starts it through a chooser. A toast reports it when no app can take the
 * intent.
 */
package info.obmeza.dev.filemanager.adapters;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import info.obmeza.dev.filemanager.model.FileSummary;

/**
 * The recipient is the address shown in the row's email view. The greeting uses the full name.
 */
class InviteClickListener implements View.OnClickListener {
    final FileSummary contact;
    /**
     * Gives access to the adapter's package-visible context, used both to start the chooser and to
     * show the toast.
     */
    final EmailListAdapter adapter;

    InviteClickListener(EmailListAdapter adapter, FileSummary contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent("android.intent.action.SEND");
        // NEW_TASK lets the start succeed even when the adapter's context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("plain/text");
        // EXTRA_EMAIL takes an array of addresses, here holding just the one.
        intent.putExtra("android.intent.extra.EMAIL", new String[]{this.contact.getEmail()});
        intent.putExtra("android.intent.extra.SUBJECT", "Link install World Map");
        intent.putExtra("android.intent.extra.TEXT", "Hi " + this.contact.getName() + ", Please click link to install world map:\n\nhttps://play.google.com/store/apps/details?id=" + this.adapter.context.getPackageName() + "\n\nBest,\nThe Example Studio team");
        try {
            // Wrapping the intent in a chooser asks the user to pick an app each time instead of
            // using a saved default.
            this.adapter.context.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.adapter.context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
