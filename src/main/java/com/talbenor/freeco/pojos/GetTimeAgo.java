/*
 * Turns a past time in milliseconds into short relative text by comparing it with the current
 * clock and stepping through fixed bands, from seconds up to days.
 */
package com.talbenor.freeco.pojos;

/**
 * Text for how long ago a time in milliseconds was.
 */
public class GetTimeAgo {
    private static final long SECOND_MILLIS = 1000;
    private static final long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final long DAY_MILLIS = 24 * HOUR_MILLIS;

    public String getTimeAgo(long time) {
        long now = System.currentTimeMillis();
        // Zero, negative and future times read "just now" instead of producing a negative
        // difference.
        if (time <= 0 || time > now) {
            return "just now";
        }
        long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) {
            return diff / MINUTE_MILLIS + " minutes ago";
        } else if (diff < 90 * MINUTE_MILLIS) {
            return "an hour ago";
        } else if (diff < 24 * HOUR_MILLIS) {
            return diff / HOUR_MILLIS + " hours ago";
        } else if (diff < 48 * HOUR_MILLIS) {
            return "yesterday";
        } else {
            return diff / DAY_MILLIS + " days ago";
        }
    }
}
