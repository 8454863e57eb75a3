/*
 * Handles a contact row's invite button by showing a confirmation dialog with the invite text; OK
 * hands the same text to a SendSmsListener, Cancel just closes the dialog.
 */
package info.obmeza.dev.filemanager.adapters;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import info.obmeza.dev.filemanager.model.FileProperties;

class SmsInviteClickListener implements View.OnClickListener {
    final ContactAdapter adapter;
    final FileProperties contact;
    SmsInviteClickListener(ContactAdapter adapter, FileProperties contact) {
        this.adapter = adapter;
        this.contact = contact;
    }
    @Override
    public void onClick(View v) {
        // The text ends with a store link built from this app's package name, so it follows
        // whatever package the app runs under.
        String message = "Link download World Map\n" +
                "https://play.google.com/store/apps/details?id=" + adapter.context.getPackageName();
        AlertDialog.Builder alert = new AlertDialog.Builder(adapter.context);
        alert.setTitle("Send SMS");
        alert.setMessage(message);
        alert.setNegativeButton("Cancel", null);
        alert.setPositiveButton("OK", new SendSmsListener(this,message));
        alert.create().show();
    }

}
