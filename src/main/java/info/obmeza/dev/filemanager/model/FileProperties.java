package info.obmeza.dev.filemanager.model;

/**
 * One phone number of a contact: owner is the contact id, label the display name and mime the
 * number.
 */
public class FileProperties {
    private String owner;
    private String label;
    private String mime;

    public FileProperties() {
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }
}
