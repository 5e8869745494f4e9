/*
 * A subclass names a group under collegedetails through group(). The activity reads the group once
 * and stores every college name in names. filter then copies the names that match the search text
 * into the adapter, both when the read finishes and on every keystroke. A tap turns the shown name
 * into a child key, reads that college once, and passes its details to counsel.
 */
package com.talbenor.freeco.lists;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talbenor.freeco.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The colleges of one group under collegedetails, as iit_list shows the IITs: a search box that
 * filters the names as you type, and a tap that reads the college's details and opens counsel. The
 * names come from the group's node, each from its college's "name".
 */
public abstract class CollegeGroupList extends AppCompatActivity {

    /**
     * names holds the full, unfiltered list, filled once; the adapter holds only the subset that
     * matches the search.
     */
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText search;
    private DatabaseReference groupRef;

    /** The group's key under collegedetails. */
    abstract String group();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This expects the theme to provide an action bar.
        getSupportActionBar().hide();
        setContentView(R.layout.your_layout);

        ListView lv = findViewById(R.id.your_list_view_id);
        search = findViewById(R.id.inputSearch);
        // The adapter gets its own ArrayList because filter changes it with clear and add.
        adapter = new ArrayAdapter<>(this, R.layout.single_list_item, R.id.single_textview, new ArrayList<>());
        lv.setAdapter(adapter);

        groupRef = FirebaseDatabase.getInstance().getReference().child("collegedetails").child(group());
        // keepSynced keeps a local copy of the group up to date, which later reads, including the
        // one in open, can use.
        groupRef.keepSynced(true);
        groupRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                for (DataSnapshot college : snapshot.getChildren()) {
                    // Names are appended in child-key order, and that order is kept through
                    // filtering.
                    names.add(college.child("name").getValue().toString());
                }
                // Filtering after the load applies whatever the user typed while the names were
                // still loading.
                filter();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change filters the full names list again, so deleting characters brings
                // back entries that were hidden.
                filter();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // getItem reads from the filtered adapter, so a tap gets the name shown in that row, not
        // the entry at the same index in names.
        lv.setOnItemClickListener((parent, view, position, id) -> open(adapter.getItem(position)));
    }

    /** Shows the names that hold the search text, case-insensitive. */
    private void filter() {
        // An empty query matches every name, since any string contains "". "iit" matches "IIT
        // Delhi" because both sides are lower-cased.
        String query = search.getText().toString().toLowerCase();
        adapter.clear();
        for (String name : names) {
            if (name.toLowerCase().contains(query)) {
                adapter.add(name);
            }
        }
    }

    /** Reads the college under its key, the name without whitespace in lower case, and opens counsel. */
    private void open(String college) {
        // "IIT Delhi", for example, becomes the key "iitdelhi", so a college's child key must
        // follow this form for the read to find it.
        String key = college.replaceAll("\\s+", "").toLowerCase();
        groupRef.child(key).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                Intent descIntent = new Intent(CollegeGroupList.this, counsel.class);
                descIntent.putExtra("college_name", college);
                // The stored keys differ from the extra names in two places: bro_link is sent as
                // "brochure" and imageurl as "image".
                descIntent.putExtra("videourl", dataSnapshot.child("videourl").getValue().toString());
                descIntent.putExtra("brochure", dataSnapshot.child("bro_link").getValue().toString());
                descIntent.putExtra("name", dataSnapshot.child("name").getValue().toString());
                descIntent.putExtra("branch", dataSnapshot.child("branch").getValue().toString());
                descIntent.putExtra("image", dataSnapshot.child("imageurl").getValue().toString());
                descIntent.putExtra("price", dataSnapshot.child("price").getValue().toString());
                startActivity(descIntent);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }
}
