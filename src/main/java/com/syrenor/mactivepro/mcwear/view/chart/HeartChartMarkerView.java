/*
 * Marker for heart rate charts that shows the highlighted entry's value with a fixed unit suffix
 * and the part after '#' of the matching x label, in an ArrowTextView. Non-candle entries are
 * mapped to the label at their x minus one. The marker is placed centered above the point through
 * a cached offset.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import android.content.Context;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.util.StringUtils;

import java.util.List;

/**
 * 自定义mark
 * Custom implementation of the MarkerView.
 */
public class HeartChartMarkerView extends MarkerView {

    private MPPointF mOffset;
    private ArrowTextView tvContent;
    private List<String> mXAxisValue;
    private int mType;

    public HeartChartMarkerView(Context context, int layoutResource, List<String> xAxisValue, int type) {
        super(context, layoutResource);

        mType = type;
        mXAxisValue = xAxisValue;

        tvContent = findViewById(R.id.tvContent);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            tvContent.setText(StringUtils.double2String(ce.getHigh(),2));

        } else {

            // Entries are one-based against the label list: x 1 reads label 0, and x below 1
            // clears the text; each label read needs a '#'.
            int x = (int)e.getX()-1;
            if (x>=0){
                String xvalue = mXAxisValue.get(x);
                String y = StringUtils.double2String(e.getY(),2);
                tvContent.setText(y+"bmp" + " | " + xVal(xvalue));
            }else {
                tvContent.setText("");
            }
        }

        super.refreshContent(e, highlight);
    }

    private String xVal(String val){
        return val.split("#")[1];
    }

    @Override
    public MPPointF getOffset() {

        // Computed once on first use from the size at that moment and then reused; width 121 and
        // height 50 give (-60, -50) through integer division.
        if(mOffset == null) {
            // center the marker horizontally, above the point
            mOffset = new MPPointF(-(getWidth() / 2), -getHeight());
        }

        return mOffset;
    }
}
