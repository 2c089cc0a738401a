/*
 * Keeps VideoEditInfo items that are appended one at a time, each announced as an insertion at the
 * end, so the strip grows as thumbnails arrive. Each cell is a center-cropped ImageView built in
 * code, itemWidth wide and 62 dp high. Its picture is loaded from the item's path through
 * ImageManager.
 */
package com.syrenor.mactivepro.ui.activity.video.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrenor.mactivepro.ui.activity.video.img.ImageManager;
import com.syrenor.mactivepro.ui.activity.video.model.VideoEditInfo;
import com.syrenor.mactivepro.ui.activity.video.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/** The trim strip: the video's thumbnails side by side, each itemWidth wide, as they are extracted. */
public class TrimVideoAdapter extends RecyclerView.Adapter<TrimVideoAdapter.ThumbHolder> {
    private final Context context;
    private final int itemWidth;
    private final List<VideoEditInfo> infos = new ArrayList<>();

    public TrimVideoAdapter(Context context, int itemWidth) {
        this.context = context;
        this.itemWidth = itemWidth;
    }

    public void addItemVideoInfo(VideoEditInfo info) {
        infos.add(info);
        // The new item's index is the last one; after the third add, for example, position 2 is
        // announced. RecyclerView expects this call on the main thread.
        notifyItemInserted(infos.size() - 1);
    }

    @NonNull
    @Override
    public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The width comes from the caller, while the height is fixed at 62 dp converted to pixels.
        image.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, UIUtils.dp2Px(62)));
        return new ThumbHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbHolder holder, int position) {
        ImageManager.getInstance().loadNormalPic(infos.get(position).path, (ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    /**
     * Adds nothing to ViewHolder; the bound ImageView is reached through itemView.
     */
    static class ThumbHolder extends RecyclerView.ViewHolder {
        ThumbHolder(ImageView image) {
            super(image);
        }
    }
}
