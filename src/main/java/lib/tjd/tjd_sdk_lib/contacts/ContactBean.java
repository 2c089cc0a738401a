/*
 * Holds one contact's name and number; number is also a public field, so direct writes bypass
 * setNumber, and the no-argument constructor leaves both null.
 */
package lib.tjd.tjd_sdk_lib.contacts;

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

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public ContactBean(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
