/*
 * Walks the practice-test flow: picking a test through the practice tab and the subject screens,
 * answering in QuizActivity with skip, previous and the question grid, ending or timing out, and
 * scoring in ResultsActivity. seedTest writes one test's name node and four questions. quiz()
 * starts a test and dismisses its overview dialog, and answer and grid drive it from there. The
 * scores asserted fit four points for a correct answer and minus one for a wrong one out of 16:
 * for example, 2 correct and 1 wrong gives 2*4 - 1 = 7, shown as 7/16.
 */
package com.talbenor.freeco;

import static com.google.firebase.database.TestDatabase.listeners;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.talbenor.freeco.quiz.QuizActivity;
import com.talbenor.freeco.quiz.ResultsActivity;
import com.talbenor.freeco.quiz.SubjectQuizActivity;
import com.talbenor.freeco.quiz.TestSeriesActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Practice tests: choosing one, taking it, and its results. */
public class PracticeTest extends AppTest {

    /** Four questions Q1..Q4 whose correct answers are A, B, C and D, in a 30-minute test. */
    private static void seedTest(String path) {
        // The timer of 30 is shown as "30 minutes" and sets when the quiz runs out; visibility
        // "true" keeps the series row shown.
        seed("PracticeName/" + path, "{\"name\": \"Mock 1\", \"timer\": 30, \"visibility\": \"true\"}");
        String[] answers = {"A", "B", "C", "D"};
        // Questions are keyed 1 to 4, and their correct letters are taken from answers[n - 1].
        for (int n = 1; n <= 4; n++) {
            seed("Practice/" + path + "/" + n, "{\"questionText\": \"Q" + n + "\", \"answerA\": \"a" + n + "\", \"answerB\": \"b" + n
                    + "\", \"answerC\": \"c" + n + "\", \"answerD\": \"d" + n + "\", \"isImageQuestion\": \"false\", \"correctAnswer\": \""
                    + answers[n - 1] + "\"}");
        }
    }

    /**
     * Paid tests pass a null subject, since they have no subject level.
     */
    private static Intent series(String category, String subject, String series) {
        return new Intent().putExtra("category", category).putExtra("subject", subject).putExtra("series", series);
    }

    @Test
    public void jeeLeadsThroughItsSubjectsToTheSubjectsSeries() {
        seedTest("jee/Physics/mock1");
        MainActivityCourse home = onTab(MainActivityCourse.class, R.id.nav_practice);
        click(home.findViewById(R.id.jeeTs));
        SubjectQuizActivity subjects = follow(home, SubjectQuizActivity.class);
        assertEquals("Mathematics", text(subjects.getWindow().getDecorView(), R.id.subject3Tv));
        click(subjects.findViewById(R.id.subject1));
        TestSeriesActivity series = follow(subjects, TestSeriesActivity.class);
        RecyclerView list = series.findViewById(R.id.testSeriesRv);
        assertEquals(1, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder mock = row(list, 0);
        assertEquals("Mock 1", text(mock.itemView, R.id.textTv));
        // Tapping a series row passes its key together with the category and subject to
        // QuizActivity.
        click(mock.itemView);
        Intent quiz = started(series, QuizActivity.class);
        assertEquals("mock1", quiz.getStringExtra("series"));
        assertEquals("jee", quiz.getStringExtra("category"));
        assertEquals("Physics", quiz.getStringExtra("subject"));

        click(home.findViewById(R.id.neetTs));
        assertEquals("Biology", text(follow(home, SubjectQuizActivity.class).getWindow().getDecorView(), R.id.subject3Tv));
    }

    @Test
    public void paidLeadsStraightToItsSeriesAndHiddenOnesStayHidden() {
        // Paid series sit directly under PracticeName/paid, with no subject level in between.
        seed("PracticeName/paid", "{\"full1\": {\"name\": \"Full 1\", \"visibility\": \"true\"},"
                + " \"full2\": {\"name\": \"Full 2\", \"visibility\": \"false\"}}");
        MainActivityCourse home = onTab(MainActivityCourse.class, R.id.nav_practice);
        click(home.findViewById(R.id.paidTs));
        TestSeriesActivity series = follow(home, TestSeriesActivity.class);
        RecyclerView list = series.findViewById(R.id.testSeriesRv);
        // Hidden series still get rows, and those rows are GONE, so the item count includes them.
        assertEquals(View.VISIBLE, row(list, 0).itemView.getVisibility());
        assertEquals(View.GONE, row(list, 1).itemView.getVisibility());
    }

    /**
     * Each quiz-based test starts here: the overview dialog must show 4 questions and 30 minutes,
     * and clicking start must close it, leaving the quiz on Q1.
     */
    private static QuizActivity quiz() {
        seedTest("jee/Physics/mock1");
        QuizActivity quiz = start(QuizActivity.class, series("jee", "Physics", "mock1"));
        Dialog overview = latestDialog();
        assertEquals("4", text(overview.findViewById(android.R.id.content), R.id.questionsNoDialog));
        assertEquals("30 minutes", text(overview.findViewById(android.R.id.content), R.id.timeDialog));
        click(overview.findViewById(R.id.startTesBt));
        assertFalse(overview.isShowing());
        return quiz;
    }

    private static String question(QuizActivity quiz) {
        return text(quiz.getWindow().getDecorView(), R.id.questionTxt);
    }

    private static void answer(QuizActivity quiz, int option) {
        click(quiz.findViewById(option));
        idleFor(500); // the choice stays highlighted, then the next question shows
        idleFor(500); // and then its number
    }

    /** Opens the question grid and returns the holder of a question's number. */
    private static RecyclerView.ViewHolder grid(QuizActivity quiz, int position) {
        // Tapping viewQuestionTv opens the grid dialog, whose positions are question numbers
        // counted from 0.
        click(quiz.findViewById(R.id.viewQuestionTv));
        return row(latestDialog().findViewById(R.id.questionViewRv), position);
    }

    @Test
    public void takingATestAnswersSkipsGoesBackAndJumpsFromTheGrid() {
        QuizActivity quiz = quiz();
        assertEquals("Q1", question(quiz));
        answer(quiz, R.id.option1);
        assertEquals("Q2", question(quiz));
        assertEquals("Ques: 2 of 4", text(quiz.getWindow().getDecorView(), R.id.tot_question));
        // Skip moves on without answering, and Previous then returns to the unanswered Q2.
        click(quiz.findViewById(R.id.skip));
        assertEquals("Q3", question(quiz));
        click(quiz.findViewById(R.id.previousQuestion));
        assertEquals("Q2", question(quiz));

        RecyclerView.ViewHolder first = grid(quiz, 0);
        // In the grid, the answered Q1 shows the checked mark and the skipped Q2 shows the
        // unchecked mark.
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.checkedTvGrid).getVisibility());
        RecyclerView.ViewHolder second = row(latestDialog().findViewById(R.id.questionViewRv), 1);
        assertEquals(View.VISIBLE, second.itemView.findViewById(R.id.unCheckedTvGrid).getVisibility());
        click(row(latestDialog().findViewById(R.id.questionViewRv), 3).itemView.findViewById(R.id.questionNoBtGrid));
        assertEquals("Q4", question(quiz));
    }

    @Test
    public void answeredQuestionsAreSkippedOverWhenMoving() {
        QuizActivity quiz = quiz();
        answer(quiz, R.id.option1);
        answer(quiz, R.id.option2);
        assertEquals("Q3", question(quiz));
        // the grid lands on the first unanswered question after an answered one
        click(grid(quiz, 0).itemView.findViewById(R.id.questionNoBtGrid));
        assertEquals("Q3", question(quiz));
        // past the last question the test asks to be ended
        answer(quiz, R.id.option3);
        // Q4 is last, so after answering it the quiz stays there and asks for the test to be
        // ended.
        answer(quiz, R.id.option4);
        assertEquals("Q4", question(quiz));
        assertEquals(" Questions over..End Test!!!", snackbar(quiz.findViewById(R.id.root)));
    }

    @Test
    public void skippingWithNothingUnansweredAfterStaysOnTheQuestionAndCountsEachOnce() {
        // Trace: Q1 is answered, Q2 skipped, and Q3 (wrongly, with A) and Q4 answered; Previous
        // from Q4 passes over the answered Q3 to reach Q2.
        QuizActivity quiz = quiz();
        answer(quiz, R.id.option1);
        click(quiz.findViewById(R.id.skip));
        answer(quiz, R.id.option1);
        answer(quiz, R.id.option4);
        click(quiz.findViewById(R.id.previousQuestion));
        assertEquals("Q2", question(quiz));
        // Nothing unanswered comes after Q2, so Skip stays on it.
        click(quiz.findViewById(R.id.skip));
        assertEquals("Q2", question(quiz));
        assertEquals(" Questions over..End Test!!!", snackbar(quiz.findViewById(R.id.root)));
        // the answered third question stays closed from the grid too
        click(grid(quiz, 2).itemView.findViewById(R.id.questionNoBtGrid));
        assertEquals("Q2", question(quiz));

        click(quiz.findViewById(R.id.endtest));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        click(quiz.findViewById(R.id.finish));
        View screen = start(ResultsActivity.class, started(quiz, ResultsActivity.class)).getWindow().getDecorView();
        // Two correct, one wrong and the twice-skipped Q2 counted once give 2*4 - 1 = 7 and 1
        // unattempted.
        assertEquals("7/16", text(screen, R.id.scoreTv));
        assertEquals("1", text(screen, R.id.unattempted));
    }

    @Test
    public void anAnswerClearsEverySkipOfItsQuestionAndTheQuestionBeforeTheLastStaysClosed() {
        QuizActivity quiz = quiz();
        // Q1 is skipped twice, with Previous between, before it is answered.
        click(quiz.findViewById(R.id.skip));
        click(quiz.findViewById(R.id.previousQuestion));
        click(quiz.findViewById(R.id.skip));
        click(quiz.findViewById(R.id.previousQuestion));
        answer(quiz, R.id.option1);
        assertEquals("Q2", question(quiz));
        // A single answer clears the unchecked mark left by both skips.
        assertEquals(View.INVISIBLE, grid(quiz, 0).itemView.findViewById(R.id.unCheckedTvGrid).getVisibility());

        // the last question answered from the grid, then the one before it
        click(row(latestDialog().findViewById(R.id.questionViewRv), 3).itemView.findViewById(R.id.questionNoBtGrid));
        // Q4 is answered first; Previous then reaches the still-unanswered Q3.
        answer(quiz, R.id.option4);
        click(quiz.findViewById(R.id.previousQuestion));
        assertEquals("Q3", question(quiz));
        answer(quiz, R.id.option3);
        // After Q3 is answered no question remains open after it, so the quiz stays on Q3 with its
        // options disabled.
        assertEquals("Q3", question(quiz));
        assertFalse(quiz.findViewById(R.id.option1).isEnabled());
    }

    @Test
    public void aClosedTestStopsItsTimerAndLetsGoOfItsQuestions() {
        seedTest("jee/Physics/mock1");
        // Opened without the overview dialog so that the listener can be counted while the screen
        // is alive: one on the questions path.
        ActivityController<QuizActivity> quiz = open(QuizActivity.class, series("jee", "Physics", "mock1"));
        assertEquals(1, listeners("Practice/jee/Physics/mock1"));
        quiz.pause().stop().destroy();
        assertEquals(0, listeners("Practice/jee/Physics/mock1"));
        // Idling 31 minutes, past the 30-minute timer, must start nothing after destroy.
        idleFor(31 * 60 * 1000);
        assertNull(shadowOf(quiz.get()).getNextStartedActivity());
    }

    private static int background(Button option) {
        // The cast assumes a plain colour background, which the options get once the test is
        // ended.
        return ((ColorDrawable) option.getBackground()).getColor();
    }

    @Test
    public void endingTheTestMarksTheGridAndColoursTheAnswersThenFinishes() {
        QuizActivity quiz = quiz();
        // Q1 is answered correctly with A; Q2 is answered wrongly with A, since B is its answer.
        answer(quiz, R.id.option1);
        answer(quiz, R.id.option1);
        click(quiz.findViewById(R.id.endtest));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.finish).getVisibility());

        // After the end is confirmed, the latest dialog holds the grid, now marking right answers
        // as checked and wrong ones as unchecked.
        RecyclerView grid = latestDialog().findViewById(R.id.questionViewRv);
        assertEquals(View.VISIBLE, row(grid, 0).itemView.findViewById(R.id.checkedTvGrid).getVisibility());
        RecyclerView.ViewHolder wrong = row(grid, 1);
        assertEquals(View.VISIBLE, wrong.itemView.findViewById(R.id.unCheckedTvGrid).getVisibility());
        click(wrong.itemView.findViewById(R.id.unCheckedTvGrid));
        assertEquals("Q2", question(quiz));
        // Reviewing Q2 paints the chosen wrong option red and the correct option green.
        assertEquals(ContextCompat.getColor(quiz, R.color.redOk), background(quiz.findViewById(R.id.option1)));
        assertEquals(ContextCompat.getColor(quiz, R.color.greenOk), background(quiz.findViewById(R.id.option2)));

        click(quiz.findViewById(R.id.finish));
        Intent results = started(quiz, ResultsActivity.class);
        // Every count travels as a String extra: 4 total, 1 correct, 1 wrong, 2 attempted.
        assertEquals("4", results.getStringExtra("total"));
        assertEquals("1", results.getStringExtra("correct"));
        assertEquals("1", results.getStringExtra("incorrect"));
        assertEquals("2", results.getStringExtra("attempted"));
        assertEquals("mock1", results.getStringExtra("series"));
    }

    @Test
    public void timeRunningOutOpensTheResults() {
        QuizActivity quiz = quiz();
        answer(quiz, R.id.option1);
        // One second past the 30-minute timer the results open by themselves, with the timer's
        // minutes as an int extra.
        idleFor(30 * 60 * 1000 + 1000);
        Intent results = started(quiz, ResultsActivity.class);
        assertEquals("1", results.getStringExtra("correct"));
        assertEquals(30, results.getIntExtra("time", 0));
        assertTrue(quiz.isFinishing());
    }

    private static Intent results(String category, String subject, int time) {
        // Two correct, one wrong and three attempted out of four, which is scored as 7/16 with 1
        // unattempted.
        return series(category, subject, "mock1").putExtra("total", "4").putExtra("correct", "2")
                .putExtra("incorrect", "1").putExtra("attempted", "3").putExtra("time", time);
    }

    @Test
    public void resultsScoreSaveAndRankTheTest() {
        seedTest("jee/Physics/mock1");
        // Two earlier scores with 3 and 1 correct.
        seed("Score/AdminScore/jee/Physics/mock1", "{\"a\": {\"uid\": \"u1\", \"correct\": 3}, \"b\": {\"uid\": \"u2\", \"correct\": 1}}");
        ResultsActivity results = start(ResultsActivity.class, results("jee", "Physics", 65));
        View screen = results.getWindow().getDecorView();
        assertEquals("7/16", text(screen, R.id.scoreTv));
        assertEquals("1", text(screen, R.id.unattempted));
        // 65 minutes is split into "1 hour 5min".
        assertEquals("1 hour 5min", text(screen, R.id.timeTv));
        // Only the score with 3 correct is above this one's 2, so the rank is 2.
        assertEquals("2", text(screen, R.id.rankTv));
        assertEquals("It may not be your final Rank!", snackbar(results.findViewById(R.id.root)));

        // The user's score is stored under a generated key, so the first value is taken.
        Map<?, ?> mine = (Map<?, ?>) ((Map<?, ?>) value("Score/UserScore/" + ME)).values().iterator().next();
        assertEquals("Mock 1", mine.get("testName"));
        assertEquals("Physics", mine.get("category"));
        assertEquals("7/16", mine.get("score"));
        assertEquals("1", mine.get("unattempted"));
        // The user's own entry joins the two seeded ones, giving 3.
        assertEquals(3, ((Map<?, ?>) value("Score/AdminScore/jee/Physics/mock1")).size());

        List<Float> pie = new ArrayList<>();
        for (PieEntry e : ((PieChart) results.findViewById(R.id.piechart)).getData().getDataSet().getValues()) pie.add(e.getY());
        // The correct count of 2 sits in the middle slice; the two slices of 1 hold the wrong and
        // unattempted counts.
        assertEquals(List.of(1f, 2f, 1f), pie);

        // Redo restarts the same series.
        click(results.findViewById(R.id.redo));
        assertEquals("mock1", started(results, QuizActivity.class).getStringExtra("series"));
    }

    @Test
    public void resultsAndSeriesLetGoOfTheDatabaseWhenClosedOrStopped() {
        seedTest("jee/Physics/mock1");
        ActivityController<ResultsActivity> results = open(ResultsActivity.class, results("jee", "Physics", 65));
        // Results keeps exactly one listener on the ranking path, and destroy removes it.
        assertEquals(1, listeners("Score/AdminScore/jee/Physics/mock1"));
        results.pause().stop().destroy();
        assertEquals(0, listeners("Score/AdminScore/jee/Physics/mock1"));

        ActivityController<TestSeriesActivity> series = open(TestSeriesActivity.class, series("jee", "Physics", null));
        // The count taken while the series screen is resumed is the baseline that a restart must
        // return to.
        int listening = listeners("PracticeName/jee/Physics");
        series.pause().stop();
        assertEquals(0, listeners("PracticeName/jee/Physics"));
        series.restart().resume();
        idle();
        assertEquals(listening, listeners("PracticeName/jee/Physics"));
        // After the restart the list still has one row, so re-attaching does not duplicate the
        // rows.
        assertEquals(1, ((RecyclerView) series.get().findViewById(R.id.testSeriesRv)).getAdapter().getItemCount());
    }

    @Test
    public void paidResultsAreSavedWithoutASubjectAndShortTimesInMinutes() {
        seedTest("paid/mock1");
        ResultsActivity results = start(ResultsActivity.class, results("paid", null, 45));
        // Under an hour, the time is shown in minutes only.
        assertEquals("45min", text(results.getWindow().getDecorView(), R.id.timeTv));
        // With no other scores saved, the rank is 1.
        assertEquals("1", text(results.getWindow().getDecorView(), R.id.rankTv));
        Map<?, ?> mine = (Map<?, ?>) ((Map<?, ?>) value("Score/UserScore/" + ME)).values().iterator().next();
        assertEquals("paid", mine.get("category"));
        // The paid ranking path has no subject level, and correct is read back as the Long 2.
        Map<?, ?> admin = (Map<?, ?>) ((Map<?, ?>) value("Score/AdminScore/paid/mock1")).values().iterator().next();
        assertEquals(ME, admin.get("uid"));
        assertEquals(2L, admin.get("correct"));

        // More opens the series list again for the same category.
        click(results.findViewById(R.id.more));
        assertEquals("paid", started(results, TestSeriesActivity.class).getStringExtra("category"));
    }
}
