/*
 * Shows the signed-in user's own posts in a list and lets the user delete, share, bookmark,
 * comment on or enlarge each one. The list reads the entries under UsersPost/<uid> through a
 * Firebase Realtime Database recycler adapter. onCreate resolves the user id, the database
 * references and the layout manager. onStart builds a new adapter over that node and starts it,
 * and onStop stops it, so the adapter lives only while the activity is visible. Each bind fills a
 * row from its list entry plus single reads of AllPosts/<id>, its comments and Users/<author>. The
 * underscore fields are scratch values written by the share and bookmark callbacks.
 */
package com.talbenor.freeco.supportActivities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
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
import com.google.firebase.storage.FirebaseStorage;
import com.talbenor.freeco.R;
import com.talbenor.freeco.pojos.GetTimeAgo;
import com.talbenor.freeco.pojos.Moment;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class UsersPost extends AppCompatActivity {

    /**
     * Id of the signed-in user, set once in onCreate. It keys the UsersPost, CommentNoti and
     * Bookmarks nodes and the storage folder under Posts, and each row's author is compared with
     * it to decide whether delete is shown.
     */
    String Uid;
    /**
     * Scratch values filled from AllPosts snapshots inside the share and bookmark callbacks. Each
     * callback writes them before reading them back, and whichever callback runs last leaves its
     * values behind.
     */
    String _by, _text, _type, _image;
    long _timestamp;
    private ShimmerRecyclerView moments_rv;
    /**
     * Top-level database nodes, resolved once in onCreate and all marked keepSynced there.
     */
    DatabaseReference userRef, usersPostRef, bookmarkRef, allPostsRef, CommentNotiRef;

    private LinearLayoutManager linearLayoutManager;
    ProgressBar progressBar;
    ProgressDialog pd;
    /**
     * Rebuilt in every onStart, so this field always holds the adapter of the current start/stop
     * cycle.
     */
    FirebaseRecyclerAdapter<Moment, MomentsViewHolder> adapter;

    /**
     * The status bar colour calls need API 21, hence the annotation. onCreate must run before
     * onStart, because the adapter query depends on Uid and usersPostRef set here.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_moments);
        // requireNonNull throws if the theme provides no action bar. The HTML font tag only
        // colours the title text.
        Objects.requireNonNull(getSupportActionBar()).setTitle(Html.fromHtml("<font color='#363636'>My Activities & Questions</font>"));
        getSupportActionBar().setElevation(2);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_black);
        Window window = UsersPost.this.getWindow();
        // Clearing the translucent flag and asking the window to draw the system bar backgrounds
        // is what lets setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(UsersPost.this, R.color.littlelightgrey));
        // requireNonNull throws when no user is signed in, so this screen expects an existing
        // session.
        Uid = Objects.requireNonNull(FirebaseAuth.getInstance().getCurrentUser()).getUid();

        linearLayoutManager = new LinearLayoutManager(this);
        // In reverse layout, position 0 sits at the bottom and later positions stack upward.
        linearLayoutManager.setReverseLayout(true);
        pd = new ProgressDialog(this);
        progressBar = findViewById(R.id.spin_kit);
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);
        progressBar.setVisibility(View.VISIBLE);

        // Without a network, a blocking dialog is shown and the spinner is hidden, but setup still
        // continues below.
        if(!isNetworkConnected()){
            showDialog(this);
            progressBar.setVisibility(View.INVISIBLE);
        }

        userRef = FirebaseDatabase.getInstance().getReference().child("Users");
        CommentNotiRef = FirebaseDatabase.getInstance().getReference().child("CommentNoti");
        allPostsRef = FirebaseDatabase.getInstance().getReference().child("AllPosts");
        usersPostRef = FirebaseDatabase.getInstance().getReference().child("UsersPost");
        bookmarkRef = FirebaseDatabase.getInstance().getReference().child("Bookmarks");

        // An empty list never binds a row, so onBindViewHolder never hides the spinner. This
        // single read covers that case.
        usersPostRef.child(Uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NotNull DataSnapshot snapshot) {
                // Only the missing-node case acts. When posts exist, the first bind hides the
                // spinner instead.
                if(!snapshot.exists()){
                    progressBar.setVisibility(View.INVISIBLE);
                    Snackbar snackbar = Snackbar
                            .make( findViewById(R.id.swipe_refresh_layout), "No Activity yet", Snackbar.LENGTH_LONG);
                    View sView = snackbar.getView();
                    TextView textView = sView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                }

            }
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        moments_rv = findViewById(R.id.user_moments_rv);
        moments_rv.setHasFixedSize(true);
        moments_rv.setLayoutManager(linearLayoutManager);
        // keepSynced keeps the local copies of these nodes up to date even without an attached
        // listener, so the many single reads made per row can be answered locally.
        usersPostRef.keepSynced(true);
        allPostsRef.keepSynced(true);
        CommentNotiRef.keepSynced(true);
        userRef.keepSynced(true);
        bookmarkRef.keepSynced(true);
    }

    @Override
    protected void onStart() {
        super.onStart();


        // Each child of UsersPost/<Uid> is parsed into a Moment. Rows follow the query's order,
        // which is then drawn bottom-up by the reverse layout.
        FirebaseRecyclerOptions<Moment> options =
                new FirebaseRecyclerOptions.Builder<Moment>()
                        .setQuery(usersPostRef.child(Uid) , Moment.class)
                        .build();

        adapter =
                new FirebaseRecyclerAdapter<Moment, MomentsViewHolder>(options) {
                    @Override
                    protected void onBindViewHolder(@NonNull final MomentsViewHolder holder, int position, @NonNull final Moment model) {


                        // Runs on every bind. Only the first call has a visible effect.
                        progressBar.setVisibility(View.INVISIBLE);

                        final String by = model.getBy();

                        final long timestamp = model.getTimestamp();

                        // The holder's view fields stay null until initialize runs, so this call
                        // has to come before any use of holder fields below.
                        holder.initialize();

                        // The child key of this list entry. The same key addresses the post in
                        // AllPosts, CommentNoti, Bookmarks and the storage image, so all of them
                        // rely on sharing one id.
                        final String mom_id = getRef(position).getKey();

                        // Computed once per bind and reused both for the row and for the extras
                        // sent to the comments screen.
                        final String time = new GetTimeAgo().getTimeAgo(timestamp);


                        holder.setTime(time);


                        // The delete control appears only when the entry's author equals the
                        // signed-in user. by must be present, or equals throws.
                        if (by.equals(Uid)) {
                            holder.mom_delete_view.setVisibility(View.VISIBLE);

                        } else {
                            holder.mom_delete_view.setVisibility(View.GONE);

                        }

                        // Deletion fires four independent removals. Only the AllPosts removal
                        // shows the snackbar and dismisses the progress dialog, which a failure
                        // dismisses too. The results of the other three are not used.
                        holder.mom_delete.setOnClickListener(v2 -> new AlertDialog.Builder(UsersPost.this)
                                .setTitle("Confirm")
                                .setMessage("Are you sure you want to delete your Question?").setPositiveButton("Yes", (dialog, which) -> {
                                    // One progress dialog is shared by the whole activity and is
                                    // dismissed only by the AllPosts removal below.
                                    pd.setMessage("Deleting Question");
                                    pd.show();

                                    usersPostRef.child(Uid).child(mom_id).setValue(null)
                                            .addOnSuccessListener(aVoid -> {

                                            });

                                    allPostsRef.child(mom_id).setValue(null).addOnSuccessListener(aVoid -> {
                                        Snackbar snackbar = Snackbar
                                                .make( findViewById(R.id.swipe_refresh_layout), "Question Deleted", Snackbar.LENGTH_LONG);
                                        View sView = snackbar.getView();
                                        TextView textView = sView.findViewById(R.id.snackbar_text);
                                        textView.setTextColor(Color.WHITE);
                                        snackbar.show();
                                        pd.dismiss();

                                    }).addOnFailureListener(e -> pd.dismiss());



                                    CommentNotiRef.child(Uid).child(mom_id).setValue(null).addOnSuccessListener(aVoid -> {

                                    });

                                    // The image file is expected at Posts/<Uid>/<id>.jpg. The
                                    // completion result is not inspected, so text posts without a
                                    // file end the same way as image posts.
                                    FirebaseStorage.getInstance().getReference().child("Posts").child(Uid).child(mom_id+".jpg").delete().addOnCompleteListener(task -> {

                                    });

                                }).setNegativeButton("Cancel", (dialog, which) -> {

                                }).show());

                        // Share reads AllPosts/<id> at tap time instead of using the bound model,
                        // so the shared text and image come from the AllPosts copy.
                        holder.share_but.setOnClickListener(v2 -> {
                            allPostsRef.child(mom_id).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NotNull DataSnapshot snapshot) {
                                    _image = Objects.requireNonNull(snapshot.child("image").getValue()).toString();
                                    // The value "noimage" marks a text-only post, which is shared
                                    // as plain text. For example, a 200-character post becomes its
                                    // first 80 characters followed by "..".
                                    if (_image.equals("noimage")) {
                                        _text = Objects.requireNonNull(snapshot.child("text").getValue()).toString();
                                        // share at most the first 80 characters of the post
                                        _text = _text.substring(0, _text.length() < 80 ? _text.length() : 80);
                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                        shareIntent.setType("text/plain");
                                        // The shared message is the trimmed text, "..", and a
                                        // fixed promotional line.
                                        String shareTxt = _text + "..  \n Answer questions and get rewards #Download #FreeCo https://play.google.com/store/apps/details?id=com.talbenor.freeco";
                                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Get FreeCo");
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareTxt);
                                        startActivity(Intent.createChooser(shareIntent, "Share via"));
                                    } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                                        // the image is downloaded on a thread of its own and the chooser started back on the main thread
                                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
                                        // The same 80-character trim as the text branch is applied
                                        // inside the thread before the download.
                                        new Thread(() -> {
                                            try {
                                                _text = Objects.requireNonNull(snapshot.child("text").getValue()).toString();
                                                _text = _text.substring(0, _text.length() < 80 ? _text.length() : 80);
                                                // The image field is used directly as the URL to
                                                // download.
                                                HttpURLConnection connection = (HttpURLConnection) new URL(_image).openConnection();
                                                connection.setDoInput(true);
                                                connection.connect();
                                                Bitmap bitmap = BitmapFactory.decodeStream(connection.getInputStream());
                                                connection.disconnect();
                                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                                shareIntent.setType("*/*");
                                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                                                // insertImage writes the bitmap into the device
                                                // media store, titled with a fixed name and
                                                // described by the trimmed text. The returned
                                                // content URI string is parsed and attached as the
                                                // stream.
                                                shareIntent.putExtra(Intent.EXTRA_STREAM,
                                                        Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "FreeCo", _text)));
                                                String shareTxt = _text + "..  \n Answer questions and get rewards #Download #FreeCo https://play.google.com/store/apps/details?id=com.talbenor.freeco";
                                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Get FreeCo");
                                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareTxt);
                                                // Activities must be started from the main thread,
                                                // so the chooser is posted back to it once the
                                                // background work is done.
                                                runOnUiThread(() -> startActivity(Intent.createChooser(shareIntent, "Share via")));
                                            } catch (IOException e) {
                                            }
                                        }).start();
                                    }
                                }

                                @Override
                                public void onCancelled(@NotNull DatabaseError error) {

                                }
                            });
                        });

                        // Tapping the image reads the current image URL from AllPosts/<id> and
                        // opens it in FullScreenImageActivity under the "image_url" extra.
                        holder.imageView.setOnClickListener(v -> {
                            allPostsRef.child(mom_id).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NotNull DataSnapshot snapshot) {

                                    Intent imageIntent = new Intent(UsersPost.this, FullScreenImageActivity.class);
                                    imageIntent.putExtra("image_url", Objects.requireNonNull(snapshot.child("image").getValue()).toString());
                                    startActivity(imageIntent);

                                }

                                @Override
                                public void onCancelled(@NotNull DatabaseError error) {

                                }
                            });
                        });

                        // A single read of AllPosts/<id> picks the row layout. Type "text" hides
                        // the image block; any other type shows it and loads the image. Without a
                        // type child, the image and text visibility are left as they are.
                        allPostsRef.child(mom_id).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NotNull DataSnapshot snapshot) {
                                if (snapshot.hasChild("type")) {
                                    if (Objects.requireNonNull(snapshot.child("type").getValue()).toString().equals("text")) {
                                        holder.setText(Objects.requireNonNull(snapshot.child("text").getValue()).toString());
                                        holder.imageView.setVisibility(View.GONE);
                                    } else {
                                        holder.imageView.setVisibility(View.VISIBLE);
                                        holder.setText(Objects.requireNonNull(snapshot.child("text").getValue()).toString());
                                        holder.setImage(Objects.requireNonNull(snapshot.child("image").getValue()).toString(), UsersPost.this);
                                    }

                                }
                                // An empty text hides the text block, so image-only posts show no
                                // blank text area.
                                if (snapshot.hasChild("text")) {
                                    if (Objects.requireNonNull(snapshot.child("text").getValue()).toString().equals("")) {
                                        holder.textView.setVisibility(View.GONE);
                                    } else {
                                        holder.textView.setVisibility(View.VISIBLE);
                                    }

                                }
                            }

                            @Override
                            public void onCancelled(@NotNull DatabaseError error) {

                            }
                        });


                        // The "name" extra carries the author's id from the entry, not a display
                        // name, together with the post id and the time text computed above.
                        holder.comments_but.setOnClickListener(v -> {
                            Intent answersIntent= new Intent(UsersPost.this, CommentsActivity.class);
                            answersIntent.putExtra("moment_id", mom_id);
                            answersIntent.putExtra("name", by);
                            answersIntent.putExtra("time", time);
                            startActivity(answersIntent);
                        });

                        // The confirmation snackbar is shown right away, before the bookmark data
                        // is read or written.
                        holder.bookmark_but.setOnClickListener(v -> {

                            Snackbar snackbar = Snackbar
                                    .make( findViewById(R.id.swipe_refresh_layout), "Bookmarked in Profile", Snackbar.LENGTH_LONG);
                            View sView = snackbar.getView();
                            TextView textView = sView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(Color.WHITE);
                            snackbar.show();


                            // A single read: the bookmark copy under Bookmarks/<Uid>/<id> keeps the
                            // post as it is when Bookmark is tapped.
                            allPostsRef.child(mom_id).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NotNull DataSnapshot snapshot) {
                                    _by = Objects.requireNonNull(snapshot.child("by").getValue()).toString();
                                    _image = Objects.requireNonNull(snapshot.child("image").getValue()).toString();
                                    _text = Objects.requireNonNull(snapshot.child("text").getValue()).toString();
                                    // The cast expects a whole-number timestamp, which the
                                    // database returns as a Long. A missing value makes the cast
                                    // throw.
                                    _timestamp = (long) snapshot.child("timestamp").getValue();
                                    _type = Objects.requireNonNull(snapshot.child("type").getValue()).toString();


                                    // The map copies five fields of the post. setValue replaces
                                    // whatever was stored under this id, so bookmarking the same
                                    // post twice keeps only the latest copy.
                                    Map<String, Object> questionsMap = new HashMap<>();

                                    questionsMap.put("type", _type);
                                    questionsMap.put("timestamp", _timestamp);
                                    questionsMap.put("by", _by);
                                    questionsMap.put("text", _text);
                                    questionsMap.put("image", _image);

                                    bookmarkRef.child(Uid).child(mom_id).setValue(questionsMap)
                                            .addOnSuccessListener(aVoid -> {

                                            });

                                }

                                @Override
                                public void onCancelled(@NotNull DatabaseError error) {
                                    // This is the only cancelled handler in the file that reports
                                    // anything, and it only prints the error code.
                                    System.out.println("The read failed: " + error.getCode());
                                }
                            });
                        });

                        // A single read for each bind, so no listener outlives the row. It counts
                        // only direct children of "comments".
                        allPostsRef.child(mom_id)
                                .child("comments").addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NotNull DataSnapshot dataSnapshot) {
                                // getChildrenCount returns a long. The cast to int is enough for
                                // any count below about 2.1 billion.
                                long count = dataSnapshot.getChildrenCount();
                                holder.setCommentsCount((int) count);
                            }

                            @Override
                            public void onCancelled(@NotNull DatabaseError databaseError) {
                            }
                        });

                        // Name and avatar are read from Users/<by> once for each bind.
                        userRef.child(by).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NotNull DataSnapshot dataSnapshot) {

                                // Both "name" and "thumb_image" must exist under Users/<by>, or
                                // requireNonNull throws inside the callback.
                                String name = Objects.requireNonNull(dataSnapshot.child("name").getValue()).toString();
                                String thumb_image = Objects.requireNonNull(dataSnapshot.child("thumb_image").getValue()).toString();

                                holder.setName(name);
                                holder.setDp(thumb_image, UsersPost.this);
                            }

                            @Override
                            public void onCancelled(@NotNull DatabaseError databaseError) {
                            }
                        });

                    }

                    @NonNull
                    @Override
                    public MomentsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                        // The row is inflated without attaching it to the parent, because
                        // RecyclerView attaches the row itself.
                        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.unit_moment, viewGroup, false);
                        return new MomentsViewHolder(view);
                    }
                };

        moments_rv.setAdapter(adapter);
        // Scrolls to position 0, which the reverse layout places at the bottom end of the list.
        linearLayoutManager.smoothScrollToPosition(moments_rv, null, 0);
        // On each insertion the list scrolls to one past the first inserted position and stacks
        // from the end. For example, inserting 3 rows at position 4 scrolls toward position 5.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);

                moments_rv.smoothScrollToPosition(positionStart + 1);
                linearLayoutManager.setReverseLayout(true);
                linearLayoutManager.setStackFromEnd(true);
            }
        });
        // The shimmer placeholder stays up for a fixed 3000 ms and is then hidden, whether or not
        // data has arrived.
        moments_rv.showShimmerAdapter();
        adapter.startListening();
        moments_rv.postDelayed(() -> moments_rv.hideShimmerAdapter(), 3000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The adapter made in onStart stops listening here; the next onStart makes a new one.
        adapter.stopListening();
    }


    /**
     * An inner class, so a holder can reach the enclosing activity. All of its view fields except
     * mView are null until initialize runs.
     */
    public class MomentsViewHolder extends RecyclerView.ViewHolder {

        View mView;
        LinearLayout textView, mom_delete_view, imageView;
        CardView bookmark_but, share_but, comments_but;
        ImageView mom_delete;

        MomentsViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

        }

        /**
         * Looks up every child view the bind logic touches. It runs again on every bind, not only
         * once per holder.
         */
        public void initialize() {

            imageView = mView.findViewById(R.id.mom_image_view);
            textView = mView.findViewById(R.id.mom_text_view);
            comments_but = mView.findViewById(R.id.mom_comment_but);
            bookmark_but = mView.findViewById(R.id.bookmark_but);
            share_but = mView.findViewById(R.id.share_but);
            mom_delete = mView.findViewById(R.id.mom_item_delete);
            mom_delete_view = mView.findViewById(R.id.delete_comment_view);
        }

        @SuppressLint("SetTextI18n")
        void setCommentsCount(int count) {
            TextView comments_tv = mView.findViewById(R.id.mom_comments_text);
            comments_tv.setText("" + count);
        }


        /**
         * Picasso loads the URL asynchronously and shows the loading placeholder until the image
         * arrives.
         */
        void setImage(String image_url, Context ctx) {
            ImageView mom_image = mView.findViewById(R.id.mom_image_item);
            Picasso.with(ctx).load(image_url).placeholder(R.drawable.image_load_anim).into(mom_image);
        }


        public void setText(String text) {
            TextView mom_text = mView.findViewById(R.id.mom_text_item);
            mom_text.setText(text);
        }

        public void setName(String name) {
            TextView mom_name = mView.findViewById(R.id.mom_name);
            mom_name.setText(name);
        }

        /**
         * Same loading pattern as setImage, with the avatar drawable as the placeholder for the
         * round profile image.
         */
        void setDp(String image_url, Context ctx) {
            CircleImageView thumb_image = mView.findViewById(R.id.mom_dp);
            Picasso.with(ctx).load(image_url).placeholder(R.drawable.avatar).into(thumb_image);

        }

        public void setTime(String time) {
            TextView time_tv = mView.findViewById(R.id.mom_time);
            time_tv.setText(time);
        }

    }

    /**
     * Reports true whenever any active network exists. It does not check that the internet can
     * actually be reached.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * The dialog cannot be dismissed with back or an outside touch, so the OK frame is the only
     * way to close it. The transparent window background lets the layout's own shape show.
     */
    public void showDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_no_network);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        FrameLayout frmOk = dialog.findViewById(R.id.frmOk);
        frmOk.setOnClickListener(view -> dialog.cancel());
        dialog.show();
    }

}
