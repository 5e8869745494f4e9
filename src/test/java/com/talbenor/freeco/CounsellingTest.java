/*
 * Robolectric tests of the counselling section. They cover the trending cards and offline notice
 * on the home screen, the college lists with their search box and the details screen they open,
 * the plan images, the cut-off tab and the updates tab. Data is seeded into the fresh database
 * before a screen starts. Results are read back from started intents, list rows, view text or the
 * database. Several tests also count the listeners left at a path, to check that screens do not
 * keep their reads attached.
 */
package com.talbenor.freeco;

import static com.google.firebase.database.TestDatabase.listeners;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talbenor.freeco.CutOff.StatesActivity;
import com.talbenor.freeco.Updates.AllUpdatesActivity;
import com.talbenor.freeco.Updates.UpdatesActivity;
import com.talbenor.freeco.lists.counsel;
import com.talbenor.freeco.lists.iit_list;
import com.talbenor.freeco.lists.medical_list;
import com.talbenor.freeco.lists.nit_list;
import com.talbenor.freeco.lists.topcollege_list;
import com.talbenor.freeco.supportActivities.FullScreenImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The counselling section: home, college lists, plans, cut-offs and updates. */
public class CounsellingTest extends AppTest {

    /**
     * The key is the name without spaces in lower case, so "IIT Bombay" becomes "iitbombay" in the
     * brochure, image and video values. price is a JSON number here, yet assertCollege expects the
     * extra as the string "1500".
     */
    private static String college(String name) {
        String key = name.replace(" ", "").toLowerCase();
        return "{\"name\": \"" + name + "\", \"branch\": \"CSE\", \"price\": 1500, \"bro_link\": \"https://b/" + key
                + ".pdf\", \"imageurl\": \"https://i/" + key + ".jpg\", \"videourl\": \"https://v/" + key + "\"}";
    }

    /**
     * Each row is built by asking the adapter for a new view, so the result follows the adapter's
     * current filtered count, not what is laid out on screen.
     */
    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(list.getAdapter().getView(i, null, list), R.id.single_textview));
        }
        return names;
    }

    /** Types query into the list's search box, then taps the only row left. */
    private static Intent searchAndTap(Activity list, String query, String expected) {
        ((EditText) list.findViewById(R.id.inputSearch)).setText(query);
        // idle lets the filtering triggered by the text change finish before the rows are read.
        idle();
        ListView lv = list.findViewById(R.id.your_list_view_id);
        // The query must narrow the list to exactly one row, which is then tapped at position 0.
        assertEquals(List.of(expected), rows(lv));
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        idle();
        return started(list, counsel.class);
    }

    private static void assertCollege(Intent details, String name) {
        String key = name.replace(" ", "").toLowerCase();
        assertEquals(name, details.getStringExtra("college_name"));
        assertEquals(name, details.getStringExtra("name"));
        assertEquals("CSE", details.getStringExtra("branch"));
        assertEquals("1500", details.getStringExtra("price"));
        assertEquals("https://i/" + key + ".jpg", details.getStringExtra("image"));
        assertEquals("https://b/" + key + ".pdf", details.getStringExtra("brochure"));
        assertEquals("https://v/" + key, details.getStringExtra("videourl"));
    }

    @Test
    public void homeShowsTheTrendingColleges() {
        seedTrending();
        MainCounsellingHome home = start(MainCounsellingHome.class);
        View screen = home.findViewById(R.id.ll);
        int[] names = {R.id.college1, R.id.college2, R.id.college3, R.id.college4, R.id.college5, R.id.college6, R.id.college7};
        for (int n = 1; n <= 7; n++) {
            assertEquals("College " + n, text(screen, names[n - 1]));
        }
        // the placeholder shows while Picasso fetches imageurl1
        assertNotNull(((ImageView) home.findViewById(R.id.img1)).getDrawable());
        // With the default network present, no dialog at all is shown on start.
        assertNull(latestDialog());
    }

    @Test
    public void homeWithoutNetworkShowsTheNotice() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the home screen show its notice, which frmOk then dismisses.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start(MainCounsellingHome.class);
        Dialog notice = latestDialog();
        click(notice.findViewById(R.id.frmOk));
        assertEquals(false, notice.isShowing());
    }

    @Test
    public void iitListFiltersAndOpensTheCollegeItReads() {
        seed("collegedetails/iit/iitbombay", college("IIT Bombay"));
        MainCounsellingHome home = start(MainCounsellingHome.class);
        click(home.findViewById(R.id.iitId));
        // The query "bOmB" in mixed case must still match only IIT Bombay, so the list's search
        // ignores case.
        Intent details = searchAndTap(follow(home, iit_list.class), "bOmB", "IIT Bombay");
        assertCollege(details, "IIT Bombay");
        // Once the details intent exists, no listener is left on the college's node, so the list's
        // read of it does not stay attached.
        assertEquals(0, listeners("collegedetails/iit/iitbombay"));

        // The details screen is started with the same intent the list produced.
        counsel screen = start(counsel.class, details);
        assertEquals("IIT Bombay", text(screen.getWindow().getDecorView(), R.id.counselCollegeTv));
        assertEquals("1500", text(screen.getWindow().getDecorView(), R.id.counselPriceTv));
        click(screen.findViewById(R.id.counselBrochureBt));
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://b/iitbombay.pdf", link.getDataString());
    }

    @Test
    public void privateAndIiitListOpensTheCollegeItReads() {
        seed("collegedetails/iiit/iiitallahabad", college("IIIT Allahabad"));
        MainCounsellingHome home = start(MainCounsellingHome.class);
        click(home.findViewById(R.id.privateId));
        assertCollege(searchAndTap(follow(home, topcollege_list.class), "allahabad", "IIIT Allahabad"), "IIIT Allahabad");
        // The private list reads its colleges from collegedetails/iiit, and it too leaves no
        // listener behind.
        assertEquals(0, listeners("collegedetails/iiit/iiitallahabad"));
    }

    @Test
    public void nitListTakesItsNamesFromTheDatabase() {
        seed("collegedetails/nit/nittrichy", college("NIT Trichy"));
        seed("collegedetails/nit/nitwarangal", college("NIT Warangal"));
        MainCounsellingHome home = start(MainCounsellingHome.class);
        click(home.findViewById(R.id.nitId));
        nit_list list = follow(home, nit_list.class);
        // The rows follow the order of the seeded keys: nittrichy sorts before nitwarangal.
        assertEquals(List.of("NIT Trichy", "NIT Warangal"), rows(list.findViewById(R.id.your_list_view_id)));
        assertCollege(searchAndTap(list, "WAR", "NIT Warangal"), "NIT Warangal");
    }

    @Test
    public void medicalListOpensTheCollegeItReads() {
        seed("collegedetails/medical/aiimsdelhi", college("AIIMS Delhi"));
        seed("collegedetails/medical/jipmerpuducherry", college("JIPMER Puducherry"));
        MainCounsellingHome home = start(MainCounsellingHome.class);
        click(home.findViewById(R.id.medicalId));
        assertCollege(searchAndTap(follow(home, medical_list.class), "delhi", "AIIMS Delhi"), "AIIMS Delhi");
    }

    @Test
    public void listSearchIsCaseInsensitiveRecoversFromNoMatchAndAnEmptyQueryShowsAll() {
        iit_list list = start(iit_list.class);
        ListView lv = list.findViewById(R.id.your_list_view_id);
        EditText search = list.findViewById(R.id.inputSearch);
        search.setText("PUR");
        idle();
        // "PUR" matches three names anywhere in them, kept in the list's own order.
        assertEquals(List.of("IIT Kanpur", "IIT Kharagpur", "IIT Jodhpur"), rows(lv));
        search.setText("zz");
        idle();
        assertEquals(List.of(), rows(lv));
        // the next key after a search with no match filters the empty list shown
        search.setText("kanpur");
        idle();
        // "kanpur" is found right after a query with no match, so each query is matched against
        // the full list, not the rows the previous query left.
        assertEquals(List.of("IIT Kanpur"), rows(lv));
        search.setText("");
        idle();
        // An empty query restores all 16 entries.
        assertEquals(16, rows(lv).size());
    }

    @Test
    public void leavingTheHomeTabBeforeItsReadsReturnShowsAndOpensNothing() {
        seedTrending();
        // Built without the idle that open() runs, so the reads started during setup have not
        // returned yet.
        MainCounsellingHome home = Robolectric.buildActivity(MainCounsellingHome.class).setup().get();
        // The button tap and the tab switch both happen before idle, while the home tab's reads
        // are still pending.
        home.findViewById(R.id.goToCoursesBt).performClick();
        ((BottomNavigationView) home.findViewById(R.id.counsellingNav)).setSelectedItemId(R.id.nav_cutoff);
        home.getSupportFragmentManager().executePendingTransactions();
        idle();
        // The section choice written by the button still lands as "courses".
        assertEquals("courses", value("Users/" + ME + "/section"));
        // Read callbacks that arrive after the tab is left start no screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void planCardShowsItsPlanFullScreen() {
        MainCounsellingHome home = start(MainCounsellingHome.class);
        click(home.findViewById(R.id.premium));
        FullScreenImageActivity plan = follow(home, FullScreenImageActivity.class);
        ImageView image = plan.findViewById(R.id.fullScreenIv);
        // "premium" is one of the keys FullScreenImageActivity maps to a bundled drawable, so the
        // image comes from a resource, not a URL.
        assertEquals(R.drawable.premium, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void neetCutOffListsTheStatesAndJeeIsComingSoon() {
        // Rows are expected as "state: value" in key order.
        seed("CutOff/neet", "{\"Karnataka\": 540, \"Kerala\": 560}");
        MainCounsellingHome home = onTab(MainCounsellingHome.class, R.id.nav_cutoff);
        click(home.findViewById(R.id.jeeLl));
        // The JEE entry opens no screen; tapping it only shows a snackbar under root.
        assertEquals("Coming soon...", snackbar(home.findViewById(R.id.root)));

        click(home.findViewById(R.id.neetLl));
        StatesActivity states = follow(home, StatesActivity.class);
        assertEquals(List.of("Karnataka: 540", "Kerala: 560"), rows(states.findViewById(R.id.statesLv)));
    }

    /**
     * 120 characters, more than the 95 that a preview keeps.
     */
    private static final String LONG = "x".repeat(120);

    private void seedUpdates() {
        seed("Updates/u1", "{\"title\": \"T1\", \"text\": \"oldest\", \"url\": \"false\", \"image\": \"https://i/1.jpg\"}");
        seed("Updates/u2", "{\"title\": \"T2\", \"text\": \"short\", \"url\": \"false\", \"image\": \"https://i/2.jpg\"}");
        seed("Updates/u3", "{\"title\": \"T3\", \"text\": \"" + LONG + "\", \"url\": \"false\", \"image\": \"https://i/3.jpg\"}");
        // u4 has a url value other than "false" and an empty image; its details open a video link
        // built from that value.
        seed("Updates/u4", "{\"title\": \"T4\", \"text\": \"video\", \"url\": \"abc123\", \"image\": \"\"}");
    }

    @Test
    public void updatesCycleTheThreeNewestWithPreviewsOf95Characters() {
        seedUpdates();
        MainCounsellingHome home = onTab(MainCounsellingHome.class, R.id.nav_updates);
        TextView title = home.findViewById(R.id.fadingTextView);
        TextView preview = home.findViewById(R.id.updatesFTV);
        // With four updates, the tab cycles the three newest (u2, u3, u4), starting from u2. Every
        // preview gets "...", even a short one.
        assertEquals("T2", title.getText().toString());
        assertEquals("short...", preview.getText().toString());
        // Each step takes 3000 ms, and after u4 the cycle wraps back to u2.
        idleFor(3000);
        assertEquals("T3", title.getText().toString());
        assertEquals("x".repeat(95) + "...", preview.getText().toString());
        idleFor(3000);
        assertEquals("T4", title.getText().toString());
        idleFor(3000);
        assertEquals("T2", title.getText().toString());
    }

    @Test
    public void updatesWithFewerThanThreeCycleThoseThereAre() {
        seed("Updates/u1", "{\"title\": \"T1\", \"text\": \"oldest\", \"url\": \"false\", \"image\": \"https://i/1.jpg\"}");
        seed("Updates/u2", "{\"title\": \"T2\", \"text\": \"short\", \"url\": \"false\", \"image\": \"https://i/2.jpg\"}");
        TextView title = onTab(MainCounsellingHome.class, R.id.nav_updates).findViewById(R.id.fadingTextView);
        // With only two updates, both are cycled, starting from u1.
        assertEquals("T1", title.getText().toString());
        idleFor(3000);
        assertEquals("T2", title.getText().toString());
        idleFor(3000);
        assertEquals("T1", title.getText().toString());
    }

    @Test
    public void updatesShowMoreListsTheNewestAndOpensTheirDetails() {
        seedUpdates();
        MainCounsellingHome home = onTab(MainCounsellingHome.class, R.id.nav_updates);
        RecyclerView list = home.findViewById(R.id.updatesRv);
        click(home.findViewById(R.id.show_more_updates));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.updateCv).getVisibility());
        // The expanded list holds the same three newest updates, so position 2 is u4.
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder video = row(list, 2);
        assertEquals("T4", text(video.itemView, R.id.titleTv));
        click(video.itemView);
        Intent details = started(home, UpdatesActivity.class);
        assertEquals("abc123", details.getStringExtra("url"));
        // key carries the update's database key.
        assertEquals("u4", details.getStringExtra("key"));
        assertEquals("video", details.getStringExtra("description"));

        UpdatesActivity screen = start(UpdatesActivity.class, details);
        assertEquals("T4", text(screen.getWindow().getDecorView(), R.id.updateTitleTv));
        click(screen.findViewById(R.id.updateIv));
        // Tapping the image of a video update opens a watch page built from its url value
        // "abc123".
        assertEquals("https://www.youtube.com/watch?v=abc123", shadowOf(screen).getNextStartedActivity().getDataString());

        click(home.findViewById(R.id.show_less_updates));
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.updateCv).getVisibility());

        ((BottomNavigationView) home.findViewById(R.id.counsellingNav)).setSelectedItemId(R.id.nav_cutoff);
        idle();
        // Leaving the tab removes every listener on Updates.
        assertEquals(0, listeners("Updates"));
    }

    @Test
    public void seeAllListsEveryUpdate() {
        seedUpdates();
        MainCounsellingHome home = onTab(MainCounsellingHome.class, R.id.nav_updates);
        click(home.findViewById(R.id.seeAllUpdates));
        AllUpdatesActivity all = follow(home, AllUpdatesActivity.class);
        RecyclerView list = all.findViewById(R.id.allUpdatesRv);
        // The see-all screen lists all four updates, oldest first, unlike the three on the tab.
        assertEquals(4, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder oldest = row(list, 0);
        assertEquals("T1", text(oldest.itemView, R.id.titleTv));
        click(oldest.itemView);
        Intent details = started(all, UpdatesActivity.class);
        assertEquals("oldest", details.getStringExtra("description"));
        // The details intent carries the update's text as description and its image value.
        assertEquals("https://i/1.jpg", details.getStringExtra("image"));
    }
}
