package com.syrenor.mactivepro.libble.protocol.cmd.TypeConstant

/**
 * Codes run 0x00 to 0x07 and must stay unique, one per command.
 */
const val GPS_CMD_GPS = 0x00

const val GPS_CMD_COUNTDOWN = 0x01  //倒计时
const val GPS_CMD_START = 0x02      //开始
const val GPS_CMD_SYN = 0x03        //同步
const val GPS_CMD_PAUSE = 0x04      //暂停
const val GPS_CMD_CONTINUE = 0x05  //恢复
const val GPS_CMD_END = 0x06       //结束
const val GPS_CMD_APP_BUSY = 0x07   //app忙
