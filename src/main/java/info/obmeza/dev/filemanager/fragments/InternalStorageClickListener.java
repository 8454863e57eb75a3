/*
 * Opens InternalStorageActivity from the home screen. On API 23 and up it first calls the
 * fragment's checkReadPermission with argument 0 and returns without starting anything when that
 * gives false; below API 23 it opens the activity directly.
 */
package info.obmeza.dev.filemanager.fragments;

import android.view.View;

import info.obmeza.dev.filemanager.activities.InternalStorageActivity;

class InternalStorageClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    InternalStorageClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {

        android.content.Intent intent;
        if (android.os.Build.VERSION.SDK_INT
                >= android.os.Build.VERSION_CODES.M) {
            if (!fragment.checkReadPermission(fragment.getActivity(), 0)) {
                return;
            } else {
                intent = new android.content.Intent(fragment.getActivity(),
                        InternalStorageActivity.class);
            }
        } else {
            intent = new android.content.Intent(fragment.getActivity(),
                    InternalStorageActivity.class);
        }
        fragment.startActivity(intent);
    }
}
