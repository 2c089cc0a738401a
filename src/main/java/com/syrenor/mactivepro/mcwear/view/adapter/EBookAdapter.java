/*
 * Shows a filterable e-book list with section headers and checkboxes. setAllDatas stores and sorts
 * the full list by name with a locale collator, but rows come only from datas, which the filter's
 * publishResults fills. A filter pass must therefore run after setAllDatas before anything
 * appears. Binding shows a header on the first row of each run of equal first strings, and
 * getPositionForSection finds where such a run starts for an index bar. Checkbox taps are passed
 * to a listener by layout position.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.icu.text.Collator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.EBookBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class EBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements android.widget.Filterable {

    /**
     * Filtered list that is displayed; it stays null until the first filter result arrives.
     */
    public List<EBookBean> datas;           //当前显示列表
    /**
     * Full sorted source list that the filter searches.
     */
    public List<EBookBean> allDatas;        //全部数据列表

    /**
     * The collator orders names and compares section strings by the default locale's rules rather
     * than by raw character codes.
     */
    private Collator collator = Collator.getInstance(Locale.getDefault());

    private ItemCheckboxClickListener itemCheckboxClickListener;

    /**
     * Sorts the caller's list in place, so the caller's own ordering changes as well.
     */
    public void setAllDatas(List<EBookBean> allDatas) {
        this.allDatas = allDatas;
        //list根据名称排序
        Collections.sort(allDatas, (item1, item2)
                -> collator.getCollationKey(item1.getName()).compareTo(collator.getCollationKey(item2.getName())));
    }

    public List<EBookBean> getAllDatas() {
        // A null source gives a new empty list that is not stored, so adding to it does not change
        // the adapter.
        return allDatas == null ? new ArrayList<>() : allDatas;
    }

    public List<EBookBean> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }

    public Filter getFilter() {
        return new EbookFilter();
    }

    public EBookBean getItem(int position) {
        // Throws IndexOutOfBounds for a position outside datas.
        return datas == null ? null : datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ebook, parent, false);
        return new EBookItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final EBookItemHolder contactHolder = (EBookItemHolder) holder;
        // Non-null while position is below getItemCount(), since the count comes from the same
        // list.
        final EBookBean item = getItem(position);

        contactHolder.tvItemText.setText(item.getName());
        //设置选中状态
        contactHolder.ivItemCheckbox.setImageResource(item.isChecked() ? R.mipmap.ic_cb_selected :R.mipmap.ic_cb_unselected);

        // 控制 悬浮标题的显示和隐藏：同索引条一样，相同首字母的项只在第一个位置显示标题
        if (position == 0) {
            contactHolder.tvItemTitle.setVisibility(View.VISIBLE);
            contactHolder.tvItemTitle.setText("" + item.getFirstString());
        } else {
            // Headers depend on the row above, so datas must stay sorted by first string for each
            // section to get a single header.
            EBookBean last = datas.get(position - 1);
            //比较当前和上一个的首字母是否相等
            if (collator.compare(item.getFirstString(), last.getFirstString()) != 0) {
                contactHolder.tvItemTitle.setVisibility(View.VISIBLE);
                contactHolder.tvItemTitle.setText("" + item.getFirstString());
            } else {
                contactHolder.tvItemTitle.setVisibility(View.GONE);
            }
        }
        // 勾选框点击
        if (itemCheckboxClickListener != null) {
            // The position is read at tap time, so it stays correct if rows have moved since
            // binding.
            contactHolder.ivItemCheckbox.setOnClickListener(view -> {
                itemCheckboxClickListener.onItemCheckboxClick(contactHolder.getLayoutPosition());
            });
        }

    }

    /**
     * ViewHolder
     */
    public class EBookItemHolder extends RecyclerView.ViewHolder {

        TextView tvItemTitle;
        TextView tvItemText;
        ImageView ivItemCheckbox;

        EBookItemHolder(View itemView) {
            super(itemView);
            tvItemTitle = itemView.findViewById(R.id.tv_item_title);
            tvItemText = itemView.findViewById(R.id.tv_item_text);
            ivItemCheckbox = itemView.findViewById(R.id.iv_item_checkbox);
        }

    }

    /**
     * 获取对应的section第一次出现的位置
     * @param section
     * @return
     */
    public int getPositionForSection(String section) {
        for (int i = 0; i < getItemCount(); i++) {
            // The first string is uppercased before comparison, so the section passed in should be
            // uppercase too, e.g. "B" matches an item whose first string is "b".
            String sortName = datas.get(i).getFirstString().toUpperCase(Locale.getDefault());
            if (collator.compare(sortName, section) == 0) {
                return i;
            }
        }
        // -1 means no displayed row starts the given section.
        return -1;
    }

    /**
     * 进行搜索过滤
     */
    private class EbookFilter extends Filter {

        protected FilterResults performFiltering(CharSequence charSequence) {
            List<EBookBean> mSearchDatas = new ArrayList<>();
            // A null or empty query copies the whole source list. The copy is new, so later
            // changes to datas do not touch allDatas.
            if (charSequence == null || charSequence.toString().isEmpty()) {
                mSearchDatas.addAll(allDatas);
            } else {
                for (EBookBean item : allDatas) {
                    // Case-insensitive substring match on the name, e.g. "har" matches "Harbor".
                    if (item.getName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        mSearchDatas.add(item);
                    }
                }
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = mSearchDatas;
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Swaps in the new list and redraws everything, because the filter gives no record of
            // which rows changed.
            datas = (List<EBookBean>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    public void setItemCheckboxClickListener(ItemCheckboxClickListener itemCheckboxClickListener) {
        this.itemCheckboxClickListener = itemCheckboxClickListener;
    }

    public interface ItemCheckboxClickListener {
        void onItemCheckboxClick(int position);
    }

}
