/*
 * Shows user-chosen photos for a custom dial in a list whose items can be dragged to reorder. Each
 * bind colors the frame with maincolor when the photo is selected and transparent otherwise, then
 * loads the photo path with Glide, center-cropped, with default_error as both placeholder and
 * error image.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.PhotoDialBean;

import java.util.List;

public class DialCustomPhotoAdapter extends BaseItemDraggableAdapter<PhotoDialBean, BaseViewHolder> {

    public DialCustomPhotoAdapter(List<PhotoDialBean> list) {
        super(R.layout.layout_dial_custom_photo, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoDialBean photoDialBean) {
        setDialData(photoDialBean, helper);
    }

    private void setDialData(PhotoDialBean dialDataBean, BaseViewHolder holder) {

        // Both the frame and the checkmark are reported as child clicks, so the owner tells them
        // apart by view id.
        holder.addOnClickListener(R.id.fl_photo_bg);
        holder.addOnClickListener(R.id.checkmark);
        if (dialDataBean.isSelect()) {
            holder.setBackgroundColor(R.id.fl_photo_bg, mContext.getColor(R.color.maincolor));
        } else {
            holder.setBackgroundColor(R.id.fl_photo_bg, mContext.getColor(R.color.color_00000000));
        }
        ImageView rivItem = holder.getView(R.id.iv_riv);
        Glide.with(mContext).load(dialDataBean.getPath()).apply(getOptions()).into(rivItem);
    }

    private RequestOptions getOptions() {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.error(R.mipmap.default_error);
        requestOptions.placeholder(R.mipmap.default_error);
        requestOptions.centerCrop();
        return requestOptions;
    }

}
