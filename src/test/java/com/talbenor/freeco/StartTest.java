/*
 * Tests that the launcher opens the home of the section stored under Users/<me>/section, that each
 * home's switch button writes the other section and replaces itself with that home, and what the
 * home menus open. Screens are started through helpers that also let the tests seed database
 * values, read them back and check which activity was started next.
 */
package com.talbenor.freeco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.view.Menu;

import com.talbenor.freeco.MainFragments.College_home;
import com.talbenor.freeco.supportActivities.Bookmarks;
import com.talbenor.freeco.supportActivities.NotificationActivity;
import com.talbenor.freeco.supportActivities.UsersPost;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

/** The start, the two section homes and the switch between them. */
public class StartTest extends AppTest {

    @Test
    public void launcherOpensTheHomeOfTheStoredSection() {
        // With "courses" stored, the launcher must open the courses home and finish itself. It
        // must also create both notification channels.
        seed("Users/" + ME, "{\"section\": \"courses\"}");
        Activity launcher = start(LauncherActivity.class);
        started(launcher, MainActivityCourse.class);
        assertTrue(launcher.isFinishing());
        NotificationManager notifications = launcher.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel(College_home.CHANNEL_1_ID));
        assertNotNull(notifications.getNotificationChannel(College_home.CHANNEL_2_ID));

        // Overwriting the same record and starting a fresh launcher shows that the section is read
        // again on each launch.
        seed("Users/" + ME, "{\"section\": \"counselling\"}");
        started(start(LauncherActivity.class), MainCounsellingHome.class);
    }

    @Test
    public void coursesButtonSwitchesToTheCoursesSection() {
        MainCounsellingHome home = start(MainCounsellingHome.class);
        click(home.findViewById(R.id.goToCoursesBt));
        // The new section is saved to the database before the next home starts.
        assertEquals("courses", value("Users/" + ME + "/section"));
        started(home, MainActivityCourse.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void counsellingButtonSwitchesToTheCounsellingSection() {
        // The counselling button is looked for while the practice tab is selected.
        MainActivityCourse home = onTab(MainActivityCourse.class, R.id.nav_practice);
        click(home.findViewById(R.id.goToCounsellingBt));
        assertEquals("counselling", value("Users/" + ME + "/section"));
        started(home, MainCounsellingHome.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeMenusOpenNotificationsBookmarksMyPostsAndTheCounsellorBooking() {
        seedTrending();
        MainCounsellingHome counselling = start(MainCounsellingHome.class);
        shadowOf(counselling).clickMenuItem(R.id.menu_notifications);
        started(counselling, NotificationActivity.class);
        shadowOf(counselling).clickMenuItem(R.id.menu_counsellor);
        // idle() lets the dialog show before it is looked up by one of its views.
        idle();
        assertNotNull(latestDialog().findViewById(R.id.frmNo));

        MainActivityCourse courses = start(MainActivityCourse.class);
        // onCreateOptionsMenu is called on a fresh RoboMenu so that the visibility of each item
        // can be checked directly.
        Menu menu = new RoboMenu(courses);
        courses.onCreateOptionsMenu(menu);
        // The counsellor booking item is hidden in the courses section.
        assertFalse(menu.findItem(R.id.menu_counsellor).isVisible());
        shadowOf(courses).clickMenuItem(R.id.menu_bookmarks);
        started(courses, Bookmarks.class);
        shadowOf(courses).clickMenuItem(R.id.menu_my_posts);
        started(courses, UsersPost.class);
    }
}
