/*
 * Shows watch dials from ClockDial items, each with its name and a preview image loaded through
 * GlideUtils. Type 0 dials use iv_view and all other types use img_view; the view not in use is
 * hidden, so both share one item_grid layout. Clicks on the name and on either image are
 * registered as child clicks, which BaseQuickAdapter passes to its item-child click listener.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.mcwear.db.vo.ClockDial;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.List;

public class DialAdapter extends BaseQuickAdapter<ClockDial, BaseViewHolder> {

    public DialAdapter(List<ClockDial> data) {
        super(R.layout.item_grid, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, ClockDial clockDial) {
        handleData(holder,clockDial);
       // Registered on every bind so that recycled rows keep all three child-click targets.
       holder.addOnClickListener(R.id.tv_dial);
        holder.addOnClickListener(R.id.img_view);
        holder.addOnClickListener(R.id.iv_view);
    }

    private void handleData(BaseViewHolder holder, ClockDial clockDial) {
        String mPreviewAddress = clockDial.getImage();
        holder.setText(R.id.tv_dial, clockDial.getName());

        // In BaseViewHolder.setGone, true means VISIBLE and false means GONE, so each branch shows
        // only its own image view.
        if (clockDial.getType() == 0) {
            ImageView iv_view = (ImageView) holder.getView(R.id.iv_view);
            // With no preview address, the local defaultdial drawable is drawn at 90 by 106 dp
            // with radius 18 and corners_bg18 as its background.
            if (mPreviewAddress == null) {
                GlideUtils.showRoundImageDrawable(mContext, R.drawable.defaultdial, iv_view,
                        18f, Utils.dp2px(mContext, 90), Utils.dp2px(mContext, 106));
                iv_view.setBackground(mContext.getDrawable(R.drawable.corners_bg18));
                holder.setGone(R.id.img_view, false);

            } else {
                // Any address containing .gif anywhere, e.g. one ending in .gif?v=2, is loaded as
                // a GIF. It is passed 240 by 283 dp, then laid out in a fixed 90 by 106 dp box.
                if (mPreviewAddress.contains(".gif")) {
                    GlideUtils.showRoundImageGif(mContext, mPreviewAddress, iv_view,
                            14f, R.drawable.dial_default, Utils.dp2px(mContext, 240), Utils.dp2px(mContext, 283));
                    LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(Utils.dp2px(mContext, 90), Utils.dp2px(mContext, 106));
                    // setMargins takes pixels, so these margins do not scale with screen density,
                    // unlike the dp sizes around them.
                    llParams.setMargins(1, 15, 1, 1);
                    iv_view.setLayoutParams(llParams);
                } else {
                    GlideUtils.showRoundImage(mContext, mPreviewAddress, iv_view,
                            18f, R.drawable.dial_default, Utils.dp2px(mContext, 90),
                            Utils.dp2px(mContext, 106));
                    // Static images are passed 90 by 106 dp and laid out with wrap_content.
                    LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    llParams.setMargins(1, 15, 1, 1);
                    iv_view.setLayoutParams(llParams);
                }
                iv_view.setBackground(mContext.getDrawable(R.drawable.corners_bg));
            }
            holder.setGone(R.id.img_view, false);
            holder.setGone(R.id.iv_view, true);
        } else {
            // Other types use img_view with a square 93 dp crop, drawn from the default drawable
            // when there is no address.
            RoundedImageView img_view = (RoundedImageView) holder.getView(R.id.img_view);
            if (mPreviewAddress == null) {
                    GlideUtils.showCutedImage(mContext, R.drawable.defaultdial, img_view, Utils.dp2px(mContext, 93), Utils.dp2px(mContext, 93));
            } else GlideUtils.showCutedImage(mContext, mPreviewAddress, img_view, Utils.dp2px(mContext, 93), Utils.dp2px(mContext, 93));

            holder.setGone(R.id.iv_view, false);
            holder.setGone(R.id.img_view, true);
        }
    }

}
