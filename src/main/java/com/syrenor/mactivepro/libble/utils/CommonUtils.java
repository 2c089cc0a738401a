package com.syrenor.mactivepro.libble.utils;

import com.syrenor.mactivepro.libble.protocol.utils.ToolUtil;

public class CommonUtils {

    /** The two arrays one after the other. */
    public static byte[] addBytes(byte[] first, byte[] second) {
        return ToolUtil.addBytes(first, second);
    }
}
