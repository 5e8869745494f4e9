/*
 * Tests the scorecard tab's line chart and the history tab's list against score records seeded in
 * the test database under Score/UserScore/ for the current user. score() builds one record as
 * JSON, and points() flattens the chart's first data set into "x:y" strings so a whole chart can
 * be compared in one assertion. The tests also check that the chart picks up a record seeded after
 * it is shown, that leaving both tabs removes every database listener on the user's scores, and
 * that an empty history says so in a snackbar.
 */
package com.talbenor.freeco;

import static com.google.firebase.database.TestDatabase.listeners;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.github.mikephil.charting.data.Entry;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The scorecard chart and the test history. */
public class ScorecardTest extends AppTest {

    /**
     * The score field is 4 marks per correct answer minus 1 per incorrect one, out of 4 per
     * question; for 7, 2 and 3 that is 28 - 2 = 26 out of 4 * 12 = 48, or "26/48". The other
     * fields are fixed.
     */
    private static String score(String testName, int correct, int incorrect, int unattempted) {
        return "{\"score\": \"" + (4 * correct - incorrect) + "/" + 4 * (correct + incorrect + unattempted) + "\", \"testName\": \""
                + testName + "\", \"category\": \"Physics\", \"date\": \"05 March , 2027\", \"correct\": \"" + correct
                + "\", \"incorrect\": \"" + incorrect + "\", \"timeTaken\": \"5min\", \"unattempted\": \"" + unattempted + "\"}";
    }

    private static List<String> points(LineChart chart) {
        List<String> points = new ArrayList<>();
        // The (int) casts drop any fraction, so a y of 58.33 reads as 58.
        for (Entry e : chart.getData().getDataSetByIndex(0).getValues()) points.add((int) e.getX() + ":" + (int) e.getY());
        return points;
    }

    @Test
    public void chartShowsThePercentageOfEachTestAndFollowsNewOnes() {
        // The expected chart values equal correct answers over all questions, truncated: 7/12
        // gives 58 and 3/4 gives 75. Points are numbered from x = 1 in the order the records are
        // seeded.
        seed("Score/UserScore/" + ME + "/a", score("Mock 1", 7, 2, 3));
        seed("Score/UserScore/" + ME + "/b", score("Mock 2", 3, 1, 0));
        LineChart chart = onTab(MainActivityCourse.class, R.id.nav_scorecard).findViewById(R.id.testChart);
        assertEquals(List.of("1:58", "2:75"), points(chart));

        // This selects x = 2 in data set 0, which is Mock 2, so the marker's text should read 75%.
        chart.highlightValue(2, 0);
        assertEquals("75%", text(chart.getMarker(), R.id.tvContent));

        // This record is seeded after the chart is on screen, so the test passes only if the tab
        // listens for changes. It also requires the new point to join the existing data set rather
        // than add a second one.
        seed("Score/UserScore/" + ME + "/c", score("Mock 3", 4, 0, 0));
        assertEquals(1, chart.getData().getDataSetCount());
        assertEquals(List.of("1:58", "2:75", "3:100"), points(chart));
    }

    @Test
    public void historyListsEachTest() {
        seed("Score/UserScore/" + ME + "/a", score("Mock 1", 7, 2, 3));
        RecyclerView list = onTab(MainActivityCourse.class, R.id.nav_history).findViewById(R.id.testHistoryRv);
        View test = row(list, 0).itemView;
        assertEquals("Mock 1", text(test, R.id.testNameTvHistory));
        assertEquals("Score: 26/48", text(test, R.id.scoreTvHistory));
        // The two spaces after "Correct:" are part of the expected text.
        assertEquals("Correct:  7  Incorrect: 2  Unattempted: 3", text(test, R.id.scorecardTvHistory));
        assertEquals("Time Taken: 5min", text(test, R.id.timetakenTvHistory));
    }

    @Test
    public void leavingTheChartAndHistoryTabsLetsGoOfTheScores() {
        MainActivityCourse home = onTab(MainActivityCourse.class, R.id.nav_scorecard);
        BottomNavigationView nav = home.findViewById(R.id.courseNav);
        nav.setSelectedItemId(R.id.nav_history);
        // idle() lets each tab switch finish before the next one starts.
        idle();
        nav.setSelectedItemId(R.id.nav_courses);
        idle();
        // Switching through scorecard, then history, then courses must leave no listener on the
        // user's scores.
        assertEquals(0, listeners("Score/UserScore/" + ME));
    }

    @Test
    public void historyWithNoTestSaysSo() {
        MainActivityCourse home = onTab(MainActivityCourse.class, R.id.nav_history);
        // Nothing is seeded here, so the list has no rows.
        assertEquals("No Test Taken Yet...", snackbar(home.findViewById(R.id.testHistoryRv)));
    }
}
