package lib.tjd.tjd_sdk_lib.contacts;

/**
 * Name and phone number pair for one contact. The number field is public, so it can be changed
 * without the setter.
 */
public class ContactBean {
    private String name;
    public String number;

    public ContactBean() {
    }

    public String getName() {
        return this.name;
    }

    public String getNumber() {
        return this.number;
    }

    public void setName(String str) {
        this.name = str;
    }

    public void setNumber(String str) {
        this.number = str;
    }

    public ContactBean(String str, String str2) {
        this.name = str;
        this.number = str2;
    }
}
