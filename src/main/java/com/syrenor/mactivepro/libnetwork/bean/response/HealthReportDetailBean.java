/*
 * Plain mutable holder for a health report: summed totals plus a list of per-entry records, each
 * held in the nested StepInfoListBean. Accessors and toString are hand-written, so a new field
 * needs its own getter, setter and toString entry.
 */
package com.syrenor.mactivepro.libnetwork.bean.response;

import java.util.List;

public class HealthReportDetailBean {

    /**
     * The totals are primitives, so any left unset read as 0, not null.
     */
    private float upCaloriesSum;
    private int upSportCount;
    private int upSportDistance;
    private int upStepSum;
    /**
     * Null until setStepInfoList is called.
     */
    private List<StepInfoListBean> stepInfoList;

    public float getUpCaloriesSum() {
        return upCaloriesSum;
    }

    public void setUpCaloriesSum(float upCaloriesSum) {
        this.upCaloriesSum = upCaloriesSum;
    }

    public int getUpSportCount() {
        return upSportCount;
    }

    public void setUpSportCount(int upSportCount) {
        this.upSportCount = upSportCount;
    }

    public int getUpSportDistance() {
        return upSportDistance;
    }

    public void setUpSportDistance(int upSportDistance) {
        this.upSportDistance = upSportDistance;
    }

    public int getUpStepSum() {
        return upStepSum;
    }

    public void setUpStepSum(int upStepSum) {
        this.upStepSum = upStepSum;
    }

    public List<StepInfoListBean> getStepInfoList() {
        return stepInfoList;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getStepInfoList.
     */
    public void setStepInfoList(List<StepInfoListBean> stepInfoList) {
        this.stepInfoList = stepInfoList;
    }

    /**
     * The list is printed through its own toString, and StepInfoListBean does not override
     * toString, so each entry shows as its class name and hash code.
     */
    @Override
    public String toString() {
        return "HealthReportDetailBean{" +
                "upCaloriesSum=" + upCaloriesSum +
                ", upSportCount=" + upSportCount +
                ", upSportDistance=" + upSportDistance +
                ", upStepSum=" + upStepSum +
                ", stepInfoList=" + stepInfoList +
                '}';
    }

    /**
     * Static nested class, so instances need no enclosing HealthReportDetailBean.
     */
    public static class StepInfoListBean {

        /**
         * Double here, while the summary's upCaloriesSum is float, so copying a value from here
         * into the summary narrows it.
         */
        private double calories;
        /**
         * Kept as the raw string; nothing here parses or checks its format.
         */
        private String dateTime;
        private int sportCount;
        private int sportDistance;
        private int step;
        /**
         * A 32-bit int, so it holds values only up to 2147483647.
         */
        private int timeStamp;

        public double getCalories() {
            return calories;
        }

        public void setCalories(double calories) {
            this.calories = calories;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public int getSportCount() {
            return sportCount;
        }

        public void setSportCount(int sportCount) {
            this.sportCount = sportCount;
        }

        public int getSportDistance() {
            return sportDistance;
        }

        public void setSportDistance(int sportDistance) {
            this.sportDistance = sportDistance;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(int timeStamp) {
            this.timeStamp = timeStamp;
        }
    }
}
