/*
 * Click handler for the app row in the More Apps dialog. It asks the system to open a fixed store
 * listing through a market: link, and shows a short toast when no installed app can handle that
 * link. It holds the activity only to start the intent and to reach a context for the toast.
 */
package info.obmeza.dev.filemanager;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class OpenMarketListener implements View.OnClickListener {
    final MainActivity activity;

    OpenMarketListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("market://details?id=com.example.chatonline");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            this.activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.activity.getApplicationContext(), " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
        }
    }
}
