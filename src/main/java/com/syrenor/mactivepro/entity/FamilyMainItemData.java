package com.syrenor.mactivepro.entity;

import lombok.Data;

/** which of a family member's totals are shared (1) or hidden (0) */
@Data
public class FamilyMainItemData {
    private int step;
    private int distance;
    private int calories;
}
