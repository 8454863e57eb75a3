package info.obmeza.dev.filemanager.model;

/**
 * One drawer row: tag is its title and position the icon's drawable id.
 */
public class PositionTag {
    private String tag;
    private int position;

    public PositionTag() {
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
