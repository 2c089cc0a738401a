/*
 * Lists e-book files held on the watch; each row shows the file name from the wrapped
 * BleBigFileEntity and a checkbox image for the item's checked flag. The checkbox shows only in
 * edit mode, which setEdit turns on or off. Taps on it are reported with the row's layout
 * position, so the caller can flip that item's checked state and refresh. The data list is held by
 * reference and replaced whole through setDatas.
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
import com.syrenor.mactivepro.entity.BleFileDecorationBean;
import com.syrenor.mactivepro.libble.entity.BleBigFileEntity;

import java.util.ArrayList;
import java.util.List;

public class WatchEBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<BleFileDecorationBean> datas;
    private boolean isEdit;
    private ItemCheckboxClickListener itemCheckboxClickListener;

    public WatchEBookAdapter() {
    }

    public void setDatas(List<BleFileDecorationBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<BleFileDecorationBean> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }

    public BleFileDecorationBean getItem(int position) {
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_ebook, parent, false);
        return new EBookItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EBookItemHolder totalHolder = (EBookItemHolder) holder;
        BleFileDecorationBean fileDecorationBean = getItem(position);
        // Each bean must carry a BleBigFileEntity, since its name is read directly.
        BleBigFileEntity bigFileEntity = fileDecorationBean.getBleBigFileEntity();
        totalHolder.tvItemText.setText(bigFileEntity.getName());
        // Visibility and image are both set on every bind, so recycled rows follow the current
        // mode and the current checked flag.
        totalHolder.ivItemCheckbox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        totalHolder.ivItemCheckbox.setImageResource(fileDecorationBean.isChecked() ? R.mipmap.ic_watch_ebook_select : R.mipmap.ic_watch_ebook_unselect);

        if (itemCheckboxClickListener != null) {
            // Only the checkbox gets a handler from this adapter; the rest of the row does not
            // react to taps.
            totalHolder.ivItemCheckbox.setOnClickListener((v) -> {
                itemCheckboxClickListener.onItemCheckboxClick(totalHolder.getLayoutPosition());
            });
        }
    }

    public void setEdit(boolean edit) {
        // Only stores the flag and requests no refresh, so rows show the new mode after the caller
        // refreshes the list.
        isEdit = edit;
    }

    public void setItemCheckboxClickListener(ItemCheckboxClickListener itemCheckboxClickListener) {
        this.itemCheckboxClickListener = itemCheckboxClickListener;
    }

    public class EBookItemHolder extends RecyclerView.ViewHolder {

        TextView tvItemText;
        ImageView ivItemCheckbox;

        EBookItemHolder(@NonNull View itemView) {
            super(itemView);
            tvItemText = itemView.findViewById(R.id.tv_item_text);
            ivItemCheckbox = itemView.findViewById(R.id.iv_item_checkbox);
        }
    }

    public interface ItemCheckboxClickListener {
        void onItemCheckboxClick(int position);
    }
}
