/*
 * Collects int codes as constants of one interface, grouped by comment into themes such as
 * verification, AI drawing, games, orders, login, family, schedules, dials, health data and app
 * updates. Related codes share a numeric range: 20xx for account actions, 22xx to 27xx for health
 * data, 54xx for dials, drawing counts and orders, 80xx for family, and 90xx and 93xx for
 * membership and games. No two constants hold the same value, so a new code should be checked
 * against all of them.
 */
package com.syrenor.mactivepro.libnetwork.constant;

/**
 * Every field here is implicitly public, static and final, and as a compile-time constant it is
 * copied into each class that reads it, so changing a value needs those classes rebuilt too.
 */
public interface ServerConst {

    /**
     * 验证码接口
     */
    int TOKEN_ID_SEND_VERIFY_CODE = 1101;
    //查看健康报告详情
    int Health_REPORT_DETAIL = 2503;

    /**
     * 2111 and 2112 belong to the 21xx block whose other members, 2106, 2108 and 2110, are
     * declared further down.
     */
    int TOKEN_ID_DEVICE_ADAPTER = 2111;

    int TOKEN_ID_GET_SPORT_TYPE = 2112;

    /**
     * ChatGPT
     */
    int CMD_ID_CHAT_GPT = 1105;

    /**
     * AI绘画-阿里云版
     */
    int CMD_ID_ALI_AI_DRAW = 1108;
    /**
     * AI绘画-结果查询
     */
    int CMD_ID_ALI_AI_DRAW_RESULT = 1109;

    /**
     * 灵修箴言
     */
    int CMD_ID_CHURCH = 1106;
    /**
     * 股票
     */
    int CMD_ID_STOCK = 1107;
    /**
     * 新闻资讯
     */
    int CMD_ID_INFORMATION = 1110;

    /**
     * 2001 opens the account block: login 2002, password change 2003, user info update 2004 and
     * fetch 2005, and tourist login 2007 are spread through the file.
     */
    int TOKEN_ID_REGISTER = 2001;

    /**
     * 5419 sits just above the dial codes 5415 to 5418, and 5420 is not used before the drawing
     * count codes 5421 and 5422.
     */
    int CMD_ID_TIMEZONE = 5419;
    /**
     * 设置AI绘画次数
     */
    int CMD_SET_AI_DRAW_COUNT = 5421;

    /**
     * Declared next to the set code 5421 and numbered one after it.
     */
    int CMD_AI_DRAW_COUNT = 5422;

    /**
     * 开屏页LOGO
     */
    int CMD_ID_SPLASH_LOGO = 9401;
    /**
     * 主题背景
     */
    int CMD_ID_THEME_BG = 9315;
    /**
     * 游戏中心尺寸
     */
    int GAME_LIST_ID = 9314;
    /**
     * 免费游戏列表
     */
    int GAME_LIST_DATA = 9301;
    /**
     * 游戏详情
     */
    int CMD_GAME_DETAIL = 9311;
    /**
     * 付费游戏详情
     */
    int CMD_GAME_PAY_DETAIL = 9312;
    /**
     * 游戏下载地址
     */
    int CMD_DOWN_URL = 9319;
    /**
     * 无广告版时，相关信息
     */
    int CMD_AD_INFO = 9327;
    /**
     * banner
     */
    int CMD_ID_BANNER = 9328;

    /**
     * h5(game)控制
     */
    int CMD_ID_H5GAME_CONTROL = 9323;
    /**
     * 音乐信息
     */
    int CMD_MUSIC_INFO = 9339;

    /**
     * ***音乐类型分类***
     */
    int CMD_MUSIC_CLASSIFICATION = 9340;

    /**
     * ------ 订单 --------
     */
    /**
     *创建会员的订单
     */
    int TOKEN_ID_PLACE_ORDER = 5450;

    /**
     *获得该ID会员的支付状态
     */
    int TOKEN_ID_CHECK_STATE = 5452;

    /**
     *创建会员订单
     */
    int TOKEN_ID_CREATE_MEMBER_ORDER = 5451;

    /**
     *关闭会员的订单
     */
    int TOKEN_ID_CANCEL_ORDER = 5453;

    /**
     *获得本地的支付记录
     */
    int TOKEN_ID_GET_PAY_RECORD_LIST = 5455;

    /**
     *判断PAYPAL是否成功支付
     */
    int TOKEN_ID_CHECK_PAYPAL_STATE = 5459;
    /**
     *游戏抵扣创建的订单
     */
    int TOKEN_ID_GAME_PLACE_ORDER = 5471;
    /**
     *已付费游戏记录
     */
    int TOKEN_ID_GET_PAY_GAME_RECORD_LIST = 9332;

    /**-------兑换码充值会员------*/
    int CMD_ID_REDEMPTION_CODE = 9344;

    /**
     * 游客登录
     */
    int TOKEN_ID_TOURIST_LOGIN = 2007;
    /**
     * 用户登录
     */
    int TOKEN_ID_LOGIN = 2002;
    /**
     * 获取会员状态和容量的接口
     */
    int TOKEN_ID_GET_MEMBER = 9001;

    /**
     * 9001 to 9003 form one consecutive membership block.
     */
    int TOKEN_ID_GET_PER_MEMBER = 9002;

    int CMD_VIP_STATE = 9003;

    int TOKEN_ID_GET_BINDDEVICE_INFO = 2106;

    /**
     * The weather codes are declared in reverse order: the week/day code is 3002 and the weather
     * data code below is 3001.
     */
    int TOKEN_ID_SEND_GET_WEATHER_WEEK_DAY = 3002;

    int TOKEN_ID_GET_WEATHER_DATA = 3001;


    /**
     * 用户修改密码
     */
    int TOKEN_ID_SEND_UPDATE_PASSWORD = 2003;

    /**
     * 家人数据交互
     */
    /**
     * 创建家庭
     */
    int FAMILY_CREATE = 8001;
    /**
     * 家人消息列表
     */
    int FAMILY_MSG_LIST = 8003;
    /**
     * 处理结果
     */
    int FAMILY_MSG_HANDLE_DATA = 8004;
    /**
     * 我的数据
     */
    int FAMILY_MY_DATA = 8005;
    /**
     * 保存权限
     */
    int FAMILY_MEMBER_PERSSION_SAVE_NEW = 8007;
    /**
     * 删除家庭成员请求
     */
    int FAMILY_DELETE_MEMBER = 8008;
    /**
     * 设置备注名
     */
    int FAMILY_SET_NICK_NAME = 8009;
    /**
     * 增加的来源，包括二维码、搜索、通讯录
     */
    int FAMILY_MEMBER_ADD_WAY = 8010;
    /**
     * 拿到用户的基本信息
     */
    int FAMILY_MEMBER_DATA = 8011;
    /**
     * 拿到家庭组当前所拥有的成员数据
     */
    int FAMILY_DATA_INDEX = 8012;
    /**
     * 保存家庭成员的isExposure与share 保存权限设置
     */
    int FAMILY_MEMBER_PERSSION_SAVE = 8013;
    /**
     * 获取家庭成员的isExposure与share的值
     */
    int FAMILY_MEMBER_PERSSION_SHOW = 8014;
    /**
     * 家庭成员勿重复添加
     */
    int FAMILY_MEMBER_IS_REPEAT = 8015;

    /**
     * 家人位置
     */
    /**
     * 上传当前位置
     */
    int FAMILY_LOCATION = 5114;
    /**
     * 时间表相关
     */
    /**
     * 保存时间表信息
     */
    int SAVE_SCHEDULE = 5120;
    /**
     * 删除时间表信息
     */
    int DELETE_SCHEDULE = 5121;
    /**
     * 获取时间表信息
     */
    int GET_SCHEDULE = 5122;

    /**
     * 5408 continues the dial run after 5407, which is declared two lines below.
     */
    int TOKEN_ID_DIAL_INFO_BY_SORT = 5408;

    /**
     * Marked deprecated, so any use of it raises a compiler warning; the sort-based dial codes
     * 5407 and 5408 sit beside it.
     */
    @Deprecated
    int TOKEN_ID_SEND_GET_DIAL_INFO = 2108;
    int TOKEN_ID_SEND_GET_DIAL_INFO_SORT = 5407;
    /**
     * 根据分类返回表盘信息
     */
    int TOKEN_ID_DIALED_BY_SORT = 5416;
    /**
     * 根据热门标签进行推荐返回表盘信息
     */
    int TOKEN_ID_DIALED_BY_HOT = 5418;
    /**
     * 无广告版时，相关信息
     */
    int TOKEN_ID_AD_DIALED_BY_SORT = 5415;
    /**
     * 获取用户信息
     */
    int TOKEN_ID_SEND_GET_USER_INFO = 2005;

    /**
     * Update code, one below the get code 2005 above; the upload and fetch pairs from 2201 to 2702
     * likewise put upload on the odd code and fetch on the next even one, as 2301 and 2302.
     */
    int TOKEN_ID_SEND_UPDATE_USER_INFO = 2004;

    /**
     * 用户注销
     */
    int TOKEN_ID_CANCEL_ACCOUNT = 5103;

    /**
     * 反馈
     */
    int TOKEN_ID_SEND_FEEDBACK = 2901;

    /**
     * 更新升级信息
     */
    int TOKEN_ID_GET_UPDATE_DFU_INFO = 5305;

    /**
     * 获取所有的设备的信息（主要为其中latestVersion值）
     */
    int TOKEN_ID_ALL_DEVICE_INFO = 2110;

    /**
     * 上传活动以及状态信息
     */
    int TOKEN_ID_UPLOAD_HOME_REALTIME_DATA = 2203;

    /**
     * 获取活动以及状态信息
     */
    int TOKEN_ID_GET_HOME_REALTIME_DATA = 2204;

    /**
     * 更新运动数据
     */
    int TOKEN_ID_UPLOAD_SPORT_DATA = 2201;

    /**
     * 获取运动数据
     */
    int TOKEN_ID_GET_SPORT_DATA = 2202;

    /**
     * 更新坠落数据
     */
    int TOKEN_ID_UPDATE_SPORT_FELL = 2205;

    /**
     * 更新心率数据
     */
    int TOKEN_ID_UPLOAD_HEART_RATE_DATA = 2301;

    /**
     * 获取心率数据
     */
    int TOKEN_ID_GET_HEART_RATE_DATA = 2302;

    /**
     * 更新睡眠数据
     */
    int TOKEN_ID_UPLOAD_SLEEP_DATA = 2401;

    /**
     * 获取睡眠数据
     */
    int TOKEN_ID_GET_SLEEP_DATA = 2402;

    /**
     * 更新步数数据
     */
    int TOKEN_ID_UPLOAD_STEP_DATA = 2501;

    /**
     * 获取步数数据
     */
    int TOKEN_ID_GET_STEP_DATA = 2502;

    /**
     * 更新血氧数据
     */
    int TOKEN_ID_UPLOAD_OXY_DATA = 2601;

    /**
     * 获取血氧数据
     */
    int TOKEN_ID_GET_OXY_DATA = 2602;

    /**
     * 更新压力数据
     */
    int TOKEN_ID_UPLOAD_PRESS_DATA = 2701;
    /**
     * 获取压力数据
     */
    int TOKEN_ID_GET_PRESS_DATA = 2702;

    /**
     * 获取奖牌状态
     */
    int TOKEN_ID_HOME_MEDAL = 7201;
    /**
     * 奖牌更新
     */
    int TOKEN_ID_SYNC_MEDAL = 7203;


    /**
     * The light-fast codes run save 5117, get 5118, delete 5119, which is not the order they are
     * declared in.
     */
    int GET_LIGHT_FAST = 5118;
    int SAVE_LIGHT_FAST = 5117;
    int DELETE_LIGHT_FAST = 5119;

    /**
     * 版本升级
     */
    int TOKEN_ID_GET_UPDATE_APK_INFO = 5504;

    /**
     * 用户情绪
     */
    int TOKEN_DIAL_UPLOAD_MOOD = 5115;
    /**
     * Fetch code paired with upload 5115, following the same upload-then-fetch numbering.
     */
    int TOKEN_DIAL_GET_MOOD = 5116;

}
