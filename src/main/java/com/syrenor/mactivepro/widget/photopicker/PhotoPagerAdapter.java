/*
 * A ViewPager adapter that makes one ImageView per file path, loaded with Glide and fitted inside
 * the page. The page view itself is the key object returned from instantiateItem. That is why
 * isViewFromObject compares by identity and destroyItem removes the object directly. A single
 * optional listener receives taps.
 */
package com.syrenor.mactivepro.widget.photopicker;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * One page a photo for the preview; a tap on a photo goes to the listener.
 */
public class PhotoPagerAdapter extends PagerAdapter {

    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view, float v, float v1);
    }

    private final Context mContext;
    /**
     * Kept by reference, so the pager sees changes to the list only after notifyDataSetChanged.
     */
    private final List<String> paths;
    private PhotoViewClickListener listener;

    public PhotoPagerAdapter(Context context, List<String> paths) {
        mContext = context;
        this.paths = paths;
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Each entry is read as a local file path, not as a URI string.
        Glide.with(mContext).load(Uri.fromFile(new File(paths.get(position)))).into(imageView);
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                // Taps report the coordinates 0 and 0, not the touch point.
                listener.OnPhotoTapListener(v, 0, 0);
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
