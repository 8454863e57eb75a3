/*
 * Opens ExternalStorageActivity when the home fragment reports an sdcard, and otherwise shows a
 * toast asking for one. On API 23 and up, the fragment's checkReadPermission with argument 1 must
 * return true first.
 */
package info.obmeza.dev.filemanager.fragments;

import android.view.View;

class ExternalStorageClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    ExternalStorageClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {

        if (fragment.hasSdcard) {
            android.content.Intent intent;
            if (android.os.Build.VERSION.SDK_INT
                    >= android.os.Build.VERSION_CODES.M) {
                // A false result ends the click without starting anything; both branches build the
                // same intent.
                if (!fragment.checkReadPermission(fragment.getActivity(), 1)) {
                    return;
                } else {
                    intent = new android.content.Intent(fragment.getActivity(),
                            info.obmeza.dev.filemanager.activities.ExternalStorageActivity.class);
                }
            } else {
                intent = new android.content.Intent(fragment.getActivity(),
                        info.obmeza.dev.filemanager.activities.ExternalStorageActivity.class);
            }
            fragment.startActivity(intent);
        } else {
            android.widget.Toast.makeText(fragment.getActivity(),
                    "Please insert a sdcard", android.widget.Toast.LENGTH_LONG).show();
        }
    }
}
