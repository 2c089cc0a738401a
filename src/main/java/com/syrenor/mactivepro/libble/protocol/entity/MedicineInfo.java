package com.syrenor.mactivepro.libble.protocol.entity;

import java.util.List;

import lombok.Data;

/**
 * The medicine reminder sent to the watch: on/off, week days as bits, and up to three "HH:mm" times.
 */
@Data
public class MedicineInfo {
    private boolean state;
    private int medicineCycle;
    private List<String> times;
}
