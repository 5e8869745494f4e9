/*
 * Chart marker that MPAndroidChart draws over the highlighted entry. The layout passed to the
 * constructor must contain a tvContent text view, which is rewritten for each highlight.
 */
package com.talbenor.freeco.TestHistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.talbenor.freeco.R;

/**
 * Marker of the scorecard chart: shows the selected test's percentage.
 */
@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {

    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The int cast truncates, so a y value of 87.9 shows as "87%". The text is set before
        // super because the superclass measures and lays out the marker, which needs the new
        // text's size.
        tvContent.setText((int) e.getY() + "%");
        super.refreshContent(e, highlight);
    }
}
