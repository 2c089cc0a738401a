/*
 * Builds a grid cell by inflating the item_grid layout into this RelativeLayout. It exposes the
 * cell's image and label views as public fields for callers to fill.
 */
package com.syrenor.mactivepro.mcwear.view.grid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrenor.mactivepro.R;

public class GridItem extends RelativeLayout {
    private Context mContext;

    public ImageView mImgView = null;
    public TextView mTvdial = null;

    public GridItem(Context context) {
        this(context, null);
    }

    public GridItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;
        final LayoutInflater inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with this view as its parent, so its views become children of the
        // cell.
        inflater.inflate(R.layout.item_grid, this);

        // If the layout lacks these ids, findViewById returns null and the fields stay null.
        mImgView = findViewById(R.id.img_view);
        mTvdial = findViewById(R.id.tv_dial);

    }


}
