package com.syrenor.mactivepro.util.eventbus;

/** A firmware update ended: the update state is cleared. */
public class DfuUpdateCleanEvent {
}
