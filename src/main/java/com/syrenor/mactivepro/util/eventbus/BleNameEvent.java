package com.syrenor.mactivepro.util.eventbus;

/** The watch's Bluetooth name was changed. */
public class BleNameEvent {
}
