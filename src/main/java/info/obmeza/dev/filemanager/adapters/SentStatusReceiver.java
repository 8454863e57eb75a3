/*
 * Reports the outcome of one SMS send as a toast, from the result code SmsManager sets on the
 * "sent" broadcast. SendSmsListener registers one instance per send, and it unregisters itself on
 * the first broadcast it gets.
 */
package info.obmeza.dev.filemanager.adapters;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

class SentStatusReceiver extends BroadcastReceiver
{
    final SendSmsListener listener;
    SentStatusReceiver(SendSmsListener listener)
    {
        this.listener = listener;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // One send gets one answer, so the receiver goes once it has it.
        context.unregisterReceiver(this);
        // RESULT_OK means the message left the device, not that it arrived; arrival is reported
        // separately by DeliveredStatusReceiver.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Toast.makeText(context, "Transmission successful", Toast.LENGTH_LONG).show();
                break;
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                Toast.makeText(context, "Transmission failed", Toast.LENGTH_LONG).show();
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
                Toast.makeText(context, "Radio off", Toast.LENGTH_LONG).show();
                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                Toast.makeText(context, "No PDU defined", Toast.LENGTH_LONG).show();
                break;
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                Toast.makeText(context, "No service", Toast.LENGTH_LONG).show();
                break;
            default:
                Toast.makeText(context, "", Toast.LENGTH_LONG).show();
                break;
        }
    }
}
