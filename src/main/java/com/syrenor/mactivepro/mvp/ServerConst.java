package com.syrenor.mactivepro.mvp;

/**
 * Request ids for server calls. Data kinds pair up per hundred: ending 01 uploads and ending 02
 * fetches, e.g. 2601/2602 for blood oxygen. Home real-time data uses 2203/2204.
 */
public interface ServerConst {
    int TOKEN_ID_SEND_VERIFY_CODE=1101;//发送短信
    int TOKEN_ID_REGISTER = 2001;//注册
    int TOKEN_ID_LOGIN = 2002;//登录
    int TOKEN_ID_SEND_UPDATE_PASSWORD = 2003;//修改密码
    int TOKEN_ID_SEND_UPDATE_USER_INFO = 2004;//修改用户信息
    int TOKEN_ID_SEND_GET_USER_INFO = 2005;//获取用户信息
    int TOKEN_ID_TOURIST_LOGIN = 2007;//游客登录
    int TOKEN_ID_SEND_GET_DIAL_INFO = 2108;//获取表盘

    int TOKEN_ID_GET_SPORT_DATA = 2202;//获取运动数据
    int TOKEN_ID_UPLOAD_SPORT_DATA = 2201;//上传运动数据
    int TOKEN_ID_UPLOAD_HOME_REALTIME_DATA = 2203;//上传首页实时数据
    int TOKEN_ID_GET_HOME_REALTIME_DATA = 2204;//获取首页实时数据
    int TOKEN_ID_GET_HEARTRATE_DATA = 2302;//获取心率数据
    int TOKEN_ID_UPLOAD_HEARTRATE_DATA = 2301;//上传心率数据
    int TOKEN_ID_GET_SLEEP_DATA = 2402;//获取睡眠数据
    int TOKEN_ID_UPLOAD_SLEEP_DATA = 2401;//上传睡眠数据
    int TOKEN_ID_GET_STEP_DATA = 2502;//获取计步数据
    int TOKEN_ID_UPLOAD_STEP_DATA = 2501;//上传计步数据
    int TOKEN_ID_GET_OXY_DATA = 2602;//获取血氧数据
    int TOKEN_ID_UPLOAD_OXY_DATA = 2601;//上传血氧数据
    int TOKEN_ID_GET_PRESS_DATA = 2702;//获取血压数据
    int TOKEN_ID_UPLOAD_PRESS_DATA = 2701;//上传血压数据

    int TOKEN_ID_SEND_FEEDBACK = 2901;//上传意见反馈
    int TOKEN_ID_GET_WEATHER_DATA = 3001;//天气数据

    /*升级*/
    int TOKEN_ID_GET_UPDATE_APK_INFO=5504;//获取软件最新版本信息

}
