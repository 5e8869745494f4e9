/*
 * A text view that, when the isVerticalText attribute is set, reports swapped dimensions and draws
 * its normal layout on a rotated canvas. topDown picks whether the text reads top to bottom or
 * bottom to top. Otherwise it measures and draws as a plain AppCompatTextView.
 */
package com.talbenor.freeco.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talbenor.freeco.R;

/**
 * Draw text rotated 90 or -90 degrees.
 */
public class VerticalTextView extends AppCompatTextView {
    /**
     * Both flags are only read from XML attributes in the three-argument constructor, so a view
     * built from code keeps them false.
     */
    private boolean isVerticalText = false;
    private boolean topDown = false;

    public VerticalTextView(Context context) {
        super(context);
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.VerticalTextView);
            isVerticalText = a.getBoolean(R.styleable.VerticalTextView_isVerticalText, false);
            topDown = a.getBoolean(R.styleable.VerticalTextView_topDown, false);
            // The styled attribute array is released once both booleans are read.
            a.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isVerticalText) {
            // The text is measured as if horizontal and then swapped: a layout 200 wide and 40
            // tall is reported as 40 wide and 200 tall.
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            setMeasuredDimension(height, width);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isVerticalText) {
            TextPaint textPaint = getPaint();
            // Colour and drawable state are copied to the paint by hand because super.onDraw,
            // which would normally do this, is skipped here.
            textPaint.setColor(getCurrentTextColor());
            textPaint.drawableState = getDrawableState();

            canvas.save();

            // For topDown, the origin moves to the right edge and the canvas turns 90 degrees
            // clockwise, so text runs downward; otherwise the origin moves to the bottom edge and
            // turns -90, so text runs upward.
            if (topDown) {
                canvas.translate(getWidth(), 0);
                canvas.rotate(90);
            } else {
                canvas.translate(0, getHeight());
                canvas.rotate(-90);
            }

            // Padding is applied in the rotated frame, and restore then undoes every transform so
            // later drawing is unaffected.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            getLayout().draw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

}
