/*
 * Shows medicine times as rows of text and forwards a tap on a row's layout to a
 * MedicineClickListener. The row count is the count field rather than the list size. It starts at
 * 1 and is changed with setCount, which refreshes every row. count must not exceed mTimes.size(),
 * because each bound position is read from mTimes.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;

import java.util.List;

public class MedicineItemAdapter extends RecyclerView.Adapter<MedicineItemAdapter.MyViewHolder> {
    /**
     * This is the caller's list, read by position on each bind.
     */
    private List<String> mTimes;
    private int count = 1;

    public MedicineItemAdapter(Context context,List<String> times ) {
        this.mTimes=times;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_medicine_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvMedicineItemTime.setText(mTimes.get(position));
        // Reports the bound position. deviceClickListener is called without a check, so
        // setMedicineClickListener must come first.
        holder.llMedicineTimeItem.setOnClickListener(v -> deviceClickListener.onItemClickListener(position));


    }

    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * notifyDataSetChanged rebinds every row. For example, setCount(3) shows mTimes entries 0, 1
     * and 2.
     */
    public void setCount(int count) {
        this.count = count;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
       TextView tvMedicineItemTime;
       LinearLayout llMedicineTimeItem;

        public MyViewHolder(View view) {
            super(view);
            tvMedicineItemTime = view.findViewById(R.id.tv_medicine_item_time);
            llMedicineTimeItem=view.findViewById(R.id.ll_medicine_time_item);
        }
    }

    /**
     * This is null until setMedicineClickListener is called.
     */
    MedicineItemAdapter.MedicineClickListener deviceClickListener;

    public void setMedicineClickListener(MedicineItemAdapter.MedicineClickListener medicineClickListener) {
        this.deviceClickListener = medicineClickListener;
    }

    public interface MedicineClickListener {
        void onItemClickListener(int position);
    }
}
