/*
 * A plain holder for one contact's name and number, read and written through getters and setters
 * with no checks.
 */
package com.garmetor.wristband2.bean;

/**
 * A contact kept on the wristband.
 */
public class WristbandContacts {

    /**
     * Both fields start as null and are stored exactly as given, with no trimming or length limit.
     */
    private String name;
    private String number;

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

    @Override
    public String toString() {
        return "WristbandContacts{" +
                "name=" + name +
                ", number=" + number +
                '}';
    }
}
