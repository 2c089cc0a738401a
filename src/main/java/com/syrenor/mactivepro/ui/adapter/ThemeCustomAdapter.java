package com.syrenor.mactivepro.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libnetwork.bean.response.RespThemeBGData;
import com.syrenor.mactivepro.util.dp.Utils;

/**
 * Shows theme background images in one of two styles chosen by isCircle: a circular view or a
 * rounded-corner view, with only the matching one visible. The checked item gets a highlight on
 * fl_item, and the shape of that highlight follows the same flag.
 */
public class ThemeCustomAdapter extends BaseQuickAdapter<RespThemeBGData, BaseViewHolder> {

    /**
     * This flag is read on every bind, so rows already on screen change style only after the
     * adapter is notified.
     */
    private boolean isCircle;

    public ThemeCustomAdapter() {
        super(R.layout.layout_theme_custom);
    }

    public void setCircle(boolean circle) {
        isCircle = circle;
    }

    @Override
    protected void convert(BaseViewHolder holder, RespThemeBGData item) {
        holder.setGone(R.id.ci_item, isCircle);
        holder.setGone(R.id.ri_item, !isCircle);
        if (isCircle) {
            GlideUtils.show(mContext, item.getImage(), (ImageView) holder.getView(R.id.ci_item), 0, 0);
            holder.setBackgroundRes(R.id.fl_item, item.isChecked() ? R.drawable.shape_rectangle_oval : R.color.transparent);
        } else {
            // The rounding size given to showRoundImage is 20dp converted through Utils.dp2px.
            int size = Utils.dp2px(holder.itemView.getContext(), 20.0F);
            GlideUtils.showRoundImage(mContext, item.getImage(), (ImageView) holder.getView(R.id.ri_item), size);
            holder.setBackgroundRes(R.id.fl_item, item.isChecked() ? R.drawable.shape_rectangle_color_main_22dp : R.color.transparent);
        }
    }

}
