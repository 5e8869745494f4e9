package com.talbenor.freeco.pojos;

/**
 * One comment notification under CommentNoti/<uid>/<postId>. NotificationActivity reads the
 * fields from the snapshot itself, so the model has no getters.
 */
public class Comments {
    private String commenter_uid, commenter_name, comment_text, moment_text;
    private long timestamp;

    public Comments() {
    }
}
