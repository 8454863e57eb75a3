package info.obmeza.dev.filemanager.model;

/**
 * One Home tile: path holds its label, name the count text and count the icon's drawable id.
 */
public class FileRecord {
    private String path;
    private String name;
    private int count;

    public FileRecord() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
