package com.syrenor.mactivepro.util.eventbus;

/** A picked video was cut: the video dial screen reloads it. */
public class ReVideoPickerEvent {
}
