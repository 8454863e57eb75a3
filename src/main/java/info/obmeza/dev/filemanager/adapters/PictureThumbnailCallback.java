/*
 * Picasso load callback used by PictureAdapter's grid rows; it holds the adapter but does nothing
 * on success or error.
 */
package info.obmeza.dev.filemanager.adapters;

import com.squareup.picasso.Callback;

class PictureThumbnailCallback implements Callback {
    final PictureAdapter adapter;

    PictureThumbnailCallback(PictureAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onSuccess() {
    }
    @Override
    public void onError() {
    }
}
