/*
 * Binds fasting plans into layout_fasting_item rows. Each row shows the title and content, a
 * button whose text and colours reflect whether the plan is selected, and an image and star rating
 * chosen by the plan type. Button taps are registered with addOnClickListener, so the owner
 * receives them through BaseQuickAdapter's child-click callback.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.view.View;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.libnetwork.bean.response.FastBean;

import java.util.List;

public class LightFastingAdapter extends BaseQuickAdapter<FastBean, BaseViewHolder> {
    public LightFastingAdapter(List<FastBean> data) {
        super(R.layout.layout_fasting_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FastBean item) {
        RatingBar ratingBar = helper.getView(R.id.rb_light_score);
        helper.setText(R.id.tv_light_title,item.getTitle());
        helper.setText(R.id.tv_light_content,item.getContent());
        // The rating is made visible again on every bind because type 4 hides it, and a recycled
        // holder may have come from such a row.
        ratingBar.setVisibility(View.VISIBLE);
        FilletButton fillButton = helper.getView(R.id.fb_map_cancel);
        // A selected plan shows the done text on a filled orange background. An unselected plan
        // shows the select text in orange on a pale background.
        if(item.isSelect()){
            fillButton.setText(R.string.done);
            fillButton.setTextColor(R.color.white);
            fillButton.setBackgroundColor(R.color.color_FA6D17,R.color.color_FA6D17);
        }else {
            fillButton.setText(R.string.str_select);
            fillButton.setTextColor(R.color.color_FA6D17);
            fillButton.setBackgroundColor(R.color.color_FFE3D2,R.color.color_FFE3D2);
        }
        // Types 0 to 3 set ratings 1 to 4 with their own images, and type 4 hides the rating. Any
        // other type keeps the image and rating a recycled row had before.
        switch (item.getType()){
            case 0:
                helper.setImageResource(R.id.iv_light_item, R.mipmap.ic_fast_induction);
                ratingBar.setRating(1);
                break;
            case 1:
                helper.setImageResource(R.id.iv_light_item, R.mipmap.ic_fast_advanced);
                ratingBar.setRating(2);
                break;
            case 2:
                helper.setImageResource(R.id.iv_light_item, R.mipmap.ic_fast_hight);
                ratingBar.setRating(3);
                break;
            case 3:
                helper.setImageResource(R.id.iv_light_item, R.mipmap.ic_fast_challenge);
                helper.setText(R.id.tv_light_title,item.getTitle());
                helper.setText(R.id.tv_light_content,item.getContent());
                ratingBar.setRating(4);
                break;
            case 4:
                helper.setImageResource(R.id.iv_light_item, R.mipmap.ic_fast_custom);
                ratingBar.setVisibility(View.GONE);
                break;
        }
        // This registers the button with the base adapter's child-click handling, so taps reach
        // the listener the owner sets there.
        helper.addOnClickListener(R.id.fb_map_cancel);
    }
}
