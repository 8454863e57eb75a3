package info.obmeza.dev.filemanager.adapters;

/**
 * Both interface methods are empty, so these callbacks have no effect.
 */
class GridThumbnailCallback implements c.b.a.l {
    final PictureAdapter adapter;

    GridThumbnailCallback(PictureAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onSuccess() {
    }
    @Override
    public void a() {
    }
}
