package info.obmeza.dev.filemanager.adapters;

// Image load callback; both outcomes are ignored.
class ThumbnailCallback implements c.b.a.l {
    final InternalStorageAdapter adapter;

    /**
     * A new instance is made for every image load that InternalStorageAdapter starts.
     */
    ThumbnailCallback(InternalStorageAdapter internalStorageAdapter) {
        this.adapter = internalStorageAdapter;
    }

    @Override
    public void a() {
    }

    @Override
    public void onSuccess() {
    }
}
