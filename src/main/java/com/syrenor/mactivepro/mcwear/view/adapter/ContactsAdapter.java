/*
 * Backs a searchable contact picker with two lists: allData holds every contact, and datas holds
 * the rows on screen. Within this class, only ContactsFilter replaces datas, building it from
 * allData, so rows appear only once a filter pass has run, even with an empty query. Each row
 * shows a name, a phone number and a checkbox that mirrors the contact's sel flag. Taps report the
 * row's layout position to an optional ItemClickListener.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.mcwear.vo.MyContacts;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> implements Filterable {

    public List<MyContacts> allData = new ArrayList<>();
    public List<MyContacts> datas = new ArrayList<>();

    public void setAllData(List<MyContacts> allData) {
        // Keeps the given list but does not refresh the view; the new contacts appear only after
        // the next filter pass.
        this.allData = allData;
    }

    public List<MyContacts> getAllData() {
        return allData;
    }

    public List<MyContacts> getData() {
        // A null datas yields a new empty list on each call, and that list is not stored, so
        // anything added to it is lost.
        return datas == null ? new ArrayList<>() : datas;
    }

    public MyContacts getItem(int position) {
        // Indexes datas, the filtered list, so positions refer to rows on screen, not to allData.
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Filter getFilter() {
        return new ContactsFilter();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_contact, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        MyContacts data = getItem(i);
        convert(viewHolder, data);

        // The click handler is attached only if a listener was already set at bind time; rows
        // bound earlier get one only when they are bound again.
        if (itemClickListener != null) {
            // getLayoutPosition is read at tap time, so it matches the row as currently laid out.
            viewHolder.viewItem.setOnClickListener(v -> itemClickListener.onItemClick(viewHolder.getLayoutPosition()));
        }
    }

    private void convert(ViewHolder viewHolder, MyContacts data) {
        viewHolder.tvName.setText(data.getName());
        viewHolder.tvMobile.setText(data.getPhone());
        // The checkbox only displays sel; nothing in this adapter writes a checkbox change back to
        // the contact.
        viewHolder.cbPerson.setChecked(data.isSel());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View viewItem;
        TextView tvName;
        TextView tvMobile;
        CheckBox cbPerson;

        ViewHolder(View v) {
            super(v);
            this.viewItem = v.findViewById(R.id.view_item);
            tvName = v.findViewById(R.id.tv_name);
            tvMobile = v.findViewById(R.id.tv_mobile);
            cbPerson =  v.findViewById(R.id.cb_person);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private class ContactsFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Runs on a worker thread, as android.widget.Filter does, and always builds a new
            // list, so the published list is a separate object from allData.
            List<MyContacts> filterList = new ArrayList<>();

            if (constraint != null && !constraint.toString().isEmpty()) {
                for (MyContacts todo : allData) {
                    // A contact matches when its name contains the query ignoring case, or its
                    // phone contains the query as typed; && binds tighter than ||. E.g. query "an"
                    // matches name "Anna", and "0138" matches any phone containing those digits.
                    if (!TextUtils.isEmpty(todo.getName()) && todo.getName().toLowerCase().contains(constraint.toString().toLowerCase())
                            || !TextUtils.isEmpty(todo.getPhone()) && todo.getPhone().contains(constraint.toString())) {
                        filterList.add(todo);
                    }
                }
            } else {
                // A null or empty query shows every contact.
                filterList.addAll(allData);
            }

            FilterResults resultList = new FilterResults();
            resultList.values = filterList;
            return resultList;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread and swaps in the new list before a full refresh.
            datas = (List<MyContacts>) results.values;
            notifyDataSetChanged();
        }
    }
}
