/*
 * Collects a name and phone for the course and batch passed as extras, and writes them with the
 * batch to CourseRegister/<course>/<uid>. Empty fields stop at a toast, with no write. The screen
 * closes with a confirming toast only once the write succeeds.
 */
package com.talbenor.freeco.supportActivities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.talbenor.freeco.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Registration for a course batch: name and phone, saved under CourseRegister/<course>/<uid>.
 */
public class CourseRegister extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_register);

        String course = getIntent().getStringExtra("course_name");
        String batch = getIntent().getStringExtra("batch");
        ((TextView) findViewById(R.id.registerCourseTv)).setText(course + ": batch of " + batch);

        EditText nameEt = findViewById(R.id.registerNameEt);
        EditText phoneEt = findViewById(R.id.registerPhoneEt);

        // The uid is the last key, so a second registration by the same user for the same course
        // replaces the first.
        findViewById(R.id.registerBt).setOnClickListener(v -> {
            String name = nameEt.getText().toString().trim();
            String phone = phoneEt.getText().toString().trim();
            if (name.isEmpty() || phone.isEmpty()) {
                Toast.makeText(this, "Please enter your name and phone number", Toast.LENGTH_SHORT).show();
                return;
            }
            Map<String, Object> registration = new HashMap<>();
            registration.put("name", name);
            registration.put("phone", phone);
            registration.put("batch", batch);
            // Needs a signed-in user at tap time.
            String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            FirebaseDatabase.getInstance().getReference().child("CourseRegister").child(course).child(uid)
                    .setValue(registration).addOnSuccessListener(aVoid -> {
                        Toast.makeText(this, "Registered for " + course, Toast.LENGTH_LONG).show();
                        finish();
                    });
        });
    }
}
