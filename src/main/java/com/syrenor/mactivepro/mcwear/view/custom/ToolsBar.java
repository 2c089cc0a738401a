/*
 * A title bar view that inflates the tools_bar layout into this LinearLayout and keeps references
 * to its child views. The setters return this so calls can be chained. The getters hand out the
 * child views so callers can attach listeners or change images directly.
 */
package com.syrenor.mactivepro.mcwear.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrenor.mactivepro.R;

public class ToolsBar extends LinearLayout {

    RelativeLayout rlTitle;
    //标题
    private TextView tv_Title;
    //返回图标
    private ImageView img_left;
    //右边文本
    private TextView tv_right;
    //右边图片
    private ImageView img_right;
    //中间图标
    private ImageView img_middle;
    //整个标题栏布局
    private RelativeLayout rlToolbar;

    /**
     * This is the only constructor, so the bar is built from XML with attributes. The lookups must
     * follow inflate because the child views exist only after it.
     */
    public ToolsBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tools_bar, this);

        rlToolbar = this.findViewById(R.id.rlToolbar);
        img_left = this.findViewById(R.id.img_left);
        tv_Title = this.findViewById(R.id.tv_Title);
        img_right = this.findViewById(R.id.img_right);
        tv_right = this.findViewById(R.id.tv_right);
        img_middle = this.findViewById(R.id.img_middle);
        rlTitle = this.findViewById(R.id.rlTitle);
    }


    public ToolsBar setTitle(String title) {
        tv_Title.setText(title);
        return this;
    }

    /**
     * The int overload is passed to TextView.setText(int), which treats it as a string resource
     * id, not as a number to display.
     */
    public ToolsBar setTitle(int title) {
        tv_Title.setText(title);
        return this;
    }

    /**
     * 控制中间图标
     *
     * @param visibility 可见性
     */
    public ToolsBar setVisiblityImg_middle(int visibility) {
        img_middle.setVisibility(visibility);
        return this;

    }

    public ToolsBar setRightText(String rightText) {
        tv_right.setText(rightText);
        return this;

    }

    /**
     * Colours the inner rlToolbar instead of this LinearLayout, so any area of this view outside
     * rlToolbar keeps its own background.
     */
    @Override
    public void setBackgroundColor(int color) {
        rlToolbar.setBackgroundColor(color);
    }


    public TextView getTitle() {
        return tv_Title;
    }


    public ImageView getImgRight() {
        return img_right;
    }

    public ImageView getImgLeft() {
        return img_left;
    }

    public TextView getRightContent() {
        return tv_right;
    }

}
