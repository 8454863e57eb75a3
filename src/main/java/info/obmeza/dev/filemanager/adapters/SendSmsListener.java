/*
 * Sends the invite SMS when the dialog's OK button is pressed, to the contact held by the
 * SmsInviteClickListener that created it. Before sending it registers a SentStatusReceiver and a
 * DeliveredStatusReceiver on the adapter's context for the "sent" and "delivered" broadcasts,
 * which SmsManager fires through the two PendingIntents; each receiver unregisters itself after
 * its first broadcast.
 */
package info.obmeza.dev.filemanager.adapters;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.widget.Toast;

class SendSmsListener implements DialogInterface.OnClickListener {
    final String message;
    final SmsInviteClickListener inviteListener;
    SendSmsListener(SmsInviteClickListener inviteListener,String message) {
        this.inviteListener = inviteListener;
        this.message = message;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Intent sentIntent = new Intent("sent");
            // Request code 0 with FLAG_UPDATE_CURRENT means later sends reuse the same pending
            // intent for each action.
            PendingIntent sentPI = PendingIntent.getBroadcast(inviteListener.adapter.context, 0, sentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Intent deliveredIntent = new Intent("delivered");
            PendingIntent deliveredPI = PendingIntent.getBroadcast(inviteListener.adapter.context, 0, deliveredIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            SentStatusReceiver smsSentReceiver = new SentStatusReceiver(this);
            inviteListener.adapter.context.registerReceiver(smsSentReceiver, new IntentFilter("sent"));
            DeliveredStatusReceiver smsDeliveredReceiver = new DeliveredStatusReceiver(this);
            inviteListener.adapter.context.registerReceiver(smsDeliveredReceiver, new IntentFilter("delivered"));
            SmsManager sms = SmsManager.getDefault();
            sms.sendTextMessage(inviteListener.contact.getNumber(), null, message, sentPI, deliveredPI);
        } catch (Exception e) {
            Toast.makeText(inviteListener.adapter.context, String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

}
