package info.obmeza.dev.filemanager.model;

import java.io.Serializable;

/**
 * One media file: its display name, its absolute path and the multi-select flag. Lists of it are
 * passed between screens as extras, so it is Serializable.
 */
public class ImageEntry implements Serializable {
    private String name;
    private String path;
    private boolean selected;

    public ImageEntry() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
