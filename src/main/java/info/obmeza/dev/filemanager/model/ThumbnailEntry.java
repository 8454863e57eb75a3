package info.obmeza.dev.filemanager.model;

/**
 * A video or audio entry. It carries the same fields as ImageEntry.
 */
public class ThumbnailEntry extends ImageEntry {

    public ThumbnailEntry() {
    }
}
