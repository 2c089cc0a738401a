package com.syrenor.mactivepro.util.eventbus;

/** The weather needs the location permission: the main screen asks for it. */
public class WeatherPermissionMessage {
}
