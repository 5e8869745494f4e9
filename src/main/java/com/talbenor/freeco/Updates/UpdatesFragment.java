/*
 * Shows the newest entries under the "Updates" database node in two ways: a pair of fading text
 * views that cycle titles and shortened texts, and a list that can be expanded to show the last
 * three entries as cards. onCreateView inflates the views and attaches a value listener. Each
 * snapshot from that listener rebuilds updateList and the title and text arrays, and onDestroyView
 * removes the listener again. onStart builds a fresh FirebaseUI adapter and wires the show more
 * and show less cards that switch between the collapsed card and the list; onStop stops that
 * adapter. Tapping a row opens UpdatesActivity, and the see-all text opens AllUpdatesActivity.
 */
package com.talbenor.freeco.Updates;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.talbenor.freeco.R;
import com.squareup.picasso.Picasso;
import com.tomer.fadingtextview.FadingTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class UpdatesFragment extends Fragment {

    /**
     * Held as fields rather than locals because the click listeners set up in onStart toggle them
     * after onCreateView returns.
     */
    private RecyclerView updatesRv;
    private CardView showMoreUpdatesTv, showLessUpdatesTv, updateCv;
    /**
     * Kept so the show-more handler can scroll the list through it.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Holds every child of the node in snapshot order; it is cleared and refilled on each
     * snapshot.
     */
    private final List<Updates> updateList = new ArrayList<>();
    /**
     * There is one slot for each of the (at most three) cycled entries, and slot 0 holds the
     * oldest of them.
     */
    private String[] titleArray = new String[3];
    /**
     * Parallel to titleArray: entry i is the shortened text of the entry whose title is at
     * titleArray[i].
     */
    private String[] textArray = new String[3];
    /**
     * Keeps the listener object returned by addValueEventListener, because removal in
     * onDestroyView needs that same instance.
     */
    private ValueEventListener updatesListener;
    /**
     * Replaced with a new instance on every onStart.
     */
    private FirebaseRecyclerAdapter<Updates, UpdatesFragment.UpdateHolder> adapter;


    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_updates, container, false);

        updatesRv = view.findViewById(R.id.updatesRv);
        layoutManager = new LinearLayoutManager(getActivity());
        updatesRv.setLayoutManager(layoutManager);

        showMoreUpdatesTv = view.findViewById(R.id.show_more_updates);
        showLessUpdatesTv = view.findViewById(R.id.show_less_updates);

        TextView seeAllUpdatesTv = view.findViewById(R.id.seeAllUpdates);
        updateCv = view.findViewById(R.id.updateCv);


        FadingTextView titleFTV = view.findViewById(R.id.fadingTextView);
        titleFTV.setTimeout(3, TimeUnit.SECONDS);

        FadingTextView textFTV = view.findViewById(R.id.updatesFTV);
        // Uses the same 3-second timeout as the title view, so both rotate at the same pace over
        // their parallel arrays.
        textFTV.setTimeout(3, TimeUnit.SECONDS);

        // Removed in onDestroyView, so each view has one listener.
        updatesListener = FirebaseDatabase.getInstance().getReference().child("Updates")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        Log.e("Count ", "" + snapshot.getChildrenCount());
                        // A value listener delivers the whole node each time, so without clearing,
                        // every change would append duplicates.
                        updateList.clear();
                        for (DataSnapshot ds : snapshot.getChildren()) {
                            Updates updates = ds.getValue(Updates.class);
                            updateList.add(updates);
                        }
                        int l = updateList.size();
                        // Walks the last three list entries, or all of them when there are fewer,
                        // and maps each to slot i - first. With l = 10, i runs 7..9 into slots
                        // 0..2; with l = 2, i runs 0..1 into slots 0..1.
                        int first = Math.max(l - 3, 0);
                        // Arrays are sized to the exact count, so they hold no null slots; with no
                        // children, l = 0 and both arrays are empty.
                        titleArray = new String[l - first];
                        textArray = new String[l - first];
                        for (int i = first; i < l; i++) {
                            Updates updates = updateList.get(i);
                            String text = updates.getText();
                            // Caps the text at 95 characters and always appends "...": a
                            // 200-character text becomes 98 characters, and a 40-character text
                            // becomes 43.
                            int size = 95;
                            if (text.length() < 95) {
                                size = text.length();
                            }
                            String subText = text.substring(0, size) + "...";
                            titleArray[(i - first)] = updates.getTitle();
                            textArray[(i - first)] = subText;
                        }

                        // Each snapshot replaces the texts the fading views cycle through.
                        titleFTV.setTexts(titleArray);
                        textFTV.setTexts(textArray);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

        seeAllUpdatesTv.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), AllUpdatesActivity.class));
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        DatabaseReference updatesRef = FirebaseDatabase.getInstance().getReference().child("Updates");
        // Same last three children that the fading views take from the full snapshot.
        Query query = updatesRef.limitToLast(3);


        FirebaseRecyclerOptions<Updates> options =
                new FirebaseRecyclerOptions.Builder<Updates>().setQuery(query, Updates.class).build();

        adapter = new
                FirebaseRecyclerAdapter<Updates, UpdatesFragment.UpdateHolder>(options) {

                    @Override
                    protected void onBindViewHolder(@NonNull UpdatesFragment.UpdateHolder holder, int position, @NonNull Updates model) {

                        // Database key of the child behind this row, passed on so the detail
                        // screen can identify the entry.
                        final String key = getRef(position).getKey();
                        // Set on every bind, whichever branch below loads the picture.
                        holder.image.setVisibility(View.VISIBLE);

                        String text = model.getText();
                        int size = 95;
                        if (text.length() < 95) {
                            size = text.length();
                        }
                        // Same 95-character cut as in the value listener, so rows and fading texts
                        // shorten alike.
                        String subText = text.substring(0, size) + "...";

                        holder.text.setText(subText);
                        holder.title.setText(model.getTitle());

                        // A url value of "false" means the entry has a plain image, loaded at
                        // 600x100. Any other value is used as a YouTube video id to build a
                        // thumbnail address, loaded at 600x336.
                        if (model.getUrl().equals("false")) {
                            Picasso.with(getContext()).load(model.getImage()).centerCrop()
                                    .resize(600, 100).into(holder.image);
                        } else {
                            String url = "http://img.youtube.com/vi/" + model.getUrl() + "/0.jpg";
                            Picasso.with(getContext()).load(url).centerCrop().
                                    resize(600, 336).into(holder.image);
                        }

                        // The detail screen gets the full text rather than the shortened one,
                        // along with the image, url, title and key.
                        holder.itemView.setOnClickListener(view -> {
                            Intent intent = new Intent(getContext(), UpdatesActivity.class);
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
                    public UpdatesFragment.UpdateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.unit_updates, parent, false);
                        return new UpdatesFragment.UpdateHolder(view);
                    }
                };


        // Expanding swaps the two cards, hides the summary card, shows the list, attaches the
        // current adapter and scrolls toward the end of the rows.
        showMoreUpdatesTv.setOnClickListener(view -> {

            showLessUpdatesTv.setVisibility(View.VISIBLE);
            showMoreUpdatesTv.setVisibility(View.GONE);
            updatesRv.setVisibility(View.VISIBLE);
            updateCv.setVisibility(View.GONE);

            updatesRv.setAdapter(adapter);
            layoutManager.smoothScrollToPosition(updatesRv, null, 3);
        });

        // Collapsing only changes visibility; the adapter stays attached and keeps listening until
        // onStop.
        showLessUpdatesTv.setOnClickListener(view -> {

            showLessUpdatesTv.setVisibility(View.GONE);
            showMoreUpdatesTv.setVisibility(View.VISIBLE);
            updatesRv.setVisibility(View.GONE);
            updateCv.setVisibility(View.VISIBLE);

        });
        // Listening starts whether or not the list is visible, so rows can be bound as soon as it
        // is expanded. A list still expanded from before onStop gets the new adapter.
        adapter.startListening();
        if (updatesRv.getVisibility() == View.VISIBLE) {
            updatesRv.setAdapter(adapter);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The adapter made in onStart stops listening here; the next onStart makes a new one.
        adapter.stopListening();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new reference to the same "Updates" path is enough to remove the listener stored in
        // updatesListener.
        FirebaseDatabase.getInstance().getReference().child("Updates").removeEventListener(updatesListener);
    }

    /**
     * Caches the image, title and text views of one unit_updates row so binding does not look them
     * up again.
     */
    public class UpdateHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title, text;

        UpdateHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.updatesIv);
            text = itemView.findViewById(R.id.updatesTv);
            title = itemView.findViewById(R.id.titleTv);

        }

    }

}
