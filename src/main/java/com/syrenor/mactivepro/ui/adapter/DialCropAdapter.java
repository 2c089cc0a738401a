/*
 * Shows crop-photo dial candidates in a BaseQuickAdapter, marking the selected one and shaping
 * each preview to the screen size given to the constructor. Taps on the checkmark and the photo
 * frame are registered as child clicks, while selection is read from each item's isSelect flag, so
 * whoever changes that flag must refresh the list.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.view.Gravity;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.NJJDialData;
import com.syrenor.mactivepro.util.dp.Utils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DialCropAdapter extends BaseQuickAdapter<NJJDialData, BaseViewHolder> {

    /**
     * Equal width and height selects the oval frame and round image; any other pair keeps the
     * rectangular ones.
     */
    private int width;
    private int height;

    public DialCropAdapter(List<NJJDialData> list, int width, int height) {
        super(R.layout.layout_crop_photo, list);
        this.width = width;
        this.height = height;
    }

    @Override
    protected void convert(BaseViewHolder helper, NJJDialData photoDialBean) {
        setDialData(photoDialBean, helper);
    }

    private void setDialData(NJJDialData dialDataBean, BaseViewHolder holder) {
        holder.addOnClickListener(R.id.checkmark);
        holder.addOnClickListener(R.id.fl_photo_bg);

        if (dialDataBean.isSelect()) {
            // A selected item on a square screen gets the oval frame, otherwise the rectangular
            // one; unselected items get bg_dial_null either way.
            if (width == height) {
                holder.getView(R.id.fl_photo_bg).setBackgroundResource(R.drawable.bg_dial_oval_photo);
            } else
                holder.setBackgroundRes(R.id.fl_photo_bg, R.drawable.bg_dial_photo);
        } else {
            holder.setBackgroundRes(R.id.fl_photo_bg, R.drawable.bg_dial_null);
        }
        RoundedImageView rivItem = holder.getView(R.id.iv_riv);
        // Only square screens replace the layout params, with a 90x90 dp oval and 1 dp margins;
        // other shapes keep the params from layout_crop_photo.
        if (width==height) {
            rivItem.setOval(true);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(Utils.dp2px(mContext, 90), Utils.dp2px(mContext, 90));
            imageParams.gravity = Gravity.CENTER;
            imageParams.leftMargin = Utils.dp2px(mContext, 1);
            imageParams.rightMargin = Utils.dp2px(mContext, 1);
            imageParams.topMargin = Utils.dp2px(mContext, 1);
            imageParams.bottomMargin = Utils.dp2px(mContext, 1);
            rivItem.setLayoutParams(imageParams);
        }
        Picasso.with(mContext).load(dialDataBean.getUri()).into(rivItem);
    }

}
