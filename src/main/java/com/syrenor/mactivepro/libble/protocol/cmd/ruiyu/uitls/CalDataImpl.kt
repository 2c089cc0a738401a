/*
 * Returns steps × 0.415 × height / 100, so 1000 steps at 170 give 705.5.
 */
package com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.uitls

object CalDataImpl {
    fun calculateCal(steps: Int, height: Int): Double {
        return steps * (0.415 * height / 100)
    }
}
