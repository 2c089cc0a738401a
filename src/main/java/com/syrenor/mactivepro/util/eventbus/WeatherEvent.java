package com.syrenor.mactivepro.util.eventbus;

/** New weather was fetched: the home screen shows it. */
public class WeatherEvent {
}
