/*
 * Shows the signed-in user's comment notifications from the realtime database as a list. onCreate
 * clears the user's home_check flag and reads CommentNoti once to decide whether the empty-state
 * animation shows. onStart builds a FirebaseRecyclerAdapter over CommentNoti/<uid> ordered by
 * timestamp, and onStop stops it. Each bound row reads its record, the commenter's user record and
 * its own read flag, each with a one-time read. Tapping a row marks it read and opens
 * CommentsActivity for that key.
 */
package com.talbenor.freeco.supportActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.talbenor.freeco.R;
import com.talbenor.freeco.pojos.Comments;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class NotificationActivity extends AppCompatActivity {

    RecyclerView commentsRv;
    private LinearLayoutManager linearLayoutManager;
    /**
     * First layout manager, set in onCreate; onStart replaces it with linearLayoutManager, which
     * is reversed.
     */
    LinearLayoutManager llm;
    EditText AddCommentEt;
    ImageButton subCommentBut;
    /**
     * Id of the signed-in user; every path read or written by this screen has a child named by it.
     */
    String Uid;
    DatabaseReference commentNoti, userRef;
    LottieAnimationView img_no_noti;
    FirebaseAuth mAuth;
    /**
     * Created anew in each onStart and stopped in onStop; it is null before the first onStart.
     */
    FirebaseRecyclerAdapter<Comments, CommentsViewHolder> adapter;

    /**
     * setStatusBarColor below needs API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        // requireNonNull throws if the theme gives no action bar; the HTML font tag draws the
        // title in black.
        Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml("<font color='#000000'>Notifications</font>"));
        getSupportActionBar().setElevation(2);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_black);

        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.littlelightgrey));

        AddCommentEt = findViewById(R.id.Add_comment_et);
        subCommentBut = findViewById(R.id.sub_comment_but);
        commentsRv = findViewById(R.id.comments_rv);
        img_no_noti = findViewById(R.id.img_no_noti);

        llm = new LinearLayoutManager(this);
        commentsRv.setHasFixedSize(true);
        commentsRv.setLayoutManager(llm);

        mAuth = FirebaseAuth.getInstance();
        // Throws NullPointerException when no user is signed in, so this screen must only be
        // opened after sign-in.
        Uid = Objects.requireNonNull(mAuth.getCurrentUser()).getUid();
        commentNoti = FirebaseDatabase.getInstance().getReference().child("CommentNoti");
        userRef = FirebaseDatabase.getInstance().getReference().child("Users");

        // Keeps the whole CommentNoti node synced in the local cache, which the many one-time
        // reads below can then be answered from.
        commentNoti.keepSynced(true);

        // Writes the string "false", not a boolean; the success listener does nothing.
        commentNoti.child("NotiUpdated").child(Uid)
                .child("home_check").setValue("false").addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }
        });

        // Shows the animation when CommentNoti has no child named by the user; a bound row also
        // hides it later.
        commentNoti.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NotNull DataSnapshot snapshot) {
                if (snapshot.hasChild(Uid)) {
                    img_no_noti.setVisibility(View.GONE);
                }else{
                    img_no_noti.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(@NotNull DatabaseError error) {

            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Ascending by timestamp; the layout manager set below is reversed, so position 0 is drawn
        // at the far end of the list.
        Query query = commentNoti.child(Uid).orderByChild("timestamp");

        FirebaseRecyclerOptions<Comments> options =
                new FirebaseRecyclerOptions.Builder<Comments>()
                        .setQuery(query, Comments.class)
                        .build();

        adapter = new FirebaseRecyclerAdapter<Comments, CommentsViewHolder>(options) {
            @Override

            protected void onBindViewHolder(@NonNull CommentsViewHolder holder, int position, @NonNull Comments comments) {
                // The notification key; it also names the read flag under NotiUpdated and is
                // passed on as moment_id.
                final String key = getRef(position).getKey();
                // Must run before setCommentText and any use of unitList or notiCard, since it
                // fills those fields.
                holder.initialize();
                img_no_noti.setVisibility(View.GONE);
                // Re-reads the record instead of using the bound comments object; each
                // requireNonNull throws if commenter_uid, moment_text, commenter_name or
                // comment_text is missing.
                commentNoti.child(Uid).child(key).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NotNull DataSnapshot snapshot) {
                        final String commenter_Uid = Objects.requireNonNull(snapshot.child("commenter_uid").getValue()).toString();
                        String moment_txt = Objects.requireNonNull(snapshot.child("moment_text").getValue()).toString();
                        int length;
                        // Cuts the quoted text to 45 characters: 60 characters give the first 45
                        // plus "...", exactly 45 also gain "...", and 10 stay whole.
                        if (moment_txt.length()<45){
                            length = moment_txt.length();
                        }else{
                            length = 45;
                        }
                        String que = moment_txt.substring(0,length);
                        if (length == 45){
                            que = que+"...";
                        }
                        holder.setText(Objects.requireNonNull(snapshot.child("commenter_name").getValue()).toString()+" answered on:");
                        holder.setQuesText(" \" "+que+" \" ");
                        holder.setCommentText(Objects.requireNonNull(snapshot.child("comment_text").getValue()).toString());

                        // A single read for each bind, so no listener outlives the row. The
                        // record must contain thumb_image.
                        userRef.child(commenter_Uid).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NotNull DataSnapshot snapshot) {
                                final String commenter_dp = Objects.requireNonNull(snapshot.child("thumb_image").getValue()).toString();
                                holder.setDp(commenter_dp,NotificationActivity.this);
                            }

                            @Override
                            public void onCancelled(@NotNull DatabaseError error) {

                            }
                        });
                    }

                    @Override
                    public void onCancelled(@NotNull DatabaseError error) {

                    }
                });

                // A read flag of "true" shows the row in yellow and any other value in grey; a
                // missing flag makes requireNonNull throw.
                commentNoti.child("NotiUpdated").child(Uid).child(key).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NotNull DataSnapshot snapshot) {
                        if (Objects.requireNonNull(snapshot.getValue()).toString().equals("true")) {
                            holder.unitList.setBackgroundResource(R.color.yellow);

                        } else {
                            holder.unitList.setBackgroundResource(R.color.lightgrey);
                        }
                    }

                    @Override
                    public void onCancelled(@NotNull DatabaseError error) {

                    }
                });

                // The row turns grey at once, without waiting for the write; CommentsActivity then
                // gets the key as moment_id and the user's id as name.
                holder.notiCard.setOnClickListener(view -> {

                    commentNoti.child("NotiUpdated").child(Uid)
                            .child(key).setValue("false").addOnSuccessListener(aVoid -> {
                    });

                    holder.unitList.setBackgroundResource(R.color.lightgrey);

                    Intent CommentIntent = new Intent(NotificationActivity.this, CommentsActivity.class);
                    CommentIntent.putExtra("moment_id", key);
                    CommentIntent.putExtra("name", Uid);
                    startActivity(CommentIntent);
                });
            }

            @Override
            @NonNull
            public CommentsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.unit_noti_comment, parent, false);
                return new CommentsViewHolder(view);
            }

        };

        // The adapter only fills the list once startListening runs; stopListening in onStop pairs
        // with it.
        commentsRv.setAdapter(adapter);
        adapter.startListening();
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setReverseLayout(true);
        commentsRv.setLayoutManager(linearLayoutManager);
        // Scrolls to position 0; the state argument is passed as null.
        linearLayoutManager.smoothScrollToPosition(commentsRv, null, 0);

        // On each insert, scrolls one past the first new position and sets reverse layout and
        // stack-from-end again; a single row inserted at 3 scrolls to 4.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);

                commentsRv.smoothScrollToPosition(positionStart + 1);
                linearLayoutManager.setReverseLayout(true);
                linearLayoutManager.setStackFromEnd(true);
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The adapter made in onStart stops listening here; the next onStart makes a new one.
        adapter.stopListening();
    }

    /**
     * Finds its child views through mView; initialize caches three of them, while the text and
     * image setters look theirs up on each call.
     */
    public class CommentsViewHolder extends RecyclerView.ViewHolder {

        View mView;
        TextView commentTextContent;
        CardView notiCard;
        LinearLayout unitList;

        CommentsViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public void initialize() {
            notiCard = mView.findViewById(R.id.noti_card);
            commentTextContent = mView.findViewById(R.id.comment_text_content);
            unitList = mView.findViewById(R.id.unit_list);
        }

        void setCommentText(final String commentText) {
            commentTextContent.setText(commentText);
        }

        /**
         * Picasso shows the avatar drawable while the image at dp loads into the round view.
         */
        void setDp(final String dp, final Context ctx) {
            final CircleImageView commenter_dp = mView.findViewById(R.id.commenter_dp);

            Picasso.with(ctx).load(dp).placeholder(R.drawable.avatar).into(commenter_dp);

        }

        public void setText(String text) {
            TextView nextMess = mView.findViewById(R.id.comment_item_text);
            nextMess.setText(text);
        }

        void setQuesText(String text) {
            TextView noti_que_txt = mView.findViewById(R.id.comment_item_ques);
            noti_que_txt.setText(text);
        }

    }


}
