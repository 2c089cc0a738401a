package com.syrenor.mactivepro.util.eventbus;

/** AI drawing becomes available (a first watch connection): the tabs show it. */
public class AIDrawDisplayEvent {
}
