package com.syrenor.mactivepro.util.eventbus;

/** Lyrics may be sent now. */
public class StartLyricEvent {
}
