package lib.tjd.tjd_data_lib.enums.wristband;

/**
 * Constants carry no wire value of their own. If anything relies on ordinal(), inserting or
 * reordering constants shifts it, so append new ones at the end.
 */
public enum WristbandCommandEnum {

    DEVICE_BASE_INFO,  //基础信息指令
    AUTH_BIND,         //鉴权授权指令
    DEVICE_STANDARD,   //设备标准协议

    DEVICE_BATTERY,    //设备电池指令
    DATE_TIME,         //时间指令
    ALARM_CLOCK,       //闹钟指令

    USER_INFO,         //用户信息指令
    DEVICE_UI_SETTINGS,//设备UI配置指令
    DEVICE_FUNCTION,   //设备功能配置指令
    FIND_DEVICE,       //查找设备指令
    FIND_PHONE,        //查找手机指令
    LONG_SIT,          //久坐指令
    DRINK_WATER,       //喝水指令

    MEASURE_MODE,      //测量模式指令
    MEASURE_RESULT,    //测量结果指令
    SYNC_MEASURE_DATA, //同步测量数据指令

    TOTAL_STEP_DATA,   //历史总步数指令
    DETAILS_STEP_DATA, //历史详细步数指令

    TOTAL_SLEEP_DATA,   //历史总睡眠指令
    DETAILS_SLEEP_DATA, //历史详细睡眠指令

    MSG_PUSH_COUNT,    //信息推送数量
    MSG_PUSH_CONTENT,  //信息推送内容
    DEVICE_LANG,
    MUSIC_CONTROL,    // 音乐控制
    SCREEN_PARA,      // 表盘信息
    DIAL_PUSH_SIZE,  //表盘推送
    WALLPAPER_PUSH_SIZE,  //壁纸推送
    WEATHER_DATA,   //天气数据
    MAC_ADDRESS_30, //Mac地址
    CONTACTS_PUSH_SIZE,   // 通讯录推送
    LAYOUT_PARA, // 功能页排序
    OTHER_FUNCTION,  // 其他功能支持
    STEP_TARGET, // 运动目标
    CAMARE_OPTION,  // 拍照向手机发送指令
    DEVICE_TAKEPHOTO, // 手环拍照

}
