/*
 * A marker shown over a highlighted chart entry: an ArrowTextView shows "value, unit | label", and
 * the marker is drawn centred above the point. The label is the part after the first '#' in the
 * x-axis string at the entry's x index.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.util.StringUtils;

import java.util.List;

public class ChartMarkerView extends MarkerView {
    private ArrowTextView tvContent;
    private MPPointF mOffset;
    private int mType;
    private String mUnit = "";
    private List<String> mXAxisValue;
    private View vw_col;

    public ChartMarkerView(Context context, int layoutResource, List<String> XAxisValue, int type, String unit) {
        super(context, layoutResource);
        mType = type;
        mUnit = unit;
        mXAxisValue = XAxisValue;
        tvContent = findViewById(R.id.tvContent);
        vw_col = findViewById(R.id.vw_col);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text is hidden first, so an entry whose x index is past the label list, or whose y
        // is 0 or below, shows an empty marker.
        tvContent.setVisibility(View.GONE);
        int index = (int) e.getX();
        if (index < mXAxisValue.size()) {
            String xVal = mXAxisValue.get(index);
            // The y value is formatted to two decimal places by StringUtils before the unit and
            // label are appended.
            String val = StringUtils.double2String(e.getY(), 2);
            if (e.getY() > 0) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(val + mUnit + " | " + xVal(xVal));
            }
        }
        super.refreshContent(e, highlight);
    }

    /**
     * 判断x轴
     *
     * @param xVal
     * @return String
     */
    private String xVal(String xVal) {
        // Returns the part between the first and second '#'; for example, "a#b#c" gives "b", and a
        // label without '#' throws ArrayIndexOutOfBoundsException.
        return xVal.split("#")[1];
    }

    @Override
    public MPPointF getOffset() {
        // The offset is computed once from the marker's size at first use and then cached, so
        // later size changes do not move it.
        if (mOffset == null) {
            // center the marker horizontally, above the point
            mOffset = new MPPointF(-(getWidth() / 2), -getHeight());
        }
        return mOffset;
    }
}
