/*
 * Constants computed once, when the class is first used: the package name from the build config,
 * and page addresses made by appending "pages" and a file name to the server base address.
 */
package com.syrenor.mactivepro.libchannel.constant;

import com.syrenor.mactivepro.BuildConfig;
import com.syrenor.mactivepro.libcommon.base.Config;

/**
 * The channel's package and the web pages its screens load (privacy, agreements, payment and
 * membership terms, voice assistant terms, course cards). The pages lie on the app's server
 * ({@link Config#getURL()}, the setting "server.url").
 */
public class ChannelConstant {

    public static final String PACKAGE_NAME = BuildConfig.APPLICATION_ID;

    /**
     * No separator is added, so the base address must end with '/' to give '<base>pages/...'.
     * Because the field is static final, it keeps the base read at class initialization.
     */
    public static final String WEB_HOST = Config.getURL() + "pages";

    /**
     * Each page has a Chinese file (_cn or _zh) and an English file (_en) under the same host.
     */
    public static final String url_cn = WEB_HOST + "/privacy_cn.html";
    public static final String url_en = WEB_HOST + "/privacy_en.html";
    public static final String url_agreenment_cn = WEB_HOST + "/agreement_cn.html";
    public static final String url_agreenment_en = WEB_HOST + "/agreement_en.html";
    public static final String pay_url_zh = WEB_HOST + "/dial_pay_terms_cn.html";
    public static final String pay_url_en = WEB_HOST + "/dial_pay_terms_en.html";
    public static final String member_url_cn = WEB_HOST + "/member_terms_cn.html";
    public static final String member_url_en = WEB_HOST + "/member_terms_en.html";
    public static final String game_member_url_cn = WEB_HOST + "/game_member_terms_cn.html";
    public static final String game_member_url_en = WEB_HOST + "/game_member_terms_en.html";
    public static final String url_voice_assistant_zh = WEB_HOST + "/voice_assistant_terms_cn.html";
    public static final String url_voice_assistant_en = WEB_HOST + "/voice_assistant_terms_en.html";
    public static final String course_card_zh = WEB_HOST + "/course_card_cn.html";
    public static final String course_card_en = WEB_HOST + "/course_card_en.html";
    public static final String course_payment_code_zh = WEB_HOST + "/course_payment_code_cn.html";
    public static final String course_payment_code_en = WEB_HOST + "/course_payment_code_en.html";
}
