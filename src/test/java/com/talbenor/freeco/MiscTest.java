/*
 * Exercises three standalone pieces under Robolectric: the push-message service, fed a Firebase
 * messaging intent and checked through the shadowed NotificationManager; the vertical text view,
 * built from an attribute set and measured at its natural size; and the relative-time formatter,
 * checked against offsets from the current clock. The tests share no state, since each builds its
 * own service, view or formatter.
 */
package com.talbenor.freeco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talbenor.freeco.helpers.VerticalTextView;
import com.talbenor.freeco.pojos.GetTimeAgo;
import com.talbenor.freeco.pushNotification.FirebaseNotification;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Push messages, the vertical text view and relative times. */
public class MiscTest extends AppTest {

    @Test
    public void pushMessageShowsANotificationOnChannel1() {
        // The title and body travel in gcm.notification extras, and the assertions below expect
        // them to become the notification's content title and text.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "Results are out")
                .putExtra("gcm.notification.body", "See your NEET score");
        // startCommand delivers the intent to the created service; its startId of 1 is unrelated
        // to the notification id looked up below.
        Robolectric.buildService(FirebaseNotification.class, message).create().startCommand(0, 1);
        Context app = RuntimeEnvironment.getApplication();
        // Id 1 is the notification id the service is expected to post under; if nothing is posted
        // there, getNotification returns null and the next line fails with a NullPointerException
        // rather than an assertion.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("channel1", notification.getChannelId());
        assertEquals("Results are out", shadowOf(notification).getContentTitle());
        assertEquals("See your NEET score", shadowOf(notification).getContentText());
    }

    @Test
    public void pushMessageWithOnlyDataShowsNothing() {
        // Only a data extra is present and there are no gcm.notification keys, so nothing is
        // expected under notification id 1.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("score", "560");
        Robolectric.buildService(FirebaseNotification.class, message).create().startCommand(0, 1);
        Context app = RuntimeEnvironment.getApplication();
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1));
    }

    /**
     * Sets the same text on every view and measures both axes unspecified, so each view reports
     * its natural size as {width, height}.
     */
    private static int[] measure(TextView view) {
        view.setText("Vertical text");
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }

    private static VerticalTextView vertical(String isVerticalText, String topDown) {
        // Both custom attributes are given as the strings "true" or "false", which picks flat,
        // bottom-up or top-down text.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isVerticalText, isVerticalText)
                .addAttribute(R.attr.topDown, topDown)
                .build();
        return new VerticalTextView(RuntimeEnvironment.getApplication(), attrs);
    }

    @Test
    public void verticalTextViewSwapsWidthAndHeightEitherWay() {
        int[] flat = measure(vertical("false", "false"));
        int[] bottomUp = measure(vertical("true", "false"));
        int[] topDown = measure(vertical("true", "true"));
        // Flat width and height must differ, or the swap checks below would pass even if nothing
        // were rotated.
        assertNotEquals(flat[0], flat[1]);
        // Either vertical direction swaps the two sides: the vertical width equals the flat
        // height, and the vertical height equals the flat width.
        assertEquals(flat[1], bottomUp[0]);
        assertEquals(flat[0], bottomUp[1]);
        assertEquals(flat[1], topDown[0]);
        assertEquals(flat[0], topDown[1]);
    }

    @Test
    public void timeAgoNamesEachRange() {
        GetTimeAgo timeAgo = new GetTimeAgo();
        // The clock is read once, and every case is an offset from it, such as now - 10_000 for
        // ten seconds ago.
        long now = System.currentTimeMillis();
        long minute = 60_000, hour = 60 * minute, day = 24 * hour;
        assertEquals("just now", timeAgo.getTimeAgo(now - 10_000));
        // A time an hour in the future also reads "just now".
        assertEquals("just now", timeAgo.getTimeAgo(now + hour));
        // Ninety seconds back is named "a minute ago" and not "1 minutes ago".
        assertEquals("a minute ago", timeAgo.getTimeAgo(now - 90_000));
        assertEquals("10 minutes ago", timeAgo.getTimeAgo(now - 10 * minute));
        // Exactly 60 minutes back already reads "an hour ago", not "60 minutes ago".
        assertEquals("an hour ago", timeAgo.getTimeAgo(now - 60 * minute));
        assertEquals("5 hours ago", timeAgo.getTimeAgo(now - 5 * hour));
        // Thirty hours back falls in the one-day range and reads "yesterday".
        assertEquals("yesterday", timeAgo.getTimeAgo(now - 30 * hour));
        // Seventy-three hours back (three days and one hour) reads "3 days ago".
        assertEquals("3 days ago", timeAgo.getTimeAgo(now - 3 * day - hour));
    }
}
