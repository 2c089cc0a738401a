/*
 * Intent aimed at PhotoPickerActivity in which each setter writes one extra under a fixed key.
 * Options can be set in any order before the intent is started, and calling a setter again
 * replaces its earlier value. Any option left unset is simply absent from the extras.
 */
package com.syrenor.mactivepro.widget.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.syrenor.mactivepro.ui.activity.PhotoPickerActivity;
import com.syrenor.mactivepro.widget.photopicker.ImageConfig;
import com.syrenor.mactivepro.widget.photopicker.SelectModel;

import java.util.ArrayList;

/**
 * @description 图片选择Intent
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /**
     * 设置拍照
     *
     * @param showCamera
     */
    public void setShowCarema(boolean showCamera) {
        this.putExtra("show_camera", showCamera);
    }

    /**
     * 设置最大可选择图片数
     *
     * @param max
     */
    public void setMaxTotal(int max) {
        this.putExtra("max_select_count", max);
    }

    /**
     * 选择模式
     *
     * @param model
     */
    public void setSelectModel(SelectModel model) {
        // The mode is sent as an int parsed from the model's toString text. That text must be a
        // decimal integer or parseInt throws NumberFormatException, and a null model throws
        // NullPointerException.
        this.putExtra("select_count_mode", Integer.parseInt(model.toString()));
    }

    /**
     * 已选中的照片地址， 用于回显选中状态
     *
     * @param photos
     */
    public void setSelectedPaths(ArrayList<String> photos) {
        this.putStringArrayListExtra("default_result", photos);
    }

    /**
     * 图片配置
     *
     * @param config
     */
    public void setImageConfig(ImageConfig config) {
        this.putExtra("image_config", config);
    }

    // 重新选取
    public void setRePicker(boolean isRePicker) {
        this.putExtra("EXTRA_RE_PICKER", isRePicker);
    }
}
