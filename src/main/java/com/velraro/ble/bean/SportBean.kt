/*
 * Holds one sport session's totals plus its list of detail records.
 */
package com.velraro.ble.bean

data class SportBean(
    val type: Int,
    val startTime: Long,
    val endTime: Long,
    val totalStep: Int,
    val totalDistance: Int,
    val totalCalories: Int,
    val sportDetailList: List<SportDetailBean>
)
