package info.obmeza.dev.filemanager.model;

/**
 * One drawer row: its title and its icon's drawable id.
 */
public class PositionTag {
    private String title;
    private int iconId;

    public PositionTag() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }
}
