/*
 * Sends the signed-in user to the home of their section. On Android O and later it first registers
 * two channels with the ids College_home defines: "Messages" at high importance and "Updates" at
 * low importance. It then reads the user's section once, starts the matching home and finishes
 * itself.
 */
package com.talbenor.freeco;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.talbenor.freeco.MainFragments.College_home;

/**
 * Start of the app: creates the notification channels, then opens the home of the section stored
 * at Users/<uid>/section: the courses home for "courses", else the counselling home.
 */
public class LauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Notification channels exist only from API 26, and createNotificationChannel cannot be
        // called below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(College_home.CHANNEL_1_ID, "Messages", NotificationManager.IMPORTANCE_HIGH));
            manager.createNotificationChannel(new NotificationChannel(College_home.CHANNEL_2_ID, "Updates", NotificationManager.IMPORTANCE_LOW));
        }

        // A signed-in user is required here: with no current user, getUid is called on null and
        // throws a NullPointerException.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseDatabase.getInstance().getReference().child("Users").child(uid).child("section")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // Calling equals on the literal also covers a missing section. For
                        // example, "courses" opens MainActivityCourse, while null or any other
                        // value opens MainCounsellingHome.
                        boolean courses = "courses".equals(snapshot.getValue());
                        startActivity(new Intent(LauncherActivity.this, courses ? MainActivityCourse.class : MainCounsellingHome.class));
                        // Finishing takes the launcher off the back stack, so Back from the home
                        // screen does not return to this blank activity.
                        finish();
                    }

                    // If the read is cancelled, no home is started and the launcher stays on
                    // screen.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
    }
}
