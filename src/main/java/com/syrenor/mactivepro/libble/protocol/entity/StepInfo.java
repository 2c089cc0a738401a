/*
 * Holds one step record as an int time and three series (cadence, pace, coordinates), each kept as
 * an unparsed String, with getters, setters and a toString that prints all four fields.
 */
package com.syrenor.mactivepro.libble.protocol.entity;

public class StepInfo {

    /**
     * Stays 0 until setTime is called.
     */
    private int time;

    /**
     * The three series start as null. toString then prints them quoted, for example
     * cadenceArr='null'.
     */
    private String cadenceArr;
    private String paceArr;
    private String coordinateArr;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }


    public String getCadenceArr() {
        return cadenceArr;
    }

    public void setCadenceArr(String cadenceArr) {
        this.cadenceArr = cadenceArr;
    }

    public String getPaceArr() {
        return paceArr;
    }

    public void setPaceArr(String paceArr) {
        this.paceArr = paceArr;
    }

    public String getCoordinateArr() {
        return coordinateArr;
    }

    public void setCoordinateArr(String coordinateArr) {
        this.coordinateArr = coordinateArr;
    }


    @Override
    public String toString() {
        return "StepInfo{" +
                "time=" + time +
                ", cadenceArr='" + cadenceArr + '\'' +
                ", paceArr='" + paceArr + '\'' +
                ", coordinateArr='" + coordinateArr + '\'' +
                '}';
    }
}
