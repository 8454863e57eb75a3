/*
 * Plain mutable holder for one installed app's row data: the no-argument constructor leaves every
 * field null or false, setters fill it and getters read it back, with nothing checked, copied or
 * derived on the way. The size and update time are kept as ready-made text, so nothing here can
 * compute or sort by their values.
 */
package info.obmeza.dev.filemanager.model;

import android.graphics.drawable.Drawable;

/**
 * One installed app: its label, version name, package name, APK size text, last-update time and
 * icon.
 */
public class FileItem {
    private String name;
    private String versionName;
    private String packageName;
    /**
     * Display text, not a byte count.
     */
    private String size;
    private String updateTime;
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

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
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
