/*
 * A reusable title bar that inflates a fixed layout into itself, takes its starting look from XML
 * attributes, and lets callers change it later. It has three regions: a back area on the left, a
 * title, and a right area that shows either text or an icon. Clicks on the back and right areas
 * both go through onClick. onClick passes each click to the listener registered for that area.
 * When no back listener is set, the back area finishes the hosting Activity instead.
 */
package com.example.basic.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.basic.R;

/**
 * initView looks up the views once and keeps them in package-private fields, and every setter
 * below only changes those cached views.
 */
public class CommonTopView extends RelativeLayout implements View.OnClickListener {
    TextView tvRightText, tvTitle;
    View flBack;
    ImageView ivReback;
    RelativeLayout rlRight;

    /**
     * Both listeners are optional, and null means onClick uses its default behavior for that area.
     */
    private OnRightClickListener rightClickListener;
    private OnBackListener backListener;
    View viewImg;
    LinearLayout llTopView;
    ImageView ivRightImage;

    /**
     * This is the constructor used for XML inflation, and it delegates with defStyle 0 so that
     * setup runs in one place.
     */
    public CommonTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The layout is inflated with this view as root, so its children become children of this
        // RelativeLayout, which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.layout_common_top_view, this);
        tvRightText = (TextView) findViewById(R.id.tv_right_text);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        flBack = findViewById(R.id.fl_back);
        ivReback = (ImageView) findViewById(R.id.iv_reback);
        rlRight = (RelativeLayout) findViewById(R.id.rl_right);
        viewImg = (View) findViewById(R.id.view_img);
        llTopView = (LinearLayout) findViewById(R.id.ll_topView_root);
        ivRightImage = (ImageView) findViewById(R.id.iv_right_img);

        // One listener serves both areas, and onClick tells them apart by view id.
        flBack.setOnClickListener(this);
        rlRight.setOnClickListener(this);

        // Every attribute read below comes from this array, which is recycled at the end of
        // initView, so any new attribute must be read before the recycle call.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTopView);
        //是否显示返回键 默认显示
        boolean leftVisibility = typedArray.getBoolean(R.styleable.CommonTopView_left_visible, true);
        if (leftVisibility)
            flBack.setVisibility(View.VISIBLE);
        else
            flBack.setVisibility(GONE);
        //返回键Icon设置
        Drawable left_icon = typedArray.getDrawable(R.styleable.CommonTopView_icon_left);
        // Without icon_left the image set in the layout stays in place.
        if (left_icon != null) {
            ivReback.setImageDrawable(left_icon);
        }
        //title
        String title = typedArray.getString(R.styleable.CommonTopView_title);
        tvTitle.setText(title);
        boolean titleVisiblity = typedArray.getBoolean(R.styleable.CommonTopView_title_visible, true);
        if (titleVisiblity)
            tvTitle.setVisibility(View.VISIBLE);
        else
            tvTitle.setVisibility(GONE);
        // An explicit title_color in XML wins; otherwise the color_475654 resource is resolved
        // here at construction time.
        int titleColor = typedArray.getColor(R.styleable.CommonTopView_title_color, getResources().getColor(R.color.color_475654));
        tvTitle.setTextColor(titleColor);

        String rightText = typedArray.getString(R.styleable.CommonTopView_right_text);
        tvRightText.setText(rightText);
        int rightTextColor = typedArray.getColor(R.styleable.CommonTopView_right_text_color, getResources().getColor(R.color.color_55d8c2));
        tvRightText.setTextColor(rightTextColor);
        //右边按钮是否显示 默认显示
        boolean rightVisiblity = typedArray.getBoolean(R.styleable.CommonTopView_right_visible, true);
        if (rightVisiblity) {
            rlRight.setVisibility(View.VISIBLE);
        } else {
            rlRight.setVisibility(View.GONE);
        }

        // An icon takes over the right area, showing the image container and hiding the right text
        // even if right_text was also set. right_visible=false still hides the whole area.
        Drawable right_icon = typedArray.getDrawable(R.styleable.CommonTopView_icon_right);
        if (right_icon != null) {
            viewImg.setVisibility(VISIBLE);
            tvRightText.setVisibility(GONE);
            ivRightImage.setImageDrawable(right_icon);
        }
        // The background goes on the inner root layout, not on this view itself, and it defaults
        // to the color_ffffff resource.
        int top_bg = typedArray.getColor(R.styleable.CommonTopView_top_bg, getResources().getColor(R.color.color_ffffff));
        llTopView.setBackgroundColor(top_bg);
        typedArray.recycle();
    }

    /**
     * This is the runtime form of the icon_right attribute. Nothing in this class makes the right
     * text visible again afterwards, so a later setRightText will not show.
     */
    public void setIvRightImage(int resid) {
        tvRightText.setVisibility(GONE);
        viewImg.setVisibility(VISIBLE);
        ivRightImage.setImageResource(resid);
    }

    public void setLeftVisb(boolean leftVisb) {
        if (leftVisb)
            flBack.setVisibility(View.VISIBLE);
        else
            flBack.setVisibility(GONE);
    }

    public void setTitleVisb(boolean titleVisb) {
        if (titleVisb)
            tvTitle.setVisibility(View.VISIBLE);
        else
            tvTitle.setVisibility(GONE);
    }

    public void setRightVisib(boolean rightVisb) {
        if (rightVisb) {
            rlRight.setVisibility(View.VISIBLE);
        } else {
            rlRight.setVisibility(View.GONE);
        }
    }

    /**
     * Despite the parameter name, the value goes straight to setTextColor, so it must be a
     * resolved color value, not a resource id.
     */
    public void setTitleTextColor(int colorId) {
        tvTitle.setTextColor(colorId);
    }

    public void setRightTextColor(int colorId) {
        tvRightText.setTextColor(colorId);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    /**
     * This resolves a string resource id, and an id of 0 or one that does not exist makes
     * getString throw Resources.NotFoundException.
     */
    public void setTitle(int title) {
        tvTitle.setText(getResources().getString(title));
    }

    public void setRightText(int title) {
        tvRightText.setText(getResources().getString(title));
    }

    public void setRightText(CharSequence title) {
        tvRightText.setText(title);
    }

    public void setOnRightClickListener(OnRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public void setOnBackListener(OnBackListener backListener){
        this.backListener = backListener;
    }

    /**
     * A right click is dropped while setRightEnabled has disabled the right text. This also
     * applies when the area shows an icon and the text is hidden. A registered back listener
     * replaces the default action. Without one, the view finishes its context only when that
     * context is itself an Activity; otherwise the click does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_right) {
            if (rightClickListener != null && tvRightText.isEnabled())
                rightClickListener.onRightClick(v);
        } else if (v.getId() == R.id.fl_back) {
            if (null !=backListener){
                backListener.onBack();
            }else{
                Context context = getContext();
                if (null != context && context instanceof Activity) {
                    ((Activity)context).finish();
                }
            }
        }
    }


    /**
     * The setOnly* presets set all three visibility flags in one call, and the overloads that take
     * ids also set text from resources.
     */
    public void setOnlyLeft() {
        setLeftVisb(true);
        setTitleVisb(false);
        setRightVisib(false);
    }

    public void setOnlyTitle() {
        setLeftVisb(false);
        setTitleVisb(true);
        setRightVisib(false);
    }

    public void setOnlyLeftAndTitle() {
        setLeftVisb(true);
        setTitleVisb(true);
        setRightVisib(false);
    }

    public void setOnlyLeftAndTitle(int title) {
        setLeftVisb(true);
        setTitleVisb(true);
        setTitle(title);
        setRightVisib(false);

    }

    public void setOnlyLeftAndTitle(CharSequence title) {
        setLeftVisb(true);
        setTitleVisb(true);
        setTitle(title);
        setRightVisib(false);
    }

    public void setOnlyRightAndTitle() {
        setLeftVisb(false);
        setTitleVisb(true);
        setRightVisib(true);
    }

    public void setOnlyRightAndTitle(int title) {
        setLeftVisb(false);
        setTitleVisb(true);
        setTitle(title);
        setRightVisib(true);
    }

    public void setOnlyRightAndTitle(int title, int rightTest) {
        setLeftVisb(false);
        setTitleVisb(true);
        setRightVisib(true);
        setTitle(title);
        setRightText(rightTest);
    }

    public void setOnlyAll() {
        setLeftVisb(true);
        setTitleVisb(true);
        setRightVisib(true);
    }

    public void setOnlyAll(int title) {
        setLeftVisb(true);
        setTitleVisb(true);
        setRightVisib(true);
        setTitle(title);
    }

    public void setOnlyAll(int title, int rightTest) {
        setLeftVisb(true);
        setTitleVisb(true);
        setRightVisib(true);
        setTitle(title);
        setRightText(rightTest);
    }

    /**
     * A color of 0 keeps the current text color, and any other value is applied as a color value.
     * The enabled flag also decides whether onClick passes right clicks on.
     */
    public void setRightEnabled(boolean enabled, int color) {
        if (tvRightText != null) {
            tvRightText.setEnabled(enabled);
            if (color != 0)
                tvRightText.setTextColor(color);
        }
    }

    public interface OnRightClickListener {
        void onRightClick(View view);
    }

    public interface OnBackListener {
        void onBack();
    }
}
