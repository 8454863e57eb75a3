package info.obmeza.dev.filemanager.model;

import android.graphics.drawable.Drawable;

/**
 * One installed app: name is its label, mimeType the version name, extension the package name,
 * lastModified the APK size text, path the last-update time and icon the app icon.
 */
public class FileItem {
    private String name;
    private String mimeType;
    private String extension;
    private String lastModified;
    private String path;
    private Drawable icon;
    private boolean selected;

    public FileItem() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
