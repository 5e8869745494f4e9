/*
 * Lists the signed-in user's test history from Score/UserScore/<uid> in a RecyclerView. Each child
 * of that node becomes one History row bound into the unit_history layout. onCreateView sets up
 * the list, stores the uid and does a one-time read of the same node to show a white-text Snackbar
 * when no test exists. onStart builds a fresh FirebaseRecyclerAdapter over that node and starts it
 * listening, and onStop stops it, so the list tracks database changes only between those two
 * callbacks. onStart reads the uid that onCreateView stored, which the fragment lifecycle orders
 * first.
 */
package com.talbenor.freeco.MainFragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talbenor.freeco.R;
import com.talbenor.freeco.TestHistory.History;

public class ScorecardRvFragment extends Fragment {

    RecyclerView testHistoryRv;
    FirebaseAuth  mAuth;
    String uid;
    LinearLayoutManager llm;
    View v;
    /**
     * Replaced by a new adapter on every onStart; onStop acts on whichever one is current.
     */
    FirebaseRecyclerAdapter<History, TestHolder> adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v=inflater.inflate(R.layout.fragment_scorecard_rv, container, false);
        testHistoryRv=v.findViewById(R.id.testHistoryRv);
        llm = new LinearLayoutManager(getContext());
        // Tells RecyclerView that changes to the items do not change the list's own bounds, so
        // inserts do not force a relayout of the container.
        testHistoryRv.setHasFixedSize(true);
        testHistoryRv.setLayoutManager(llm);
        mAuth=FirebaseAuth.getInstance();
        // getCurrentUser is null when nobody is signed in; this screen assumes a signed-in user.
        uid=mAuth.getCurrentUser().getUid();

        // A single-value read fires once and ignores later writes, so the Snackbar reflects only
        // what existed when the view was created.
        FirebaseDatabase.getInstance().getReference().child("Score").child("UserScore").child(uid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // exists() is false when the node has no data, meaning the user has no recorded
                // test.
                if (!snapshot.exists()) {
                    Snackbar snackbar=Snackbar.make(v, "No Test Taken Yet...", Snackbar.LENGTH_LONG);
                    View snackbarView=snackbar.getView();
                    // snackbar_text is the Material library's id for the message TextView inside a
                    // Snackbar; it is looked up here only to recolour the text white.
                    TextView textView=snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();

        DatabaseReference ref=FirebaseDatabase.getInstance().getReference().child("Score").child("UserScore").child(uid);
        // Each child under Score/UserScore/<uid> is converted into a History object and becomes
        // one adapter position, in the query's child order.
        FirebaseRecyclerOptions<History> options=
                new FirebaseRecyclerOptions.Builder<History>().setQuery(ref,History.class)
                        .build();

        adapter=
                new FirebaseRecyclerAdapter<History, TestHolder>(options) {
                    @Override
                    protected void onBindViewHolder(@NonNull TestHolder holder, int position, @NonNull History model) {

                        holder.date.setText(model.getDate());
                        holder.category.setText(model.getCategory());
                        holder.testName.setText(model.getTestName());
                        holder.score.setText("Score: "+model.getScore());
                        // Builds one summary line, for example correct 7, incorrect 2, unattempted
                        // 1 gives "Correct:  7  Incorrect: 2  Unattempted: 1".
                        holder.scoreCard.setText("Correct:  "+model.getCorrect()+"  "+"Incorrect: "+model.getIncorrect()
                                                       +"  "+"Unattempted: "+model.getUnattempted());
                        holder.time.setText("Time Taken: "+model.getTimeTaken());

                    }

                    @NonNull
                    @Override
                    public TestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        View view= LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.unit_history,parent,false);
                        return new TestHolder(view);
                    }
                };
        testHistoryRv.setAdapter(adapter);
        // Runs before startListening, so the adapter is still empty at this point.
        llm.smoothScrollToPosition(testHistoryRv,null,0);
        // Each batch of inserted rows scrolls toward positionStart+1. It then switches the layout
        // manager to reverse layout stacked from the end, so the last child of the node is drawn
        // at the top.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                testHistoryRv.smoothScrollToPosition(positionStart+1);
                llm.setReverseLayout(true);
                llm.setStackFromEnd(true);

            }
        });

        // No rows arrive until the adapter starts listening. The matching stopListening is in
        // onStop.
        adapter.startListening();

    }

    @Override
    public void onStop() {
        super.onStop();
        // The adapter made in onStart stops listening here; the next onStart makes a new one.
        adapter.stopListening();
    }

    /**
     * Caches the six TextViews of one unit_history row, so binding a row only sets text.
     */
    public class TestHolder extends RecyclerView.ViewHolder{

        TextView category,date,score,testName,scoreCard,time;

        public TestHolder(@NonNull View itemView) {
            super(itemView);

            category=itemView.findViewById(R.id.categoryTvHistory);
            date=itemView.findViewById(R.id.dateTvHistory);
            score=itemView.findViewById(R.id.scoreTvHistory);
            testName=itemView.findViewById(R.id.testNameTvHistory);
            scoreCard=itemView.findViewById(R.id.scorecardTvHistory);
            time=itemView.findViewById(R.id.timetakenTvHistory);

        }
    }
}
