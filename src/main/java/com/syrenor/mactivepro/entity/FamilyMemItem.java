/*
 * Mutable holder of six int fields with plain getters and setters, plus a toString that lists
 * every field; equals and hashCode are not overridden, so two items compare by identity.
 */
package com.syrenor.mactivepro.entity;

public class FamilyMemItem {
    private int hr;
    private int sleep;
    private int bo;
    private int bp;
    private int temp;
    private int ecg;

    /**
     * A fresh item prints as FamilyMemItem{hr=0, sleep=0, bo=0, bp=0, temp=0, ecg=0}, since int
     * fields default to zero.
     */
    @Override
    public String toString() {
        return "FamilyMemItem{" +
                "hr=" + hr +
                ", sleep=" + sleep +
                ", bo=" + bo +
                ", bp=" + bp +
                ", temp=" + temp +
                ", ecg=" + ecg +
                '}';
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public int getSleep() {
        return sleep;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    public int getBo() {
        return bo;
    }

    public void setBo(int bo) {
        this.bo = bo;
    }

    public int getBp() {
        return bp;
    }

    public void setBp(int bp) {
        this.bp = bp;
    }

    public int getTemp() {
        return temp;
    }

    public void setTemp(int temp) {
        this.temp = temp;
    }

    public int getEcg() {
        return ecg;
    }

    public void setEcg(int ecg) {
        this.ecg = ecg;
    }
}
