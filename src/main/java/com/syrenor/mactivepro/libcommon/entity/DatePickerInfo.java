package com.syrenor.mactivepro.libcommon.entity;

import lombok.Data;

/** the entry a date picker opens on: its index and its text */
@Data
public class DatePickerInfo {
    private int position;
    private String message;
}
