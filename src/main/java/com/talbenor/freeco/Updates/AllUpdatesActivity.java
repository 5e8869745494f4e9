/*
 * Lists the children of Updates through a FirebaseUI adapter that maps each child to Updates and
 * listens while the activity is started. A row shows the update's own image, or a YouTube
 * thumbnail when url holds a video id. A tap passes the raw fields and the child key to
 * UpdatesActivity, which makes the same image choice again.
 */
package com.talbenor.freeco.Updates;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;
import com.talbenor.freeco.R;

/**
 * Every update, newest first; a tap opens its details.
 */
public class AllUpdatesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_updates);

        RecyclerView updatesRv = findViewById(R.id.allUpdatesRv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setReverseLayout(true);
        // Without an orderBy, children arrive in key order and the reversed layout draws the last
        // key at the top. That puts the newest update first when keys rise with creation time, as
        // Firebase push keys do.
        layoutManager.setStackFromEnd(true);
        updatesRv.setLayoutManager(layoutManager);

        FirebaseRecyclerOptions<Updates> options = new FirebaseRecyclerOptions.Builder<Updates>()
                .setQuery(FirebaseDatabase.getInstance().getReference().child("Updates"), Updates.class)
                .setLifecycleOwner(this)
                .build();

        updatesRv.setAdapter(new FirebaseRecyclerAdapter<Updates, UpdateHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull UpdateHolder holder, int position, @NonNull Updates model) {
                // The child key is not part of the Updates model, so it is read from the snapshot
                // reference at this position.
                String key = getRef(position).getKey();
                holder.title.setText(model.getTitle());
                holder.text.setText(model.getText());
                String image = model.getUrl().equals("false") ? model.getImage()
                        : "http://img.youtube.com/vi/" + model.getUrl() + "/0.jpg";
                Picasso.with(AllUpdatesActivity.this).load(image).placeholder(R.drawable.image_load_anim).into(holder.image);

                holder.itemView.setOnClickListener(view -> {
                    Intent intent = new Intent(AllUpdatesActivity.this, UpdatesActivity.class);
                    // The raw image and url are passed on instead of the resolved thumbnail, so
                    // the detail screen repeats the "false" check itself.
                    intent.putExtra("image", model.getImage());
                    intent.putExtra("url", model.getUrl());
                    intent.putExtra("key", key);
                    intent.putExtra("description", model.getText());
                    intent.putExtra("title", model.getTitle());
                    startActivity(intent);
                });
            }

            @NonNull
            @Override
            public UpdateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new UpdateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.unit_updates, parent, false));
            }
        });
    }

    /**
     * Looks up the row's image, title and text views once, so binds reuse them.
     */
    static class UpdateHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title, text;

        UpdateHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.updatesIv);
            text = itemView.findViewById(R.id.updatesTv);
            title = itemView.findViewById(R.id.titleTv);
        }
    }
}
