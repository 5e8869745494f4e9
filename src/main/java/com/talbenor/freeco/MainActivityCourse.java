/*
 * Runs the courses home with two areas in one layout: a ViewPager of AllPostsAdapter pages under a
 * TabLayout, and a plain fragment container. The bottom navigation shows only one area at a time:
 * the pager for the practice item, and for every other item the container, into which it swaps a
 * new fragment. openMenuItem is static so that MainCounsellingHome can handle the same shared menu
 * items; this home hides the counsellor item.
 */
package com.talbenor.freeco;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.talbenor.freeco.MainFragments.ScorecardFragment;
import com.talbenor.freeco.MainFragments.ScorecardRvFragment;
import com.talbenor.freeco.MainFragments.courses;
import com.talbenor.freeco.adapters.AllPostsAdapter;
import com.talbenor.freeco.supportActivities.Bookmarks;
import com.talbenor.freeco.supportActivities.NotificationActivity;
import com.talbenor.freeco.supportActivities.UsersPost;

/**
 * Home of the courses section: the courses, the Practice and Doubts pager, the scorecard chart
 * and the test history, one per tab of the bottom navigation.
 */
public class MainActivityCourse extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_course);

        ViewPager pager = findViewById(R.id.coursePager);
        pager.setAdapter(new AllPostsAdapter(getSupportFragmentManager()));
        TabLayout tabs = findViewById(R.id.courseTabs);
        // Builds the tabs from the adapter's page titles and keeps the selected tab and page in
        // step both ways.
        tabs.setupWithViewPager(pager);
        View container = findViewById(R.id.courseContainer);

        BottomNavigationView nav = findViewById(R.id.courseNav);
        nav.setOnItemSelectedListener(item -> {
            // The practice item shows the tabs and pager and hides the container. Every other item
            // does the opposite, so the two areas never show together.
            boolean practice = item.getItemId() == R.id.nav_practice;
            tabs.setVisibility(practice ? View.VISIBLE : View.GONE);
            pager.setVisibility(practice ? View.VISIBLE : View.GONE);
            container.setVisibility(practice ? View.GONE : View.VISIBLE);
            // The pager manages its own page fragments, so nothing is swapped for practice. The
            // container keeps its last fragment, just hidden.
            if (!practice) {
                Fragment fragment;
                if (item.getItemId() == R.id.nav_scorecard) {
                    fragment = new ScorecardFragment();
                } else if (item.getItemId() == R.id.nav_history) {
                    fragment = new ScorecardRvFragment();
                } else {
                    // Every item other than scorecard, history and practice falls through to the
                    // courses fragment, nav_courses included.
                    fragment = new courses();
                }
                // Each selection creates a new fragment and replace drops the previous one, so
                // nothing a tab showed is kept when you switch away and back.
                getSupportFragmentManager().beginTransaction().replace(R.id.courseContainer, fragment).commit();
            }
            // Returning true lets the navigation bar mark the item as selected.
            return true;
        });
        // Selecting the item programmatically runs the listener above, which loads the courses
        // fragment at first start. After recreation the fragment manager restores the container
        // itself, so this step is skipped.
        if (savedInstanceState == null) {
            nav.setSelectedItemId(R.id.nav_courses);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        // The counsellor entry is handled only in the counselling home, so it is hidden here and
        // never reaches openMenuItem.
        menu.findItem(R.id.menu_counsellor).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Shared items are handled by openMenuItem; every other item falls back to the default
        // handling.
        return openMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    /** Opens the screen of a menu item that both section homes have; false for any other item. */
    static boolean openMenuItem(Activity activity, MenuItem item) {
        Class<?> screen;
        if (item.getItemId() == R.id.menu_notifications) {
            screen = NotificationActivity.class;
        } else if (item.getItemId() == R.id.menu_bookmarks) {
            screen = Bookmarks.class;
        } else if (item.getItemId() == R.id.menu_my_posts) {
            screen = UsersPost.class;
        } else {
            // Returning false tells the caller to try its own handling or the default one.
            return false;
        }
        // The intent is built and started from whichever activity was passed in, so both section
        // homes open the same screens.
        activity.startActivity(new Intent(activity, screen));
        return true;
    }
}
