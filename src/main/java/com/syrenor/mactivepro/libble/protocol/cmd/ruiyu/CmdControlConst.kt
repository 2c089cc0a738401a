/*
 * Declares four control codes, 0x01 to 0x04, named for read, write, sync and response.
 */
package com.syrenor.mactivepro.libble.protocol.cmd.ruiyu

const val BLE_CTRL_READ = 0x01
const val BLE_CTRL_WRITE = 0x02
const val BLE_CTRL_SYNC = 0x03
const val BLE_CTRL_RESPONSE = 0x04
