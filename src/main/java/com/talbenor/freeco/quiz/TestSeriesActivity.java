/*
 * Lists the tests of a category, and of a subject except for "paid", from the database's
 * PracticeName node, and opens QuizActivity for the tapped test. onCreate sets up the list hidden
 * with the progress bar showing. onStart builds a FirebaseRecyclerAdapter over the matching node
 * and starts listening, and onStop stops it. Each child key of the queried node is a test series
 * id, which is passed on as the "series" extra together with category and subject.
 */
package com.talbenor.freeco.quiz;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.talbenor.freeco.R;

public class TestSeriesActivity extends AppCompatActivity {

    RecyclerView testSeriesRv;
    String category,subject;
    LinearLayoutManager llm;
    ProgressBar loadingBar;
    DatabaseReference testRef;
    FirebaseRecyclerAdapter<TestSeries, TestHolder> adapter;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_series);

        getSupportActionBar().hide();

        // status bar colour
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.mainappcolor));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }else
        {
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.transparentmainappcolor));
        }

        category = getIntent().getStringExtra("category");
        subject = getIntent().getStringExtra("subject");

        testSeriesRv = findViewById(R.id.testSeriesRv);
        loadingBar = findViewById(R.id.testProgressBar);

        // The list stays hidden until the first row binds. If the node has no children, nothing
        // binds and the progress bar keeps showing.
        testSeriesRv.setVisibility(View.INVISIBLE);
        loadingBar.setVisibility(View.VISIBLE);

        llm = new LinearLayoutManager(this);
        testSeriesRv.setLayoutManager(llm);
        testSeriesRv.setHasFixedSize(true);


    }

    @Override
    protected void onStart() {
        super.onStart();

        DatabaseReference reference;
        // Paid tests sit directly under the category, matching the paths ResultsActivity reads and
        // writes.
        if (category.equals("paid"))
        {
            reference = FirebaseDatabase.getInstance().getReference().child("PracticeName").child(category);
        }
        else
        {
            reference = FirebaseDatabase.getInstance().getReference().child("PracticeName").child(category).child(subject);
        }

        // The adapter maps each child of the node to a TestSeries and keeps the rows in step with
        // later changes while listening.
        FirebaseRecyclerOptions<TestSeries> options =
                new FirebaseRecyclerOptions.Builder<TestSeries>()
                        .setQuery(reference,TestSeries.class)
                        .build();

        adapter = new FirebaseRecyclerAdapter<TestSeries, TestHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull TestHolder holder, int position, @NonNull TestSeries model) {

                // Runs on every bind, and setting the same visibility again has no further effect.
                testSeriesRv.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.INVISIBLE);

                // paid test series can be hidden from the list
                if (category.equals("paid")){
                    // Only paid tests can be hidden, by a visibility value equal to the text
                    // "false". The else branch resets a recycled holder that may have been hidden
                    // for an earlier row. Rows of other categories never change visibility.
                    if (model.getVisibility().equals("false"))
                    {
                        holder.itemView.setVisibility(View.GONE);
                    }
                    else {
                        holder.itemView.setVisibility(View.VISIBLE);
                    }
                }

                // The child's key, not its name, is the series id that QuizActivity and
                // ResultsActivity use in database paths.
                final String test = getRef(position).getKey();

                holder.test.setText(model.getName());

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(TestSeriesActivity.this, QuizActivity.class);
                        intent.putExtra("series", test);

                        intent.putExtra("category", category);
                        intent.putExtra("subject", subject);

                       startActivity(intent);
                        // This list is finished, and ResultsActivity opens a new one on back or on
                        // "more".
                        finish();

                    }
                });

            }

            @NonNull
            @Override
            public TestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.unit_testseries_list,parent,false);
                return new TestSeriesActivity.TestHolder(view);
            }
        };

        testSeriesRv.setAdapter(adapter);
        // Scrolls the list to the first row.
        llm.smoothScrollToPosition(testSeriesRv,null,0);
        // Rows load only after listening starts, and onStop ends it.
        adapter.startListening();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The adapter made in onStart stops listening here; the next onStart makes a new one.
        adapter.stopListening();
    }

    /**
     * Caches the row's title view so binding does not look it up again.
     */
    public static class TestHolder extends RecyclerView.ViewHolder
    {

        TextView test;

        public TestHolder(@NonNull View itemView) {
            super(itemView);

            test = itemView.findViewById(R.id.textTv);

        }
    }
}
