/*
 * RecyclerView adapter listing time zone entries, with each entry's key and sdKey shown in two
 * text views. setData swaps in a list and redraws it, and getItem lets the host read the entry
 * behind a clicked position. The optional ItemClickListener reports taps by position.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.entity.RespTimeZoneData;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactHolder> {
    private List<RespTimeZoneData> datas;
    private ItemClickListener itemClickListener;

    public void setData(List<RespTimeZoneData> datas) {
        // Keeps the caller's list by reference, so later edits to it need a notify call before
        // they show.
        this.datas = datas;
        notifyDataSetChanged();
    }

    public RespTimeZoneData getItem(int position) {
        return datas.get(position);
    }

    @Override
    public int getItemCount() {
        // A list that has not been set yet counts as empty instead of throwing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContactHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_zone, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        RespTimeZoneData itemData = datas.get(position);
        holder.tvItemCountry.setText(itemData.key);
        holder.tvItemCapital.setText(itemData.sdKey);

        // The listener is attached only if it was set before this row was bound; setting it later
        // affects only rows bound afterwards.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // getLayoutPosition is read at tap time, so the index follows the row's current
                // position rather than the one at bind time.
                itemClickListener.onItemClick(holder.getLayoutPosition());
            });
        }
    }

    public class ContactHolder extends RecyclerView.ViewHolder {

        public final TextView tvItemCountry;
        public final TextView tvItemCapital;

        public ContactHolder(View itemView) {
            super(itemView);
            tvItemCountry = itemView.findViewById(R.id.tv_item_country);
            tvItemCapital = itemView.findViewById(R.id.tv_item_capital);
        }
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int index);
    }
}
