package com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.uitls

object AlarmCycleImpl {
    /**
     * The app keeps week days as bits with day 0 in the lowest bit; the watch keeps them in the
     * opposite order. Reversing the seven bits turns one into the other, either way: 0x01 gives
     * 0x40, 0x3E gives 0x3E, 0x7F gives 0x7F.
     */
    fun getRYAlarmCycle(cycle: Int): Int {
        var result = 0
        for (day in 0 until 7) {
            if (cycle and (1 shl day) != 0) {
                result = result or (1 shl (6 - day))
            }
        }
        return result
    }
}
