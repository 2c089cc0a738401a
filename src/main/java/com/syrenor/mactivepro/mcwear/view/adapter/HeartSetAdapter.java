/*
 * Binds heart-rate zone rows, tinting a shape background with each item's color and filling three
 * text fields.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.HeartSetBean;

import java.util.List;

public class HeartSetAdapter extends BaseQuickAdapter<HeartSetBean, BaseViewHolder> {

    public HeartSetAdapter(List<HeartSetBean> data) {
        super(R.layout.layout_heart_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeartSetBean item) {
        ImageView ivShape = (ImageView) helper.getView(R.id.iv_shape);
        //使用 GradientDrawable 类设置
        GradientDrawable drawable = (GradientDrawable) ivShape.getBackground().mutate();
        drawable.setColor(item.getColor());
        // The drawable is set back on the view after the color change.
        ivShape.setBackground(drawable);
        helper.setText(R.id.tv_heart_title,item.getTitle());
        helper.setText(R.id.tv_heart_describe,item.getDescribe());
        helper.setText(R.id.tv_heart_details,item.getDetails());
    }
}
