package com.syrenor.mactivepro.mcwear.db.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 用户信息类
 */
@Data
public class AccountInfo implements Serializable {

    //用户user_key
    private String userKey;
    //用户名
    private String account;
    //密码
    private String password;
    //邮箱
    private String email;
    //标签
    private String tag;
    //身高
    private int stature;
    //	体重
    private float weight;
    // 步幅长度
    private int steplength;
    // 单位
    private int unit;
    // 签名
    private String signature;
    /**
     * Lombok builds accessor names from the field names, so renaming user_id, cover_img or
     * logo_time changes the getters and setters that callers use.
     */
    private int user_id;
    // 头像地址
    private String heading;
    // 背景地址
    private String cover_img;
    //头像
    private byte[] headByte;
    // 性别
    private int gender;
    // 注册类型
    private int logoType;
    // 认证用户的id
    private String accountAgent;
    // 注册时间
    private String logo_time;

    private int target_bs;

    // 用户年龄
    private int age;

    /**
     * 心率预警值
     */
    private int earlyWarmHeartRate;

    /**
     * 表盘样式  默认0  运动模式 1 表盘模式
     */
    private int clockStyle;

}
