package info.obmeza.dev.filemanager.model;

/**
 * One phone number of a contact: the contact id, the display name and the number.
 */
public class FileProperties {
    private String contactId;
    private String name;
    private String number;

    public FileProperties() {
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

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
