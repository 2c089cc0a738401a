package com.syrenor.mactivepro.libcommon.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrenor.mactivepro.libcommon.R;
import com.syrenor.mactivepro.libcommon.widget.skin.help.SkinCommonHelper;

import skin.support.widget.SkinCompatSupportable;

/**
 * Title bar with back button, title, right text or image, a second right image and a small sub
 * image. Skin changes are forwarded to SkinCommonHelper.
 */
public class CommonTopView extends RelativeLayout implements View.OnClickListener, SkinCompatSupportable {

    FrameLayout fr_right;
    TextView tvRightText;
    TextView tvTitle;

    RelativeLayout view_sub_img;//中间小圆图片的容器

    View flBack;
    ImageView ivReback;
    RelativeLayout rlRight;
    RelativeLayout rlRightLast;
    public View viewImg;//右边图片层级更底层的View,如果要显示图片的话 需要设置它
    ImageView iv_right_sub_img;//中间小圆图片
    ImageView ivRightImage;//右边图标，可修改大小
    ImageView ivRightImage2;
    LinearLayout llTopView;

    private OnRightClickListener rightClickListener;
    private OnRightLastClickListener rightLastClickListener;
    private OnBackListener backListener;
    private OnRightSubClickListener onRightSubClickListener;
    SkinCommonHelper skinCommonHelper;

    /**
     * No single-argument constructor exists, so the view is created with attributes, as from XML.
     */
    public CommonTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Merges the layout into this view. Every findViewById below depends on ids in that
        // layout.
        LayoutInflater.from(context).inflate(R.layout.layout_common_top_view, this);

        fr_right = findViewById(R.id.fr_right);
        tvRightText = findViewById(R.id.tv_right_text);
        tvTitle = findViewById(R.id.tv_title);
        flBack = findViewById(R.id.fl_back);
        ivReback = findViewById(R.id.iv_reback);
        rlRight = findViewById(R.id.rl_right);
        rlRightLast = findViewById(R.id.rl_rightlast);
        viewImg = findViewById(R.id.view_img);
        view_sub_img = findViewById(R.id.view_sub_img);
        iv_right_sub_img = findViewById(R.id.iv_right_sub_img);
        llTopView = findViewById(R.id.ll_topView_root);
        ivRightImage = findViewById(R.id.iv_right_img);
        ivRightImage2 = findViewById(R.id.iv_right_img2);

        flBack.setOnClickListener(this);
        rlRight.setOnClickListener(this);
        rlRightLast.setOnClickListener(this);
        view_sub_img.setOnClickListener(this);

        // When an attribute is absent, back, title and right area are visible, the title uses
        // color_475654, and the right text and background are white.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTopView, 0, 0);
        boolean leftVisible = typedArray.getBoolean(R.styleable.CommonTopView_left_visible, true);
        flBack.setVisibility(leftVisible ? VISIBLE : GONE);
        Drawable iconLeft = typedArray.getDrawable(R.styleable.CommonTopView_icon_left);
        if (iconLeft != null) {
            ivReback.setImageDrawable(iconLeft);
        }

        String title = typedArray.getString(R.styleable.CommonTopView_title);
        tvTitle.setText(title);

        boolean titleVisible = typedArray.getBoolean(R.styleable.CommonTopView_title_visible, true);
        tvTitle.setVisibility(titleVisible ? VISIBLE : GONE);

        int titleColor = typedArray.getColor(R.styleable.CommonTopView_title_color, getResources().getColor(R.color.color_475654));
        tvTitle.setTextColor(titleColor);

        String rightText = typedArray.getString(R.styleable.CommonTopView_right_text);
        tvRightText.setText(rightText);

        int rightTextColor = typedArray.getColor(R.styleable.CommonTopView_right_text_color, getResources().getColor(R.color.color_ffffff));
        tvRightText.setTextColor(rightTextColor);

        boolean visible = typedArray.getBoolean(R.styleable.CommonTopView_right_visible, true);
        rlRight.setVisibility(visible ? VISIBLE : GONE);

        // The second right image starts hidden whatever the attributes say. setIvRightImage2 or
        // setRightLastVisib shows it.
        rlRightLast.setVisibility(GONE);

        // An icon replaces the right text: the text is hidden and the image layer is shown.
        Drawable iconRight = typedArray.getDrawable(R.styleable.CommonTopView_icon_right);
        if (iconRight != null) {
            //显示图片
            viewImg.setVisibility(VISIBLE);
            tvRightText.setVisibility(GONE);
            ivRightImage.setImageDrawable(iconRight);
        }

        int topBg = typedArray.getColor(R.styleable.CommonTopView_top_bg, getResources().getColor(R.color.color_ffffff));
        llTopView.setBackgroundColor(topBg);

        //换肤支持
        skinCommonHelper = new SkinCommonHelper(this, llTopView);
        // The helper reads the same attrs and is bound to llTopView, so a skin can override the
        // background color set above.
        skinCommonHelper.loadFromAttributes(attrs, defStyleAttr);
        // Recycled only after the last attribute read.
        typedArray.recycle();
    }

    public void setTopBg(int color) {
        llTopView.setBackgroundColor(color);
    }

    /**
     * The right image and right text are exclusive. Nothing in this class shows the text again
     * after this call.
     */
    public void setIvRightImage(int resId) {
        tvRightText.setVisibility(GONE);
        viewImg.setVisibility(VISIBLE);
        ivRightImage.setImageResource(resId);
    }

    /**
     * DST keeps the destination pixels, so any tint on the right image has no visible effect.
     */
    public void setTintMode() {
        ivRightImage.setImageTintMode(PorterDuff.Mode.DST);
    }

    public void setIvRightImage2(int resId) {
        rlRightLast.setVisibility(VISIBLE);
        ivRightImage2.setImageResource(resId);
    }

    /**
     * Sizes are in pixels. This needs existing layout params, which the inflated layout provides.
     */
    public void setIvRightImageSize(int wigth, int height) {
        ViewGroup.LayoutParams lp = ivRightImage.getLayoutParams();
        lp.height = height;
        lp.width = wigth;
        ivRightImage.setLayoutParams(lp);
    }

    /**
     * Takes a View visibility constant and acts on the fr_right container, which is separate from
     * rlRight used by setRightVisib.
     */
    public void setRightIsVisiable(int visibility) {
        fr_right.setVisibility(visibility);
    }

    /**
     * Only stops back clicks; the button stays visible.
     */
    public void setBackClickable(boolean clickable) {
        flBack.setClickable(clickable);
    }

    public void setLeftVisb(boolean visb) {
        flBack.setVisibility(visb ? VISIBLE : GONE);
    }

    public void setTitleVisb(boolean visb) {
        tvTitle.setVisibility(visb ? VISIBLE : GONE);
    }

    public void setRightVisib(boolean visb) {
        rlRight.setVisibility(visb ? VISIBLE : GONE);
    }

    public void setRightLastVisib(boolean visb) {
        rlRightLast.setVisibility(visb ? VISIBLE : GONE);
    }

    public void setRightSubVisiable(boolean isVisiable) {
        view_sub_img.setVisibility(isVisiable ? VISIBLE : GONE);
    }

    /**
     * Setting the image also makes the sub image container visible.
     */
    public void setRightSubImageView(int resId) {
        view_sub_img.setVisibility(VISIBLE);
        iv_right_sub_img.setImageResource(resId);
    }

    public void setTitleTextColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setRightTextColor(int color) {
        tvRightText.setTextColor(color);
    }

    public void setRightTextSize(float size) {
        tvRightText.setTextSize(size);
    }

    public void setTitle(CharSequence chars) {
        tvTitle.setText(chars);
    }

    public void setTitle(int resId) {
        String str = getResources().getString(resId);
        tvTitle.setText(str);
    }

    public void setRightText(int resId) {
        String str = getResources().getString(resId);
        tvRightText.setText(str);
    }

    public void setRightText(CharSequence chars) {
        tvRightText.setText(chars);
    }

    public void setOnRightClickListener(OnRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public void setOnRightLastClickListener(OnRightLastClickListener rightLastClickListener) {
        this.rightLastClickListener = rightLastClickListener;
    }

    public void setOnBackListener(OnBackListener backListener) {
        this.backListener = backListener;
    }

    public void setOnRightSubClickListener(OnRightSubClickListener onRightSubClickListener) {
        this.onRightSubClickListener = onRightSubClickListener;
    }

    @Override
    public void applySkin() {
        // Guards against applySkin arriving before the helper is assigned.
        if(skinCommonHelper!=null){
            skinCommonHelper.applySkin();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_right) {
            // Taps are ignored while the right text is disabled, even when the image is showing
            // instead of the text.
            if (rightClickListener != null && tvRightText.isEnabled()) {
                rightClickListener.onRightClick(v);
            }
        } else if (v.getId() == R.id.rl_rightlast) {
            if (rightLastClickListener != null) {
                // The second image uses its own listener type, whose method shares the name
                // onRightClick.
                rightLastClickListener.onRightClick(v);
            }
        } else if (v.getId() == R.id.fl_back) {
            if (backListener != null) {
                backListener.onBack();
            } else {
                Context context = getContext();
                if (context != null && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        } else if (v.getId() == R.id.view_sub_img) {
            if (onRightSubClickListener != null) {
                onRightSubClickListener.onRightSubClick(v);
            }
        }
    }

    /**
     * ----------------------------- Integrated API-----------------------------
     */

    /**
     * 仅仅显示返回按钮
     */
    public void setOnlyLeft() {
        // The combined setters below only switch back, title and right area. The second right
        // image and the sub image keep their state.
        setLeftVisb(true);
        setTitleVisb(false);
        setRightVisib(false);
    }

    /**
     * 仅显示标题
     */
    public void setOnlyTitle() {
        setLeftVisb(false);
        setTitleVisb(true);
        setRightVisib(false);
    }

    /**
     * 仅显示标题+返回按钮
     */
    public void setOnlyLeftAndTitle() {
        setLeftVisb(true);
        setTitleVisb(true);
        setRightVisib(false);
    }

    /**
     * 仅显示标题+返回按钮
     */
    public void setOnlyLeftAndTitle(int titleRes) {
        setLeftVisb(true);
        setTitleVisb(true);
        setTitle(titleRes);
        setRightVisib(false);
    }

    /**
     * 仅显示标题+返回按钮
     */
    public void setOnlyLeftAndTitle(CharSequence title) {
        setLeftVisb(true);
        setTitleVisb(true);
        setTitle(title);
        setRightVisib(false);
    }

    /**
     * 仅显示标题+右边按钮
     */
    public void setOnlyRightAndTitle() {
        setLeftVisb(false);
        setTitleVisb(true);
        setRightVisib(true);
    }

    /**
     * 仅显示标题+右边按钮
     */
    public void setOnlyRightAndTitle(int titleRes) {
        setLeftVisb(false);
        setTitleVisb(true);
        setTitle(titleRes);
        setRightVisib(true);
    }

    /**
     * 仅显示标题+右边按钮
     */
    public void setOnlyRightAndTitle(int titleRes, int rightRes) {
        setLeftVisb(false);
        setTitleVisb(true);
        setRightVisib(true);
        setTitle(titleRes);
        setRightText(rightRes);
    }

    /**
     * 同时显示标题+右边按钮+返回
     */
    public void setOnlyAll() {
        setLeftVisb(true);
        setTitleVisb(true);
        setRightVisib(true);
    }

    /**
     * 同时显示标题+右边按钮+返回
     */
    public void setOnlyAll(int titleRes) {
        setLeftVisb(true);
        setTitleVisb(true);
        setRightVisib(true);
        setTitle(titleRes);
    }

    /**
     * 同时显示标题+右边按钮+返回
     */
    public void setOnlyAll(int titleRes, int rightRes) {
        setLeftVisb(true);
        setTitleVisb(true);
        setRightVisib(true);
        setTitle(titleRes);
        setRightText(rightRes);
    }

    /**
     * Others
     */
    public void setRightEnabled(boolean enable, int color) {
        // A color of 0 keeps the current text color, so a fully transparent color cannot be set
        // through this method.
        if (tvRightText != null) {
            tvRightText.setEnabled(enable);
            if (color != 0) {
                tvRightText.setTextColor(color);
            }
        }
    }

    public interface OnRightClickListener {
        void onRightClick(View view);
    }

    public interface OnRightLastClickListener {
        void onRightClick(View view);
    }

    public interface OnBackListener {
        void onBack();
    }

    public interface OnRightSubClickListener {
        void onRightSubClick(View view);
    }
}
