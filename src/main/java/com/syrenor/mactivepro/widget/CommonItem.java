/*
 * Builds a read-only settings row with a title, a left icon, a right icon, a content text and a
 * right text label. It is configured from the same CommonItem attribute indices as CommonEditItem,
 * plus a flag that can stop the left icon from being tinted. Setters replace the texts, and
 * setRightContentSpan appends a small coloured dot marker after the given text.
 */
package com.syrenor.mactivepro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;

public class CommonItem extends RelativeLayout {

    TextView tvTitle;
    TextView tvRightText;
    ImageView ivLeft;
    ImageView ivRight;
    RelativeLayout relativeLayout;
    TextView tvContentText;
    /**
     * As in CommonEditItem, only the two-argument constructor inflates and binds the children; the
     * fields stay null after the other constructors.
     */
    public CommonItem(Context context) {
        super(context);
    }

    public CommonItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);

    }

    public CommonItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_item, this);
        tvTitle = view.findViewById(R.id.tv_title);
        ivLeft = view.findViewById(R.id.image);
        ivRight = view.findViewById(R.id.iv_right_img);
        relativeLayout = view.findViewById(R.id.relative);
        tvRightText = view.findViewById(R.id.tv_right_text);
        tvContentText = findViewById(R.id.tv_content_text);
        // Indices: 0 content, 1 right-icon flag, 2 left-icon flag, 3 tint flag, 4 left drawable, 5
        // title colour, 6 right text, 7 right colour, 8 title.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonItem);
        Drawable drawable = ta.getDrawable(4);

        ivLeft.setImageDrawable(drawable == null ? getResources().getDrawable(R.mipmap.ic_launcher) : drawable);
        // Index 3 defaults to true; when it is false, the tint mode DST keeps only the drawable's
        // own pixels, so any tint colour has no visible effect.
        boolean isSquarePle = ta.getBoolean(3, true);
        if (!isSquarePle) {
            ivLeft.setImageTintMode(PorterDuff.Mode.DST);
        }
        String title = ta.getString(8);
        tvTitle.setText(TextUtils.isEmpty(title) ? getContext().getString(R.string.str_common_edit_item_title) : title);

        // A hidden right icon is INVISIBLE and keeps its space; a hidden left icon below is GONE.
        boolean showRight = ta.getBoolean(1, true);
        ivRight.setVisibility(showRight ? View.VISIBLE : View.INVISIBLE);

        boolean showLeftImg = ta.getBoolean(2, true);
        ivLeft.setVisibility(showLeftImg ? View.VISIBLE : View.GONE);

        String contentText = ta.getString(0);

        String rightText = ta.getString(6);
        // Unlike the edit row, index 6 here is shown as the label's actual text.
        tvRightText.setText(TextUtils.isEmpty(rightText) ?"":rightText);
        int color1 = ta.getColor(7, getResources().getColor(R.color.color_303030));
        tvRightText.setTextColor(color1);

        tvContentText.setText(TextUtils.isEmpty(contentText)?"":contentText);

        int color = ta.getColor(5, getResources().getColor(R.color.color_303030));
        tvTitle.setTextColor(color);

        ta.recycle();
    }

    public void setTvTitle(String title){
        tvTitle.setText(title);
    }

    /**
     * Returns the content text trimmed of surrounding whitespace.
     */
    public String setContent() {
        return tvContentText.getText().toString().trim();
    }
    public void setContent(String content){
        tvContentText.setText(content);
    }
    public void setRightContent(String content){
        tvRightText.setText(content);
    }
    /**
     * Shows the given text followed by a "●" marker styled by getVersion.
     */
    public void setRightContentSpan(String content){
        tvRightText.setText(getVersion(content,"●"));
    }
    /**
     * Reads back the whole label, including any "●" marker appended by setRightContentSpan.
     */
    public String getRightContent() {
        return tvRightText.getText().toString().trim();
    }

    /**
     * Builds a two-part span: the given text in colorTitle at normal size, then the unit in
     * color_btn9 at half size; for "2.1" the label reads "2.1●" with a small tinted dot.
     */
    private SpannableStringBuilder getVersion(String version, String unit) {
        return SpannableStringUtil.create()
                .setText(version).setTextColor(getContext().getColor(R.color.colorTitle))
                .setRelativeSize(1F)
                .setText(unit).setTextColor(getContext().getColor(R.color.color_btn9))
                .setRelativeSize(0.5F)
                .build();
    }
}
