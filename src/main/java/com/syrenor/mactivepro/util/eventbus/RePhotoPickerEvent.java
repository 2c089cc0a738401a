package com.syrenor.mactivepro.util.eventbus;

/** A picked photo was cropped: the dial and theme screens reload it. */
public class RePhotoPickerEvent {
}
