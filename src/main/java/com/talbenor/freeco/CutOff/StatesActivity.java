/*
 * Lists each state's NEET cut-off and keeps the list current. A persistent value listener on
 * CutOff/neet rebuilds an ArrayAdapter of "state: value" strings, which backs the statesLv list,
 * every time the node changes.
 */
package com.talbenor.freeco.CutOff;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talbenor.freeco.R;

/**
 * NEET cut-offs: each state under CutOff/neet with its cut-off.
 */
public class StatesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_states);

        // Each string is shown in the single_textview of a single_list_item row.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.single_list_item, R.id.single_textview);
        ((ListView) findViewById(R.id.statesLv)).setAdapter(adapter);

        FirebaseDatabase.getInstance().getReference().child("CutOff").child("neet")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Each callback delivers the whole node, not just what changed, so the old
                        // rows must go first or every update would append duplicates.
                        adapter.clear();
                        for (DataSnapshot state : snapshot.getChildren()) {
                            // A child with key Delhi and value 600, for example, becomes the row
                            // "Delhi: 600".
                            adapter.add(state.getKey() + ": " + state.getValue());
                        }
                    }

                    // On cancellation nothing changes, so the list keeps whatever it last showed.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
    }
}
