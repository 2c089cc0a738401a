/*
 * Holds the version text the wristband reported together with its project and app parts and a set
 * of capability flags. Every member is a plain getter or setter with no parsing, so the parts and
 * flags are only as consistent with rawVersion as the code filling them makes them. toString
 * prints all fields for logging.
 */
package com.garmetor.wristband2.bean;

/**
 * The wristband's version string as it sent it, its project and app parts, and the functions it has.
 */
public class WristbandVersion {

    /**
     * Kept separately from project and app; nothing in this class splits it or checks that the
     * three strings agree.
     */
    private String rawVersion;
    private String project;
    private String app;
    /**
     * Every capability flag starts false, so a version object no one has filled reports no
     * function as available.
     */
    private boolean heartRateEnabled;
    private boolean oxygenEnabled;
    private boolean bloodPressureEnabled;
    private boolean ecgEnabled;
    private boolean womenHealthyEnabled;
    /**
     * The ext flags are independent booleans, and setting one has no effect on any other field.
     */
    private boolean extGUI;
    private boolean extNotDisturb;
    private boolean extBusinessCard;
    private boolean extCollectionCode;
    private boolean extStepExtra;

    public String getRawVersion() {
        return rawVersion;
    }

    public void setRawVersion(String rawVersion) {
        this.rawVersion = rawVersion;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public boolean isHeartRateEnabled() {
        return heartRateEnabled;
    }

    public void setHeartRateEnabled(boolean heartRateEnabled) {
        this.heartRateEnabled = heartRateEnabled;
    }

    public boolean isOxygenEnabled() {
        return oxygenEnabled;
    }

    public void setOxygenEnabled(boolean oxygenEnabled) {
        this.oxygenEnabled = oxygenEnabled;
    }

    public boolean isBloodPressureEnabled() {
        return bloodPressureEnabled;
    }

    public void setBloodPressureEnabled(boolean bloodPressureEnabled) {
        this.bloodPressureEnabled = bloodPressureEnabled;
    }

    public boolean isEcgEnabled() {
        return ecgEnabled;
    }

    public void setEcgEnabled(boolean ecgEnabled) {
        this.ecgEnabled = ecgEnabled;
    }

    public boolean isWomenHealthyEnabled() {
        return womenHealthyEnabled;
    }

    public void setWomenHealthyEnabled(boolean womenHealthyEnabled) {
        this.womenHealthyEnabled = womenHealthyEnabled;
    }

    public boolean isExtGUI() {
        return extGUI;
    }

    public void setExtGUI(boolean extGUI) {
        this.extGUI = extGUI;
    }

    public boolean isExtNotDisturb() {
        return extNotDisturb;
    }

    public void setExtNotDisturb(boolean extNotDisturb) {
        this.extNotDisturb = extNotDisturb;
    }

    public boolean isExtBusinessCard() {
        return extBusinessCard;
    }

    public void setExtBusinessCard(boolean extBusinessCard) {
        this.extBusinessCard = extBusinessCard;
    }

    public boolean isExtCollectionCode() {
        return extCollectionCode;
    }

    public void setExtCollectionCode(boolean extCollectionCode) {
        this.extCollectionCode = extCollectionCode;
    }

    public boolean isExtStepExtra() {
        return extStepExtra;
    }

    public void setExtStepExtra(boolean extStepExtra) {
        this.extStepExtra = extStepExtra;
    }

    /**
     * Prints every field in declaration order; strings that were never set show as "null".
     */
    @Override
    public String toString() {
        return "WristbandVersion{" +
                "rawVersion=" + rawVersion +
                ", project=" + project +
                ", app=" + app +
                ", heartRateEnabled=" + heartRateEnabled +
                ", oxygenEnabled=" + oxygenEnabled +
                ", bloodPressureEnabled=" + bloodPressureEnabled +
                ", ecgEnabled=" + ecgEnabled +
                ", womenHealthyEnabled=" + womenHealthyEnabled +
                ", extGUI=" + extGUI +
                ", extNotDisturb=" + extNotDisturb +
                ", extBusinessCard=" + extBusinessCard +
                ", extCollectionCode=" + extCollectionCode +
                ", extStepExtra=" + extStepExtra +
                '}';
    }
}
