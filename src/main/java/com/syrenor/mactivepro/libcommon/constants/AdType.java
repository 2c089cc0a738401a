package com.syrenor.mactivepro.libcommon.constants;

/** where a feed ad is placed */
public enum AdType {
    AD_HOME,
    AD_DEVICE,
    AD_DEVICE_SEARCH
}
