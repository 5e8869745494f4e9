/*
 * Builds the Doubts feed with a FirebaseUI adapter that queries AllPosts ordered by timestamp.
 * Because the adapter is tied to the view's lifecycle, it starts and stops listening along with
 * the fragment's view. Each bind fills a PostHolder from the raw post snapshot, reads the author's
 * name and avatar under Users/<by> once, and wires the comment, image, bookmark and share controls
 * to values captured from that post. A bookmark copies the post under Bookmarks/<uid>/<post id>.
 */
package com.talbenor.freeco.MainFragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.talbenor.freeco.R;
import com.talbenor.freeco.pojos.GetTimeAgo;
import com.talbenor.freeco.supportActivities.CommentsActivity;
import com.talbenor.freeco.supportActivities.FullScreenImageActivity;

import java.util.HashMap;
import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The Doubts tab: every post under AllPosts, newest first, in the rows UsersPost shows, with its
 * comments, bookmark, share and full-screen image.
 */
public class AllPostsCourseFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_user_moments, container, false);
        ProgressBar progressBar = view.findViewById(R.id.spin_kit);
        // The SpinKit Circle drawable spins as an indeterminate progress bar until the first row
        // binds.
        progressBar.setIndeterminateDrawable(new Circle());

        // A signed-in user is required; the uid decides whose Bookmarks node receives the copies.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        DatabaseReference allPostsRef = root.child("AllPosts");

        // Ascending by time; the reversed layout draws the newest post at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        ShimmerRecyclerView postsRv = view.findViewById(R.id.user_moments_rv);
        postsRv.setLayoutManager(layoutManager);

        // The identity parser passes each DataSnapshot through unchanged, so fields are read by
        // child name instead of being mapped to a class. The lifecycle owner removes any need to
        // call startListening and stopListening by hand.
        FirebaseRecyclerOptions<DataSnapshot> options = new FirebaseRecyclerOptions.Builder<DataSnapshot>()
                .setQuery(allPostsRef.orderByChild("timestamp"), snapshot -> snapshot)
                .setLifecycleOwner(getViewLifecycleOwner())
                .build();

        postsRv.setAdapter(new FirebaseRecyclerAdapter<DataSnapshot, PostHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull PostHolder holder, int position, @NonNull DataSnapshot post) {
                // The spinner is hidden only when a row binds, so with no posts it stays visible.
                progressBar.setVisibility(View.INVISIBLE);
                String id = post.getKey();
                // String.valueOf turns a missing child into the text "null", so text and image are
                // never null references when isEmpty and substring use them below.
                String by = String.valueOf(post.child("by").getValue());
                String text = String.valueOf(post.child("text").getValue());
                String image = String.valueOf(post.child("image").getValue());
                Object timestamp = post.child("timestamp").getValue();
                // Whole numbers come back from the database as Long. Any other value, including a
                // missing timestamp, makes GetTimeAgo work from 0.
                String time = new GetTimeAgo().getTimeAgo(timestamp instanceof Long ? (Long) timestamp : 0);

                holder.time.setText(time);
                // Visibility is set on every bind because rows are recycled and may still carry
                // the state of the post they showed before.
                holder.itemView.findViewById(R.id.delete_comment_view).setVisibility(View.GONE);
                holder.text.setText(text);
                holder.itemView.findViewById(R.id.mom_text_view).setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
                // Only type "text" hides the image. Any other type, including a missing one, makes
                // Picasso load the image value.
                boolean textPost = "text".equals(post.child("type").getValue());
                holder.imageView.setVisibility(textPost ? View.GONE : View.VISIBLE);
                if (!textPost) {
                    Picasso.with(getContext()).load(image).placeholder(R.drawable.image_load_anim).into(holder.image);
                }
                // This counts the children under comments, so a post with no comments node shows
                // 0.
                holder.commentsCount.setText("" + post.child("comments").getChildrenCount());

                // This is a one-off read on each bind rather than a listener, so a changed name or
                // avatar appears only when the row is bound again.
                root.child("Users").child(by).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot user) {
                        holder.name.setText(String.valueOf(user.child("name").getValue()));
                        Picasso.with(getContext()).load(String.valueOf(user.child("thumb_image").getValue()))
                                .placeholder(R.drawable.avatar).into(holder.dp);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });

                // The lambdas capture this post's values. CommentsActivity receives the post key
                // as moment_id and the author id from by under the extra "name".
                holder.itemView.findViewById(R.id.mom_comment_but).setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), CommentsActivity.class);
                    intent.putExtra("moment_id", id);
                    intent.putExtra("name", by);
                    intent.putExtra("time", time);
                    startActivity(intent);
                });

                holder.imageView.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), FullScreenImageActivity.class);
                    intent.putExtra("image_url", image);
                    startActivity(intent);
                });

                // The copy keeps the post's type and its timestamp in their original database
                // types. setValue overwrites any earlier copy of the same post, so bookmarking
                // twice leaves a single entry.
                holder.itemView.findViewById(R.id.bookmark_but).setOnClickListener(v -> {
                    Map<String, Object> bookmark = new HashMap<>();
                    bookmark.put("type", post.child("type").getValue());
                    bookmark.put("timestamp", timestamp);
                    bookmark.put("by", by);
                    bookmark.put("text", text);
                    bookmark.put("image", image);
                    root.child("Bookmarks").child(uid).child(id).setValue(bookmark);
                    Snackbar snackbar = Snackbar.make(view, "Bookmarked in Profile", Snackbar.LENGTH_LONG);
                    ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                    snackbar.show();
                });

                holder.itemView.findViewById(R.id.share_but).setOnClickListener(v -> {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    // Math.min keeps substring in range. A 100-character text shares its first 80
                    // characters plus "..", and a 10-character text shares all 10 plus "..".
                    share.putExtra(Intent.EXTRA_TEXT, text.substring(0, Math.min(text.length(), 80)) + "..");
                    startActivity(Intent.createChooser(share, "Share via"));
                });
            }

            @NonNull
            @Override
            public PostHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Each row is a unit_moment layout, inflated without being attached; the
                // RecyclerView adds it itself.
                return new PostHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.unit_moment, parent, false));
            }
        });
        return view;
    }

    /**
     * Looks up the row's views once so binds do not search the hierarchy again. imageView is the
     * container whose visibility and click are set, and image is the ImageView that Picasso fills.
     */
    static class PostHolder extends RecyclerView.ViewHolder {
        final TextView name, time, text, commentsCount;
        final View imageView;
        final ImageView image;
        final CircleImageView dp;

        PostHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.mom_name);
            time = itemView.findViewById(R.id.mom_time);
            text = itemView.findViewById(R.id.mom_text_item);
            commentsCount = itemView.findViewById(R.id.mom_comments_text);
            imageView = itemView.findViewById(R.id.mom_image_view);
            image = itemView.findViewById(R.id.mom_image_item);
            dp = itemView.findViewById(R.id.mom_dp);
        }
    }
}
