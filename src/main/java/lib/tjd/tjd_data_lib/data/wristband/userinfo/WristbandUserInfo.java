/*
 * Holds the wearer's gender, height, weight and age, plus an optional WristbandExpandFunInfo of
 * capability flags. Each has a getter and setter, and toString nests the flags' own toString. The
 * four-argument constructor sets the wearer's figures but leaves the flags null.
 * WristbandDataPackerUtils.body routes this type to WristbandUserInfoParser for packing.
 */
package lib.tjd.tjd_data_lib.data.wristband.userinfo;

import lib.tjd.tjd_data_lib.data.wristband.WristbandData;
import lib.tjd.tjd_data_lib.enums.wristband.WristbandGenderEnum;

/**
 * The wearer's figures kept on the wristband.
 */
public class WristbandUserInfo extends WristbandData {

    /**
     * Null by default, and the four-argument constructor stores whatever is passed, null included.
     */
    private WristbandGenderEnum wristbandGenderEnum;
    /**
     * Height and weight carry no units in this class, and nothing checks that they are positive.
     */
    private int height;
    private int weight;
    private int age;
    /**
     * Neither constructor sets this, so it stays null until setWristbandExpandFunInfo runs;
     * toString then prints null for it.
     */
    private WristbandExpandFunInfo wristbandExpandFunInfo;

    public WristbandUserInfo() {
    }

    public WristbandUserInfo(WristbandGenderEnum wristbandGenderEnum, int height, int weight, int age) {
        this.wristbandGenderEnum = wristbandGenderEnum;
        this.height = height;
        this.weight = weight;
        this.age = age;
    }

    public WristbandGenderEnum getWristbandGenderEnum() {
        return wristbandGenderEnum;
    }

    public void setWristbandGenderEnum(WristbandGenderEnum wristbandGenderEnum) {
        this.wristbandGenderEnum = wristbandGenderEnum;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public WristbandExpandFunInfo getWristbandExpandFunInfo() {
        return wristbandExpandFunInfo;
    }

    public void setWristbandExpandFunInfo(WristbandExpandFunInfo wristbandExpandFunInfo) {
        this.wristbandExpandFunInfo = wristbandExpandFunInfo;
    }

    @Override
    public String toString() {
        return "WristbandUserInfo{" +
                "wristbandGenderEnum=" + wristbandGenderEnum +
                ", height=" + height +
                ", weight=" + weight +
                ", age=" + age +
                ", wristbandExpandFunInfo=" + wristbandExpandFunInfo +
                '}';
    }
}
