/*
 * Intent aimed at PhotoPreviewActivity that carries the photo path list and the index of the photo
 * to show first, under the same extra keys as PhotoCropIntent. Calling either setter again
 * replaces its earlier value.
 */
package com.syrenor.mactivepro.widget.photopicker.intent;

import android.content.Context;
import android.content.Intent;

import com.syrenor.mactivepro.ui.activity.PhotoPreviewActivity;

import java.util.ArrayList;

/**
 * @description 图片预览Intent
 */

public class PhotoPreviewIntent extends Intent {

    public PhotoPreviewIntent(Context packageContext) {
        super(packageContext, PhotoPreviewActivity.class);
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
        this.putExtra("extra_current_item", index);
    }
}
