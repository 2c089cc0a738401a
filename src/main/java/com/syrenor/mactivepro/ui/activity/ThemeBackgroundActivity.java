/*
 * Theme settings screen that shows circular or rounded previews for the menu and music
 * backgrounds, depending on the shape in the cached device adapter info. Tapping a row opens
 * ThemeCustomActivity in menu or music background mode. onCreate sets isCircle before building the
 * view, because initView reads it.
 */
package com.syrenor.mactivepro.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;

public class ThemeBackgroundActivity extends BaseActivity {

    @BindView(R.id.fl_menu_circle_image)
    View flMenuCircleImage;
    @BindView(R.id.fl_menu_rounded_image)
    View flMenuRoundedImage;
    @BindView(R.id.fl_music_circle_image)
    View flMusicCircleImage;
    @BindView(R.id.fl_music_rounded_image)
    View flMusicRoundedImage;
    /**
     * 是否为圆形手表
     */
    private boolean isCircle;

    @Override
    public int getContentViewId() {
        return R.layout.activity_theme_background;
    }

    @Override
    protected BasePresenter bindPresenter() {
        // This screen uses no presenter.
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView so isCircle is set before the previews are shown or hidden.
        initAssembly();
        initView();
    }

    private void initAssembly() {
        isCircle();

    }

    /**
     * 是否为圆形手表
     */
    private void isCircle() {
        DeviceAdapterBean deviceAdapterBean = BleDataCache.getInstance().getDeviceAdapterBean();
        // With no cached adapter info the watch counts as not circular, so the rounded previews
        // are shown.
        if (deviceAdapterBean != null && deviceAdapterBean.isCircle()) {
            isCircle = true;
        } else {
            isCircle = false;
        }
    }

    private void initView() {

        // Exactly one preview of each pair is visible: the circular one for round watches and the
        // rounded one otherwise.
        flMenuRoundedImage.setVisibility(isCircle ? View.GONE : View.VISIBLE);
        flMenuCircleImage.setVisibility(isCircle ? View.VISIBLE : View.GONE);

        flMusicRoundedImage.setVisibility(isCircle ? View.GONE : View.VISIBLE);
        flMusicCircleImage.setVisibility(isCircle ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.ll_custom_menu_bg,
            R.id.ll_custom_music_bg})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_custom_menu_bg:
                //自定义菜单背景图
                ThemeCustomActivity.open(context, ThemeCustomActivity.State.MENU_BG);
                break;
            case R.id.ll_custom_music_bg:
                //自定义音乐背景
                ThemeCustomActivity.open(context, ThemeCustomActivity.State.MUSIC_BG);
                break;
        }
    }
}
