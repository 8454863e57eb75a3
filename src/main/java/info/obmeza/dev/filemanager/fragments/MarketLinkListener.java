/*
 * Opens a store details page through a market URI when its view is clicked. If no installed app
 * handles ACTION_VIEW for that URI, the ActivityNotFoundException is caught and a short toast
 * appears instead.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class MarketLinkListener implements View.OnClickListener {
    final HomeFragment fragment;
    MarketLinkListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        String packageUrl = "market://details?id=com.example.promoted";
        final Uri uri = Uri.parse(packageUrl);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            // Started from the fragment, which must be attached to an activity for this call to
            // succeed.
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(fragment.getActivity(), " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();

        }
    }
}
