/*
 * Stand-in for com.github.ybq.android.spinkit.style.Circle (SpinKit, not served): a plain grey
 * circle drawable in place of the animated one.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class Circle extends ShapeDrawable {
    public Circle() {
        super(new OvalShape());
        getPaint().setColor(Color.GRAY);
    }
}
