/*
 * Marker that shows the highlighted entry's value, a unit and the part after '#' of its x label,
 * building on MpMarkerView. Its text view is looked up during layout, so content can only be set
 * once the view has been laid out. Two offsets place it beside the point.
 */
package com.syrenor.mactivepro.mcwear.view.chart;

import android.content.Context;
import android.widget.TextView;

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
public class MyChartMarkerView extends MpMarkerView {

	private MPPointF mOffset;
	private TextView tvContent;
	private List<String> mXAxisValue;
	private int mType;
	private String mUnit = "";

	public MyChartMarkerView(Context context, int layoutResource, List<String> xAxisValue, int type, String unit) {
		super(context, layoutResource);

		mType = type;
		mUnit = unit;
		mXAxisValue = xAxisValue;

	}

	private String xVal(String val){
		return val.split("#")[1];
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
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

			// x is truncated to an index into mXAxisValue and must fall within it; x 2.9 reads
			// label 2.
			int x = (int) e.getX();
			String xvalue = mXAxisValue.get(x);
			String y = StringUtils.double2String(e.getY(),2);
			tvContent.setText(y+mUnit + " | " + xVal(xvalue));

		}
		
		super.refreshContent(e, highlight);
	}

	@Override
	public MPPointF getOffset() {
		// Unary minus binds before the shift, so this is (-height) >> 1: height 41 gives -21,
		// which moves the marker up by about half its height.
		return new MPPointF(0, -getHeight() >> 1);
	}

	@Override
	public MPPointF getOffsetRight() {
		// Moving the full width left and the full height up puts the marker's bottom right corner
		// at the point.
		return new MPPointF(-getWidth(), -getHeight());
	}
}
