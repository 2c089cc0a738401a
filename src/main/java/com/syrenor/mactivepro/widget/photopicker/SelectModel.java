package com.syrenor.mactivepro.widget.photopicker;

/**
 * How many photos the picker takes: one (it returns on the first tap) or several up to its
 * maximum. toString gives the code that PhotoPickerIntent puts under select_count_mode.
 */
public enum SelectModel {
    SINGLE(0), MULTI(1);

    private final int model;

    SelectModel(int model) {
        this.model = model;
    }

    @Override
    public String toString() {
        return String.valueOf(model);
    }
}
