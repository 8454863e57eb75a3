/*
 * Given to Picasso by InternalStorageAdapter for each image thumbnail it loads, with that adapter
 * passed in and kept in the adapter field.
 */
package info.obmeza.dev.filemanager.adapters;

import com.squareup.picasso.Callback;

// Image load callback; both outcomes are ignored.
class ThumbnailCallback implements Callback {
    final InternalStorageAdapter adapter;

    ThumbnailCallback(InternalStorageAdapter internalStorageAdapter) {
        this.adapter = internalStorageAdapter;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onSuccess() {
    }
}
