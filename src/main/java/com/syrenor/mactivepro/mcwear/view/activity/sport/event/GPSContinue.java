package com.syrenor.mactivepro.mcwear.view.activity.sport.event;

/** Posted on the EventBus when the watch reports that its GPS sport goes on. */
public class GPSContinue {
}
