package com.syrenor.mactivepro.libble.protocol.analysishetang

object HTSportTypeImpl {

    /**
     * Codes are all four times n plus one (1, 5, ... 85); codes in between and any unlisted code
     * return 0.
     */
    fun getWeatherType(type: Int): Int {
        var weatherType = 0
        when (type) {
            1 -> weatherType = 5//登山
            5 -> weatherType = 1//健走
            9 -> weatherType = 2//跑步
            13 -> weatherType = 3//骑行
            17 -> weatherType = 6//游泳
            21 -> weatherType = 9//划船
            25 -> weatherType = 12//乒乓球
            29 -> weatherType = 8//球类
            33 -> weatherType = 10//瑜伽
            37 -> weatherType = 23//羽毛球
            41 -> weatherType = 4//健身房
            45 -> weatherType = 7//跳绳
            49 -> weatherType = 11//滑雪
            69 -> weatherType = 13//定向越野
            85 -> weatherType = 14//室内跑步
        }
        return weatherType
    }
}
