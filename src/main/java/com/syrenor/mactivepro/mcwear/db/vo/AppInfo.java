package com.syrenor.mactivepro.mcwear.db.vo;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

import lombok.Data;

/**
 * 应用程序信息类
 */
@Data
public class AppInfo implements Serializable {
    /**
     * 应用程序包名
     */
    private String packageName;
    /**
     * 应用程序标签名
     */
    private String appName;
    /**
     * 应用程序图标
     */
    private Drawable drawable;
    /**
     * 是否选中
     */
    private boolean isChecked;
}
