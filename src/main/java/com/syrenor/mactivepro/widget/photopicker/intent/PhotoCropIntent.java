/*
 * Intent aimed at PhotoCropActivity whose setters store the photo path list, the index to show
 * first and a re-pick flag as extras. The photo and index keys match PhotoPreviewIntent, and the
 * re-pick key matches PhotoPickerIntent.
 */
package com.syrenor.mactivepro.widget.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.syrenor.mactivepro.ui.activity.PhotoCropActivity;

import java.util.ArrayList;

/**
 * @description 图片裁剪Intent
 */

public class PhotoCropIntent extends Intent {

    public PhotoCropIntent(Context packageContext) {
        super(packageContext, PhotoCropActivity.class);
    }

    /**
     * 设置图片地址
     *
     * @param photos 图片地址
     */
    public void setPhotoPaths(ArrayList<String> photos) {
        this.putStringArrayListExtra("extra_photos", photos);
    }

    /**
     * 设置当前要显示的图片索引
     *
     * @param index 索引
     */
    public void setCurrentItem(int index) {
        // Calling this again overwrites the same key, so only the last index is kept.
        this.putExtra("extra_current_item", index);
    }

    // 重新选取
    public void setRePicker(boolean isRePicker) {
        this.putExtra("EXTRA_RE_PICKER", isRePicker);
    }

}
