/*
 * Shows a swipeable preview of the photo paths passed in the launching Intent and lets the user
 * delete the photo on screen. initDatas copies the list, drops the "paizhao" entry, and binds it
 * to the pager at the requested page. Tapping a photo, pressing the back view, or confirming a
 * delete all go through onBackPressed, which hands the current list back as the activity result.
 */
package com.syrenor.mactivepro.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.ui.activity.BaseActivity;
import com.syrenor.mactivepro.widget.photopicker.DialogUtil;
import com.syrenor.mactivepro.widget.photopicker.PhotoPagerAdapter;
import com.syrenor.mactivepro.widget.photopicker.widget.ViewPagerFixed;

import java.util.ArrayList;

/**
 * 照片预览
 *
 */
public class PhotoPreviewActivity extends BaseActivity implements PhotoPagerAdapter.PhotoViewClickListener {

    //预览界面退回的数据
    public static final String EXTRA_RESULT = "preview_result";

    //跳转到拍照界面需要的参数
    //裁剪的bitmap
    public static final String CROP_BITMAP = "crop_bitmap";

    //跳转到预览界面需要的参数
    //需要查看和删除的照片数据
    public static final String EXTRA_PHOTOS = "extra_photos";
    //需要显示的照片在paths中的位置
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";

    //返回按钮
    private View reBackDelete;
    //拍摄界面需要的一些参数
    private static final String PAIZHAO = "paizhao";

    //预览界面需要的UI
    private TextView tvRight;
    private ViewPagerFixed mViewPager;
    //数据源
    private ArrayList<String> paths;
    //当前下标
    private int currentItem = 0;
    //适配器
    private PhotoPagerAdapter mPagerAdapter;
    //跳转到预览界面的RequestCode
    public static final int REQUEST_PREVIEW = 99;

    @Override
    protected void initDatas() {
        initViews();

        // Works on a copy, so removing entries never touches the list inside the Intent; a missing
        // extra leaves it empty.
        paths = new ArrayList<>();

        ArrayList<String> list = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if(list != null) {
            paths.addAll(list);
        }
        // Only the first "paizhao" entry is removed.
        if(paths.contains(PAIZHAO)){
            paths.remove(PAIZHAO);
        }
        // Falls back to the first page when no index was passed.
        currentItem = getIntent().getIntExtra(EXTRA_CURRENT_ITEM,0);
        mPagerAdapter = new PhotoPagerAdapter(this, paths);
        mPagerAdapter.setPhotoViewClickListener(this);
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(currentItem);
        mViewPager.setOffscreenPageLimit(5);
    }

    private void initViews() {
        reBackDelete = findViewById(R.id.fl_back);
        tvRight = findViewById(R.id.tv_right);
        mViewPager = findViewById(R.id.vp_photos);
        reBackDelete.setOnClickListener(v -> onBackPressed());
        tvRight.setOnClickListener(v -> deletePicture());
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_image_preview;
    }

    @Override
    public void OnPhotoTapListener(View view, float v, float v1) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        // The caller reads the remaining paths under EXTRA_RESULT, so this must be set before
        // finish().
        data.putExtra(EXTRA_RESULT, paths);
        setResult(Activity.RESULT_OK, data);
        finish();
        super.onBackPressed();
    }

    private void deletePicture() {
            DialogUtil.showDeletePictureDialog(this, new DialogUtil.ICallBack() {
                @Override
                public void onRight() {
                    // Reads the page shown when the user confirms, not when the dialog opened.
                    int position = mViewPager.getCurrentItem();
                    // Guards an empty list, where there is no page to remove.
                    if (position >= 0 && position < paths.size()) {
                        paths.remove(position);
                    }
                    // One deletion ends the preview: with [a, b, c] and page 1 shown, the caller
                    // gets back [a, c].
                    onBackPressed();
                }

                @Override
                public void onLeft() {
                }
            });
    }
}
