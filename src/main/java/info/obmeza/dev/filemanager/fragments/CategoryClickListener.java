/*
 * Maps taps on a category list to actions. Positions 0 to 4 each open a media or storage screen
 * when that category's count is above zero, and otherwise show an "Empty folder" toast. Position 5
 * asks the fragment to rate the app. Counts are read from the owning HomeFragment, except the
 * image count, which comes from the static MediaCounts. Screens are started through the fragment,
 * so their results return to it.
 */
package info.obmeza.dev.filemanager.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import info.obmeza.dev.filemanager.activities.DownloadStorageActivity;
import info.obmeza.dev.filemanager.activities.MusicActivity;
import info.obmeza.dev.filemanager.activities.NotificationStorageActivity;
import info.obmeza.dev.filemanager.activities.PicturesActivity;
import info.obmeza.dev.filemanager.activities.VideosActivity;
import info.obmeza.dev.filemanager.common.MediaCounts;
import info.obmeza.dev.filemanager.listener.ItemClickListener;

class CategoryClickListener implements ItemClickListener {

    /**
     * Owning fragment: it supplies the counts and the Activity context for intents and toasts, and
     * it receives the started screens' results.
     */
    final HomeFragment fragment;

    CategoryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    // Each category opens its screen for a result with its own request code.
    @Override
    public void onItemClick(View v, int position) {
        // Position is the tapped row; anything outside 0 to 5 falls through every branch and does
        // nothing.
        if (position == 0) {
            if (this.fragment.downloadCount > 0) {
                Intent i = new Intent(this.fragment.getActivity(), DownloadStorageActivity.class);
                this.fragment.startActivityForResult(i, 400);
            } else {
               Toast.makeText(fragment.getActivity(), "Empty folder", Toast.LENGTH_LONG).show();
            }
        } else if (position == 1) {
            if (this.fragment.videoCount > 0) {
                Intent i = new Intent(this.fragment.getActivity(), VideosActivity.class);
                this.fragment.startActivityForResult(i, 200);
            } else {
                Toast.makeText(fragment.getActivity(), "Empty folder", Toast.LENGTH_LONG).show();
            }

        } else if (position == 2) {
            if (this.fragment.audioCount > 0) {
                Intent i = new Intent(this.fragment.getActivity(), MusicActivity.class);
                this.fragment.startActivityForResult(i, 300);
            } else {
                Toast.makeText(fragment.getActivity(), "Empty folder", Toast.LENGTH_LONG).show();
            }
        } else if (position == 3) {
            // Unlike the other branches, this count is the static field on MediaCounts rather than
            // a field of the fragment.
            if (MediaCounts.imageCount > 0) {
                Intent i = new Intent(this.fragment.getActivity(), PicturesActivity.class);
                this.fragment.startActivityForResult(i, 100);
            } else {
                Toast.makeText(fragment.getActivity(), "Empty folder", Toast.LENGTH_LONG).show();
            }
        } else if (position == 4) {
            if (this.fragment.notificationCount > 0) {
                Intent i = new Intent(this.fragment.getActivity(), NotificationStorageActivity.class);
                this.fragment.startActivityForResult(i, 500);
            } else {
                Toast.makeText(fragment.getActivity(), "Empty folder", Toast.LENGTH_LONG).show();
            }
        } else if (position == 5) {
            // There is no count check here, so the rate action runs on every tap of this row.
            this.fragment.rateApp();
        }
    }

    /**
     * Long presses are ignored for every position.
     */
    @Override
    public void onItemLongClick(View v, int position) {

    }
}
