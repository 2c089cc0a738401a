package com.syrenor.mactivepro.util.eventbus;

/** A redemption code was accepted: the membership screens refresh. */
public class RedemptionSuccessfulEvent {
}
