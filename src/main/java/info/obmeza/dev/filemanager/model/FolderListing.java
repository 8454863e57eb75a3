package info.obmeza.dev.filemanager.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A folder. As a storage-browser row, path holds the file name shown, fullPath the full path of
 * the entry itself, directory whether it is a directory and selected the selection flag. As a
 * media folder group, path holds the folder name and items its files.
 */
public class FolderListing implements Serializable {
    private String name;
    private String path;
    private String fullPath;
    private ArrayList<ImageEntry> items;
    private boolean selected;
    private boolean directory;
    private boolean readable;

    public FolderListing() {
    }

    public FolderListing(String folderName, ArrayList<ImageEntry> items) {
        this.path = folderName;
        this.items = items;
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

    public String getFullPath() {
        return fullPath;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public ArrayList<ImageEntry> getItems() {
        return items;
    }

    public void setItems(ArrayList<ImageEntry> items) {
        this.items = items;
    }

    public ImageEntry getItem(int position) {
        return items.get(position);
    }

    public int getCount() {
        return items.size();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isDirectory() {
        return directory;
    }

    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public boolean isReadable() {
        return readable;
    }
}
