/*
 * Shows the picked entry's y value as a whole number in a text bubble of the given colour, placed
 * centred above the touched point. The chart calls refreshContent for each highlight, then uses
 * getOffset to place the marker.
 */
package com.syrenor.mactivepro.mcwear.view.chart.marker;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.syrenor.mactivepro.R;

/** the value of the bar picked, in a bubble of the colour given, above the bar */
public class MPChartMarkerView extends MarkerView {

    private final TextView tvContent;

    public MPChartMarkerView(Context context, int color) {
        super(context, R.layout.layout_mp_marker_view);
        tvContent = findViewById(R.id.tvContent);
        tvContent.setBackgroundColor(color);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Math.round turns the float into an int, so 72.5 shows as 73. The text is set before
        // super.refreshContent so that the base marker measures and lays out the new text.
        tvContent.setText(String.valueOf(Math.round(e.getY())));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // An offset of minus half the width and minus the full height puts the bubble's bottom
        // centre on the point, so a 60×30 px marker is drawn 30 px left of and 30 px above it.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
