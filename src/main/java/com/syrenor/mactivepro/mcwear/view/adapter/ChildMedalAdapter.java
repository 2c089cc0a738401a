/*
 * Shows a list of medals, one row per MedalRootBean.Data, with an image chosen by the medal's
 * status and a label chosen by the language code given at construction. The caller passes the row
 * layout as a resource id, and that layout must contain iv_medal and tv_medal_name, which the
 * holder looks up once per row view. Taps on a row go to the ClickListener set through
 * setClickListener, together with the row's position.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.entity.MedalRootBean;
import com.squareup.picasso.Picasso;

import java.util.List;

class ChildMedalAdapter extends RecyclerView.Adapter<ChildMedalAdapter.ChildMedalHolder> {

    /**
     * The list is stored as passed in, so a caller that changes it must notify the adapter itself.
     */
    private List<MedalRootBean.Data> dataList;
    private int mLayoutId;
    private Context mContext;
    private int mLanguage;

    public ChildMedalAdapter(List<MedalRootBean.Data> dataList, int mLayoutId, Context context, int language) {
        this.dataList = dataList;
        this.mLayoutId = mLayoutId;
        this.mContext = context;
        this.mLanguage = language;
    }


    @NonNull
    @Override
    public ChildMedalHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View layout = LayoutInflater.from(viewGroup.getContext()).inflate(mLayoutId, viewGroup, false);
        return new ChildMedalHolder(layout);
    }


    @Override
    public void onBindViewHolder(@NonNull ChildMedalHolder medalHolder, int position) {
        MedalRootBean.Data bean = dataList.get(position);
        String imgUrl;
        // Status 1 picks the reached image; every other value, including 0 or a negative number,
        // falls back to the not-reached image.
        if (bean.getStatus() == 1) {
            imgUrl = bean.getReachedImg();
        } else {
            imgUrl = bean.getNotReachedImg();
        }
        // fit() scales the image to the ImageView's measured size, and dial_default is shown while
        // the load is in progress.
        Picasso.with(mContext).load(imgUrl)
                .fit()
                .placeholder(R.drawable.dial_default)
                .into(medalHolder.ivMedal);
        // Language code 1 shows the medal name; any other code shows the interpret text instead.
        medalHolder.tvMedalName.setText(mLanguage == 1 ? bean.getMedalName() : bean.getMedalInterpret());


        // The lambda keeps the position from this bind and reads clickListener only when tapped,
        // so the listener must be set before the first tap.
        medalHolder.itemView.setOnClickListener(v -> clickListener.ClickItemListener(position));

    }

    private ClickListener clickListener;

    interface ClickListener {
        void ClickItemListener(int position);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ChildMedalHolder extends RecyclerView.ViewHolder {

        ImageView ivMedal;
        TextView tvMedalName;
        public ChildMedalHolder(@NonNull View itemView) {
            super(itemView);
            ivMedal = itemView.findViewById(R.id.iv_medal);
            tvMedalName = itemView.findViewById(R.id.tv_medal_name);

        }
    }
}
