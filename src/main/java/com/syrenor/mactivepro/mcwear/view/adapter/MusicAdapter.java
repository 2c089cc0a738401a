/*
 * Shows a filterable list of MusicBean entries with checkboxes and letter section headers.
 * setAllDatas stores the full list and sorts it by name with a locale collator. The displayed
 * list, datas, stays null and gives zero rows until MusicFilter publishes a result, so the filter
 * must run after the data is set before anything shows. Binding shows a header whenever an entry's
 * first string collates differently from the one above it. Checkbox taps are forwarded as
 * positions to the listener.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.icu.text.CollationKey;
import android.icu.text.Collator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.MusicBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    public List<MusicBean> allDatas;
    /**
     * Rows currently displayed; each filter result replaces the whole list, and its indexes are
     * the adapter positions.
     */
    public List<MusicBean> datas;
    private Collator collator = Collator.getInstance(Locale.getDefault());
    private ItemCheckboxClickListener itemCheckboxClickListener;

    public void setAllDatas(List<MusicBean> allDatas) {
        this.allDatas = allDatas;

        // Sorts the caller's list in place and treats null or empty names as the empty string, so
        // those entries sort first; names are ordered by the default locale's collation rules.
        Collections.sort(allDatas, (lhs, rhs) -> {
            String lhsStr = TextUtils.isEmpty(lhs.getName()) ? "" : lhs.getName();
            String rhsStr = TextUtils.isEmpty(rhs.getName()) ? "" : rhs.getName();

            CollationKey k1 = collator.getCollationKey(lhsStr);
            CollationKey k2 = collator.getCollationKey(rhsStr);
            return k1.compareTo(k2);
        });
    }

    public List<MusicBean> getAllDatas() {
        // Returns a fresh empty list when nothing is set, so callers never get null, but anything
        // they add to that list is not kept.
        return allDatas == null ? new ArrayList<>() : allDatas;
    }

    public List<MusicBean> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }

    @Override
    public Filter getFilter() {
        return new MusicFilter();
    }

    public MusicBean getItem(int position) {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false);
        return new MusicItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MusicItemHolder musicItemHolder = (MusicItemHolder) holder;
        MusicBean item = getItem(position);

        //设置item内容
        musicItemHolder.tvItemText.setText(item.getName());
        musicItemHolder.ivItemCheckbox.setImageResource(item.isChecked() ? R.mipmap.ic_cb_selected : R.mipmap.ic_cb_unselected);

        //如果是排在第一个的 或  与前一个首字母不相同的情况下 显示title
        if (position == 0) {
            //第一个
            musicItemHolder.tvItemTitle.setVisibility(View.VISIBLE);
            musicItemHolder.tvItemTitle.setText(item.getFirstString() + "");
        } else {
            // The filter keeps the sorted order, so equal first strings are adjacent. For the
            // names Apple, Avenue and Blue, row 0 shows the header A, row 1 hides its header and
            // row 2 shows B.
            MusicBean lastItem = datas.get(position - 1);
            //与前一个首字母不相同的情况下 显示title
            if (collator.compare(item.getFirstString(), lastItem.getFirstString()) != 0) {
                musicItemHolder.tvItemTitle.setVisibility(View.VISIBLE);
                musicItemHolder.tvItemTitle.setText(item.getFirstString() + "");
            } else {
                // The header must be hidden explicitly because a recycled holder may still show
                // one from an earlier row.
                musicItemHolder.tvItemTitle.setVisibility(View.GONE);
            }
        }

        //checkbox 点击回调
        if (this.itemCheckboxClickListener != null) {
            // The position is read at tap time, not at bind time, so it stays correct after rows
            // move. If no listener is set when the row is bound, no click handler is attached.
            musicItemHolder.ivItemCheckbox.setOnClickListener(v -> itemCheckboxClickListener.onItemCheckboxClick(musicItemHolder.getLayoutPosition()));
        }
    }

    //根据首字母获取第一个位置
    public int getPositionForSection(String s) {
        // Scans rows in order and returns the first whose upper-cased first string collates equal
        // to s, or -1 when none matches or the list is empty.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = datas.get(i).getFirstString().toUpperCase(Locale.getDefault());
            int compare = collator.compare(sortStr, s);
            if (compare == 0) {
                return i;
            }
        }
        return -1;
    }


    public class MusicItemHolder extends RecyclerView.ViewHolder {
        TextView tvItemTitle;
        TextView tvItemText;
        ImageView ivItemCheckbox;

        MusicItemHolder(View view) {
            super(view);
            tvItemTitle = view.findViewById(R.id.tv_item_title);
            tvItemText = view.findViewById(R.id.tv_item_text);
            ivItemCheckbox = view.findViewById(R.id.iv_item_checkbox);
        }
    }

    public void setItemCheckboxClickListener(ItemCheckboxClickListener itemCheckboxClickListener) {
        this.itemCheckboxClickListener = itemCheckboxClickListener;
    }

    public interface ItemCheckboxClickListener {
        /**
         * @param position item对应的position
         */
        void onItemCheckboxClick(int position);
    }

    private class MusicFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<MusicBean> musicBeanList = new ArrayList<>();
            // Runs on a worker thread. A null or empty constraint copies the whole list; otherwise
            // names are matched by case-insensitive substring, so "lo" matches "Hello". Entries
            // with null names never match, and the order of allDatas is kept.
            if (constraint == null || constraint.toString().isEmpty()) {
                //模糊查询为空
                musicBeanList.addAll(allDatas);
            } else {
                for (MusicBean musicBean : allDatas) {
                    if (musicBean.getName() != null && musicBean.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        musicBeanList.add(musicBean);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = musicBeanList;
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread, replaces the displayed list and redraws every row.
            datas = (List<MusicBean>) results.values;
            notifyDataSetChanged();
        }
    }

}
