/*
 * Builds a settings-style row with a title, a left icon, a right icon, a read-only content text
 * and an editable right field. It inflates a fixed layout into itself and configures each child
 * from CommonItem styleable attributes, falling back to a launcher icon, a default title string
 * and a default text colour. The public methods then read or replace the content and the typed
 * text.
 */
package com.syrenor.mactivepro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrenor.mactivepro.R;

public class CommonEditItem extends RelativeLayout {

    TextView tvTitle;
    EditText etRightText;
    ImageView ivLeft;
    ImageView ivRight;
    RelativeLayout relativeLayout;
    TextView tvContentText;
    /**
     * Only the two-argument constructor calls initView; after the other two the view fields stay
     * null, and the accessors below depend on them.
     */
    public CommonEditItem(Context context) {
        super(context);
    }

    public CommonEditItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);

    }

    public CommonEditItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Passing this as the root attaches the inflated children to this layout, so the returned
        // view is this row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_item_edit, this);
        tvTitle = view.findViewById(R.id.tv_title);
        ivLeft = view.findViewById(R.id.image);
        ivRight = view.findViewById(R.id.iv_right_img);
        relativeLayout = view.findViewById(R.id.relative);
        etRightText = view.findViewById(R.id.et_right_text);
        tvContentText = findViewById(R.id.tv_content_text);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonItem);
        // Attributes are read by index: 4 left drawable, 8 title, 1 right-icon flag, 2 left-icon
        // flag, 0 content, 6 right hint, 7 right colour, 5 title colour.
        Drawable drawable = ta.getDrawable(4);

        ivLeft.setImageDrawable(drawable == null ? getResources().getDrawable(R.mipmap.ic_launcher) : drawable);

        String title = ta.getString(8);
        tvTitle.setText(TextUtils.isEmpty(title) ? getContext().getString(R.string.str_common_edit_item_title) : title);

        boolean showRight = ta.getBoolean(1, true);
        // A hidden right icon stays INVISIBLE and keeps its space, while a hidden left icon is
        // GONE and frees its space.
        ivRight.setVisibility(showRight ? View.VISIBLE : View.INVISIBLE);

        boolean showLeftImg = ta.getBoolean(2, true);
        ivLeft.setVisibility(showLeftImg ? View.VISIBLE : View.GONE);

        String contentText = ta.getString(0);

        String rightText = ta.getString(6);
        // Index 6 becomes the edit field's hint, not its text, so the user types over an empty
        // field.
        etRightText.setHint(TextUtils.isEmpty(rightText) ?"":rightText);
        int color1 = ta.getColor(7, getResources().getColor(R.color.color_303030));
        etRightText.setTextColor(color1);

        tvContentText.setText(TextUtils.isEmpty(contentText)?"":contentText);

        int color = ta.getColor(5, getResources().getColor(R.color.color_303030));
        tvTitle.setTextColor(color);

        ta.recycle();
    }

    /**
     * Returns the content text with surrounding whitespace trimmed; an empty view gives "".
     */
    public String setContent() {
        return tvContentText.getText().toString().trim();
    }
    public void setContent(String content){
        tvContentText.setText(content);
    }
    public void setRightContent(String content){
        etRightText.setText(content);
    }
    /**
     * Returns what the user typed, trimmed.
     */
    public String getRightContent() {
        return etRightText.getText().toString().trim();
    }
}
