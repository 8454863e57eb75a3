package info.obmeza.dev.filemanager.model;

/**
 * One e-mail contact: the contact id, the display name and the address.
 */
public class FileSummary {
    private String contactId;
    private String name;
    private String email;

    public FileSummary() {
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
