package com.velraro.ble.constant

/**
 * Values for the custom dial configuration. Data type 0 means no data; 1 to 4 select heart rate,
 * sleep, step count or date.
 */
object Constants {

    val SDK_VERSION = "2.0.7"
    val PROTOCOL_VERSION = "2.0.7"
    /**
     * 自定义表盘配置项：数据位置 上
     */
    val CUST_DIAL_TIME_POSITION_UP = 0

    /**
     * 自定义表盘配置项：数据位置 下
     */
    val CUST_DIAL_TIME_POSITION_DOWN = 1

    /**
     * 自定义表盘配置项：数据类型 心率
     */
    val CUST_DIAL_TIME_DATA_HEART = 0x1


    /**
     * 自定义表盘配置项：数据类型 睡眠
     */
    val CUST_DIAL_TIME_DATA_SLEEP = 0x2


    /**
     * 自定义表盘配置项：数据类型 步数
     */
    val CUST_DIAL_TIME_DATA_STEP = 0x3


    /**
     * 自定义表盘配置项：数据类型 日期
     */
    val CUST_DIAL_TIME_DATA_DATE = 0x4


    /**
     * 自定义表盘配置项：数据类型 无
     */
    val CUST_DIAL_TIME_DATA_NO = 0


}
