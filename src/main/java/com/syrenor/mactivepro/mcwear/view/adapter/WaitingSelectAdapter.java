/*
 * Lists music entries waiting to be selected, showing each MusicBean's name in an
 * item_waiting_select_music row. The data list is held by reference and replaced whole through
 * setDatas, which refreshes every row; a null list counts as empty. Row taps are reported through
 * ItemClickListener as the row's layout position at tap time.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.MusicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:等待选择音乐列表Adapter
 */
public class WaitingSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<MusicBean> datas;
    private ItemClickListener itemClickListener;

    public WaitingSelectAdapter() {
    }

    public void setDatas(List<MusicBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<MusicBean> getDatas() {
        // When no list is set, a fresh empty list comes back, so changes made to it never reach
        // the adapter.
        return datas == null ? new ArrayList<>() : datas;
    }

    public MusicBean getItem(int position) {
        // Returns null only when no list is set; with a list, an out-of-range position throws from
        // List.get.
        return datas == null ? null : datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waiting_select_music, parent, false);
        return new MusicItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MusicItemHolder totalHolder = (MusicItemHolder) holder;
        MusicBean itemData = getItem(position);
        totalHolder.tvItemName.setText(itemData.getName());

        // The click handler is attached only during binding, so a listener set after rows are
        // bound reaches them once they bind again.
        if (itemClickListener != null) {
            totalHolder.itemView.setOnClickListener((v) -> {
                // getLayoutPosition is read at tap time, so the index stays correct after inserts
                // or moves that did not rebind this row.
                itemClickListener.onItemClick(totalHolder.getLayoutPosition());
            });
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class MusicItemHolder extends RecyclerView.ViewHolder {

        TextView tvItemName;
        ImageView ivItemCheckbox;

        MusicItemHolder(@NonNull View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            ivItemCheckbox = itemView.findViewById(R.id.iv_item_checkbox);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
