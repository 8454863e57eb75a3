/*
 * Opens a store details page for another app with an ACTION_VIEW intent on a market URI. If
 * nothing on the device can handle the intent, the ActivityNotFoundException is caught and a short
 * toast reports it.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class OpenWorldMapListener implements View.OnClickListener {

    final HomeFragment fragment;

    OpenWorldMapListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("market://details?id=com.example.worldmap");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            fragment.startActivity(goToMarket);
        } catch (ActivityNotFoundException anf) {
            Toast.makeText(fragment.getActivity(), " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
        }
    }
}
