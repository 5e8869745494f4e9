/*
 * Stand-in for com.tomer.fadingtextview.FadingTextView (FadingTextView, not served): a TextView
 * that shows each of its texts in turn, one per timeout, without the fade.
 */
package com.tomer.fadingtextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.concurrent.TimeUnit;

/**
 * Swaps to the next text, wrapping round, after each timeout by reposting one Runnable; unlike the
 * library's view, nothing fades.
 */
public class FadingTextView extends AppCompatTextView {
    private CharSequence[] texts = new CharSequence[0];
    private long timeoutMillis = 15000;
    private int position;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            position = (position + 1) % texts.length;
            setText(texts[position]);
            postDelayed(this, timeoutMillis);
        }
    };

    public FadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTexts(String[] texts) {
        this.texts = texts;
        restart();
    }

    public void setTimeout(long timeout, TimeUnit unit) {
        timeoutMillis = unit.toMillis(timeout);
        restart();
    }

    private void restart() {
        removeCallbacks(next);
        position = 0;
        if (texts.length == 0) return;
        setText(texts[0]);
        postDelayed(next, timeoutMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
