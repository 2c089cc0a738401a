/*
 * Holds a wristband's identity and capability answers as plain mutable state: text model, version
 * and vendor fields, three integer model sub-types, a platform enum and one boolean per feature.
 * Every private field has its own getter and setter pair, and toString renders them all in
 * declaration order for logging. Nothing is computed, derived or checked inside the class, so the
 * code that fills an instance decides what each value means. A fresh instance reports every
 * feature as unsupported, every int as 0 and every text or enum field as null until setters run.
 */
package lib.tjd.tjd_data_lib.data.wristband.device;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandPlatformEnum;

/**
 * The wristband's base information: its models, versions, platform and what it supports.
 */
public class WristbandInfo extends WristbandData {

    /**
     * The text model and deviceInternalModelHex are two unrelated fields as far as this class
     * goes; no setter updates the other, so code that reads both must set both itself to keep them
     * consistent.
     */
    private String deviceInternalModel;
    private String deviceInternalModelHex;
    /**
     * The three int sub-types are never set by a constructor, so an unset one reads 0, the same as
     * an explicit 0.
     */
    private int deviceInternalModel_Gsensor_Type;
    private int deviceInternalModel_Screen_Type;
    private int deviceInternalModel_Heart_Type;
    /**
     * Both version strings are stored verbatim; nothing here parses or compares them, so ordering
     * two versions is left to callers.
     */
    private String hardwareVersion;
    private String softwareVersion;
    /**
     * Like the model pair, vendorNumber and vendorNumberHex are set separately and never
     * cross-checked, so one may be null while the other holds a value.
     */
    private String vendorNumber;
    private String vendorNumberHex;
    /**
     * Stays null until setWristbandPlatformEnum runs; a switch on it while null throws
     * NullPointerException, so readers must handle that case first.
     */
    private WristbandPlatformEnum wristbandPlatformEnum;
    /**
     * Each support flag defaults to false, so a feature counts as unsupported until a setter marks
     * it; the flags are independent and no combination is rejected.
     */
    private boolean supportPowerOff;
    private boolean supportStep;
    /**
     * supportHeart is a boolean and deviceInternalModel_Heart_Type an int; the class never derives
     * either from the other, so they can disagree.
     */
    private boolean supportHeart;
    private boolean supportBloodPressure;
    private boolean supportHandLigth;
    private boolean supportLongSitRemind;
    private boolean supportDrinkWaterRemind;
    private boolean supportShakePhoto;
    private boolean supportAntiLost;
    private boolean supportFindPhone;
    private boolean supportIosPushSwitch;
    /**
     * supportFlaseECG and supportTrueECG are separate booleans; the class lets both be true or
     * both false at once, so code choosing between them has to settle which one takes precedence.
     */
    private boolean supportFlaseECG;
    private boolean supportTrueECG;
    private boolean supportCommandBond;
    private boolean supportClock;
    /**
     * Independent of supportWallPaper and of both image-spot flags; turning one on leaves the
     * others as they were.
     */
    private boolean supportDialPush;
    private boolean supportBloodOxygen;
    private boolean supportWeather;
    /**
     * supportAncsNew and supportIosPushSwitch are stored apart and never linked, so one can be
     * true while the other is false.
     */
    private boolean supportAncsNew;
    private boolean supportWallPaper;
    private boolean support_P70_AppImageSpot;
    private boolean supportContacts;
    private boolean support_F43V_AppImageSpot;
    private boolean supportDeviceOpenAppCameraFlag;

    /**
     * The accessors below follow the get/set/is bean pattern with names copied from the fields,
     * underscores included; renaming a field means renaming its pair and editing the matching
     * label inside toString by hand, since those labels are string literals.
     */
    public String getDeviceInternalModel() {
        return deviceInternalModel;
    }

    public void setDeviceInternalModel(String deviceInternalModel) {
        this.deviceInternalModel = deviceInternalModel;
    }

    public String getDeviceInternalModelHex() {
        return deviceInternalModelHex;
    }

    public void setDeviceInternalModelHex(String deviceInternalModelHex) {
        this.deviceInternalModelHex = deviceInternalModelHex;
    }

    public int getDeviceInternalModel_Gsensor_Type() {
        return deviceInternalModel_Gsensor_Type;
    }

    public void setDeviceInternalModel_Gsensor_Type(int deviceInternalModel_Gsensor_Type) {
        this.deviceInternalModel_Gsensor_Type = deviceInternalModel_Gsensor_Type;
    }

    public int getDeviceInternalModel_Screen_Type() {
        return deviceInternalModel_Screen_Type;
    }

    public void setDeviceInternalModel_Screen_Type(int deviceInternalModel_Screen_Type) {
        this.deviceInternalModel_Screen_Type = deviceInternalModel_Screen_Type;
    }

    public int getDeviceInternalModel_Heart_Type() {
        return deviceInternalModel_Heart_Type;
    }

    public void setDeviceInternalModel_Heart_Type(int deviceInternalModel_Heart_Type) {
        this.deviceInternalModel_Heart_Type = deviceInternalModel_Heart_Type;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getVendorNumber() {
        return vendorNumber;
    }

    public void setVendorNumber(String vendorNumber) {
        this.vendorNumber = vendorNumber;
    }

    public String getVendorNumberHex() {
        return vendorNumberHex;
    }

    public void setVendorNumberHex(String vendorNumberHex) {
        this.vendorNumberHex = vendorNumberHex;
    }

    public WristbandPlatformEnum getWristbandPlatformEnum() {
        return wristbandPlatformEnum;
    }

    /**
     * Accepts null and stores it as is, which returns the platform to the same state as a fresh
     * instance.
     */
    public void setWristbandPlatformEnum(WristbandPlatformEnum wristbandPlatformEnum) {
        this.wristbandPlatformEnum = wristbandPlatformEnum;
    }

    public boolean isSupportPowerOff() {
        return supportPowerOff;
    }

    public void setSupportPowerOff(boolean supportPowerOff) {
        this.supportPowerOff = supportPowerOff;
    }

    public boolean isSupportStep() {
        return supportStep;
    }

    public void setSupportStep(boolean supportStep) {
        this.supportStep = supportStep;
    }

    public boolean isSupportHeart() {
        return supportHeart;
    }

    /**
     * Touches only this flag; for example setSupportHeart(true) leaves supportBloodPressure and
     * supportBloodOxygen unchanged.
     */
    public void setSupportHeart(boolean supportHeart) {
        this.supportHeart = supportHeart;
    }

    public boolean isSupportBloodPressure() {
        return supportBloodPressure;
    }

    public void setSupportBloodPressure(boolean supportBloodPressure) {
        this.supportBloodPressure = supportBloodPressure;
    }

    public boolean isSupportHandLigth() {
        return supportHandLigth;
    }

    public void setSupportHandLigth(boolean supportHandLigth) {
        this.supportHandLigth = supportHandLigth;
    }

    public boolean isSupportLongSitRemind() {
        return supportLongSitRemind;
    }

    public void setSupportLongSitRemind(boolean supportLongSitRemind) {
        this.supportLongSitRemind = supportLongSitRemind;
    }

    public boolean isSupportDrinkWaterRemind() {
        return supportDrinkWaterRemind;
    }

    public void setSupportDrinkWaterRemind(boolean supportDrinkWaterRemind) {
        this.supportDrinkWaterRemind = supportDrinkWaterRemind;
    }

    public boolean isSupportShakePhoto() {
        return supportShakePhoto;
    }

    public void setSupportShakePhoto(boolean supportShakePhoto) {
        this.supportShakePhoto = supportShakePhoto;
    }

    public boolean isSupportAntiLost() {
        return supportAntiLost;
    }

    public void setSupportAntiLost(boolean supportAntiLost) {
        this.supportAntiLost = supportAntiLost;
    }

    public boolean isSupportFindPhone() {
        return supportFindPhone;
    }

    public void setSupportFindPhone(boolean supportFindPhone) {
        this.supportFindPhone = supportFindPhone;
    }

    public boolean isSupportIosPushSwitch() {
        return supportIosPushSwitch;
    }

    public void setSupportIosPushSwitch(boolean supportIosPushSwitch) {
        this.supportIosPushSwitch = supportIosPushSwitch;
    }

    public boolean isSupportFlaseECG() {
        return supportFlaseECG;
    }

    public void setSupportFlaseECG(boolean supportFlaseECG) {
        this.supportFlaseECG = supportFlaseECG;
    }

    public boolean isSupportTrueECG() {
        return supportTrueECG;
    }

    public void setSupportTrueECG(boolean supportTrueECG) {
        this.supportTrueECG = supportTrueECG;
    }

    public boolean isSupportCommandBond() {
        return supportCommandBond;
    }

    public void setSupportCommandBond(boolean supportCommandBond) {
        this.supportCommandBond = supportCommandBond;
    }

    public boolean isSupportClock() {
        return supportClock;
    }

    public void setSupportClock(boolean supportClock) {
        this.supportClock = supportClock;
    }

    public boolean isSupportDialPush() {
        return supportDialPush;
    }

    public void setSupportDialPush(boolean supportDialPush) {
        this.supportDialPush = supportDialPush;
    }

    public boolean isSupportBloodOxygen() {
        return supportBloodOxygen;
    }

    public void setSupportBloodOxygen(boolean supportBloodOxygen) {
        this.supportBloodOxygen = supportBloodOxygen;
    }

    public boolean isSupportWeather() {
        return supportWeather;
    }

    public void setSupportWeather(boolean supportWeather) {
        this.supportWeather = supportWeather;
    }

    public boolean isSupportAncsNew() {
        return supportAncsNew;
    }

    public void setSupportAncsNew(boolean supportAncsNew) {
        this.supportAncsNew = supportAncsNew;
    }

    public boolean isSupportWallPaper() {
        return supportWallPaper;
    }

    public void setSupportWallPaper(boolean supportWallPaper) {
        this.supportWallPaper = supportWallPaper;
    }

    public boolean isSupport_P70_AppImageSpot() {
        return support_P70_AppImageSpot;
    }

    public void setSupport_P70_AppImageSpot(boolean support_P70_AppImageSpot) {
        this.support_P70_AppImageSpot = support_P70_AppImageSpot;
    }

    public boolean isSupportContacts() {
        return supportContacts;
    }

    public void setSupportContacts(boolean supportContacts) {
        this.supportContacts = supportContacts;
    }

    public boolean isSupport_F43V_AppImageSpot() {
        return support_F43V_AppImageSpot;
    }

    public void setSupport_F43V_AppImageSpot(boolean support_F43V_AppImageSpot) {
        this.support_F43V_AppImageSpot = support_F43V_AppImageSpot;
    }

    public boolean isSupportDeviceOpenAppCameraFlag() {
        return supportDeviceOpenAppCameraFlag;
    }

    public void setSupportDeviceOpenAppCameraFlag(boolean supportDeviceOpenAppCameraFlag) {
        this.supportDeviceOpenAppCameraFlag = supportDeviceOpenAppCameraFlag;
    }

    /**
     * Builds one line with every field as name=value in declaration order; null text or enum
     * fields print as the word null through string concatenation. A fresh instance therefore
     * starts WristbandInfo{deviceInternalModel=null, deviceInternalModelHex=null,
     * deviceInternalModel_Gsensor_Type=0 and every support flag reads false. An added field does
     * not appear here until its label and value are appended by hand.
     */
    @Override
    public String toString() {
        return "WristbandInfo{" +
                "deviceInternalModel=" + deviceInternalModel +
                ", deviceInternalModelHex=" + deviceInternalModelHex +
                ", deviceInternalModel_Gsensor_Type=" + deviceInternalModel_Gsensor_Type +
                ", deviceInternalModel_Screen_Type=" + deviceInternalModel_Screen_Type +
                ", deviceInternalModel_Heart_Type=" + deviceInternalModel_Heart_Type +
                ", hardwareVersion=" + hardwareVersion +
                ", softwareVersion=" + softwareVersion +
                ", vendorNumber=" + vendorNumber +
                ", vendorNumberHex=" + vendorNumberHex +
                ", wristbandPlatformEnum=" + wristbandPlatformEnum +
                ", supportPowerOff=" + supportPowerOff +
                ", supportStep=" + supportStep +
                ", supportHeart=" + supportHeart +
                ", supportBloodPressure=" + supportBloodPressure +
                ", supportHandLigth=" + supportHandLigth +
                ", supportLongSitRemind=" + supportLongSitRemind +
                ", supportDrinkWaterRemind=" + supportDrinkWaterRemind +
                ", supportShakePhoto=" + supportShakePhoto +
                ", supportAntiLost=" + supportAntiLost +
                ", supportFindPhone=" + supportFindPhone +
                ", supportIosPushSwitch=" + supportIosPushSwitch +
                ", supportFlaseECG=" + supportFlaseECG +
                ", supportTrueECG=" + supportTrueECG +
                ", supportCommandBond=" + supportCommandBond +
                ", supportClock=" + supportClock +
                ", supportDialPush=" + supportDialPush +
                ", supportBloodOxygen=" + supportBloodOxygen +
                ", supportWeather=" + supportWeather +
                ", supportAncsNew=" + supportAncsNew +
                ", supportWallPaper=" + supportWallPaper +
                ", support_P70_AppImageSpot=" + support_P70_AppImageSpot +
                ", supportContacts=" + supportContacts +
                ", support_F43V_AppImageSpot=" + support_F43V_AppImageSpot +
                ", supportDeviceOpenAppCameraFlag=" + supportDeviceOpenAppCameraFlag +
                '}';
    }
}
