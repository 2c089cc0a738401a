/*
 * Keeps an in-memory list of stock quotes and shows each one as a swipeable row with its code,
 * company name, current price and change percentage. Callers fill the list through setList and
 * shrink it through removeDataByPosition, and both report changes through the proxy notify methods
 * of WeSwipeProxyAdapter. Each bound row's slide view passes its current adapter position to the
 * deletion listener, and the visible row passes it to the item click listener.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.we.swipe.helper.WeSwipeHelper;
import cn.we.swipe.helper.WeSwipeProxyAdapter;

import com.alibaba.android.arouter.utils.TextUtils;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libnetwork.bean.response.RespStockData;
import com.syrenor.mactivepro.ui.activity.StockActivity;

import java.util.ArrayList;
import java.util.List;

public class RecOtherTypeAdapter extends WeSwipeProxyAdapter<RecOtherTypeAdapter.RecViewHolder> {

    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves it false.
     */
    private boolean isEdit;

    public interface ItemClickListener {
        /**
         * item点击事件处理
         *
         * @param position item在列表里的位置
         */
        void onItemClick(int position);
    }

    /**
     * Checked when a row is bound, so rows bound before this is set get no row click handler. The
     * deletion listener, by contrast, is checked at click time.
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

    public RecOtherTypeAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public RecOtherTypeAdapter(StockActivity context, boolean isEdit) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.isEdit = isEdit;
    }

    private Context context;

    /**
     * Owned by the adapter; setList copies the given elements in rather than keeping the caller's
     * list.
     */
    private List<RespStockData> data = new ArrayList<>();

    /**
     * 设置列表数据
     *
     * @param list  列表数据
     * @param clear 是否清除当前列表
     */
    public void setList(List<RespStockData> list, boolean clear) {
        // With clear false the items are appended; for example, 3 current items plus a list of 2
        // gives 5 rows.
        if (clear) {
            data.clear();
        }
        // A null list makes ArrayList.addAll throw NullPointerException after any clearing has
        // already happened.
        data.addAll(list);
        proxyNotifyDataSetChanged();
    }

    /**
     * 根据位置获取item
     *
     * @param position 位置
     * @return item
     */
    public RespStockData getItem(int position) {
        // Only the upper bound is checked, so a position at or past the size returns null; for
        // example, position 3 with 3 items.
        if (position < data.size()) {
            return data.get(position);
        }
        return null;
    }


    public void removeDataByPosition(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            // A removal notice for the single row is followed by a full data-set notice, so the
            // remaining rows are rebound after the item goes.
            proxyNotifyItemRemoved(position);
            proxyNotifyDataSetChanged();
        }
    }

    @Override
    public RecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_stock, parent, false);
        return new RecViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecViewHolder holder, int position) {
        // Looks the item up by the holder's current adapter position rather than by the position
        // argument.
        RespStockData data = this.data.get(holder.getAdapterPosition());
        String code = data.code;
        holder.tv_code.setText(code);
        holder.tv_name.setText(data.companyName);
        holder.tv_num.setText(data.currentPrice);
        holder.tv_percentage.setText(data.changePercent);
        // A change counts as falling only when it is non-empty and contains a minus sign. "-1.25%"
        // picks color_04C039, while "0.80%" or an empty string picks color_E52B1E.
        boolean isDown = !TextUtils.isEmpty(data.changePercent)&&data.changePercent.contains("-");
        int color=context.getColor(isDown ? R.color.color_04C039 : R.color.color_E52B1E);
        holder.tv_percentage.setTextColor(color);
        // A new listener is set on each bind. It reads the adapter position at click time, so it
        // still names the right item after earlier rows are removed.
        holder.slide.setOnClickListener(view -> {
            if (deletedItemListener != null) {
                deletedItemListener.deleted(holder.getAdapterPosition());
            }
        });

        // Without an item listener, this bind leaves the row's click handler as it was.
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
                tv_code, tv_name, tv_num, tv_percentage;


        public RecViewHolder(View view) {
            super(view);
            view_item = view.findViewById(R.id.view_item);
            slide = view.findViewById(R.id.item_slide);
            tv_code = view.findViewById(R.id.tv_code);
            tv_name = view.findViewById(R.id.tv_name);
            tv_num = view.findViewById(R.id.tv_num);
            tv_percentage = view.findViewById(R.id.tv_percentage);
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
         * The same view_item is returned as both the swiping layout and the on-screen view.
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
