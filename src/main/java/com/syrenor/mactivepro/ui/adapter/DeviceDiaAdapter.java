/*
 * Builds a three-slot dial preview row for a RecyclerView. The connected device's screen width and
 * height are read from BleDataCache when the adapter is built and again in notifyData. Each bind
 * compares them to choose between a round 70x70 dp frame and a 70x83 dp rectangle. Slots are
 * filled from dialDataList by position, with bundled images past its end, and every slot's tap
 * goes to the single OnClickLiner with no position attached.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;
import com.syrenor.mactivepro.libcommon.widget.skin.view.SkinRoundedImageView;
import com.syrenor.mactivepro.libnetwork.bean.response.DeviceAdapterBean;
import com.syrenor.mactivepro.libnetwork.bean.response.HotDialVo;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.List;

/**
 * Shows a fixed row of three dial previews. A slot with no dial in dialDataList shows its
 * bundled image; otherwise it shows the dial from the list, shaped to the connected
 * device's screen.
 */
public class DeviceDiaAdapter extends RecyclerView.Adapter<DeviceDiaAdapter.MyViewHolder> {
    private final List<HotDialVo> dialDataList;
    private final Context mContext;
    /**
     * Bundled images indexed by slot; it has exactly as many entries as getItemCount returns, so
     * any position past the list still has an image.
     */
    private final int[] dialImager = new int[]{
            R.mipmap.icon_device_dial_one,
            R.mipmap.icon_device_dial_two,
            R.mipmap.icon_device_dial_three,
    };
    /**
     * Screen size of the cached device; both stay 0 when no device was cached, which makes them
     * equal and so selects the round layout.
     */
    private int width;
    private int height;

    public DeviceDiaAdapter(List<HotDialVo> dialDataList, Context mContext) {
        this.mContext = mContext;
        this.dialDataList = dialDataList;
        DeviceAdapterBean device = BleDataCache.getInstance().getDeviceAdapterBean();
        if (device != null) {
            width = device.getWidth();
            height = device.getHeight();
        }
    }

    /**
     * Re-reads the cached device size before redrawing, so a device change after construction
     * reaches the layouts; if the cache is now empty the previous size is kept.
     */
    public void notifyData() {
        DeviceAdapterBean device = BleDataCache.getInstance().getDeviceAdapterBean();
        if (device != null) {
            width = device.getWidth();
            height = device.getHeight();
        }
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_device_dial_item, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SkinRoundedImageView ivRiy = holder.ivRiy;
        // Every slot, filled or not, triggers the same callback; the listener field is read at tap
        // time, so one set after binding still fires.
        holder.flDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onClickLiner != null) {

                    onClickLiner.onClickLiner();
                }


            }
        });
        // A slot beyond the list draws its bundled image as an unrounded 70x83 dp rectangle.
        if (position >= dialDataList.size()) {
            ivRiy.setOval(false);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(Utils.dp2px(mContext, 70), Utils.dp2px(mContext, 83));
            imageParams.gravity = Gravity.CENTER;
            imageParams.leftMargin = Utils.dp2px(mContext, 0);
            imageParams.rightMargin = Utils.dp2px(mContext, 0);
            imageParams.topMargin = Utils.dp2px(mContext, 20);
            imageParams.bottomMargin = Utils.dp2px(mContext, 20);
            ivRiy.setLayoutParams(imageParams);
            ivRiy.setImageResource(dialImager[position]);
        } else {
            HotDialVo record = dialDataList.get(position);
            // Equal sides pick a circle: a 240x240 device, or no device at all (0x0), gives an
            // oval 70x70 dp image, while a 240x280 device falls to the 70x83 dp rectangle below.
            if (width == height) {
                ivRiy.setOval(true);
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(Utils.dp2px(mContext, 70), Utils.dp2px(mContext, 70));
                imageParams.gravity = Gravity.CENTER;
                imageParams.leftMargin = Utils.dp2px(mContext, 0);
                imageParams.rightMargin = Utils.dp2px(mContext, 0);
                imageParams.topMargin = Utils.dp2px(mContext, 20);
                imageParams.bottomMargin = Utils.dp2px(mContext, 20);
                ivRiy.setLayoutParams(imageParams);
            } else {
                ivRiy.setOval(false);
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(Utils.dp2px(mContext, 70), Utils.dp2px(mContext, 83));
                imageParams.gravity = Gravity.CENTER;
                imageParams.leftMargin = Utils.dp2px(mContext, 0);
                imageParams.rightMargin = Utils.dp2px(mContext, 0);
                imageParams.topMargin = Utils.dp2px(mContext, 20);
                imageParams.bottomMargin = Utils.dp2px(mContext, 20);
                ivRiy.setLayoutParams(imageParams);
            }
            // Loads the dial's URL with 15 dp rounded corners, passing dial_default as both
            // fallback drawables.
            GlideUtils.showRoundImage(mContext, record.getImageUrl(), ivRiy,
                    Utils.dp2px(mContext, 15), R.drawable.dial_default, R.drawable.dial_default);
        }

    }

    /**
     * Public and also reachable through its getter and setter; while it is null, taps do nothing.
     */
    public OnClickLiner onClickLiner;

    public OnClickLiner getOnClickLiner() {
        return onClickLiner;
    }

    public void setOnClickLiner(OnClickLiner onClickLiner) {
        this.onClickLiner = onClickLiner;
    }

    public interface OnClickLiner {
        void onClickLiner();

    }

    @Override
    public int getItemCount() {
        // Fixed count: with more than three dials only the first three are shown, with fewer the
        // remaining slots take images from dialImager.
        return 3;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        SkinRoundedImageView ivRiy;
        FrameLayout flDial;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivRiy = itemView.findViewById(R.id.iv_riv);
            flDial = itemView.findViewById(R.id.fl_dial);


        }
    }
}
