/*
 * Shows watch records as an expandable list, where each group row has a time label over a nested
 * vertical RecyclerView of its child entries. setNewData replaces the backing list and rebinds
 * everything, and onBindViewHolder reads each WatchAllData and applies its folded flag. The header
 * tap flips that flag and tells AllClickListener the position, while child taps are forwarded with
 * the group position added. The UPDATE and INSERT payloads let the host refresh a row partly
 * through the three-argument onBindViewHolder.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.WatchAllData;
import com.syrenor.mactivepro.mcwear.view.adapter.ChildWatchDataAdapter;

import java.util.ArrayList;
import java.util.List;

public class AllWatchAdapter extends RecyclerView.Adapter<AllWatchAdapter.ViewHolder> {
    private AllClickListener allClickListener;
    /**
     * Raw list of WatchAllData items; binding casts each element back, so only that type may be
     * stored in it.
     */
    private List mData = new ArrayList();
    private Context mContext;
    /**
     * Passed as-is to every ChildWatchDataAdapter built here; it is false when the one-argument
     * constructor is used.
     */
    private boolean more;

    /**
     * 更新数据/增量数据
     */
    public static final String UPDATE = "update";
    /**
     * 插入数据
     */
    public static final String INSERT = "insert";

    public AllWatchAdapter(Context context) {
        this.mContext = context;
        this.more = false;
    }

    public AllWatchAdapter(Context context, boolean more) {
        this.mContext = context;
        this.more = more;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_all_watch_item, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        WatchAllData groupData = (WatchAllData) mData.get(position);
        holder.tvAllWatchTime.setText(groupData.getTime());
        holder.rvChildAllWatch.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        ChildWatchDataAdapter childDataAdapter = new ChildWatchDataAdapter(groupData.getChildDataList(), R.layout.layout_all_child_watch_item, mContext, more);
        // The group position is captured when the row is bound and sent together with the child
        // index from the child adapter.
        childDataAdapter.setClickListener(index -> {
            if (allClickListener != null) allClickListener.ClickItemListener(position, index);
        });
        holder.rvChildAllWatch.setAdapter(childDataAdapter);

        holder.rvChildAllWatch.setVisibility(View.VISIBLE);

        // True means expanded: the child list is visible with the up arrow, while false hides it
        // and shows the down arrow.
        if (groupData.isFolded()) {
            holder.rvChildAllWatch.setVisibility(View.VISIBLE);
            holder.ivAllWatchArrow.setImageResource(R.mipmap.ic_watch_all_up);
        } else {
            holder.ivAllWatchArrow.setImageResource(R.mipmap.ic_watch_all_down);
            holder.rvChildAllWatch.setVisibility(View.GONE);
        }


        // Changes only the model; the row keeps its look until the host rebinds it, for example by
        // notifying this position with UPDATE.
        holder.llAll.setOnClickListener(v -> {
            WatchAllData allData = (WatchAllData) mData.get(position);
            allData.setFolded(!allData.isFolded());
            allClickListener.ClickGroupListener(position);
        });
    }

    /**
     * 使用增量更新
     *
     * @param holder   VH
     * @param position 位置
     * @param payloads 载荷
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // With no payloads, super calls the two-argument onBindViewHolder, so the row is fully
        // rebound.
        if (payloads == null || payloads.size() == 0) {//payloads为空时，走全量更新
            super.onBindViewHolder(holder, position, payloads);
        } else {//payloads不为空，走增量更新的逻辑
            // 只要有非字符串载荷，就交给默认处理
            for (Object payload : payloads) {
                // A single non-String payload makes the whole call fall back to the default path.
                if (!(payload instanceof String)) {
                    super.onBindViewHolder(holder, position, payloads);
                    return;
                }
            }
            for (String payload : (List<String>) (List) payloads) {
                WatchAllData allData = (WatchAllData) mData.get(position);
                //根据标志位，做局部更新的逻辑
                switch (payload) {
                    // UPDATE redraws only the arrow and the child list's visibility from the
                    // folded flag, keeping the time text and the existing child adapter.
                    case UPDATE:
                        if (allData.isFolded()) {
                            holder.rvChildAllWatch.setVisibility(View.VISIBLE);
                            holder.ivAllWatchArrow.setImageResource(R.mipmap.ic_watch_all_up);
                        } else {
                            holder.ivAllWatchArrow.setImageResource(R.mipmap.ic_watch_all_down);
                            holder.rvChildAllWatch.setVisibility(View.GONE);
                        }
                        break;

                    // INSERT rebuilds the child list from the current data and always shows it
                    // expanded with the up arrow, whatever the folded flag says.
                    case INSERT:

                        holder.rvChildAllWatch.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        ChildWatchDataAdapter childDataAdapter = new ChildWatchDataAdapter(allData.getChildDataList(), R.layout.layout_all_child_watch_item, mContext, more);
                        childDataAdapter.setClickListener(index -> {
                            if (allClickListener != null) allClickListener.ClickItemListener(position, index);
                        });
                        holder.rvChildAllWatch.setAdapter(childDataAdapter);

                        holder.rvChildAllWatch.setVisibility(View.VISIBLE);

                        holder.ivAllWatchArrow.setImageResource(R.mipmap.ic_watch_all_up);

                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    /**
     * Copies the items into the existing list instead of keeping the caller's list, then redraws
     * all rows.
     */
    public void setNewData(List<WatchAllData> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Holds the header label, arrow, nested list and clickable header, each found once per
     * inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAllWatchTime;
        ImageView ivAllWatchArrow;
        RecyclerView rvChildAllWatch;
        LinearLayout llAll;


        public ViewHolder(View view) {
            super(view);
            tvAllWatchTime = view.findViewById(R.id.tv_all_watch_time);
            ivAllWatchArrow = view.findViewById(R.id.iv_all_watch_arrow);
            rvChildAllWatch = view.findViewById(R.id.rv_child_all_watch);
            llAll = view.findViewById(R.id.ll_all);
        }
    }


    public void setAllClickListener(AllClickListener listener) {
        this.allClickListener = listener;
    }

    /**
     * ClickGroupListener gets the tapped group position, and ClickItemListener gets the group
     * position and the child index.
     */
    public interface AllClickListener {
        void ClickGroupListener(int position);

        void ClickItemListener(int index, int childIndex);
    }
}
