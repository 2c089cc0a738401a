/*
 * Backs an AdapterView list of strings in which each row shows one label. A tap on that label
 * reports the row's position to the ItemClickListener given at construction, and the tap is
 * ignored when that listener is null.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrenor.mactivepro.R;

import java.util.List;

public class MemberFilePopAdapter extends BaseAdapter {
    private List<String> dataList;
    private Context context;
    private ItemClickListener mListener;

    public MemberFilePopAdapter(List<String> dataList, Context context, ItemClickListener listener) {
        this.dataList = dataList;
        this.context = context;
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is, which is why the label text and click listener
        // are set again on every call. Inflating with a null parent means the layout's root layout
        // parameters are not applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_layout_member_file_pop,null);
        }
        TextView tv_lable = convertView.findViewById(R.id.tv_member_file_lable);
        tv_lable.setText(dataList.get(position));
        tv_lable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onItemClick(position);
            }
        });
        return convertView;
    }

    /**
     * 选择item
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
