/*
 * Holds three weather codes with low/high pairs; only the first set has a current temperature.
 */
package com.velraro.ble.bean

data class WeatherBean(
    val weather: Int,
    val temperature: Int,
    val lowTemperature: Int,
    val highTemperature: Int,
    val weather1: Int,
    val lowTemperature1: Int,
    val highTemperature1: Int,
    val weather2: Int,
    val lowTemperature2: Int,
    val highTemperature2: Int
)
