/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served), a chart renderer:
 * a plain stand-in that keeps the data and settings given to it and draws nothing.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase {
    private float[] gridDash;
    private boolean limitLinesBehindData;
    private boolean enabled = true;

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDash = new float[]{lineLength, spaceLength, phase};
    }

    public void setDrawLimitLinesBehindData(boolean behind) {
        limitLinesBehindData = behind;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
