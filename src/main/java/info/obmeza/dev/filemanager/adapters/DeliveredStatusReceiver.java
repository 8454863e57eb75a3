package info.obmeza.dev.filemanager.adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Shows the same toast for every "delivered" broadcast, whatever its result code.
 */
class DeliveredStatusReceiver extends BroadcastReceiver {
    final SendSmsListener listener;
    DeliveredStatusReceiver(SendSmsListener listener)
    {
        this.listener = listener;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // One send gets one answer, so the receiver goes once it has it.
        context.unregisterReceiver(this);
        Toast.makeText(context, "Deliverd", Toast.LENGTH_LONG).show();
    }
}
