/*
 * Shows the signed-in user's bookmarked posts in a list backed by the Firebase node
 * Bookmarks/<uid>. onCreate sets up the action bar, the status bar, an offline check and a
 * one-time read that reports an empty list, and it prepares the recycler view with a reversed
 * layout. onStart builds a live FirebaseRecyclerAdapter over that node, and onStop stops it. Each
 * bound row takes its author and timestamp from the bookmark entry, then reads the post's content
 * and comment count from AllPosts/<id> and the author's name and picture from Users/<author>. A
 * row can delete the bookmark, open the image full screen, share the post, or open its comments.
 */
package com.talbenor.freeco.supportActivities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.RelativeLayout;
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
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talbenor.freeco.R;
import com.talbenor.freeco.pojos.GetTimeAgo;
import com.talbenor.freeco.pojos.Moment;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The Uid field and the database references are assigned in onCreate, and onStart depends on them,
 * which the activity lifecycle satisfies because onCreate always runs first.
 */
public class Bookmarks extends AppCompatActivity {

    /**
     * Roots of the database read by this screen, each set once in onCreate. Under
     * bookmarkRef.child(Uid) there is one child for each bookmarked post, keyed by the post's id.
     */
    private DatabaseReference userRef, allPostsRef, bookmarkRef, mCommentNoti;

    RelativeLayout mom_card;
    private FirebaseAuth mAuth;
    private LinearLayoutManager linearLayoutManager;
    private ShimmerRecyclerView moments_rv;
    /**
     * Id of the signed-in user, whose bookmark node this screen lists and edits.
     */
    private String Uid;
    private ProgressDialog pd;
    ProgressBar progressBar;
    /**
     * The share handlers write image and text as shared fields rather than locals, so each share
     * click replaces the values left by the previous one, whichever row it came from.
     */
    String image,text,type,timestamp,by;
    /**
     * Made anew on every onStart, so the instance stopped in onStop is always the latest one.
     */
    FirebaseRecyclerAdapter<Moment, MomentsViewHolder> adapter;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_moments);

        // The title is passed through Html.fromHtml so the font tag colours the action bar text
        // dark grey.
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#363636'>My Bookmarks</font>"));
        getSupportActionBar().setElevation(2);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_black);

        Window window = this.getWindow();
        // Clearing the translucent flag and adding the system-bar-backgrounds flag is what lets
        // setStatusBarColor take effect. That call needs API 21, which the RequiresApi annotation
        // on onCreate records.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.littlelightgrey));

        mAuth = FirebaseAuth.getInstance();
        // Precondition: a user must already be signed in, because getCurrentUser() returns null
        // when nobody is.
        Uid = mAuth.getCurrentUser().getUid();

        linearLayoutManager = new LinearLayoutManager(this);

        // With a reversed layout the last adapter position is drawn at the top, so bookmarks
        // appear from the last key to the first.
        linearLayoutManager.setReverseLayout(true);

        // One progress dialog, reused by every bookmark deletion.
        pd = new ProgressDialog(this);

        progressBar = findViewById(R.id.spin_kit);
        Circle circleBounce = new Circle();
        progressBar.setIndeterminateDrawable(circleBounce);
        progressBar.setVisibility(View.VISIBLE);
        // When no network is active the no-network dialog appears and the spinner is hidden. Setup
        // still continues, so the kept-synced references below can serve any locally cached data.
        if (!isNetworkConnected()) {
            showDialog(Bookmarks.this);
            progressBar.setVisibility(View.INVISIBLE);
        }

        userRef = FirebaseDatabase.getInstance().getReference().child("Users");
        allPostsRef = FirebaseDatabase.getInstance().getReference().child("AllPosts");
        bookmarkRef = FirebaseDatabase.getInstance().getReference().child("Bookmarks");
        mCommentNoti = FirebaseDatabase.getInstance().getReference().child("CommentNoti");
        // This one-time read only detects an empty bookmark list. When entries exist, the spinner
        // is hidden instead by the first row that binds.
        bookmarkRef.child(Uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (!snapshot.exists()){

                    progressBar.setVisibility(View.INVISIBLE);
                    // The snackbar is anchored to the swipe-refresh layout, and its text view is
                    // recoloured white before it is shown.
                    Snackbar snackbar = Snackbar.make(findViewById(R.id.swipe_refresh_layout), "No Bookmarks Yet", Snackbar.LENGTH_LONG);
                    View view = snackbar.getView();
                    TextView tv = view.findViewById(R.id.snackbar_text);
                    tv.setTextColor(Color.WHITE);
                    snackbar.show();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        moments_rv = findViewById(R.id.user_moments_rv);
        // Rows changing does not resize the recycler view itself, so layout can skip measuring it
        // again.
        moments_rv.setHasFixedSize(true);
        moments_rv.setLayoutManager(linearLayoutManager);
        mom_card = findViewById(R.id.relative_card);
        // keepSynced keeps a local copy of these three trees current, which lets the single-value
        // reads in this screen be answered from the cache.
        bookmarkRef.keepSynced(true);
        allPostsRef.keepSynced(true);
        userRef.keepSynced(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The query is the user's bookmark node, and each child is parsed as a Moment. Once
        // listening, the adapter adds, changes and removes rows as those children change.
        FirebaseRecyclerOptions<Moment> options =
                new FirebaseRecyclerOptions.Builder<Moment>()
                        .setQuery(bookmarkRef.child(Uid), Moment.class)
                        .build();

        adapter = new FirebaseRecyclerAdapter<Moment,MomentsViewHolder>(options)
        {
            @Override
            protected void onBindViewHolder(@NonNull MomentsViewHolder viewHolder, int i, @NonNull Moment model)
            {
                // The loading spinner is hidden as soon as any row binds.
                progressBar.setVisibility(View.INVISIBLE);

                final String By = model.getBy();
                final long timestamp = model.getTimestamp();
                // initialize must run before the listeners below, because the constructor stores
                // only the root view and the button fields stay unset until this call.
                viewHolder.initialize();

                // The bookmark's key is the post id. It is used to read AllPosts/<id> and its
                // comments, and to delete the bookmark.
                final String moment_id = getRef(i).getKey();

                // Turns the stored timestamp into relative text, which is shown here and also
                // passed on to the comments screen.
                final String momentposttime = new GetTimeAgo().getTimeAgo(timestamp);
                viewHolder.setTime(momentposttime);

                viewHolder.mom_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Only Yes deletes; Cancel just closes the dialog.
                        new AlertDialog.Builder(Bookmarks.this)

                                .setTitle("Confirm")
                                .setMessage("Delete Bookmark?")

                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        pd.setMessage("Deleting Bookmark");
                                        pd.show();
                                        // Writing null removes the bookmark node. The adapter
                                        // drops the row itself when Firebase reports the child as
                                        // removed. The progress dialog is hidden whether the
                                        // delete succeeds or fails.
                                        bookmarkRef.child(Uid).child(moment_id).setValue(null).addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                pd.hide();
                                            }
                                        }).addOnFailureListener(e -> pd.hide());
                                    }})
                                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                    }
                                }).show();

                    }});

                viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The image URL is read at tap time from the live post and passed to the
                        // full-screen viewer as the "image_url" extra.
                        allPostsRef.child(moment_id).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                Intent full_screen_img_intent = new Intent(Bookmarks.this,FullScreenImageActivity.class);
                                full_screen_img_intent.putExtra("image_url",snapshot.child("image").getValue().toString());
                                startActivity(full_screen_img_intent);
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });

                    }

                });

                viewHolder.share_but.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        allPostsRef.child(moment_id).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot snapshot) {
                                // The value "noimage" marks a text-only post, which is shared as
                                // plain text. Any other value is treated as an image URL.
                                image = snapshot.child("image").getValue().toString();
                                if(image.equals("noimage")){
                                    text = snapshot.child("text").getValue().toString();
                                    // Keeps at most the first 80 characters. For example, a
                                    // 200-character text is cut to 80, while a 30-character text
                                    // stays whole, since n drops to 30.
                                    int n = 80;
                                    if(text.length()<80) n = text.length();
                                    text = text.substring(0,n);
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.setType("text/plain");
                                    // The message is the excerpt, "..", a newline, then a
                                    // promotional line with the store link.
                                    String message = text+"..  \n" + " Answer questions and get rewards"+" #Download #FreeCo"+" https://play.google.com/store/apps/details?id=com.talbenor.freeco";
                                    share.putExtra(Intent.EXTRA_SUBJECT, "Get FreeCo");
                                    share.putExtra(Intent.EXTRA_TEXT, message);
                                    startActivity(Intent.createChooser(share, "Share via"));
                                }
                                else {
                                    // The image is downloaded on a thread of its own, so the
                                    // screen does not freeze, and the chooser is started back on
                                    // the main thread. The thread policy is relaxed as well.
                                    // StrictMode exists only from API 9, which is why the version
                                    // check is there.
                                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                                        // permitAll turns off StrictMode's thread checks for the
                                        // main thread from this point on.
                                        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                                        StrictMode.setThreadPolicy(policy);
                                        // Everything from reading the text to building the intent
                                        // runs on this thread. Only the chooser launch is posted
                                        // back to the UI thread.
                                        new Thread(() -> {
                                            try {
                                                text = snapshot.child("text").getValue().toString();
                                                int n = 80;
                                                if(text.length()<80) n = text.length();
                                                text = text.substring(0,n);
                                                // The post's stored image string is used as the
                                                // download URL unchanged.
                                                URL url = new URL(image);
                                                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                                                connection.setDoInput(true);
                                                connection.connect();
                                                InputStream input = connection.getInputStream();
                                                // The response stream is decoded straight into a
                                                // bitmap, and the stream and connection are then
                                                // closed.
                                                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                                                input.close();
                                                connection.disconnect();
                                                // share intent
                                                Intent share = new Intent(Intent.ACTION_SEND);
                                                share.setType("*/*");
                                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                                                // insertImage saves the bitmap to the device's image
                                                // store, titled "FreeCo" with the excerpt as its
                                                // description, and returns a content URI string that
                                                // becomes the stream extra. Each share adds another
                                                // entry to the store.
                                                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), myBitmap, "FreeCo", text)));
                                                String message = text + "..  \n" + " Answer questions and get rewards" + " #Download #FreeCo" + " https://play.google.com/store/apps/details?id=com.talbenor.freeco";
                                                share.putExtra(Intent.EXTRA_SUBJECT, "Get FreeCo");
                                                share.putExtra(Intent.EXTRA_TEXT, message);
                                                runOnUiThread(() -> startActivity(Intent.createChooser(share, "Share via")));
                                            } catch (IOException e) {
                                            }
                                        }).start();
                                    }
                                }
                            }
                            @Override
                            public void onCancelled(@NonNull DatabaseError error) {

                            }
                        });
                    }
                });

                // The bookmark node supplies only the author and timestamp; the content is read
                // from the live post. A post with "type" is shown as text-only or with its image.
                // An older post with only "text" shows it, or hides the text block when it is
                // empty. A post with neither field no longer exists, so the placeholder message is
                // shown instead.
                allPostsRef.child(moment_id).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if(snapshot.hasChild("type")) {
                            if (snapshot.child("type").getValue().toString().equals("text")) {
                                viewHolder.setText(snapshot.child("text").getValue().toString());
                                viewHolder.imageView.setVisibility(View.GONE);
                            } else {
                                viewHolder.imageView.setVisibility(View.VISIBLE);
                                viewHolder.setText(snapshot.child("text").getValue().toString());
                                viewHolder.setImage(snapshot.child("image").getValue().toString(), Bookmarks.this);
                            }
                        }else if(snapshot.hasChild("text")) {
                            if(snapshot.child("text").getValue().toString().equals("")) {
                                viewHolder.textView.setVisibility(View.GONE);
                            }
                            else{
                                viewHolder.textView.setVisibility(View.VISIBLE);
                                viewHolder.setText(snapshot.child("text").getValue().toString());
                            }
                        }else{

                            viewHolder.setText("xxx...Question deleted by its maker...xxx");
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

                viewHolder.comments_but.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The "name" extra holds the author id By, which is the same value used
                        // below as the key under Users, not a display name.
                        Intent comments_intent = new Intent(Bookmarks.this, CommentsActivity.class);
                        comments_intent.putExtra("moment_id",moment_id);
                        comments_intent.putExtra("name",By);
                        comments_intent.putExtra("time",momentposttime);
                        startActivity(comments_intent);
                    }
                });

                // Every row on this screen is already a bookmark, so this button only shows a
                // message and writes nothing.
                viewHolder.bookmark_but.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //code for not bookmarking
                        Snackbar snackbar = Snackbar.make(findViewById(R.id.swipe_refresh_layout), "Already a bookmark", Snackbar.LENGTH_LONG);
                        View view = snackbar.getView();
                        TextView tv = view.findViewById(R.id.snackbar_text);
                        tv.setTextColor(Color.WHITE);
                        snackbar.show();

                    }
                });

                // A single read for each bind, so no listener outlives the row. The count is read
                // again when the row is bound again, as on every return to this screen.
                allPostsRef.child(moment_id).child("comments").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // getChildrenCount returns a long, which is narrowed to int for display.
                        int count = (int) snapshot.getChildrenCount();
                        viewHolder.setCommentsCount(count);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });


                // A single read of the author's profile for each bind. It assumes the user node
                // has both "name" and "thumb_image".
                userRef.child(By).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        final String name_d = snapshot.child("name").getValue().toString();
                        final String thumb_image_d = snapshot.child("thumb_image").getValue().toString();
                        viewHolder.setName(name_d);
                        viewHolder.setDp(thumb_image_d, Bookmarks.this);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });


            }

            @NonNull
            @Override
            public MomentsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
            {
                // attachToRoot is false because RecyclerView attaches each row view itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.unit_moment, parent, false);
                return new MomentsViewHolder(view);
            }
        };

        moments_rv.setAdapter(adapter);
        // Scrolls to adapter position 0, which the reversed layout places at the bottom.
        linearLayoutManager.smoothScrollToPosition(moments_rv, null, 0);
        // scroll to newly inserted items
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                // Scrolls one past the first inserted position. For example, one item inserted at
                // 5 scrolls toward position 6.
                moments_rv.smoothScrollToPosition(positionStart + 1);
                // These layout flags are set again on every insertion, so together with the
                // reversed layout the list is also stacked from the end once items arrive.
                linearLayoutManager.setReverseLayout(true);
                linearLayoutManager.setStackFromEnd(true);
            }
        });

        // Shimmer placeholders cover the list while data loads. They are hidden after a fixed 3000
        // ms, whether or not data has arrived by then.
        moments_rv.showShimmerAdapter();
        adapter.startListening();

        moments_rv.postDelayed(new Runnable() {
            @Override
            public void run() {
                moments_rv.hideShimmerAdapter();
            }
        }, 3000);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The adapter made in onStart stops listening here; the next onStart makes a new one.
        adapter.stopListening();
    }

    /**
     * Holds a row's root view. initialize fills the button and container fields, while each setter
     * looks up its own child view on every call.
     */
    public class MomentsViewHolder extends RecyclerView.ViewHolder {
        View mView;
        LinearLayout imageView;
        LinearLayout textView;
        LinearLayout mom_delete_view;
        ImageView mom_delete;
        CardView comments_but;
        CardView bookmark_but,share_but;

        public MomentsViewHolder(View itemView) {
            super(itemView);
            mView=itemView;
        }
        public void initialize(){
            imageView = mView.findViewById(R.id.mom_image_view);
            textView = mView.findViewById(R.id.mom_text_view);
            comments_but = mView.findViewById(R.id.mom_comment_but);
            bookmark_but = mView.findViewById(R.id.bookmark_but);
            share_but = mView.findViewById(R.id.share_but);
            mom_delete = mView.findViewById(R.id.mom_item_delete);
            mom_delete_view = mView.findViewById(R.id.delete_comment_view);

        }
        public void setCommentsCount(int commentscount){
            TextView comments_count = mView.findViewById(R.id.mom_comments_text);
            // Builds a string before calling setText. For example, 3 becomes "3", whereas passing
            // the int itself would be read as a string resource id.
            String comments= ""+commentscount;
            comments_count.setText(comments);
        }
        public void setImage(String image, Context images){
            ImageView t_view = mView.findViewById(R.id.mom_image_item);
            // Picasso shows the placeholder drawable until the post image has loaded into the
            // view.
            Picasso.with(images).load(image).placeholder(R.drawable.image_load_anim).into(t_view);
        }
        public void setText(String text){
            TextView t_view = mView.findViewById(R.id.mom_text_item);
            t_view.setText(text);
        }
        public void setName(String name){
            TextView t_view = mView.findViewById(R.id.mom_name);
            t_view.setText(name);
        }
        public void setDp(String dp, Context ctx){
            CircleImageView cover_img = mView.findViewById(R.id.mom_dp);
            // The author's thumbnail loads the same way, with the avatar drawable as its
            // placeholder.
            Picasso.with(ctx).load(dp).placeholder(R.drawable.avatar).into(cover_img);
        }
        public void setTime(String time){
            TextView tt_v = mView.findViewById(R.id.mom_time);
            tt_v.setText(time);
        }
    }

    private boolean isNetworkConnected(){
        ConnectivityManager cm = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
        // Returns true whenever any network is reported as active, which does not prove the
        // database server can be reached.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * The dialog is not cancelable, so Back and outside taps do nothing and only the OK frame
     * closes it. The transparent window background lets the layout's own shape show through.
     */
    public void showDialog(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_no_network);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        FrameLayout frmOk = dialog.findViewById(R.id.frmOk);
        frmOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the dialog; the activity stays open.
                dialog.cancel();
            }
        });

        dialog.show();
    }
}
