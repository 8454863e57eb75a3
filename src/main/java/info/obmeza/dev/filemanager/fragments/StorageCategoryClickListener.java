/*
 * Maps a tap on the home fragment's category list to an activity. Positions 0 to 4 open downloads,
 * videos, music, pictures and notifications, each with its own request code, but only when the
 * matching count is above zero; otherwise an "Empty folder" toast appears. Position 5 calls
 * rateApp, any other position does nothing, and long presses are ignored.
 */
package info.obmeza.dev.filemanager.fragments;

import info.obmeza.dev.filemanager.activities.DownloadStorageActivity;
import info.obmeza.dev.filemanager.activities.MusicActivity;
import info.obmeza.dev.filemanager.common.MediaCounts;
import info.obmeza.dev.filemanager.listener.ItemClickListener;

class StorageCategoryClickListener implements ItemClickListener {

    final HomeFragment fragment;

    StorageCategoryClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(android.view.View view, int position) {

        android.content.Intent intent;
        // Each branch returns right after starting its activity, so the toast at the end is
        // reached only when the count for positions 0 to 4 is not above zero.
        if (position == 0) {
            if (fragment.downloadCount > 0) {
                intent = new android.content.Intent(fragment.getActivity(), DownloadStorageActivity.class);
                // Each category uses a distinct request code, so a returned result can be told
                // apart from the others.
                fragment.startActivityForResult(intent, 400);
                return;
            }
        } else if (position == 1) {
            if (fragment.videoCount > 0) {
                intent = new android.content.Intent(fragment.getActivity(), info.obmeza.dev.filemanager.activities.VideosActivity.class);
                fragment.startActivityForResult(intent, 200);
                return;
            }
        } else if (position == 2) {
            if (fragment.audioCount > 0) {
                intent = new android.content.Intent(fragment.getActivity(), MusicActivity.class);
                fragment.startActivityForResult(intent, 300);
                return;
            }
        } else if (position == 3) {
            // The image count comes from the static MediaCounts field, while the other counts live
            // on the fragment.
            if (MediaCounts.imageCount > 0) {
                intent = new android.content.Intent(fragment.getActivity(), info.obmeza.dev.filemanager.activities.PicturesActivity.class);
                fragment.startActivityForResult(intent, 100);
                return;
            }
        } else if (position == 4) {
            if (fragment.notificationCount > 0) {
                intent = new android.content.Intent(fragment.getActivity(), info.obmeza.dev.filemanager.activities.NotificationStorageActivity.class);
                fragment.startActivityForResult(intent, 500);
                return;
            }
        } else {
            // Positions past 4 never reach the toast; only 5 has an action.
            if (position == 5) {
                fragment.rateApp();
            }
            return;
        }
        android.widget.Toast.makeText(fragment.getActivity(), "Empty folder", android.widget.Toast.LENGTH_LONG).show();


    }

    @Override
    public void onItemLongClick(android.view.View view, int position) {

    }
}
