/*
 * Shows local images as list rows, each with a progress bar and a percentage label. A full bind
 * loads the image through GlideUtils.loadLocal and resets progress to 0%. A bind with payloads
 * reads each payload as an Integer percentage and updates only the bar and label, so the image is
 * not reloaded. A progress update therefore has to arrive as a notifyItemChanged call whose
 * payload is an Integer.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.libcommon.http.glide.GlideUtils;

import java.util.List;

public class PushAlbumAdapter extends RecyclerView.Adapter<PushAlbumAdapter.ViewHolder> {

    private List<String> pathList;
    private Context mContext;

    public PushAlbumAdapter(List<String> pathList, Context mContext) {
        this.pathList = pathList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_push_album_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Every payload must be an Integer, because the raw cast defers the type check to the
        // loop. When several payloads are queued, the last one is what stays on screen: 20 then 45
        // shows 45%.
        if (payloads != null && payloads.size() != 0) {
            for (int progress : (List<Integer>) (List) payloads) {
                holder.pbLoading.setProgress(progress, false);
                holder.tvAlbumProgress.setText(progress + "%");
            }
        } else {
            // With no payloads, RecyclerView's default falls through to the two-argument bind
            // below, which does a full rebind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideUtils.loadLocal(mContext, pathList.get(position), holder.ivAlbumItem, 25.0F);
        // Resetting here stops a recycled row from keeping the previous item's percentage.
        holder.pbLoading.setProgress(0, true);
        holder.tvAlbumProgress.setText("0%");
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return pathList == null ? 0 : pathList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivAlbumItem;
        private ProgressBar pbLoading;
        private TextView tvAlbumProgress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAlbumItem = itemView.findViewById(R.id.iv_album_item);
            pbLoading = itemView.findViewById(R.id.pb_loading);
            tvAlbumProgress = itemView.findViewById(R.id.tv_album_progress);
        }
    }

}
