package com.talbenor.freeco.pojos;

/**
 * A post as listed under AllPosts, UsersPost or Bookmarks: its author's uid and its time in
 * milliseconds.
 */
public class Moment {
    private String by;
    private long timestamp;

    public Moment() {
    }

    public String getBy() {
        return by;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
