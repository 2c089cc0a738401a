/*
 * Shows each image path from paths in a ClipImageView inside an inflated item, and gives every
 * view the width and height from the constructor as its aspect. Glide loads each file, with one
 * mipmap image as both the placeholder and the error image. onBindViewHolder keeps clipImageViews
 * as a map from adapter position to the view currently bound there, and moves a recycled view out
 * of its old slot. getClipBitmaps reads that map to ask the views for clipped bitmaps, so a
 * position can give a bitmap only while its view is bound.
 */
package com.syrenor.mactivepro.widget.photopicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.ui.view.ClipImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoCropAdapter  extends RecyclerView.Adapter<PhotoCropAdapter.MyViewHolder> {

    private Context mContext;
    private List<String> paths;
    private List<ClipImageView> clipImageViews;
    private int width;
    private int height;

    public PhotoCropAdapter(Context context, List<String> paths,int width,int height) {
        mContext = context;
        this.paths = paths;
        // This is only a capacity hint. The list starts empty, and onBindViewHolder pads it with
        // nulls up to each bound position.
        clipImageViews=new ArrayList<>(paths.size());
        this.width=width;
        this.height=height;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crop_prew, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ClipImageView clipImageView = holder.clipImageView;
        clipImageView.setAspect(width,height);
        String path = paths.get(position);
        Uri uri = Uri.fromFile(new File(path));
        Glide.with(mContext).load(uri).apply(getOptions()).into(clipImageView);
        // A recycled view still sits in the slot of its previous position, and clearing that slot
        // stops one view from answering for two positions. Example: a view moved from position 2
        // to position 7 leaves slot 2 null, the list is padded to size 8, and slot 7 gets the
        // view.
        int oldIndex = clipImageViews.indexOf(clipImageView);
        if (oldIndex >= 0) clipImageViews.set(oldIndex, null);
        while (clipImageViews.size() <= position) clipImageViews.add(null);
        clipImageViews.set(position, clipImageView);
    }

    /**
     * Each index in position is looked up in clipImageViews, which holds the view currently bound
     * to each adapter position. Positions with no bound view, and views whose clip() returns null,
     * are dropped, so the result can be shorter than position.
     */
    public List<Bitmap> getClipBitmaps(List<Integer> position)
    {
        List<Bitmap>  list=new ArrayList<>();
        for (int i=0;i<position.size();i++)
        {
            int index = position.get(i);
            ClipImageView clipImageView = index < clipImageViews.size() ? clipImageViews.get(index) : null;
            if (clipImageView == null) continue;
            Bitmap bitmap = clipImageView.clip();
            if (bitmap!=null) list.add(bitmap);
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ClipImageView clipImageView;

        public MyViewHolder(View view) {
            super(view);
            clipImageView = view.findViewById(R.id.iv_scale);
        }
    }

    /**
     * The same image shows while the file loads and when it fails to load.
     */
    private RequestOptions getOptions() {
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.default_error);
        options.placeholder(R.mipmap.default_error);
        return options;
    }
}
