package com.syrenor.mactivepro.util.eventbus;

/** A membership was opened: the screens showing it refresh. */
public class MemberSuccessfulEvent {
}
