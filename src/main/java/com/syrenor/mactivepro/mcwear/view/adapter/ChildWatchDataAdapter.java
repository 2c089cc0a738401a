/*
 * Lists WatchAllData.ChildData entries, each row showing the entry's data text and its childTime
 * converted through DateUtil into a month-day string. The caller supplies the row layout id, which
 * must contain the three views the holder looks up. The caller also supplies a more flag, fixed
 * for the adapter's life, that adds the icon_chlid_more drawable to every time label. Taps on the
 * ll_data_child container reach an optional ClickListener with the row's position.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.WatchAllData;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.List;

public class ChildWatchDataAdapter extends RecyclerView.Adapter<ChildWatchDataAdapter.ChildHolder> {

    /**
     * May be null; getItemCount then reports zero rows, so no row is ever bound from a null list.
     */
    private List<WatchAllData.ChildData> dataList;
    private int mLayoutId;
    private Context mContext;
    private boolean more;

    public ChildWatchDataAdapter(List<WatchAllData.ChildData> dataList, int mLayoutId, Context context, boolean more) {
        this.dataList = dataList;
        this.mLayoutId = mLayoutId;
        this.mContext = context;
        this.more = more;
    }


    @NonNull
    @Override
    public ChildHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View layout = LayoutInflater.from(viewGroup.getContext()).inflate(mLayoutId, viewGroup, false);
        return new ChildHolder(layout);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildHolder childHolder, int position) {
        WatchAllData.ChildData bean = dataList.get(position);
        childHolder.tvAllWatchChildData.setText(bean.getData());
        // The stored childTime string is first passed to DateUtil.changeStringTs, and that result
        // is formatted by getDate2MMDDString for display.
        childHolder.tvAllWatchChildTime.setText(DateUtil.getDate2MMDDString(DateUtil.changeStringTs(bean.getChildTime())));
        // more is set only in the constructor, so every row of one adapter gets the same
        // decoration and recycled views never need it cleared.
        if (more) {
            Drawable drawable = mContext.getDrawable(R.mipmap.icon_chlid_more);
            childHolder.tvAllWatchChildTime.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            // The 8 dp gap between text and icon is converted to pixels for the current screen
            // density before it is applied.
            childHolder.tvAllWatchChildTime.setCompoundDrawablePadding(Utils.dp2px(mContext, 8));
        }
        // A fresh listener is attached on every bind. It keeps this bind's position and checks
        // clickListener at tap time, so a tap with no listener set does nothing.
        childHolder.llDataChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.ClickItemListener(position);
                }
            }
        });
    }

    private ClickListener clickListener;

    public interface ClickListener {
        void ClickItemListener(int position);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    static class ChildHolder extends RecyclerView.ViewHolder {
        TextView tvAllWatchChildData;
        TextView tvAllWatchChildTime;
        LinearLayout llDataChild;

        public ChildHolder(@NonNull View itemView) {
            super(itemView);
            tvAllWatchChildData = itemView.findViewById(R.id.tv_all_watch_child_data);
            tvAllWatchChildTime = itemView.findViewById(R.id.tv_all_watch_child_time);
            llDataChild = itemView.findViewById(R.id.ll_data_child);
        }
    }
}
