/*
 * Holds app-wide constants: intent actions and extra keys, preference keys, operation and sync
 * request codes, sport names and ids, step and heart-rate limits, and parallel arrays that pair
 * string resource ids with sport type codes. The static final primitives and strings are
 * compile-time constants, inlined into the classes that read them, so changing one means
 * rebuilding those classes. The arrays are final references, but their elements can still be
 * written. Several groups reuse the same numbers, so a code only has meaning within its own group.
 */
package com.syrenor.mactivepro.constants;

import com.syrenor.mactivepro.R;

public class AppConstants {
    /**
     * The default warning threshold of 180 lies inside the allowed range MIN_WARN_HEART_RATE 160
     * to MAX_WARN_HEART_RATE 200.
     */
    public static final int DEFAULT_EARLY_WARM_HEART_RATE = 180;
    public static final String EARLY_WARM_HEART_RATE_STATE = "early_warm_heart_rate_state";
    public static final String WEATHER_KEY = "YOUR_WEATHER_API_KEY";
    public static final boolean PRINT_LOGS = true;//log

    /**
     * Result code for a missing network; its value 10000 equals TARGET_STEPS, so the two must not
     * be compared across groups.
     */
    public static final int NERWORK_UNAVAILABLE = 10000;//无网络
    public static final String WEATHER_STATE = "weather_state";//天气数据
    public static final String UNIT_SYSTEM = "unit_system";

    /**
     * Account operation codes run 0 to 3, then jump to 27 through 29; each value in the group must
     * stay distinct.
     */
    public static final int ACCOUNT_OPERATE_REGISTER = 0;
    public static final int ACCOUNT_OPERATE_LOGIN = 1;
    public static final int ACCOUNT_OPERATE_CHANGE_USER_INFO = 2;
    public static final int ACCOUNT_OPERATE_USER_HEAD = 3;
    public static final int ACCOUNT_OPERATE_FIND_PASSWORD = 27;
    public static final int ACCOUNT_OPERATE_RESET_PASSWORD = 28;
    public static final int ACCOUNT_OPERATE_GET_PULL_DUTION_TIME = 29;
    public static final String ACCOUNT_OPERATE_CONTENT = "account_operate_content";
    public static final String ACCOUNT_OPERATE_ADDITIONAL = "account_operate_additional";
    /**
     * These add-value codes 0 to 2 repeat ACCOUNT_OPERATE_REGISTER, LOGIN and CHANGE_USER_INFO, so
     * read them only where an add-value code is expected.
     */
    public static final int ACCOUNT_OPERATE_ADD_VALUES_COVER = 0;
    public static final int ACCOUNT_OPERATE_ADD_VALUES_HEAD = 1;
    public static final int ACCOUNT_OPEATE_ADD_VALUES_SPORT_ICON = 2;

    /**
     * GPS sport codes 140 to 142 sit apart from the TYPE_SPORT values 0 to 3.
     */
    public static final int GPS_TYPE_SPORT_RUN_OUTDOOR = 140;
    public static final int GPS_TYPE_SPORT_WALK = 141;
    public static final int GPS_TYPE_SPORT_CYCLING = 142;

    /**
     * Short lower-case tokens, one per sport or data kind; NAME_APPLIST breaks the pattern with an
     * upper-case value.
     */
    public static final String NAME_PEDOMETER = "pedometer";
    public static final String NAME_HEART_RATE = "heartrate";
    public static final String NAME_RUN = "run";
    public static final String NAME_RUN_GOOGLE = "run_google";
    public static final String NAME_ON_FOOT = "onfoot";
    public static final String NAME_RIDING = "ride";
    public static final String NAME_SLEEP = "sleep";
    public static final String NAME_MARATHON = "marathon";
    public static final String NAME_TREADMILL = "treadmill";
    public static final String NAME_MOUNTAINEERING = "mountaineering";
    public static final String NAME_SKIING = "ski";
    public static final String NAME_OUTDOOR_SWIMMING = "swim";
    public static final String NAME_ROWING = "row";
    public static final String NAME_ROPE_SKIPPING = "ropeskip";
    public static final String NAME_BUNGEE_JUMPING = "bungee";
    public static final String NAME_ROCK_CLIMBING = "rock";
    public static final String NAME_GOLF = "golf";
    public static final String NAME_SURFING = "surf";
    public static final String NAME_PARACHUTE = "parachute";
    public static final String NAME_APPLIST = "SEND_MESSAGE_APPLIST";

    public static final int DEFAULT_USER_AGE = 30;
    /**
     * Lower and upper bounds for a user-set warning heart rate, 160 to 200 inclusive of the
     * default 180.
     */
    public static final int MIN_WARN_HEART_RATE = 160;
    public static final int MAX_WARN_HEART_RATE = 200;
    /**
     * Default daily step goal of 10000, inside the range TARGET_MIN_STEPS 5000 to TARGET_MAX_STEPS
     * 50000.
     */
    public static final int TARGET_STEPS = 10000;
    public static final int TARGET_MIN_STEPS = 5000;
    public static final int TARGET_MAX_STEPS = 50000;

    /**
     * Broadcast action and extra-key strings, matched by exact value, so each action must stay
     * unique. Most action values share the package prefix, but a few
     * (SYNC_CRUISE_COORDINATE_ACTION, FINISH_ACTIVITY_AND_DOWNLOAD_SPORT_DATA_ACTION) use other
     * prefixes and must be used exactly as written.
     */
    public static final String RECEIVER_ACTION = "LOCATION_IN_BACKGROUD";
    public static final String BT_CONNECT_STATE_ACTION = "com.syrenor.mactivepro.mcwear.bt_state_action";
    public static final String BT_CONNECT_STATE_KEY = "bt_state_key";
    public static final String DOWNLOAD_APK_FILE_ACTION = "com.syrenor.mactivepro.mcwear.download_apk_file";
    public static final String CONNECT_NEW_DEVICE_ACTION = "com.syrenor.mactivepro.mcwear.connect_new_device_action";
    public static final String OPERATION_SMS_STATE = "com.syrenor.mactivepro.mcwear.operation_sms_state";
    public static final String OPERATION_IN_CALL_STATE = "com.syrenor.mactivepro.mcwear.operation_in_call_state";
    public static final String OPERATION_STATE_KEY = "com.syrenor.mactivepro.mcwear.operation_state_tag";
    public static final String PUSH_SMS_TO_SMART_DEVICE = "com.syrenor.mactivepro.mcwear.sms";
    public static final String PUSH_INCALL_TO_SMART_DEVICE = "com.syrenor.mactivepro.mcwear.incall";
    public static final String UPDATE_USER_INFO_ACTION = "com.syrenor.mactivepro.mcwear.update_user_info_action";
    public static final String EXIT_ACCOUNT = "com.syrenor.mactivepro.mcwear.exit_account";
    public static final String CHECK_APK_VERION = "com.syrenor.mactivepro.mcwear.check_apk_version";
    public static final String CHECK_APK_VERSION_DURATION_TIOME = "check_apk_version_duration_time";
    public static final String IS_SCAN_DEVICE = "is_scan_device";
    public static final String OPERATION_NOTICE_SERVER = "com.syrenor.mactivepro.mcwear.sys_notice";
    public static final String DOWNLOAD_APK_FILE_CANCEL_ACTION = "com.syrenor.mactivepro.mcwear.download_apk_file_cancel";
    public static final String UPDATE_FOTA_STATE = "com.syrenor.mactivepro.mcwear.update_fota_state";
    public static final String UPDATE_FOTA_START_TIME = "update_fota_start_time";
    public static final String GET_HEARTRATE_HITVALUE = "com.syrenor.mactivepro.mcwear.heartrate_value";
    public static final String GET_BLOODOXY_HITVALUE = "com.syrenor.mactivepro.mcwear.oxy_value";
    public static final String SYNC_SPORT_DATA_TYPE = "sync_sport_data_type";
    public static final String SYNC_P_S_H_DATA_START_TIME = "sync_p_s_h_data_start_time";
    public static final String SYNC_CRUISE_COORDINATE_ACTION = "com.uwathc.sync_cruse_coordinate_action";
    public static final String IS_NERVER_ASK_WRITE_EXTERNAL_STORAGE_PERMISSION = "is_never_ask_write_external_storage_permission";
    public static final String GET_USER_LOCATION = "com.syrenor.mactivepro.location";
    public static final String GET_USER_WEATHER = "com.syrenor.mactivepro.weather";
    public static final String CHECK_APK_VERIOSN_FINISH_ACTION = "com.syrenor.mactivepro.mcwear.check_apk_version_finish_action";
    public static final String SYNC_SPORT_DATA_FINISH_ACTION = "com.syrenor.mactivepro.mcwear.sync_data_finish";
    public static final String PUSH_SPORT_DATA_TO_NETWORK = "com.syrenor.mactivepro.mcwear.push_sport_data_to_network";
    public static final String GET_FOTA_INFO_ACTION = "com.syrenor.mactivepro.mcwear.get_fota_info_action";
    public static final String FINISH_ACTIVITY_AND_DOWNLOAD_SPORT_DATA_ACTION = "com.mcwear.njyun.finishactivity";
    public static final String CHECK_APK_VERSION_ACTION = "com.syrenor.mactivepro.mcwear.check_new_version";
    public static final String CHANGE_ALARM_CLOCK = "com.syrenor.mactivepro.mcwear.change_alarm_clock";
    public static final String IS_USER_DISCONNECT_BLUETOOTH = "is_user_disconnect_bluetooth";

    /**
     * Data transfer request codes, consecutive from 100 to 105.
     */
    public static final int DATA_PUSH_DAY_SPORT_DATA = 100;
    public static final int DATA_PUSH_DETAILS_SPORT_DATA = 101;
    public static final int DATA_PULL_DAY_SPORT_DATA = 102;
    public static final int DATA_PULL_DEITALS_SPROT_DATA = 103;
    public static final int DATA_PUSH_FOTA_VERSION_FROM_NETWORK = 104;
    public static final int DATA_PULL_DETAILS_SPORT_DATA_ESPECIALLY = 105;
    /**
     * Name used together with the SHARED_ keys below; each test key has its own string, so test
     * and normal values never overwrite each other.
     */
    public static final String SHARED_NAME = "UW_Infos";
    public static final String SHARED_APK_VERSION_CODE = "apk_version_code";
    public static final String SHARED_APK_FILE_NAME = "apk_file_name";
    public static final String SHARED_TEST_APK_VERSION_CODE = "test_apk_version_code";
    public static final String SHARED_TEST_APK_FILE_NAME = "test_apk_file_name";
    public static final int SPORT_MIN_MILE = 400;

    /**
     * The values line up with positions in SPORT_TAB_Id: 1 is the outdoor-run title, 2 the
     * indoor-run title, 3 the on-foot title. Position 4, riding, has no TYPE_SPORT constant.
     */
    public static final int TYPE_SPORT_ALL = 0;
    public static final int TYPE_SPORT_RUN_OUTDOOR = 1;
    public static final int TYPE_SPORT_RUN_INDOOR = 2;
    public static final int TYPE_SPORT_WALK = 3;

    public static final String SPORT_FLAG = "sport_flag";
    public static final String SPORT_ORDER = "sport_order";

    /**
     * IDs run 0 to 13, then ID_SPORT_TYPE_YOGA 4 and ID_SPORT_TYPE_CYCLING 5 repeat the values of
     * ID_SKIING and ID_MARATHON. ID_TREADMILL is 16, and 14 and 15 are not used in this group.
     */
    public static final int ID_ON_FOOT = 0;
    public static final int ID_MOUNTAINEERING = 1;
    public static final int ID_OUTDOOR_SWIMMING = 2;
    public static final int ID_ROWING = 3;
    public static final int ID_SKIING = 4;
    public static final int ID_MARATHON = 5;
    public static final int ID_ROCK_CLIMBING = 6;
    public static final int ID_RUN = 7;
    public static final int ID_RIDING = 8;
    public static final int ID_PARACHUTE = 9;
    public static final int ID_ROPE_SKIPPING = 10;
    public static final int ID_BUNGEE_JUMPING = 11;
    public static final int ID_GOLF = 12;
    public static final int ID_SURFING = 13;
    public static final int ID_SPORT_TYPE_YOGA = 4;
    public static final int ID_SPORT_TYPE_CYCLING = 5;
    public static final int ID_TREADMILL = 16;

    /**
     * Five tab titles as string resource ids; index 0 is the all-sports title.
     */
    public static final int[] SPORT_TAB_Id = {R.string.title_sport_all, R.string.title_outrun, R.string.title_innerrun, R.string.title_on_foot, R.string.title_riding};
    /**
     * Sixteen tag titles starting with the all-sports title; this array has no matching code
     * array.
     */
    public static final int[] SPORT_TAG_Id = {R.string.title_sport_all, R.string.title_run, R.string.title_on_foot, R.string.title_riding, R.string.title_marathon, R.string.title_mountaineering, R.string.title_treadmill, R.string.title_yoga, R.string.title_swimming, R.string.title_rowing, R.string.title_skiing, R.string.title_rock_climbing, R.string.title_surfing, R.string.title_tennis, R.string.title_basketball, R.string.title_badminton};
    /**
     * Parallel to SPORT_HT_TAGTYPE_Id by index, both 16 long, so any entry added or removed must
     * change both. For example, index 2 pairs view_sport_ht_type_od with code 5.
     */
    public static final int[] SPORT_HT_TAG_Id = {R.string.title_sport_all, R.string.view_sport_ht_type_ride, R.string.view_sport_ht_type_od, R.string.view_sport_ht_type_id, R.string.title_on_foot, R.string.view_sport_ht_type_climb, R.string.view_sport_ht_type_bb, R.string.view_sport_ht_type_swim, R.string.view_sport_ht_type_badminton, R.string.view_sport_ht_type_football, R.string.view_sport_ht_type_elliptical_trainer, R.string.view_sport_ht_type_yoga, R.string.view_sport_ht_type_ping_pong, R.string.view_sport_ht_type_rope_skipping, R.string.title_tennis, R.string.title_weightlifting};
    /**
     * Codes step by 4 from 1 to 49, then go to 69 and 85; index 0 is 0, for all sports.
     */
    public static final int[] SPORT_HT_TAGTYPE_Id = {0, 1, 5, 9, 13, 17, 21, 25, 29, 33, 37, 41, 45, 49, 69, 85};

    /**
     * Parallel to SPORT_NJY_TAGTYPE_Id, both 16 long. Index 1 (run) maps to 4, index 2 (indoor
     * run) to 17, and the last entry (marathon) to 4095.
     */
    public static final int[] SPORT_NJY_TAGTYPE_STR_Id = {R.string.title_sport_all, R.string.title_run, R.string.title_innerrun, R.string.title_on_foot,
            R.string.view_sport_ht_type_yoga, R.string.title_riding, R.string.view_sport_ht_type_climb, R.string.view_sport_ht_type_ping_pong,
            R.string.view_sport_ht_type_badminton, R.string.view_sport_ht_type_bb, R.string.view_sport_ht_type_football,
            R.string.title_rope_skipping, R.string.view_sport_ht_type_swim, R.string.title_tennis,
            R.string.title_weightlifting, R.string.title_marathon
    };
    /**
     * The codes are not in index order; 17 and 4095 break the run from 4 to 16, so look codes up
     * by position, not by value.
     */
    public static final int[] SPORT_NJY_TAGTYPE_Id = {0, 4, 17, 5, 6, 7, 8, 9, 10, 11, 16,
            12, 13, 14, 15, 4095};

    /**
     * Parallel to SPORT_HD_TAGTYPE_Id, both 14 long; index 0 (all sports) maps to -1 and index 1
     * (badminton) to 0.
     */
    public static final int[] SPORT_HD_TAG_Id = {R.string.title_sport_all, R.string.view_sport_ht_type_badminton, R.string.view_sport_ht_type_bb,
            R.string.view_sport_ht_type_climb, R.string.view_sport_ht_type_ride, R.string.view_sport_ht_type_football,
            R.string.view_sport_ht_type_ping_pong, R.string.view_sport_ht_type_od,
            R.string.view_sport_ht_type_rope_skipping, R.string.view_sport_ht_type_swim,
            R.string.title_tennis, R.string.title_on_foot, R.string.title_weightlifting, R.string.view_sport_ht_type_yoga};
    /**
     * Each code is one less than its index, starting at -1 for all sports.
     */
    public static final int[] SPORT_HD_TAGTYPE_Id = {-1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    /**
     * Five heart-rate zone labels, with Extreme first and Warm_Up last.
     */
    public static final int[] HEARTRATE_LEVEL = {R.string.Extreme, R.string.Anaerobic_Endurance, R.string.Aerobic_Endurance,
            R.string.Fat_Burning, R.string.Warm_Up};

    /**
     * Four dial category labels as string resource ids.
     */
    public static final int[] DIAL_CLASS = {R.string.str_mechanical_dial, R.string.str_digit_dial, R.string.str_dyna_dial, R.string.str_fly_dial};

    /**
     * Not final, unlike the rest, so its value 220 can be reassigned at runtime and is read, not
     * inlined, wherever it is used.
     */
    public static int STANDARD_HEART_RATE = 220;


}
