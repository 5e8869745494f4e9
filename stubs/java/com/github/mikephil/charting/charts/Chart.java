/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served), a chart renderer:
 * a plain stand-in that keeps the data and settings given to it and draws nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private MarkerView marker;
    private Description description;
    private OnChartValueSelectedListener listener;
    private boolean touchEnabled = true;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** Selects the entry at x of a data set, as a tap on it does: the marker and the listener hear of it. */
    public void highlightValue(float x, int dataSetIndex) {
        Entry entry = data == null ? null : data.getDataSetByIndex(dataSetIndex).getEntryForXValue(x);
        Highlight highlight = new Highlight(x, dataSetIndex);
        if (entry != null && marker != null) marker.refreshContent(entry, highlight);
        if (listener != null) {
            if (entry != null) listener.onValueSelected(entry, highlight);
            else listener.onNothingSelected();
        }
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }
}
