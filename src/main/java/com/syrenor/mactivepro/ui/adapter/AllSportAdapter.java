/*
 * Shows sport records as an expandable list. Each group row displays a date and totals for
 * distance, duration, count and kcal, and nests a vertical RecyclerView built from that group's
 * child data. setNewData replaces the backing list and triggers a full rebind, and
 * onBindViewHolder then reads each SportDetailVo and draws it folded or unfolded. Tapping a group
 * header flips the model's folded flag and reports the position through AllClickListener; taps
 * inside a child list are forwarded with the group position added. Hosts can notify an item with
 * the UPDATE or INSERT payload to refresh part of a row through the three-argument
 * onBindViewHolder.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.SportDetailVo;
import com.syrenor.mactivepro.libcommon.utils.SpannableStringUtil;
import com.syrenor.mactivepro.mcwear.view.adapter.ChildSportDataAdapter;
import com.syrenor.mactivepro.sport.utils.SportComUtils;
import com.syrenor.mactivepro.util.SportUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AllSportAdapter extends RecyclerView.Adapter<AllSportAdapter.ViewHolder> {
    /**
     * Receives group and child clicks once set through setAllClickListener; the child callbacks
     * check it for null before calling it.
     */
    private AllClickListener allClickListener;
    /**
     * Raw list of SportDetailVo items; every bind casts the element back, so only that type may be
     * stored in it.
     */
    private List mData = new ArrayList();
    private Context mContext;
    /**
     * Passed unchanged to every ChildSportDataAdapter this adapter builds; the one-argument
     * constructor sets it to false.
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

    public AllSportAdapter(Context context) {
        this.mContext = context;
        this.more = false;
    }

    public AllSportAdapter(Context context, boolean more) {
        this.mContext = context;
        this.more = more;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_all_sport_item, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        SportDetailVo groupData = (SportDetailVo) mData.get(position);
        holder.tvAllWatchTime.setText(groupData.getDate());

        int distance = groupData.getDistance();
        DecimalFormat df = new DecimalFormat("0.00");
        // The metric branch divides by 1000 and formats with two decimals, so a distance of 1234
        // becomes "1.23" followed by the km unit; otherwise the value goes through the SportUtils
        // helpers and is shown with the mi unit.
        if (SportComUtils.isTheMetricSystem()) {
            holder.tvAllSportDistance.setText(getStepString(df.format(distance / 1000D), mContext.getString(R.string.str_sport_unit_km)));
        } else {
            holder.tvAllSportDistance.setText(getStepString(df.format(SportUtils.distanctMi(SportUtils.distantFormat(distance))), mContext.getString(R.string.str_sport_unit_mi)));
        }

        // Integer division by 60 drops the remainder, so a duration of 125 shows as 2 followed by
        // the minute unit.
        holder.tvAllSportDuration.setText(getStepString(String.valueOf(groupData.getDuration().intValue() / 60), mContext.getString(R.string.str_sport_min)));
        holder.tvAllSportNum.setText(getStepString(groupData.getCount() + "", mContext.getString(R.string.unit_count)));
        holder.tvAllSportCal.setText(getStepString(groupData.getKcal() + "", mContext.getString(R.string.text_kcal_one)));

        holder.rvChildAllWatch.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));

        // A new child adapter is created on every full bind, so the child rows always reflect this
        // group's current getData().
        ChildSportDataAdapter childDataAdapter = new ChildSportDataAdapter(groupData.getData(), R.layout.layout_all_child_sport_item, mContext, more);
        // Child clicks are reported with the group position captured at bind time, followed by the
        // child index and content passed up by the child adapter.
        childDataAdapter.setClickListener((index, content) -> {
            if (allClickListener != null) allClickListener.ClickItemListener(position, index, content);
        });
        holder.rvChildAllWatch.setAdapter(childDataAdapter);


        holder.rvChildAllWatch.setVisibility(View.VISIBLE);
        // A folded flag of true means expanded here: the child list is shown with the up arrow,
        // while false hides it and shows the down arrow.
        if (groupData.isFolded()) {
            holder.rvChildAllWatch.setVisibility(View.VISIBLE);
            holder.ivAllWatchArrow.setImageResource(R.mipmap.ic_sport_all_up);
        } else {
            holder.ivAllWatchArrow.setImageResource(R.mipmap.ic_sport_all_down);
            holder.rvChildAllWatch.setVisibility(View.GONE);
        }
        // Only the model flag changes here; the row keeps its look until the host rebinds it, for
        // example by notifying this position with the UPDATE payload.
        holder.llAll.setOnClickListener(v -> {
            SportDetailVo allData = (SportDetailVo) mData.get(position);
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
                // A mixed payload list is not handled piece by piece: one non-String entry sends
                // the whole bind to the default path.
                if (!(payload instanceof String)) {
                    super.onBindViewHolder(holder, position, payloads);
                    return;
                }
            }
            // Payloads are applied in order, and a string other than UPDATE or INSERT leaves the
            // row untouched.
            for (String payload : (List<String>) (List) payloads) {
                SportDetailVo sportDetailVo = (SportDetailVo) mData.get(position);
                //根据标志位，做局部更新的逻辑
                switch (payload) {
                    case UPDATE:
                        // UPDATE only re-applies the folded state and keeps the header texts and
                        // the existing child adapter.
                        if (sportDetailVo.isFolded()) {
                            holder.rvChildAllWatch.setVisibility(View.VISIBLE);
                            holder.ivAllWatchArrow.setImageResource(R.mipmap.ic_sport_all_up);
                        } else {
                            holder.ivAllWatchArrow.setImageResource(R.mipmap.ic_sport_all_down);
                            holder.rvChildAllWatch.setVisibility(View.GONE);
                        }
                        break;

                    case INSERT:
                        // INSERT rebuilds the child list from the current data and always shows it
                        // expanded, whatever the folded flag says.
                        holder.rvChildAllWatch.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        ChildSportDataAdapter childDataAdapter = new ChildSportDataAdapter(sportDetailVo.getData(), R.layout.layout_all_child_sport_item, mContext, more);
                        childDataAdapter.setClickListener((index, content) -> {
                            if (allClickListener != null) allClickListener.ClickItemListener(position, index, content);
                        });
                        holder.rvChildAllWatch.setAdapter(childDataAdapter);

                        holder.rvChildAllWatch.setVisibility(View.VISIBLE);

                        holder.ivAllWatchArrow.setImageResource(R.mipmap.ic_sport_all_up);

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
     * Copies the given items into the existing list instead of keeping the caller's list, then
     * redraws every row.
     */
    public void setNewData(List<SportDetailVo> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so changes made through it appear only after the host
     * notifies the adapter.
     */
    public List<SportDetailVo> getData() {
        return mData;
    }

    /**
     * Caches the header views and the nested list, looked up by id once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAllWatchTime;
        TextView tvAllSportDistance;
        TextView tvAllSportDuration;
        TextView tvAllSportNum;
        TextView tvAllSportCal;
        ImageView ivAllWatchArrow;
        RecyclerView rvChildAllWatch;
        LinearLayout llAll;


        public ViewHolder(View view) {
            super(view);
            tvAllWatchTime = view.findViewById(R.id.tv_all_watch_time);
            tvAllSportDistance = view.findViewById(R.id.tv_all_sport_distance);
            tvAllSportDuration = view.findViewById(R.id.tv_all_sport_duration);
            tvAllSportNum = view.findViewById(R.id.tv_all_sport_num);
            tvAllSportCal = view.findViewById(R.id.tv_all_sport_cal);

            ivAllWatchArrow = view.findViewById(R.id.iv_all_watch_arrow);
            rvChildAllWatch = view.findViewById(R.id.rv_child_all_watch);
            llAll = view.findViewById(R.id.ll_all);
        }
    }


    public void setAllClickListener(AllClickListener listener) {
        this.allClickListener = listener;
    }

    /**
     * Callbacks to the host: ClickGroupListener gets the tapped group position, and
     * ClickItemListener gets the group position, the child index and the child's content.
     */
    public interface AllClickListener {
        void ClickGroupListener(int position);

        void ClickItemListener(int index, int childIndex, String content);
    }


    /**
     * 生成有两段样式字符串
     *
     * @param content 值
     * @param unit    单位
     */
    private SpannableStringBuilder getStepString(String content, String unit) {
        // Builds the value plus a space at normal size, then the unit at 0.8 of that size in a
        // fixed colour, so the number stands out from its unit.
        return SpannableStringUtil.create()
                .setText(content + " ")
                .setRelativeSize(1f)
                .setText(unit)
                .setRelativeSize(0.8f)
                .setTextColor(Color.parseColor("#5A5B67"))
                .build();
    }
}
