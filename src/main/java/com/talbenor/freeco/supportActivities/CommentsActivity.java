/*
 * Shows one post from AllPosts/<moment_id> and its comments in a live list, and lets the signed-in
 * user add a comment. Two reads fill the fields that adding depends on. A listener on the post
 * keeps author and momentText current, and a one-time read of Users/<uid>/name fills myName. A new
 * comment is pushed under the post's comments child. When the author is known and is someone else,
 * the same map plus the post text is also written under CommentNoti for that author, and flags are
 * set under CommentNoti/NotiUpdated.
 */
package com.talbenor.freeco.supportActivities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talbenor.freeco.R;
import com.talbenor.freeco.pojos.GetTimeAgo;

import java.util.HashMap;
import java.util.Map;

/**
 * A post (extra moment_id) with its comments, oldest first, and a box to add one. A comment on
 * someone else's post leaves its author an unread notification under CommentNoti.
 */
public class CommentsActivity extends AppCompatActivity {

    /**
     * myName starts empty, so a comment sent before the name read returns is stored with an empty
     * commenter_name instead of null.
     */
    private String momentId, uid, author, momentText, myName = "";
    private DatabaseReference postRef;
    private EditText addCommentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);

        momentId = getIntent().getStringExtra("moment_id");
        // Requires a signed-in user when the screen opens.
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        postRef = root.child("AllPosts").child(momentId);

        TextView momentTv = findViewById(R.id.comment_moment_text);
        ((TextView) findViewById(R.id.comment_moment_time)).setText(getIntent().getStringExtra("time"));
        // This listener stays attached while the screen lives, so author and momentText follow
        // edits to the post. Until its first callback, both are null.
        postRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                author = (String) snapshot.child("by").getValue();
                momentText = (String) snapshot.child("text").getValue();
                momentTv.setText(momentText);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
        root.child("Users").child(uid).child("name").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.exists()) myName = snapshot.getValue().toString();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        // The parser hands back each child snapshot unchanged, so binding reads fields by name.
        // setLifecycleOwner makes the adapter start and stop listening with this activity.
        FirebaseRecyclerOptions<DataSnapshot> options = new FirebaseRecyclerOptions.Builder<DataSnapshot>()
                .setQuery(postRef.child("comments"), snapshot -> snapshot)
                .setLifecycleOwner(this)
                .build();
        RecyclerView commentsRv = findViewById(R.id.comments_rv);
        commentsRv.setLayoutManager(new LinearLayoutManager(this));
        commentsRv.setAdapter(new FirebaseRecyclerAdapter<DataSnapshot, CommentHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull CommentHolder holder, int position, @NonNull DataSnapshot comment) {
                holder.name.setText(String.valueOf(comment.child("commenter_name").getValue()));
                holder.text.setText(String.valueOf(comment.child("comment_text").getValue()));
                // Only a Long timestamp is formatted; a missing value or one of another type shows
                // an empty time.
                Object timestamp = comment.child("timestamp").getValue();
                holder.time.setText(timestamp instanceof Long ? new GetTimeAgo().getTimeAgo((Long) timestamp) : "");
            }

            @NonNull
            @Override
            public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.unit_noti_comment, parent, false));
            }
        });

        addCommentEt = findViewById(R.id.Add_comment_et);
        findViewById(R.id.sub_comment_but).setOnClickListener(v -> addComment());
    }

    private void addComment() {
        String text = addCommentEt.getText().toString().trim();
        // The text is trimmed first, so input of only spaces is refused with a toast and nothing
        // is written.
        if (text.isEmpty()) {
            Toast.makeText(this, "Write a comment first", Toast.LENGTH_SHORT).show();
            return;
        }
        long timestamp = System.currentTimeMillis();
        Map<String, Object> comment = new HashMap<>();
        comment.put("commenter_uid", uid);
        comment.put("commenter_name", myName);
        comment.put("comment_text", text);
        comment.put("timestamp", timestamp);
        // push() makes a new chronologically ordered key, so the list shows comments oldest first.
        postRef.child("comments").push().setValue(comment);

        // The notification is skipped while the post has not loaded yet (author is null) or when
        // users comment on their own post.
        if (author != null && !author.equals(uid)) {
            comment.put("moment_text", momentText);
            DatabaseReference commentNoti = FirebaseDatabase.getInstance().getReference().child("CommentNoti");
            // The path is keyed by author and post, so a newer comment on the same post replaces
            // the earlier notification.
            commentNoti.child(author).child(momentId).setValue(comment);
            commentNoti.child("NotiUpdated").child(author).child(momentId).setValue("true");
            // Both flags are set to the string "true" on every comment that sends a notification.
            commentNoti.child("NotiUpdated").child(author).child("home_check").setValue("true");
        }
        addCommentEt.setText("");
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        final TextView name, time, text;

        CommentHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.comment_item_text);
            time = itemView.findViewById(R.id.comment_item_ques);
            text = itemView.findViewById(R.id.comment_text_content);
        }
    }
}
