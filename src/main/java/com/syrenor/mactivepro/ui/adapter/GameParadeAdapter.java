/*
 * Plain RecyclerView adapter that always shows exactly three fixed images from dialImager. Each
 * card is resized to 70×83 dp and centered. A click on any card calls one shared callback that
 * carries no position, so a listener can be attached before or after binding.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.widget.skin.view.SkinRoundedImageView;
import com.syrenor.mactivepro.util.dp.Utils;

public class GameParadeAdapter extends RecyclerView.Adapter<GameParadeAdapter.MyViewHolder> {

    private final Context mContext;
    /**
     * Public as well as exposed through the getter and setter; it may stay null.
     */
    public OnClickLiner onClickLiner;
    /**
     * Image order defines positions 0 to 2; the length must stay equal to the count returned by
     * getItemCount.
     */
    private final int[] dialImager={R.mipmap.icon_device_somatosensory_one,R.mipmap.icon_device_somatosensory_two,R.mipmap.icon_device_somatosensory_three};

    public GameParadeAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_game_parade_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        final SkinRoundedImageView ivRiy = myViewHolder.ivRiy;
        // A new listener is set on every bind; the null check lets cards be tapped before any
        // callback is registered.
        myViewHolder.flDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickLiner != null){
                    onClickLiner.onClickLiner();
                }
            }
        });

        // Turns off oval clipping so the image keeps its rectangular shape.
        ivRiy.setOval(false);
        // Converts dp to pixels per device density: the card is 70×83 dp, centered, with 20dp
        // above and below and no side margins.
        FrameLayout.LayoutParams linearParams1 = new FrameLayout.LayoutParams(Utils.dp2px(mContext,70), Utils.dp2px(mContext, 83));
        linearParams1.gravity = Gravity.CENTER;
        linearParams1.leftMargin = Utils.dp2px(mContext, 0);
        linearParams1.rightMargin = Utils.dp2px(mContext, 0);
        linearParams1.topMargin = Utils.dp2px(mContext, 20);
        linearParams1.bottomMargin = Utils.dp2px(mContext, 20);
        ivRiy.setLayoutParams(linearParams1);
        // The position indexes the array directly, so it is valid only for positions 0 to 2.
        ivRiy.setImageResource(dialImager[position]);
    }

    public OnClickLiner getOnClickLiner() {
        return onClickLiner;
    }

    public void setOnClickLiner(OnClickLiner onClickLiner) {
        this.onClickLiner = onClickLiner;
    }

    @Override
    public int getItemCount() {
        // A fixed count tied to the three images in dialImager.
        return 3;
    }

    /**
     * The callback has no arguments, so the receiver cannot tell which of the three cards was
     * tapped.
     */
    public interface OnClickLiner {
        void onClickLiner();
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        SkinRoundedImageView ivRiy;
        FrameLayout flDial;

        public MyViewHolder(View view) {
            super(view);
            ivRiy = view.findViewById(R.id.iv_riv);
            flDial = view.findViewById(R.id.fl_dial);
        }
    }
}
