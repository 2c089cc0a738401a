/*
 * Holds a user's profile, login flags and location as a Lombok @Data bean, so accessors, equals
 * and hashCode come from the fields while toString is written by hand.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import lombok.Data;

@Data
public class User {
    private int age;
    private String birthday;
    private DeviceBean device;
    private String email;
    private boolean finishBaseSetting;
    private boolean firstLogin;
    private int gender;
    private String headImage;
    private int height;
    private double lat;
    private double lon;
    private String name;
    private String token;
    private int unit;
    private int weight;
    private int loginType;
    private long uid;


    /**
     * Lombok keeps this explicit toString; it prints every field in declaration order and quotes
     * string fields, so a null birthday prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "User{" +
                "age=" + age +
                ", birthday='" + birthday + '\'' +
                ", device=" + device +
                ", email='" + email + '\'' +
                ", finishBaseSetting=" + finishBaseSetting +
                ", firstLogin=" + firstLogin +
                ", gender=" + gender +
                ", headImage='" + headImage + '\'' +
                ", height=" + height +
                ", lat=" + lat +
                ", lon=" + lon +
                ", name='" + name + '\'' +
                ", token='" + token + '\'' +
                ", unit=" + unit +
                ", weight=" + weight +
                ", loginType=" + loginType +
                ", uid=" + uid +
                '}';
    }

    /**
     * DeviceBean has no fields or toString, so device prints in default Object form.
     */
    public static class DeviceBean {
    }
}
