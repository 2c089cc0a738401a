package lib.tjd.tjd_data_lib.enums.wristband;

/**
 * 功能：手表向手机APP端发送的控制指令
 *
 * */

public enum WristbandControlEnum {

    /**
     * Sent from the watch to the app. Append new constants at the end to keep existing ordinals.
     */
    CtrMusicNext,                   //音频切歌命令（下一首）
    CtrMusicStartPause,             //音频暂停开始命令（播放/暂停切换）
    CtrMusicPrevious,               //音频上一首命令

    FindPhone,                     //查找手机
    CameraOption_Success,        //拍照向手机发送指令，提示手机端开始画面
    CameraOption_Fail,      // 退出摄像头
    Device_TakePhoto   // 手表拍照
}
