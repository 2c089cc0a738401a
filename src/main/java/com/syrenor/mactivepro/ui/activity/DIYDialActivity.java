/*
 * Dial editor screen: a four-tab pager offers background, style and function choices plus a colour
 * tab. Above it sits a text widget that can be dragged inside the dial frame. Colour choices
 * arrive as DIYColorEvent posts on the EventBus and recolour that widget. Registration happens in
 * onCreate and is undone in onDestroy.
 */
package com.syrenor.mactivepro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.mcwear.view.fragment.adapter.FmPagerAdapter;
import com.syrenor.mactivepro.ui.fragment.DIYColourFragment;
import com.syrenor.mactivepro.ui.fragment.DIYTypeFragment;
import com.syrenor.mactivepro.util.eventbus.DIYColorEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DIYDialActivity extends BaseActivity {
    @Override
    protected BasePresenter bindPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_diy_dial;
    }


    @BindView(R.id.tv_widget_1)
    TextView tvWidget1;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.fl_dial)
    FrameLayout flDial;
    /**
     * Last touch point in the widget's own coordinates, set on ACTION_DOWN.
     */
    private int lastX, lastY;
    /**
     * Frame size used as the drag bound; it stays 0 until the post in initView runs after layout.
     */
    private int imageWidth, imageHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        initData();
    }


    private void initView() {
        FmPagerAdapter adapter = new FmPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(getString(R.string.str_background), DIYTypeFragment.newInstance(1));
        adapter.addFragment(getString(R.string.str_style), DIYTypeFragment.newInstance(2));
        adapter.addFragment(getString(R.string.str_function), DIYTypeFragment.newInstance(3));
        adapter.addFragment(getString(R.string.str_colour), DIYColourFragment.newInstance());

        viewPager.setAdapter(adapter);
        // Keeps all four pages alive, so switching tabs does not recreate the fragments.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
        // Posted so the frame has been measured before its size is read.
        tvWidget1.post(() -> {
            imageWidth = flDial.getWidth();
            imageHeight = flDial.getHeight();
        });
        tvWidget1.setOnTouchListener(onTouchListener);
    }

    private void initData() {
    }


    /**
     * getX/getY are relative to the widget, so the offset is measured from where the finger first
     * landed on it. Example: down at (10,10), then move to (15,12) on a widget at left 100 and top
     * 50 gives a new left of 105 and a new top of 52. The widget is moved only if its whole
     * rectangle stays within 0..imageWidth and 0..imageHeight. Returning true consumes the down
     * event, so move events keep arriving.
     */
    private final View.OnTouchListener onTouchListener = (v, event) -> {
        int left, top, right, bottom;

        // 获得当前触摸的点的横坐标,纵坐标
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 获取手指最初触摸的x坐标
                lastX = eventX;
                lastY = eventY;
                break;
            case MotionEvent.ACTION_MOVE:

                // 获得x轴上的偏移量
                int offsetX = eventX - lastX;
                // 获得y轴上的偏移量
                int offsetY = eventY - lastY;

                left = v.getLeft() + offsetX;
                top = v.getTop() + offsetY;
                right = v.getRight() + offsetX;
                bottom = v.getBottom() + offsetY;

                Log.i(TAG, ": l" + left + " t" + top + " r" + right + "b:" + bottom);

                // 去除上下左右的边界
                if (bottom <= imageHeight && right <= imageWidth && top >= 0 && left >= 0) {
                    v.layout(left, top, right, bottom);
                }


                break;

            case MotionEvent.ACTION_UP:
                break;

            default:
                break;
        }
        return true;
    };


    public static void open(Context context) {
        context.startActivity(new Intent(context, DIYDialActivity.class));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeatherPermission(DIYColorEvent event) {
        // A colour value of 0 is ignored and the current colour kept.
        if (event.color == 0) {
            return;
        }
        tvWidget1.setTextColor(event.color);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
    }
}
