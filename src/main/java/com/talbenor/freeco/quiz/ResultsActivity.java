/*
 * Shows a finished quiz's results from counts passed in the launching Intent, stores them in the
 * Firebase Realtime Database and shows the user's rank on that test. onCreate builds the time
 * text, the unattempted count and the score string. It reads the test name and then writes a
 * personal record under Score/UserScore/<uid>. It also writes a record under Score/AdminScore, and
 * only after that write succeeds does it attach a lasting listener on the test's stored scores to
 * recompute the rank. onDestroy removes that listener. A pie chart shows the correct, incorrect
 * and unattempted split, and the two cards lead back to the quiz or to the test list.
 */
package com.talbenor.freeco.quiz;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talbenor.freeco.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

@SuppressWarnings("DuplicatedCode")
public class ResultsActivity extends AppCompatActivity implements OnChartValueSelectedListener {

    TextView scoretv, correctTv, wrongTv, unattemptedTv, rankTv;
    CardView redo, more;
    TextView timeTakenTv;
    /**
     * Counts arrive as strings from the Intent and are parsed with Integer.valueOf wherever
     * arithmetic is needed. A missing or non-numeric extra makes that parse throw
     * NumberFormatException.
     */
    String score, correct, attempted, incorrect, total, unattempt, saveCurrentDate;
    String category, series, subject, timeTakenSt;
    /**
     * timeTaken is in whole minutes and hours is its whole-hour part.
     */
    int timeTaken, hours;

    FirebaseAuth mAuth;
    DatabaseReference userScoreRef, resultRef, rankRef, testRef;
    ValueEventListener rankListener;
    String currentUserID;
    /**
     * Filled with every stored "correct" value for this test and rebuilt on each rank update.
     */
    private final ArrayList<Integer> rankList = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results);

        getSupportActionBar().hide();

        scoretv = findViewById(R.id.scoreTv);
        rankTv = findViewById(R.id.rankTv);
        redo = findViewById(R.id.redo);
        more = findViewById(R.id.more);
        timeTakenTv = findViewById(R.id.timeTv);

        correctTv = findViewById(R.id.correct);
        wrongTv = findViewById(R.id.wrong);
        unattemptedTv = findViewById(R.id.unattempted);

        correct = getIntent().getStringExtra("correct");
        attempted = getIntent().getStringExtra("attempted");
        incorrect = getIntent().getStringExtra("incorrect");
        total = getIntent().getStringExtra("total");
        series = getIntent().getStringExtra("series");
        category = getIntent().getStringExtra("category");
        subject = getIntent().getStringExtra("subject");

        // time taken in minutes
        timeTaken = getIntent().getIntExtra("time",0);

        // Integer division gives whole hours, and the remainder is shown as minutes. For example,
        // 135 gives hours 2 and the text "2 hour 15min", while 45 gives hours 0 and "45min".
        hours = timeTaken/60;

        if (hours==0)
        {
            timeTakenSt = timeTaken + "min";
        }
        else
        {
            timeTakenSt = hours + " hour " + (timeTaken - (hours*60)) + "min";
        }

        // Questions neither right nor wrong, for example total 30, correct 12 and incorrect 5 give
        // "13".
        unattempt = String.valueOf(Integer.valueOf(total)-Integer.valueOf(correct)-Integer.valueOf(incorrect));
        timeTakenTv.setText(timeTakenSt);
        correctTv.setText(correct);
        wrongTv.setText(incorrect);
        unattemptedTv.setText(unattempt);


        Calendar calendar = Calendar.getInstance();

        // Pattern gives the day, the full month name and the year, formatted in the device's
        // default locale. The result is stored as display text in both records.
        SimpleDateFormat currentDate = new SimpleDateFormat("dd MMMM , yyyy");
        saveCurrentDate = currentDate.format(calendar.getTime());

        // +4 per correct answer, -1 per incorrect answer
        score = (Integer.valueOf(correct) * 4 - Integer.valueOf(incorrect)) + "/" + (Integer.valueOf(total) * 4);

        mAuth = FirebaseAuth.getInstance();
        // Requires a signed-in user, because getCurrentUser() returns null otherwise and this call
        // would throw.
        currentUserID = mAuth.getCurrentUser().getUid();

        // push() only makes a new unique child key, so every completed attempt gets its own
        // record. Nothing is written until setValue below.
        userScoreRef = FirebaseDatabase.getInstance().getReference().child("Score").child("UserScore").child(currentUserID).push();

        // "paid" tests are keyed by series alone, while other categories nest under subject;
        // TestSeriesActivity lists tests from the same PracticeName layout. resultRef is a new
        // pushed child of rankRef, so the saved attempt becomes one of the scores that rankRef
        // later reads.
        if (category.equals("paid"))
        {
            resultRef = FirebaseDatabase.getInstance().getReference().child("Score").child("AdminScore").child(category).child(series).push();
            rankRef = FirebaseDatabase.getInstance().getReference().child("Score").child("AdminScore").child(category).child(series);
            testRef = FirebaseDatabase.getInstance().getReference().child("PracticeName").child(category).child(series);
        }
        else
        {
            resultRef = FirebaseDatabase.getInstance().getReference().child("Score").child("AdminScore").child(category).child(subject).child(series).push();
            rankRef = FirebaseDatabase.getInstance().getReference().child("Score").child("AdminScore").child(category).child(subject).child(series);
            testRef = FirebaseDatabase.getInstance().getReference().child("PracticeName").child(category).child(subject).child(series);

        }

        // The personal record is written only inside this callback so it can include the test
        // name. The test node must have a "name" child, since getValue() on a missing child is
        // null and toString() would then throw.
        testRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                String testName = snapshot.child("name").getValue().toString();

                // The read of the freshly pushed, empty location only serves as a trigger for the
                // write, and its snapshot is not used.
                userScoreRef.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        HashMap<String, Object> scoreMap = new HashMap<>();
                        scoreMap.put("score", score);
                        scoreMap.put("testName", testName);
                        // Paid tests store "paid" as the record's category, while the others store
                        // the subject name instead.
                        if (category.equals("paid")){
                            scoreMap.put("category", category);
                        }
                        else {
                            scoreMap.put("category", subject);
                        }

                        scoreMap.put("date", saveCurrentDate);
                        scoreMap.put("correct", correct);
                        scoreMap.put("incorrect", incorrect);
                        scoreMap.put("timeTaken", timeTakenSt);
                        scoreMap.put("unattempted", unattempt);

                        userScoreRef.setValue(scoreMap);

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // This record is stored with the test's shared scores and carries the uid. Here "correct"
        // is stored as a number, unlike in the personal record, and the rank listener reads it
        // back through toString and Integer.valueOf.
        resultRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                HashMap<String, Object> scoreMap = new HashMap<>();
                scoreMap.put("score", score);
                scoreMap.put("uid", currentUserID);
                scoreMap.put("date", saveCurrentDate);
                scoreMap.put("correct", Integer.valueOf(correct));
                scoreMap.put("incorrect", incorrect);
                scoreMap.put("timeTaken", timeTakenSt);
                scoreMap.put("unattempted", unattempt);

                resultRef.setValue(scoreMap).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // Rank is computed only after this attempt is saved, so its own correct
                        // count is among the children and indexOf below finds it.
                        if (task.isSuccessful()){
                            // Stays attached while the screen is open, so the rank follows new
                            // scores; it is removed in onDestroy.
                            rankListener = rankRef.addValueEventListener(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {

                                    // The listener fires again on each change under rankRef, so
                                    // the list is cleared each time to avoid counting a score
                                    // twice.
                                    rankList.clear();
                                    for(DataSnapshot ds : snapshot.getChildren()){

                                        // Every stored attempt under rankRef must have a numeric
                                        // "correct" child.
                                        rankList.add(Integer.valueOf(ds.child("correct").getValue().toString()));

                                    }

                                    // rank by number of correct answers, highest first
                                    Comparator comparator =  Collections.reverseOrder();
                                    Collections.sort(rankList,comparator);

                                    // indexOf returns the first equal value, so tied scores share
                                    // the best rank. For example, sorted [20, 15, 15, 9] with
                                    // correct 15 gives index 1, which is rank 2. A value that is
                                    // not found gives -1 + 1 = 0.
                                    @SuppressLint("DefaultLocale") String rank = String.valueOf(rankList.indexOf(Integer.valueOf(correct))+1);
                                    rankTv.setText(rank);
                                    // Shown on each rank update, because later attempts by others
                                    // can change the rank.
                                    Snackbar snackbar = Snackbar.make(findViewById(R.id.root), "It may not be your final Rank!", Snackbar.LENGTH_LONG);
                                    View v = snackbar.getView();
                                    // snackbar_text is the Material Snackbar's own message view,
                                    // which is recoloured to white here.
                                    TextView tv = v.findViewById(R.id.snackbar_text);
                                    tv.setTextColor(Color.WHITE);
                                    snackbar.show();

                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });

                        }
                    }
                });
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // Score text is earned over maximum, for example 12 correct and 5 incorrect out of 30 give
        // 12*4-5 = 43 and 30*4 = 120, so "43/120".
        scoretv.setText(score);

        redo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ResultsActivity.this, QuizActivity.class);
                intent.putExtra("category", category);
                intent.putExtra("subject", subject);
                intent.putExtra("series", series);
                startActivity(intent);
                // Finishing removes this screen, so going back from the new quiz does not return
                // to these results.
                finish();

            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the test list for the same category and subject, without a series.
                Intent intent = new Intent(ResultsActivity.this, TestSeriesActivity.class);
                intent.putExtra("category", category);
                intent.putExtra("subject", subject);
                startActivity(intent);
                finish();

            }
        });

        setPieChart();
    }

    public void setPieChart(){
        PieChart pieChart;

        pieChart = findViewById(R.id.piechart);
        // Percent mode shows each slice as its share of the sum. For example, 13 unattempted, 12
        // correct and 5 incorrect show as about 43.3%, 40% and 16.7%, with PercentFormatter adding
        // the sign.
        pieChart.setUsePercentValues(true);


        ArrayList<PieEntry> yValues = new ArrayList<>();

        // Entry order must match the colour order set below: gray for unattempted, green for
        // correct and red for incorrect.
        yValues.add(new PieEntry((Integer.valueOf(total))-Integer.valueOf(correct)-Integer.valueOf(incorrect),"% Unattempted"));
        yValues.add(new PieEntry(Integer.valueOf(correct),"% Correct"));
        yValues.add(new PieEntry(Integer.valueOf(incorrect),"% Incorrect"));

        PieDataSet dataSet = new PieDataSet(yValues,"");
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        pieChart.setData(data);

        pieChart.setDescription(null);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setTransparentCircleRadius(35f);
        pieChart.setHoleRadius(35f);


        // createColors turns the three colour ints into the list the data set cycles through, one
        // per entry in order.
        dataSet.setColors(ColorTemplate.createColors(new int[]{Color.GRAY,
                getResources().getColor(R.color.greenOk), getResources().getColor(R.color.red)}));
        data.setValueTextSize(13f);
        data.setValueTextColor(Color.WHITE);

        // Selections are only logged by the two listener methods below.
        pieChart.setOnChartValueSelectedListener(this);
        pieChart.animateXY(1400, 1400);

    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Guards against a null entry before reading its value for the log.
        if (e == null)
            return;
        Log.i("VAL SELECTED",
                "Value: " + e.getY() + ", index: " + h.getX()
                        + ", DataSet index: " + h.getDataSetIndex());
    }

    @Override
    public void onNothingSelected() {
        Log.i("PieChart", "nothing selected");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // rankListener stays null when the admin write failed or had not finished, in which case
        // there is nothing to remove.
        if (rankListener != null) {
            rankRef.removeEventListener(rankListener);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back action finishes this screen, and the test list for the same category
        // and subject is opened in its place.
        super.onBackPressed();
        final Intent intent = new Intent(ResultsActivity.this, TestSeriesActivity.class);
        intent.putExtra("category", category);
        intent.putExtra("subject", subject);
        startActivity(intent);
        finish();

    }
}
