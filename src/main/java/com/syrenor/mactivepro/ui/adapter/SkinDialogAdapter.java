/*
 * Shows colour strings as swatches in layout_dialog_skin rows: convert hands each string to
 * setDialData, which paints iv_skin_bg with that colour.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;

import java.util.List;

public class SkinDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SkinDialogAdapter(@Nullable List<String> data) {
        super(R.layout.layout_dialog_skin, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        setDialData(item, holder);
    }

    private void setDialData(String item, BaseViewHolder holder) {
        // Color.parseColor takes strings such as "#RRGGBB" or "#AARRGGBB", so "#FF0000" paints
        // red. Any other form throws IllegalArgumentException and fails the bind.
        holder.setBackgroundColor(R.id.iv_skin_bg, Color.parseColor(item));
    }
}
