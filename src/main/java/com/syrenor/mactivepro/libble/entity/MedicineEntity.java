package com.syrenor.mactivepro.libble.entity;

import lombok.Data;

/**
 * The medicine reminder as the watch reports it: week days as bits, times in minutes of the day.
 */
@Data
public class MedicineEntity {
    private int medicineStatus;
    private int medicineWeek;
    private int medicineTime1;
    private int medicineTime2;
    private int medicineTime3;
}
