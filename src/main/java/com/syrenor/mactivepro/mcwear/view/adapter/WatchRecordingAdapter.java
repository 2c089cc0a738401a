/*
 * Lists recordings stored on the watch; each row shows a logo marking whether the recording is
 * already downloaded, its name, and its duration. The duration comes from the wrapped
 * BleBigFileEntity's time, formatted by SportUtils.timeConsuming. The list is held by reference
 * and replaced whole through setDatas, which refreshes all rows. A tap anywhere on a row reports
 * its layout position through ItemClickListener.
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
import com.syrenor.mactivepro.entity.RecordingBean;
import com.syrenor.mactivepro.libble.entity.BleBigFileEntity;
import com.syrenor.mactivepro.util.SportUtils;

import java.util.ArrayList;
import java.util.List;

public class WatchRecordingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<RecordingBean> datas;
    private ItemClickListener itemClickListener;

    public WatchRecordingAdapter() {
    }

    public void setDatas(List<RecordingBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<RecordingBean> getDatas() {
        // When no list is set, a fresh empty list comes back, and edits made to it are never seen
        // by the adapter.
        return datas == null ? new ArrayList<>() : datas;
    }

    public RecordingBean getItem(int position) {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_recording, parent, false);
        return new RecordingItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecordingItemHolder totalHolder = (RecordingItemHolder) holder;
        RecordingBean itemData = getItem(position);
        // Each RecordingBean must carry a BleBigFileEntity, since its time is read without a null
        // check.
        BleBigFileEntity bigFileEntity = itemData.getBleBigFileEntity();
        // Both logo states are set explicitly, so a recycled row does not keep the downloaded icon
        // of the item it showed before.
        totalHolder.ivRecordingLogo.setImageResource(itemData.isDownloaded() ? R.mipmap.ic_recording_downloaded : R.mipmap.ic_recording);
        totalHolder.tvRecordingName.setText(itemData.getName());
        totalHolder.tvRecordingTime.setText(SportUtils.timeConsuming(bigFileEntity.getTime()));

        // The handler is attached only when a listener exists at bind time; rows bound before that
        // get it when they bind again.
        if (itemClickListener != null) {
            totalHolder.itemView.setOnClickListener(v -> {
                itemClickListener.onItemClickListener(totalHolder.getLayoutPosition());
            });
        }
    }

    /**
     * Sets the whole-row click listener.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        // Only stores the listener and requests no refresh, so rows already on screen keep their
        // earlier handler, or none, until they are rebound.
        this.itemClickListener = itemClickListener;
    }

    public class RecordingItemHolder extends RecyclerView.ViewHolder {

        ImageView ivRecordingLogo;
        TextView tvRecordingName;
        TextView tvRecordingTime;

        RecordingItemHolder(@NonNull View itemView) {
            super(itemView);
            ivRecordingLogo = itemView.findViewById(R.id.iv_recording_logo);
            tvRecordingName = itemView.findViewById(R.id.tv_recording_name);
            tvRecordingTime = itemView.findViewById(R.id.tv_recording_time);
        }
    }

    public interface ItemClickListener {
        void onItemClickListener(int position);
    }
}
