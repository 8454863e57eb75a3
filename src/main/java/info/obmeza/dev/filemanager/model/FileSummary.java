package info.obmeza.dev.filemanager.model;

/**
 * One e-mail contact: title is the contact id, summary the display name and subtitle the address.
 */
public class FileSummary {
    private String title;
    private String summary;
    private String subtitle;

    public FileSummary() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
