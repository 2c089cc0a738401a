/*
 * Lists music files on the watch by name and, when the connected device reports lyric support,
 * shows a lyrics button on each row whose taps go through LRCClickListener. Lyric support is read
 * from BleDataCache's device function on every bind, so rows follow whatever the cache holds at
 * bind time. The list is held by reference and replaced whole through setDatas.
 */
package com.syrenor.mactivepro.mcwear.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.base.BleDataCache;
import com.syrenor.mactivepro.libble.entity.BleBigFileEntity;
import com.syrenor.mactivepro.libble.entity.BleDeviceFun;

import java.util.ArrayList;
import java.util.List;

public class WatchMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<BleBigFileEntity> datas;
    private LRCClickListener lrcClickListener;

    public WatchMusicAdapter() {
    }

    public void setDatas(List<BleBigFileEntity> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public List<BleBigFileEntity> getDatas() {
        return datas == null ? new ArrayList<>() : datas;
    }

    public BleBigFileEntity getItem(int position) {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_music, parent, false);
        return new MusicItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MusicItemHolder totalHolder = (MusicItemHolder) holder;
        BleBigFileEntity itemData = getItem(position);
        totalHolder.tvItemName.setText(itemData.getName());

        BleDeviceFun bleDeviceFun = BleDataCache.getInstance().getDeviceFunction();
        // With no device function cached, the lyrics view keeps whatever visibility it already
        // had, from the layout or from a row bound earlier.
        if (bleDeviceFun != null) {
            //显示歌词查看按钮
            if (bleDeviceFun.getSupportLyric() == 0) {
                totalHolder.tvLrc.setVisibility(View.GONE);
            } else {
                totalHolder.tvLrc.setVisibility(View.VISIBLE);
                // The listener field is checked at tap time, so a listener set after binding still
                // gets taps; the position passed is the one captured at bind time, not the current
                // layout position.
                totalHolder.tvLrc.setOnClickListener(v -> {
                    if (lrcClickListener != null)
                        lrcClickListener.onLRCClick(position);
                });
            }
        }
    }

    public void setOnLRCClickListener(LRCClickListener lrcClickListener) {
        this.lrcClickListener = lrcClickListener;
    }

    public class MusicItemHolder extends RecyclerView.ViewHolder {

        TextView tvItemName;
        TextView tvLrc;

        MusicItemHolder(@NonNull View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvLrc = itemView.findViewById(R.id.tv_lrc);
        }
    }

    public interface LRCClickListener {
        void onLRCClick(int position);
    }
}
