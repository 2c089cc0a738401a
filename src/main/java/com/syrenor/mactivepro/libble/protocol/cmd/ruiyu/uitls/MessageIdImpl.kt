package com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.uitls

/**
 * Maps a message id to the matching id of this protocol; unknown ids map to 0.
 */
object MessageIdImpl {
    fun translateMessageId(msgId:Int):Int{
        // Each result from 1 to 21 comes from exactly one input id, so 0 stays unambiguous.
        return when (msgId) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 13
            24 -> 19
            26 -> 15
            7 -> 5
            8 -> 10
            9 -> 4
            10 -> 11
            11 -> 16
            14 -> 12
            15 -> 8
            16 -> 6
            17 -> 7
            18 -> 9
            19 -> 14
            20 -> 18
            32 -> 17
            33 -> 20
            34 -> 21
            else -> 0
        }
    }
}
