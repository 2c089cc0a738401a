/*
 * Holds step, calorie and distance totals keyed to one date value.
 */
package com.velraro.ble.bean

data class TotalStepBean(
    val date: Long,
    val step: Int,
    val calories: Int,
    val distance: Int
)
