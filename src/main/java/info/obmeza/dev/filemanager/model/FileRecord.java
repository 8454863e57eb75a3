package info.obmeza.dev.filemanager.model;

/**
 * One Home tile: its label, its count text and its icon's drawable id.
 */
public class FileRecord {
    private String label;
    private String countText;
    private int iconId;

    public FileRecord() {
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getCountText() {
        return countText;
    }

    public void setCountText(String countText) {
        this.countText = countText;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
