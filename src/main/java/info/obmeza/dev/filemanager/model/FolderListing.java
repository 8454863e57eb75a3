package info.obmeza.dev.filemanager.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A folder. As a storage-browser row, path holds the file name shown, parent the full path of the
 * entry itself, showHidden whether it is a directory and selectable the selection flag. As a media
 * folder group, path holds the folder name and items its files.
 */
public class FolderListing implements Serializable {
    private String name;
    private String path;
    private String parent;
    private ArrayList<ImageEntry> items;
    private boolean selectable;
    private boolean showHidden;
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

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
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

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isShowHidden() {
        return showHidden;
    }

    public void setShowHidden(boolean showHidden) {
        this.showHidden = showHidden;
    }

    public boolean isReadable() {
        return readable;
    }
}
