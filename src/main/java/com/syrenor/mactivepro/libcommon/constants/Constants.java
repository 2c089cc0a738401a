package com.syrenor.mactivepro.libcommon.constants;

public class Constants {

    /** the channels whose code paths differ ({@code ChannelBuildConstant.channelAlias}) */
    public static class ChannelName {
        public static final String channel_boat = "boat";
        public static final String channel_digitecpro = "digitecpro";
        public static final String channel_mactivepro = "mactivepro";
    }
}
