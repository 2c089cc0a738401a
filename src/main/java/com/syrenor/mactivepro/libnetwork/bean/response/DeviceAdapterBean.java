/*
 * Holds one device record's settings as plain mutable fields, with no logic of its own; Lombok's
 * @Data generates the getters, setters, equals, hashCode and toString over all of them.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

@lombok.Data
public class DeviceAdapterBean {
    private int alarm;
    private int bloodoxygen;
    private int bloodpressure;
    private String bluetoothname;
    private int appGame;
    private int collcode;
    private long createUserId;
    private String createtime;
    private int deviceplan;
    private int dialcenter;
    private int drinkingwaterreminder;
    private int ecg;
    private int nucleic;
    private int favcontact;
    private int favcontactNum;
    private int findbracelet;
    private int fwupdate;
    private String gameFile;
    private int heart;
    private long id;
    private String identify;
    private String imageurl;
    private int messagernotification;
    private String model;
    private int music;
    private int book;
    private int recording;
    private int theme;
    private int mycard;
    private int album;
    private int nay;
    private int graphNay;
    private int chat;
    private int worship;
    private int feel;
    private String name;
    private int notdisturbmode;
    private int photo;
    private int plantype;
    private String projectno;
    private int reset;
    private int sedentaryreminder;
    private int sizeId;
    private String sizeConfig;
    private int width;
    /**
     * The field is a primitive boolean whose name starts with "is", so Lombok names its accessors
     * isCircle() and setCircle(boolean), not isIsCircle().
     */
    private boolean isCircle;
    private int height;
    private float topRake;
    private float downRake;
    private float reducedRake;
    private int smallWidth;
    private int smallHeight;
    private int sleep;
    private int sport;
    private int targetreachingreminder;
    private int temperature;
    private int weatherforecast;
    private int wristscreen;
    private int apply;
    private int take;
    private int lyric;
    /**
     * Every new instance starts at 5 and keeps it until the setter replaces it, while the other
     * numeric fields start at zero and the strings at null.
     */
    private int photoNum = 5;
    private int collectAttn;
    private int stock;
    private int editBlt;
}
