/*
 * Gathers the wristband's version record and its nine setting groups in one object. Each field
 * starts as a fresh default instance owned by this config, so a new WristbandConfig can be read at
 * once without null checks. The getters return those live objects, so a caller that edits one, for
 * example by calling getFunctionConfig().setFlagEnable, changes this config directly with no
 * setter call. The setters replace a whole group at once, and toString delegates to each group's
 * own toString.
 */
package com.garmetor.wristband2.bean;

import com.garmetor.wristband2.bean.config.BloodPressureConfig;
import com.garmetor.wristband2.bean.config.DrinkWaterConfig;
import com.garmetor.wristband2.bean.config.FunctionConfig;
import com.garmetor.wristband2.bean.config.HealthyConfig;
import com.garmetor.wristband2.bean.config.NotDisturbConfig;
import com.garmetor.wristband2.bean.config.NotificationConfig;
import com.garmetor.wristband2.bean.config.SedentaryConfig;
import com.garmetor.wristband2.bean.config.TurnWristLightingConfig;
import com.garmetor.wristband2.bean.config.WomenHealthyConfig;

/**
 * Everything the wristband holds for the app: its version and each of its settings.
 */
public class WristbandConfig {

    /**
     * Each field gets its own new instance for every WristbandConfig, so two configs never share a
     * group unless a setter is given one object for both.
     */
    private WristbandVersion wristbandVersion = new WristbandVersion();
    private NotificationConfig notificationConfig = new NotificationConfig();
    private FunctionConfig functionConfig = new FunctionConfig();
    private HealthyConfig healthyConfig = new HealthyConfig();
    private SedentaryConfig sedentaryConfig = new SedentaryConfig();
    private DrinkWaterConfig drinkWaterConfig = new DrinkWaterConfig();
    private NotDisturbConfig notDisturbConfig = new NotDisturbConfig();
    private TurnWristLightingConfig turnWristLightingConfig = new TurnWristLightingConfig();
    private BloodPressureConfig bloodPressureConfig = new BloodPressureConfig();
    private WomenHealthyConfig womenHealthyConfig = new WomenHealthyConfig();

    /**
     * Returns the stored object, not a copy, so changes made through it show up in this config.
     */
    public WristbandVersion getWristbandVersion() {
        return wristbandVersion;
    }

    /**
     * Replaces the whole version record; passing null makes the getter return null, so later
     * callers would need a null check.
     */
    public void setWristbandVersion(WristbandVersion wristbandVersion) {
        this.wristbandVersion = wristbandVersion;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public void setNotificationConfig(NotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public void setFunctionConfig(FunctionConfig functionConfig) {
        this.functionConfig = functionConfig;
    }

    public HealthyConfig getHealthyConfig() {
        return healthyConfig;
    }

    public void setHealthyConfig(HealthyConfig healthyConfig) {
        this.healthyConfig = healthyConfig;
    }

    public SedentaryConfig getSedentaryConfig() {
        return sedentaryConfig;
    }

    public void setSedentaryConfig(SedentaryConfig sedentaryConfig) {
        this.sedentaryConfig = sedentaryConfig;
    }

    public DrinkWaterConfig getDrinkWaterConfig() {
        return drinkWaterConfig;
    }

    public void setDrinkWaterConfig(DrinkWaterConfig drinkWaterConfig) {
        this.drinkWaterConfig = drinkWaterConfig;
    }

    public NotDisturbConfig getNotDisturbConfig() {
        return notDisturbConfig;
    }

    public void setNotDisturbConfig(NotDisturbConfig notDisturbConfig) {
        this.notDisturbConfig = notDisturbConfig;
    }

    public TurnWristLightingConfig getTurnWristLightingConfig() {
        return turnWristLightingConfig;
    }

    public void setTurnWristLightingConfig(TurnWristLightingConfig turnWristLightingConfig) {
        this.turnWristLightingConfig = turnWristLightingConfig;
    }

    public BloodPressureConfig getBloodPressureConfig() {
        return bloodPressureConfig;
    }

    public void setBloodPressureConfig(BloodPressureConfig bloodPressureConfig) {
        this.bloodPressureConfig = bloodPressureConfig;
    }

    public WomenHealthyConfig getWomenHealthyConfig() {
        return womenHealthyConfig;
    }

    public void setWomenHealthyConfig(WomenHealthyConfig womenHealthyConfig) {
        this.womenHealthyConfig = womenHealthyConfig;
    }

    /**
     * Calls each group's toString in turn, so one call prints the full nested state; a group set
     * to null prints as "null".
     */
    @Override
    public String toString() {
        return "WristbandConfig{" +
                "wristbandVersion=" + wristbandVersion +
                ", notificationConfig=" + notificationConfig +
                ", functionConfig=" + functionConfig +
                ", healthyConfig=" + healthyConfig +
                ", sedentaryConfig=" + sedentaryConfig +
                ", drinkWaterConfig=" + drinkWaterConfig +
                ", notDisturbConfig=" + notDisturbConfig +
                ", turnWristLightingConfig=" + turnWristLightingConfig +
                ", bloodPressureConfig=" + bloodPressureConfig +
                ", womenHealthyConfig=" + womenHealthyConfig +
                '}';
    }
}
