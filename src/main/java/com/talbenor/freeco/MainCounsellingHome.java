/*
 * Runs the counselling home. The bottom navigation swaps a new fragment into counsellingContainer
 * for each item. The options menu handles the counsellor item itself and passes the other items to
 * MainActivityCourse.openMenuItem, then to the default handling.
 */
package com.talbenor.freeco;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talbenor.freeco.MainFragments.College_home;
import com.talbenor.freeco.MainFragments.CutOffOptionFragment;
import com.talbenor.freeco.Updates.UpdatesFragment;
import com.talbenor.freeco.supportActivities.RazorDialogPay;

/**
 * Home of the counselling section: the colleges home, the cut-offs and the updates, one per tab
 * of the bottom navigation.
 */
public class MainCounsellingHome extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_counselling_home);

        BottomNavigationView nav = findViewById(R.id.counsellingNav);
        nav.setOnItemSelectedListener(item -> {
            Fragment fragment;
            if (item.getItemId() == R.id.nav_cutoff) {
                fragment = new CutOffOptionFragment();
            } else if (item.getItemId() == R.id.nav_updates) {
                fragment = new UpdatesFragment();
            } else {
                // Every item other than cut-off and updates falls through to College_home,
                // nav_home included.
                fragment = new College_home();
            }
            // replace drops the previous fragment, so switching tabs always builds the chosen
            // screen from scratch.
            getSupportFragmentManager().beginTransaction().replace(R.id.counsellingContainer, fragment).commit();
            return true;
        });
        if (savedInstanceState == null) {
            // This programmatic selection runs the listener and loads College_home at first start.
            // After recreation the restored fragment is kept instead.
            nav.setSelectedItemId(R.id.nav_home);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Unlike the courses home, this home keeps the counsellor item visible.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The counsellor item is checked first because openMenuItem returns false for it.
        if (item.getItemId() == R.id.menu_counsellor) {
            RazorDialogPay.showCounsellorDetails(this);
            return true;
        }
        return MainActivityCourse.openMenuItem(this, item) || super.onOptionsItemSelected(item);
    }
}
