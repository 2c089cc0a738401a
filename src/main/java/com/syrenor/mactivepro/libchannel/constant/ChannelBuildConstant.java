package com.syrenor.mactivepro.libchannel.constant;

import com.syrenor.mactivepro.BuildConfig;
import com.syrenor.mactivepro.libcommon.constants.Constants;

/**
 * The switches of the channel this build is made for ({@link BuildConfig#FLAVOR},
 * "mactivepro"): the home-market build with GaoDe maps, WeChat/QQ sign-in and sharing, ads,
 * medals, family health, H5 games and the dial and game memberships.
 */
public class ChannelBuildConstant {

    public static final String channelAlias = Constants.ChannelName.channel_mactivepro;
    public static final boolean debug = BuildConfig.DEBUG;

    /** overseas builds use the Google ad services and hide WeChat/QQ sign-in */
    public static final boolean overseas = false;
    /** true: GaoDe maps and location; false: Google */
    public static final boolean gaodeOrGoogle = true;
    /** the system share sheet instead of the app's own WeChat/QQ share popup */
    public static final boolean androidShare = false;
    /** SMS and call reminders read the phone's SMS/call database (needs those permissions) */
    public static final boolean smsCallDataBase = true;
    /** sport records are uploaded to and fetched from the server */
    public static final boolean sportUpload = true;

    public static final boolean advertSplashDisplay = true;
    public static final boolean advertFeedDisplay = true;
    public static final boolean advertMallDisplay = true;

    public static final boolean partyLoginDisplay = true;
    public static final boolean googleLoginDisplay = false;
    /** WeChat and QQ entries in the QR cards */
    public static final boolean QWDisplay = true;

    public static final boolean medalDisplay = true;
    public static final boolean healthDisplay = true;
    public static final boolean mineThemeDisplay = true;
    public static final boolean h5GameOpened = true;
    public static final boolean dialMember = true;

    /** the HUAWEI-store build: AI drawing only after a first watch connection, service line shown */
    public static final boolean huaweiMarket = false;
    /** another store's privacy page */
    public static final boolean privacyPolicyInfo = false;
    /** location asked for at start, so the weather icon needs no prompt */
    public static final boolean autoLocationPermission = false;
}
