/*
 * Runs a multiple-choice test whose questions, count and time limit come from Firebase Realtime
 * Database, then turns the same screen into an answer review. onCreate builds the database
 * references from the intent extras and attaches a persistent listener that fills testList, plus
 * two one-shot reads: one for the question count and grid labels, one for the minutes that start
 * the countdown. Each answer click stores a letter in chosenList and an index in checkedList at
 * the same position, scores it into correctList or wrongList, and after 500 ms calls
 * updateQuestions to move on. Confirming end test swaps the grid to reviewAdapter, and
 * questionAnalysis then colours each answer. The finish button or the timer running out sends the
 * counts to ResultsActivity.
 */
package com.talbenor.freeco.quiz;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talbenor.freeco.R;
import com.talbenor.freeco.supportActivities.FullScreenImageActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Runs one timed test: answering questions, a grid for jumping between them, then a review mode
 * after the test ends. The field questionIndex is the 0-based index of the question on screen and
 * is shared by every navigation path.
 */
public class QuizActivity extends AppCompatActivity {
    /**
     * Letter chosen for each answer, kept parallel to checkedList: entry i here belongs to the
     * question index at entry i there. questionAnalysis relies on that pairing to find the chosen
     * letter.
     */
    private final List<String> chosenList = new ArrayList<>();
    /**
     * 0-based indices of answered questions, in the order they were answered. They drive the
     * answered markers in the grid and the skipping in updateQuestions and previous.
     */
    final ArrayList<Integer> checkedList = new ArrayList<>();
    /**
     * Indices the user skipped, shown with the unanswered marker. updateQuestions drops any entry
     * that later turns up in checkedList.
     */
    final ArrayList<Integer> unCheckedList = new ArrayList<>();
    /**
     * Scored indices, filled by the answer clicks and read only by reviewAdapter. Each answered
     * index lands in exactly one of these two lists.
     */
    final List<Integer> correctList = new ArrayList<>();
    final List<Integer> wrongList = new ArrayList<>();
    /**
     * quesNo is the 1-based number on screen and time the limit in minutes read from the database.
     * timeRunning is the elapsed whole minutes, updated every tick, and timeEnd is that value
     * frozen at end test. skipped is only ever incremented.
     */
    int quesNo = 1, totalQue, questionIndex = 0, skipped = 0, correct = 0, wrong = 0, timeEnd, time, timeRunning;
    TextView timer, question, attemptedText, unattemptedText, totQuestionTv, durationTvDialog, difficultyTvDialog, languageTvDialog, questionNoDialog, endtesttext, navigatetext;
    String timerSt, imageurl;
    Quiz quiz;
    Button optionA, optionB, optionC, optionD, cancelDialog, startTestBt;
    LinearLayout linearLayout;
    ImageView attemptedImage1, attemptedImage2, unattemptedImage1, unattemptedImage2, cross, questionImage, viewQuestionTv;
    CardView finish, previousQuestion, next, skip, previousAnalysis, endtest;
    private final List<Quiz> testList = new ArrayList<>();
    final ArrayList<String> questionList = new ArrayList<>();
    RecyclerView.Adapter<QuestionHolder> adapter, reviewAdapter;
    RecyclerView questionViewRv;
    CountDownTimer yourCountDownTimer;
    DatabaseReference questionsRef;
    ValueEventListener questionsListener;
    /**
     * These are static, so every instance shares them. Each onCreate overwrites them from its own
     * intent extras.
     */
    static String series, category, subject;
    Dialog dialog, testDialog;
    /**
     * Set to correct + wrong only when end test is confirmed or the timer finishes. Until then it
     * stays 0.
     */
    int attempted;

    /**
     * Order matters: the layout, then the views, then the intent extras, then the database reads,
     * adapters and listeners, and finally the overview dialog. Most lines below read fields
     * assigned by initializeFields.
     */
    @SuppressLint({"SetTextI18n"})
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        Objects.requireNonNull(getSupportActionBar()).hide();

        Window window = this.getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(QuizActivity.this, R.color.white));

        // This must run before the next lines, which use startTestBt, testDialog and the grid
        // dialog's images. All of them are assigned here.
        initializeFields();

        series = getIntent().getStringExtra("series");
        category = getIntent().getStringExtra("category");
        subject = getIntent().getStringExtra("subject");

        startTestBt.setOnClickListener(view -> testDialog.dismiss());

        linearLayout = findViewById(R.id.linear_options);
        // The grid dialog starts in answering mode, with the attempted and unattempted legend. The
        // end-test handler swaps these to the correct and wrong legend.
        attemptedImage1.setVisibility(View.VISIBLE);
        unattemptedImage1.setVisibility(View.VISIBLE);
        attemptedImage2.setVisibility(View.INVISIBLE);
        unattemptedImage2.setVisibility(View.INVISIBLE);
        previousAnalysis.setVisibility(View.INVISIBLE);
        previousQuestion.setVisibility(View.VISIBLE);
        attemptedText.setText("Attempted");
        unattemptedText.setText("Unattempted");

        DatabaseReference testRef;

        // A "paid" test lives at Practice/paid/<series>. Any other category adds the subject
        // level, as Practice/<category>/<subject>/<series>. PracticeName mirrors the same shape
        // for the timer.
        if (category.equals("paid")) {
            questionsRef = FirebaseDatabase.getInstance().getReference().child("Practice").child(category).child(series);
            testRef = FirebaseDatabase.getInstance().getReference().child("PracticeName").child(category).child(series);
        } else {
            questionsRef = FirebaseDatabase.getInstance().getReference().child("Practice").child(category).child(subject).child(series);
            testRef = FirebaseDatabase.getInstance().getReference().child("PracticeName").child(category).child(subject).child(series);
        }

        // This persistent listener fills testList anew on each change and shows the question at
        // index questionIndex; it is removed in onDestroy. A second, one-shot listener on the same
        // node sets the count.
        questionsListener = questionsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {

                // The child count is logged at error level on every change.
                Log.e("Count ", "" + snapshot.getChildrenCount());

                // Clearing first keeps a repeated change from appending a second copy of every
                // question.
                testList.clear();
                for (DataSnapshot questionSnapshot : snapshot.getChildren()) {

                    Quiz quiz = questionSnapshot.getValue(Quiz.class);

                    testList.add(quiz);
                }

                // At least one child must exist here, because testList.get(questionIndex) throws on
                // an empty list.
                quiz = testList.get(questionIndex);

                // When the data changes again, the question at questionIndex is redrawn. quesNo,
                // the enabled state and any colours set on the options are left unchanged.
                question.setText(quiz.getQuestionText());
                optionA.setText(quiz.getAnswerA());
                optionB.setText(quiz.getAnswerB());
                optionC.setText(quiz.getAnswerC());
                optionD.setText(quiz.getAnswerD());

                // A question counts as an image question only if isImageQuestion is not "false"
                // and has at least 8 characters. "false" or an empty string hides the image; a
                // longer string is loaded by Picasso as the image source. imageurl keeps it for
                // the full-screen view.
                if (quiz.getIsImageQuestion().equals("false") || (quiz.getIsImageQuestion().length() < 8)) {
                    questionImage.setVisibility(View.GONE);
                } else {
                    questionImage.setVisibility(View.VISIBLE);
                    imageurl = quiz.isImageQuestion;
                    Picasso.with(QuizActivity.this).load(imageurl).into(questionImage);
                }
            }

            // A cancelled read is ignored, so the screen keeps whatever it already shows.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // Runs once, so questionList is filled a single time. With 3 children it becomes "1", "2",
        // "3" and the header reads "Ques: 1 of 3". totalQue does not follow later changes seen by
        // the persistent listener.
        questionsRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                totalQue = (int) snapshot.getChildrenCount();
                questionNoDialog.setText(String.valueOf(totalQue));
                for (int i = 1; i <= totalQue; i++) {
                    questionList.add(String.valueOf(i));
                }
                totQuestionTv.setText("Ques: " + 1 + " of " + totalQue);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });


        // Grid for answering. A cell's position is the same 0-based index as questionIndex, while
        // its label is position + 1. The checked marker shows on answered questions and the
        // unchecked marker on skipped ones.
        adapter = new RecyclerView.Adapter<QuestionHolder>() {
            @NonNull
            @Override
            public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.unit_question_grid_layout, parent, false);
                return new QuestionHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull QuestionHolder holder, int position) {
                String item = questionList.get(position);
                holder.questionItem.setText(item);
                holder.checkedItem.setText(item);
                holder.unCheckedItem.setText(item);
                // Holders are recycled, so both markers are hidden first. Otherwise a reused cell
                // would keep the marker of the question it showed before.
                holder.checkedItem.setVisibility(View.INVISIBLE);
                holder.unCheckedItem.setVisibility(View.INVISIBLE);
                holder.checkedItem.setEnabled(false);

                // Linear scan of the answered indices for every bound cell.
                for (int j = 0; j < checkedList.size(); j++) {
                    if (position == checkedList.get(j)) {
                        holder.checkedItem.setVisibility(View.VISIBLE);
                    }
                }
                for (int j = 0; j < unCheckedList.size(); j++) {
                    if (position == unCheckedList.get(j)) {
                        holder.unCheckedItem.setVisibility(View.VISIBLE);
                    }
                }
                // If the tapped question is already answered, updateQuestions skips forward to the
                // next unanswered one instead of showing it.
                holder.questionItem.setOnClickListener(v -> {
                    dialog.dismiss();
                    // updateQuestions increments questionIndex before showing, so position - 1 lands
                    // exactly on position.
                    questionIndex = position - 1;
                    updateQuestions();
                });

                holder.unCheckedItem.setOnClickListener(v -> {
                    dialog.dismiss();
                    questionIndex = position - 1;
                    updateQuestions();
                });

            }

            @Override
            public int getItemCount() {
                return questionList.size();
            }
        };

        // Grid for review, bound after end test. Markers come from correctList and wrongList, and
        // every cell of a question, marked or not, opens its analysis.
        reviewAdapter = new RecyclerView.Adapter<QuestionHolder>() {
            @NonNull
            @Override
            public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.unit_quiz_analysis, parent, false);
                return new QuestionHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull QuestionHolder holder, int position) {
                String item = questionList.get(position);
                holder.questionItem.setText(item);
                holder.checkedItem.setText(item);
                holder.unCheckedItem.setText(item);
                holder.checkedItem.setVisibility(View.INVISIBLE);
                holder.unCheckedItem.setVisibility(View.INVISIBLE);

                for (int j = 0; j < correctList.size(); j++) {
                    if (position == correctList.get(j)) {
                        holder.checkedItem.setVisibility(View.VISIBLE);
                    }
                }
                for (int j = 0; j < wrongList.size(); j++) {
                    if (position == wrongList.get(j)) {
                        holder.unCheckedItem.setVisibility(View.VISIBLE);
                    }
                }

                // Text colours are reset before the call because questionAnalysis sets a text
                // colour only on the options it marks. Without the reset, a previous question's
                // coloured text would carry over. position - 1 offsets the increment inside
                // questionAnalysis.
                holder.questionItem.setOnClickListener(v -> {
                    dialog.dismiss();
                    questionIndex = position - 1;
                    optionA.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
                    optionA.setTextColor(getResources().getColor(R.color.lightblack));
                    optionB.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
                    optionB.setTextColor(getResources().getColor(R.color.lightblack));
                    optionC.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
                    optionC.setTextColor(getResources().getColor(R.color.lightblack));
                    optionD.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
                    optionD.setTextColor(getResources().getColor(R.color.lightblack));
                    questionAnalysis();
                });

                holder.unCheckedItem.setOnClickListener(v -> {
                    dialog.dismiss();
                    questionIndex = position - 1;
                    optionA.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
                    optionA.setTextColor(getResources().getColor(R.color.lightblack));
                    optionB.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
                    optionB.setTextColor(getResources().getColor(R.color.lightblack));
                    optionC.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
                    optionC.setTextColor(getResources().getColor(R.color.lightblack));
                    optionD.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
                    optionD.setTextColor(getResources().getColor(R.color.lightblack));
                    questionAnalysis();
                });

                holder.checkedItem.setOnClickListener(v -> {
                    dialog.dismiss();
                    questionIndex = position - 1;
                    optionA.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
                    optionA.setTextColor(getResources().getColor(R.color.lightblack));
                    optionB.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
                    optionB.setTextColor(getResources().getColor(R.color.lightblack));
                    optionC.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
                    optionC.setTextColor(getResources().getColor(R.color.lightblack));
                    optionD.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
                    optionD.setTextColor(getResources().getColor(R.color.lightblack));
                    questionAnalysis();
                });
            }

            @Override
            public int getItemCount() {
                return questionList.size();
            }
        };

        // Six question numbers per row.
        questionViewRv.setLayoutManager(new GridLayoutManager(this, 6));
        questionViewRv.setAdapter(adapter);

        // In answering mode skip is shown and next is hidden. The end-test handler reverses both.
        skip.setVisibility(View.VISIBLE);
        next.setVisibility(View.GONE);
        timer.setVisibility(View.VISIBLE);

        clickListeners();

        // These run before the count read has filled questionList. The grid shows the labels once
        // that data is in place and the dialog is shown.
        adapter.notifyDataSetChanged();
        reviewAdapter.notifyDataSetChanged();

        // The "timer" child holds the limit in minutes as text. For "30", reverseTimer gets 1800
        // seconds. Text that is not an integer makes Integer.valueOf throw. If the child is
        // missing, no countdown starts and time stays 0.
        testRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.hasChild("timer")) {
                    timerSt = Objects.requireNonNull(snapshot.child("timer").getValue()).toString();
                    durationTvDialog.setText(timerSt + " minutes");
                    time = Integer.valueOf(timerSt);
                    reverseTimer(time * 60, timer);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // The grid icon opens the same dialog in both modes. Which adapter fills it depends on
        // whether end test has been confirmed.
        viewQuestionTv.setOnClickListener(v -> dialog.show());

        // Cancelling the overview returns to TestSeriesActivity with the same category and
        // subject. The countdown may already be running, so it is cancelled before this screen
        // closes.
        cancelDialog.setOnClickListener(v -> {

            Intent intent = new Intent(QuizActivity.this, TestSeriesActivity.class);
            intent.putExtra("category", category);
            intent.putExtra("subject", subject);
            startActivity(intent);
            if (yourCountDownTimer != null) {
                yourCountDownTimer.cancel();
            }
            finish();
        });

        // The overview opens last, over the question screen, and is stretched to full width once
        // shown.
        testDialog.show();
        Window dialogWindow = testDialog.getWindow();

        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    /**
     * Moves to the next unanswered question. When it runs past the end, questionIndex goes back to
     * the question on screen and the end-test button is highlighted.
     */
    @SuppressLint("SetTextI18n")
    final void updateQuestions() {
        // Callers rely on this pre-increment: they set questionIndex to one less than the target.
        questionIndex++;
        // skip over questions that were already answered
        for (int i = 0; i < checkedList.size(); i++) {
            // Each answered index that is reached hands on to a recursive call, which advances
            // questionIndex again and shows the question, and this call ends. A run of answered
            // questions is therefore passed over in one step.
            if (questionIndex == checkedList.get(i)) {
                updateQuestions();
                return;
            }
        }
        // remove(i) takes an int here, so it removes by position, not by value. The next entry
        // then moves into position i, so i steps back and the inner loop ends.
        for (int i = 0; i < unCheckedList.size(); i++) {
            for (int j = 0; j < checkedList.size(); j++) {
                if (checkedList.get(j).equals(unCheckedList.get(i))) {
                    unCheckedList.remove(i--);
                    break;
                }
            }
        }
        // questionIndex has gone past the last question; it goes back to the question on screen,
        // whose 1-based number is quesNo, so that question stays current.
        if (testList.size() <= questionIndex) {

            Snackbar snackbar = Snackbar.make(findViewById(R.id.root), " Questions over..End Test!!!", Snackbar.LENGTH_LONG);
            TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);
            snackbar.show();
            // Example: with 10 questions, answering question 10 at index 9 pushes questionIndex to
            // 10. That is at least the size of 10, so it goes back to quesNo - 1 = 9.
            questionIndex = quesNo - 1;
            // The end-test button and the grid icon turn red to point the user at ending the test.
            endtest.setBackgroundDrawable(getResources().getDrawable(R.drawable.curved_rectangle_red));
            endtesttext.setTextColor(getResources().getColor(R.color.backgroundcolor));
            endtest.setRadius(5.0f);
            viewQuestionTv.setImageResource(R.drawable.grid_red_icon);
            cross.setImageResource(R.drawable.crosswhite);

            return;
        }

        // This point is reached only with questionIndex inside the list, so quesNo stays between 1
        // and the question count.
        quesNo = questionIndex + 1;
        // Re-enables the options an answer click disabled. On the overrun path above this is never
        // reached, so after answering the last unanswered question the options stay disabled.
        optionA.setEnabled(true);
        optionB.setEnabled(true);
        optionC.setEnabled(true);
        optionD.setEnabled(true);

        Quiz quiz = testList.get(questionIndex);
        if (quiz.getIsImageQuestion().equals("false") || (quiz.getIsImageQuestion().length() < 8)) {
            questionImage.setVisibility(View.GONE);
        } else {
            questionImage.setVisibility(View.VISIBLE);
            imageurl = quiz.isImageQuestion;
            Picasso.with(QuizActivity.this).load(imageurl).into(questionImage);
        }

        question.setText(quiz.getQuestionText());
        optionA.setText(quiz.getAnswerA());
        optionB.setText(quiz.getAnswerB());
        optionC.setText(quiz.getAnswerC());
        optionD.setText(quiz.getAnswerD());

        // Refreshes the answering grid so new answered and skipped markers appear.
        adapter.notifyDataSetChanged();

        // The header is updated after 500 ms and reads quesNo when it runs. If the user moves
        // again within that time, it shows the newer number.
        new Handler().postDelayed(() -> {
            totQuestionTv.setText("Ques: " + quesNo + " of " + totalQue);
        }, 500);
    }

    /**
     * Shows question questionIndex + 1 in review: the chosen letter is looked up through
     * checkedList, then the options are coloured. An overrun leaves questionIndex past the end,
     * with only a snackbar.
     */
    @SuppressLint("SetTextI18n")
    final void questionAnalysis() {

        // On overrun questionIndex is left one past the end. The "previous" button then subtracts 2
        // and this adds 1: with 10 questions, 10 becomes 9, the last.
        questionIndex++;

        if (testList.size() <= questionIndex) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.root), " Questions over..", Snackbar.LENGTH_LONG);
            TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);
            snackbar.show();
            return;
        }

        quesNo = questionIndex + 1;
        String chosenAnswer = null;

        // No break, so if an index were recorded twice the later letter would win. chosenAnswer
        // stays null for a question that was skipped or never reached.
        for (int i = 0; i < checkedList.size(); i++) {
            if (checkedList.get(i) == questionIndex) {
                chosenAnswer = chosenList.get(i);
            }
        }

        Quiz quiz = testList.get(questionIndex);
        if (quiz.getIsImageQuestion().equals("false") || (quiz.getIsImageQuestion().length() < 8)) {
            questionImage.setVisibility(View.GONE);
        } else {
            questionImage.setVisibility(View.VISIBLE);
            imageurl = quiz.isImageQuestion;
            Picasso.with(QuizActivity.this).load(imageurl).into(questionImage);
        }

        // All four options first go back to the outlined background, so colours from the
        // previously shown question do not remain.
        optionA.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroked_background_black));
        optionB.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroked_background_black));
        optionC.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroked_background_black));
        optionD.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroked_background_black));

        String correctAnswer = quiz.getCorrectAnswer();


        // The chosen letters are always upper case, while the stored answer may be lower case.
        // With chosen "A" and correct "a", this branch runs: A is painted red, then the second
        // switch paints A green, so it ends green.
        if (chosenAnswer != null && !chosenAnswer.equals(correctAnswer)) {

            switch (chosenAnswer) {
                case "A":
                    optionA.setBackgroundColor(getResources().getColor(R.color.redOk));
                    optionA.setTextColor(getResources().getColor(R.color.backgroundcolor));
                    break;
                case "B":
                    optionB.setBackgroundColor(getResources().getColor(R.color.redOk));
                    optionB.setTextColor(getResources().getColor(R.color.backgroundcolor));
                    break;
                case "C":
                    optionC.setBackgroundColor(getResources().getColor(R.color.redOk));
                    optionC.setTextColor(getResources().getColor(R.color.backgroundcolor));
                    break;
                case "D":
                    optionD.setBackgroundColor(getResources().getColor(R.color.redOk));
                    optionD.setTextColor(getResources().getColor(R.color.backgroundcolor));
                    break;
            }

            // Accepts either case of the stored answer. Any other value leaves every option
            // uncoloured.
            switch (correctAnswer) {
                case "A":
                case "a":
                    optionA.setBackgroundColor(getResources().getColor(R.color.greenOk));
                    optionA.setTextColor(getResources().getColor(R.color.backgroundcolor));
                    break;
                case "B":
                case "b":
                    optionB.setBackgroundColor(getResources().getColor(R.color.greenOk));
                    optionB.setTextColor(getResources().getColor(R.color.backgroundcolor));
                    break;
                case "C":
                case "c":
                    optionC.setBackgroundColor(getResources().getColor(R.color.greenOk));
                    optionC.setTextColor(getResources().getColor(R.color.backgroundcolor));
                    break;
                case "D":
                case "d":
                    optionD.setBackgroundColor(getResources().getColor(R.color.greenOk));
                    optionD.setTextColor(getResources().getColor(R.color.backgroundcolor));
                    break;
            }
        } else {
            // Reached when the question was not answered or was answered exactly right. Only the
            // correct option is marked green.
            switch (correctAnswer) {
                case "A":
                case "a":
                    optionA.setBackgroundColor(getResources().getColor(R.color.greenOk));
                    optionA.setTextColor(getResources().getColor(R.color.backgroundcolor));
                    break;
                case "B":
                case "b":
                    optionB.setBackgroundColor(getResources().getColor(R.color.greenOk));
                    optionB.setTextColor(getResources().getColor(R.color.backgroundcolor));
                    break;
                case "C":
                case "c":
                    optionC.setBackgroundColor(getResources().getColor(R.color.greenOk));
                    optionC.setTextColor(getResources().getColor(R.color.backgroundcolor));
                    break;
                case "D":
                case "d":
                    optionD.setBackgroundColor(getResources().getColor(R.color.greenOk));
                    optionD.setTextColor(getResources().getColor(R.color.backgroundcolor));
                    break;
            }
        }
        question.setText(quiz.getQuestionText());
        optionA.setText(quiz.getAnswerA());
        optionB.setText(quiz.getAnswerB());
        optionC.setText(quiz.getAnswerC());
        optionD.setText(quiz.getAnswerD());

        // Both grids are refreshed, although only reviewAdapter is attached in review mode.
        adapter.notifyDataSetChanged();
        reviewAdapter.notifyDataSetChanged();
        new Handler().postDelayed(() -> {
            totQuestionTv.setText("Ques: " + quesNo + " of " + totalQue);
        }, 500);
    }

    /**
     * Wires the four answer buttons and the navigation, finish and end-test controls. All of them
     * move through the shared questionIndex.
     */
    @SuppressLint("SetTextI18n")
    private void clickListeners() {
        // Records the letter and index before scoring. All four options are disabled so a second
        // tap cannot record another answer during the 500 ms delay. Scoring accepts "A" or "a".
        // The option flashes black, then its outline comes back and updateQuestions advances.
        optionA.setOnClickListener(v -> {

            chosenList.add("A");
            checkedList.add(questionIndex);

            optionA.setEnabled(false);
            optionB.setEnabled(false);
            optionC.setEnabled(false);
            optionD.setEnabled(false);
            // Assigns the field quiz, the same one the persistent listener sets.
            quiz = testList.get(questionIndex);
            if (quiz.getCorrectAnswer().equals("A") || quiz.getCorrectAnswer().equals("a")) {
                correct++;
                correctList.add(questionIndex);
            } else {
                wrong++;
                wrongList.add(questionIndex);
            }
            optionA.setBackgroundColor(getResources().getColor(R.color.black));
            optionA.setTextColor(getResources().getColor(R.color.backgroundcolor));

            new Handler().postDelayed(() -> {
                optionA.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroked_background_black));
                optionA.setTextColor(getResources().getColor(R.color.textblack));
                updateQuestions();

            }, 500);
        });

        // Same steps as option A, for letter B.
        optionB.setOnClickListener(v -> {

            chosenList.add("B");
            checkedList.add(questionIndex);

            optionA.setEnabled(false);
            optionB.setEnabled(false);
            optionC.setEnabled(false);
            optionD.setEnabled(false);
            quiz = testList.get(questionIndex);
            if (quiz.getCorrectAnswer().equals("B") || quiz.getCorrectAnswer().equals("b")) {
                correctList.add(questionIndex);
                correct++;
            } else {
                wrong++;
                wrongList.add(questionIndex);
            }
            optionB.setBackgroundColor(getResources().getColor(R.color.black));
            optionB.setTextColor(getResources().getColor(R.color.backgroundcolor));

            new Handler().postDelayed(() -> {
                optionB.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroked_background_black));
                optionB.setTextColor(getResources().getColor(R.color.textblack));
                updateQuestions();
            }, 500);
        });

        // Same steps as option A, for letter C.
        optionC.setOnClickListener(v -> {
            chosenList.add("C");
            checkedList.add(questionIndex);

            optionA.setEnabled(false);
            optionB.setEnabled(false);
            optionC.setEnabled(false);
            optionD.setEnabled(false);

            quiz = testList.get(questionIndex);
            if (quiz.getCorrectAnswer().equals("C") || quiz.getCorrectAnswer().equals("c")) {
                correct++;
                correctList.add(questionIndex);
            } else {
                wrong++;
                wrongList.add(questionIndex);
            }
            optionC.setBackgroundColor(getResources().getColor(R.color.black));
            optionC.setTextColor(getResources().getColor(R.color.backgroundcolor));

            new Handler().postDelayed(() -> {
                optionC.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroked_background_black));
                optionC.setTextColor(getResources().getColor(R.color.textblack));
                updateQuestions();
            }, 500);
        });

        // Same steps as option A, for letter D.
        optionD.setOnClickListener(v -> {
            chosenList.add("D");
            checkedList.add(questionIndex);
            optionA.setEnabled(false);
            optionB.setEnabled(false);
            optionC.setEnabled(false);
            optionD.setEnabled(false);
            quiz = testList.get(questionIndex);
            if (quiz.getCorrectAnswer().equals("D") || quiz.getCorrectAnswer().equals("d")) {
                correct++;
                correctList.add(questionIndex);
            } else {
                wrong++;
                wrongList.add(questionIndex);
            }
            optionD.setBackgroundColor(getResources().getColor(R.color.black));
            optionD.setTextColor(getResources().getColor(R.color.backgroundcolor));
            new Handler().postDelayed(() -> {
                optionD.setBackgroundDrawable(getResources().getDrawable(R.drawable.stroked_background_black));
                optionD.setTextColor(getResources().getColor(R.color.textblack));
                updateQuestions();
            }, 500);
        });

        // Counts travel as strings and time as an int: timeEnd, the minutes frozen at end test.
        // attempted is only set there, so this relies on end test having been confirmed first.
        finish.setOnClickListener(view -> {

            Intent intent = new Intent(QuizActivity.this, ResultsActivity.class);
            intent.putExtra("total", String.valueOf(totalQue));
            intent.putExtra("correct", String.valueOf(correct));
            intent.putExtra("incorrect", String.valueOf(wrong));
            intent.putExtra("attempted", String.valueOf(attempted));
            intent.putExtra("series", series);
            intent.putExtra("category", category);
            intent.putExtra("time", timeEnd);
            intent.putExtra("subject", subject);
            if (yourCountDownTimer != null) {
                yourCountDownTimer.cancel();
            }
            startActivity(intent);
            finish();

        });

        // Marks the current question as skipped and moves on. If it is answered later,
        // updateQuestions drops it from unCheckedList.
        skip.setOnClickListener(v -> {
            skipped++;
            unCheckedList.add(questionIndex);
            updateQuestions();
        });

        // Review forward: text colours are reset, and questionAnalysis's increment moves to the
        // next question.
        next.setOnClickListener(v -> {
            optionA.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
            optionA.setTextColor(getResources().getColor(R.color.lightblack));
            optionB.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
            optionB.setTextColor(getResources().getColor(R.color.lightblack));
            optionC.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
            optionC.setTextColor(getResources().getColor(R.color.lightblack));
            optionD.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
            optionD.setTextColor(getResources().getColor(R.color.lightblack));
            questionAnalysis();
        });

        // The guard keeps questionIndex - 2 + 1 from going below 0. From questionIndex 3 this shows
        // index 2.
        previousAnalysis.setOnClickListener(v -> {
            if (questionIndex > 0) {
                questionIndex = questionIndex - 2;
                optionA.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
                optionA.setTextColor(getResources().getColor(R.color.lightblack));
                optionB.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
                optionB.setTextColor(getResources().getColor(R.color.lightblack));
                optionC.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
                optionC.setTextColor(getResources().getColor(R.color.lightblack));
                optionD.setBackgroundColor(getResources().getColor(R.color.backgroundcolor));
                optionD.setTextColor(getResources().getColor(R.color.lightblack));
                questionAnalysis();
            }
        });

        // Steps back in answering mode; previous passes over answered questions.
        previousQuestion.setOnClickListener(v -> previous());

        // Opens whatever image URL was loaded last, which belongs to the question on screen unless
        // the last question shown had no image.
        questionImage.setOnClickListener(v -> {
            Intent intent = new Intent(QuizActivity.this, FullScreenImageActivity.class);
            intent.putExtra("image_url", imageurl);
            startActivity(intent);
        });

        // Nothing changes until the user confirms; Cancel only closes the alert.
        endtest.setOnClickListener(view -> {
            new AlertDialog.Builder(QuizActivity.this)
                    .setTitle("Confirm")
                    .setMessage("Are you sure to quit the test?")
                    .setPositiveButton("Yes", (dialogInterface, i) -> {

                        // Only scored answers count as attempted; skips do not.
                        attempted = correct + wrong;
                        // The grid opens straight away, now with correct and wrong markers.
                        // questionIndex is left as it was, so next shows the question after the
                        // current one.
                        dialog.show();
                        questionViewRv.setAdapter(reviewAdapter);
                        reviewAdapter.notifyDataSetChanged();
                        optionA.setEnabled(false);
                        optionB.setEnabled(false);
                        optionC.setEnabled(false);
                        optionD.setEnabled(false);
                        skip.setEnabled(false);
                        questionViewRv.setAdapter(reviewAdapter);
                        skip.setVisibility(View.GONE);
                        next.setVisibility(View.VISIBLE);
                        timer.setVisibility(View.GONE);
                        previousAnalysis.setVisibility(View.VISIBLE);
                        previousQuestion.setVisibility(View.INVISIBLE);
                        finish.setVisibility(View.VISIBLE);
                        endtest.setVisibility(View.GONE);
                        endtest.setEnabled(false);
                        attemptedImage1.setVisibility(View.INVISIBLE);
                        unattemptedImage1.setVisibility(View.INVISIBLE);
                        attemptedImage2.setVisibility(View.VISIBLE);
                        unattemptedImage2.setVisibility(View.VISIBLE);
                        attemptedText.setText("Correct");
                        unattemptedText.setText("Wrong");
                        navigatetext.setText("Click any question for answer");
                        // The elapsed minutes are frozen here and the countdown stops, so the
                        // review is not cut short by the time running out.
                        timeEnd = timeRunning;
                        if (yourCountDownTimer != null) {
                            yourCountDownTimer.cancel();
                        }
                    })
                    .setNegativeButton("Cancel", (dialogInterface, i) -> {

                    })
                    .show();

        });
    }


    /**
     * Steps back one question. The extra decrement below offsets the increment inside
     * updateQuestions: from questionIndex 3 with nothing answered, 3 becomes 2, then 1, then
     * updateQuestions shows 2.
     */
    private void previous() {
        // Worked case: with index 0 answered and questionIndex 1, the first decrement gives 0,
        // which matches. The nested call does nothing at 0. The second decrement gives -1, and
        // updateQuestions moves to 0, finds it answered and moves on to show 1 again.
        if (questionIndex > 0) {
            questionIndex--;
            // After a nested call returns, this loop keeps scanning with the changed
            // questionIndex, and the second decrement below still runs. With only index 1 answered
            // and questionIndex 2, both the nested and the outer call end by showing index 0.
            for (int i = 0; i < checkedList.size(); i++) {
                if (questionIndex == checkedList.get(i)) {
                    previous();
                }
            }
            questionIndex--;
            updateQuestions();
        }
    }

    /**
     * Main-screen views come from the activity layout, overview views from testDialog, and grid
     * and legend views from dialog. It must run after setContentView, or the first group is not
     * found.
     */
    private void initializeFields() {
        optionA = findViewById(R.id.option1);
        optionB = findViewById(R.id.option2);
        optionC = findViewById(R.id.option3);
        optionD = findViewById(R.id.option4);
        timer = findViewById(R.id.timerTxt);
        question = findViewById(R.id.questionTxt);
        endtesttext = findViewById(R.id.endtesttext);
        questionImage = findViewById(R.id.questionImage);
        cross = findViewById(R.id.cross);
        totQuestionTv = findViewById(R.id.tot_question);
        viewQuestionTv = findViewById(R.id.viewQuestionTv);
        skip = findViewById(R.id.skip);
        previousAnalysis = findViewById(R.id.previousAnalysis);
        previousQuestion = findViewById(R.id.previousQuestion);
        next = findViewById(R.id.next);
        finish = findViewById(R.id.finish);
        endtest = findViewById(R.id.endtest);

        testDialog = new Dialog(this);
        testDialog.setContentView(R.layout.dialog_test_overview);
        // The overview cannot be closed by a touch outside it, only through its start or cancel
        // buttons.
        testDialog.setCanceledOnTouchOutside(false);

        startTestBt = testDialog.findViewById(R.id.startTesBt);
        questionNoDialog = testDialog.findViewById(R.id.questionsNoDialog);
        languageTvDialog = testDialog.findViewById(R.id.languageDialog);
        durationTvDialog = testDialog.findViewById(R.id.timeDialog);
        difficultyTvDialog = testDialog.findViewById(R.id.difficultyDialog);
        cancelDialog = testDialog.findViewById(R.id.cancelDialog);


        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_question_grid);
        questionViewRv = dialog.findViewById(R.id.questionViewRv);

        attemptedImage1 = dialog.findViewById(R.id.attemptedImage1);
        attemptedImage2 = dialog.findViewById(R.id.attemptedImage2);
        unattemptedImage1 = dialog.findViewById(R.id.unattemptedImage1);
        unattemptedImage2 = dialog.findViewById(R.id.unattemptedImage2);
        attemptedText = dialog.findViewById(R.id.attemptedText1);
        unattemptedText = dialog.findViewById(R.id.unattemptedText1);
        navigatetext = dialog.findViewById(R.id.textnavigation);
    }

    /**
     * Counts down and shows hh:mm:ss; when it finishes, the result screen opens. The extra 1000 ms
     * matters because whole seconds are truncated: a first reading just under the total, such as
     * 1,800,990 ms for 30 minutes, shows 00:30:00 rather than 00:29:59.
     */
    public void reverseTimer(final int seconds, final TextView tv) {
        yourCountDownTimer = new CountDownTimer((seconds * 1000) + 1000, 1000) {
            @Override
            @SuppressLint({"SetTextI18n", "DefaultLocale"})
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into whole seconds, minutes and hours. The local
                // seconds hides the parameter of the same name.
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                int minutes = (int) ((millisUntilFinished / (1000 * 60)) % 60);
                int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);
                // Elapsed minutes: with time 30 and 12:40 remaining, this gives 30 - 12 = 18.
                timeRunning = time - ((hours * 60) + minutes);
                tv.setText(String.format("%02d", hours) +
                        ":" + String.format("%02d", minutes) + ":" +
                        String.format("%02d", seconds));
            }

            // Reached only if the countdown was never cancelled; end test, finish, cancel and
            // onDestroy all cancel it. The result carries timeRunning rather than timeEnd.
            @Override
            @SuppressLint("SetTextI18n")
            public void onFinish() {
                attempted = correct + wrong;
                tv.setText("Time Over");
                Intent intent = new Intent(QuizActivity.this, ResultsActivity.class);
                intent.putExtra("total", String.valueOf(totalQue));
                intent.putExtra("attempted", String.valueOf(attempted));
                intent.putExtra("correct", String.valueOf(correct));
                intent.putExtra("incorrect", String.valueOf(wrong));
                intent.putExtra("series", series);
                intent.putExtra("category", category);
                intent.putExtra("time", timeRunning);
                intent.putExtra("subject", subject);
                startActivity(intent);
                finish();
            }
        }.start();
    }

    /**
     * Stops the countdown and the question listener, so neither outlives this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (yourCountDownTimer != null) {
            yourCountDownTimer.cancel();
        }
        // questionsRef and questionsListener are both assigned in onCreate, so this detaches the
        // same listener that was added there.
        questionsRef.removeEventListener(questionsListener);
    }

    /**
     * The empty body makes the back key do nothing here. The screen is left through finish, the
     * overview's cancel, or the timer running out.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Used by both grids. Each item layout must contain all three ids; findViewById returns null
     * for a missing one, and binding would then throw.
     */
    class QuestionHolder extends RecyclerView.ViewHolder {
        TextView questionItem, checkedItem, unCheckedItem;

        QuestionHolder(@NonNull View itemView) {
            super(itemView);
            questionItem = itemView.findViewById(R.id.questionNoBtGrid);
            checkedItem = itemView.findViewById(R.id.checkedTvGrid);
            unCheckedItem = itemView.findViewById(R.id.unCheckedTvGrid);
        }
    }
}
