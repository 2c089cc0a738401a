package com.velraro.ble.bean

/**
 * The custom dial style: where the time stands, the data shown above and below it (Constants
 * CUST_DIAL_*), and the text colour as ARGB.
 */
data class CustomDialConfigBean(val timePosition: Int, val timeUpData: Int, val timeDownData: Int, val textColor: Int)
