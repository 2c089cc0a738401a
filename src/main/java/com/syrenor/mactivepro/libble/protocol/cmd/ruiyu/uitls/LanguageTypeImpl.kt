/*
 * Translates a language code into another code set through a fixed table, and any code not listed,
 * such as 9 or 14, falls back to 23.
 */
package com.syrenor.mactivepro.libble.protocol.cmd.ruiyu.uitls

object LanguageTypeImpl {
    fun getLanguageType(type: Int): Int {
        // The listed codes map one-to-one onto 0 to 22, so the fallback 23 never matches a listed
        // result.
        return when (type) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 12
            4 -> 13
            5 -> {
                8
            }
            6 -> 4
            7 -> 18
            8 -> 10
            10 -> 3
            11 -> 17
            12 -> 7
            13 -> 9
            15 -> 5
            16 -> 21
            19 -> 22
            21 -> 16
            22 -> 11
            23 -> 15
            26 -> 20
            27 -> 19
            30 -> 14
            31 -> 6
            else -> 23
        }
    }
}
