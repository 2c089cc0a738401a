/*
 * Shows child rows of watch data, a value and a time each, with a caller-supplied layout. The more
 * flag, fixed at construction, adds an end arrow icon after the time. A row tap calls the
 * registered ClickListener with the row position. The listener may be set before or after binding,
 * because it is read when the tap happens.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.WatchAllData;
import com.syrenor.mactivepro.util.dp.Utils;

import java.util.List;

public class EcgDataAdapter extends RecyclerView.Adapter<EcgDataAdapter.ChildHolder> {

    private List<WatchAllData.ChildData> dataList;
    /**
     * The layout must contain the three ids that ChildHolder looks up, or its fields stay null.
     */
    private int mLayoutId;
    private Context mContext;
    private ClickListener clickListener;
    /**
     * Set once per adapter, so every row either always gets the icon or never gets it.
     */
    private boolean more;


    public EcgDataAdapter(List<WatchAllData.ChildData> data, int layoutId, Context context, boolean more) {
        this.dataList = data;
        this.mLayoutId = layoutId;
        this.mContext = context;
        this.more = more;
    }

    @Override
    public ChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new ChildHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ChildHolder holder, int position) {
        WatchAllData.ChildData childData = dataList.get(position);
        holder.tvAllWatchChildData.setText(childData.getData());
        holder.tvAllWatchChildTime.setText(childData.getChildTime());
        if (more) {
            Drawable end = mContext.getDrawable(R.mipmap.icon_chlid_more);
            holder.tvAllWatchChildTime.setCompoundDrawablesWithIntrinsicBounds(null, null, end, null);
            // The 8dp gap is turned into pixels for the screen density before it is applied.
            holder.tvAllWatchChildTime.setCompoundDrawablePadding(Utils.dp2px(mContext, 8.0F));
        }

        holder.llDataChild.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is checked at click time, so rows bound before setClickListener
                // still call it once it is set.
                if (clickListener != null) {
                    // The position is the one captured at bind time.
                    clickListener.ClickItemListener(position);
                }
            }
        });
    }


    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 子数据
     */
    static class ChildHolder extends RecyclerView.ViewHolder {
        TextView tvAllWatchChildData;
        TextView tvAllWatchChildTime;
        LinearLayout llDataChild;

        public ChildHolder(View itemView) {
            super(itemView);
            tvAllWatchChildData = itemView.findViewById(R.id.tv_all_watch_child_data);
            tvAllWatchChildTime = itemView.findViewById(R.id.tv_all_watch_child_time);
            llDataChild = itemView.findViewById(R.id.ll_data_child);
        }

    }

    public interface ClickListener {
        void ClickItemListener(int position);
    }
}
