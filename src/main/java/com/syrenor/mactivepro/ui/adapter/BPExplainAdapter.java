/*
 * Binds a list of blood pressure explanation rows. Each item's numeric type picks a category label
 * and a matching round icon placed left of that label, and its high, low and explanation strings
 * fill the remaining fields. The base class from the adapter library adds item drag support to the
 * list.
 */
package com.syrenor.mactivepro.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.BPExplainData;

import java.util.List;

public class BPExplainAdapter extends BaseItemDraggableAdapter<BPExplainData, BaseViewHolder> {

    public BPExplainAdapter(List<BPExplainData> data) {
        super(R.layout.layout_bp_expalain_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BPExplainData item) {
        // Types outside 0 to 4 keep this null, which clears the left icon, and they leave the
        // label text as it was.
        Drawable drawable = null;
        TextView tvType = helper.getView(R.id.tv_bp_type);
        // 0 maps to severe, 1 to moderate, 2 to mild, 3 to high normal and 4 to normal, each with
        // its own drawable.
        switch (item.getType()) {
            case 0:
                helper.setText(R.id.tv_bp_type, mContext.getString(R.string.str_severe));
                drawable = mContext.getDrawable(R.drawable.bp_severe_round);
                break;
            case 1:
                helper.setText(R.id.tv_bp_type, mContext.getString(R.string.str_moderate));
                drawable = mContext.getDrawable(R.drawable.bp_moderate_round);
                break;
            case 2:
                helper.setText(R.id.tv_bp_type, mContext.getString(R.string.str_mild));
                drawable = mContext.getDrawable(R.drawable.bp_mild_round);
                break;
            case 3:
                helper.setText(R.id.tv_bp_type, mContext.getString(R.string.str_high_normal));
                drawable = mContext.getDrawable(R.drawable.bp_normal_round);
                break;
            case 4:
                helper.setText(R.id.tv_bp_type, mContext.getString(R.string.str_normal));
                drawable = mContext.getDrawable(R.drawable.bp_true_normal_round);
                break;
        }
        // Applied once after the switch, so every case sets the icon at its intrinsic size through
        // the same call.
        tvType.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        helper.setText(R.id.tv_bp_high, item.getHigh());
        helper.setText(R.id.tv_bp_low, item.getLow());
        helper.setText(R.id.tv_bp_explain, item.getExplain());


    }
}
