/*
 * Keeps an in-memory list of schedule entries and shows each one as a swipeable row with a title,
 * details and a start date and time. setList and removeDataByPosition change the list and send the
 * proxy notify calls. The slide view reports a deletion, and both the row and its edit icon report
 * an item click through the same listener.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.we.swipe.helper.WeSwipeHelper;
import cn.we.swipe.helper.WeSwipeProxyAdapter;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.entity.ScheduleBean;
import com.syrenor.mactivepro.libcommon.utils.DateUtil;
import com.syrenor.mactivepro.widget.dialog.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends WeSwipeProxyAdapter<ScheduleAdapter.RecViewHolder> {

    public interface ItemClickListener {
        /**
         * item点击事件处理
         *
         * @param position item在列表里的位置
         */
        void onItemClick(int position);
    }

    /**
     * Checked at bind time for the row, but at click time for the edit icon.
     */
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface DeletedItemListener {
        void deleted(int position);
    }

    private DeletedItemListener deletedItemListener;

    public void setDeletedItemListener(DeletedItemListener deletedItemListener) {
        this.deletedItemListener = deletedItemListener;
    }

    private LayoutInflater layoutInflater;

    public ScheduleAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    private Context context;

    /**
     * Owned by the adapter; setList copies the given elements in rather than keeping the caller's
     * list.
     */
    private List<ScheduleBean> data = new ArrayList<>();

    /**
     * 设置列表数据
     *
     * @param list  列表数据
     * @param clear 是否清除当前列表
     */
    public void setList(List<ScheduleBean> list, boolean clear) {
        // With clear false the items are appended; for example, 2 current entries plus a list of 3
        // gives 5 rows.
        if (clear) {
            data.clear();
        }
        data.addAll(list);
        proxyNotifyDataSetChanged();
    }

    /**
     * 根据位置获取item
     *
     * @param position 位置
     * @return item
     */
    public ScheduleBean getItem(int position) {
        // Only the upper bound is checked, so a position at or past the size returns null.
        if (position < data.size()) {
            return data.get(position);
        }
        return null;
    }


    public void removeDataByPosition(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            // The single-row removal notice is followed by a full data-set notice, so the rows
            // that are left get rebound.
            proxyNotifyItemRemoved(position);
            proxyNotifyDataSetChanged();
        }
    }

    @Override
    public RecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_schedule, parent, false);
        return new RecViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecViewHolder holder, int position) {
        // Unlike the click handlers below, this looks the entry up by the position argument.
        ScheduleBean scheduleBean = data.get(position);
        holder.tv_schedule_title_item.setText(scheduleBean.getTitle());
        holder.tv_schedule_detail_item.setText(scheduleBean.getDetails());
        long startTime = scheduleBean.getStartTime();
        // The clock text takes startTime as stored, while the date text takes it multiplied by
        // 1000. A startTime of 3600 reaches the date formatter as 3,600,000.
        String times = DateUtil.longToHHMMString(startTime);
        String date = TimeUtil.getDateTimeFromMillisecond(startTime * 1000);
        // Shows the date, a space, then the clock text.
        holder.tv_schedule_time_item.setText(date + " " + times);
        // Reads the adapter position at click time, so it still matches the entry after earlier
        // removals.
        holder.slide.setOnClickListener(view -> {
            if (deletedItemListener != null) {
                deletedItemListener.deleted(holder.getAdapterPosition());
            }
        });
        // Sends the position captured at this bind, not the holder's current position, to the same
        // listener that a row click uses.
        holder.iv_schedule_edit_item.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        // With no listener set, this bind leaves the row's click handler as it was.
        if (itemClickListener != null) {
            holder.view_item.setOnClickListener(view -> {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class RecViewHolder extends RecyclerView.ViewHolder implements WeSwipeHelper.SwipeLayoutTypeCallBack {
        public View view_item, slide;
        public TextView
                tv_schedule_title_item, tv_schedule_time_item, tv_schedule_detail_item;
        public ImageView iv_schedule_edit_item;


        public RecViewHolder(View view) {
            super(view);
            view_item = view.findViewById(R.id.view_item);
            slide = view.findViewById(R.id.item_slide);
            tv_schedule_title_item = view.findViewById(R.id.tv_schedule_title_item);
            tv_schedule_time_item = view.findViewById(R.id.tv_schedule_time_item);
            tv_schedule_detail_item = view.findViewById(R.id.tv_schedule_detail_item);
            iv_schedule_edit_item = view.findViewById(R.id.iv_schedule_edit_item);
        }

        /**
         * Uses the slide view's measured width, which is 0 until the row has been laid out.
         */
        @Override
        public float getSwipeWidth() {
            //返回屏幕外滑出部分的宽度
            return slide.getWidth();
        }

        /**
         * view_item serves as both the swiping layout and the on-screen view.
         */
        @Override
        public View needSwipeLayout() {
            return view_item;
        }

        @Override
        public View onScreenView() {
            return view_item;
        }


    }
}
