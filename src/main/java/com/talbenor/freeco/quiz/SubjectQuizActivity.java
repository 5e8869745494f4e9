/*
 * Subject picker for a quiz category that colours the status bar and makes each subject row open
 * TestSeriesActivity with the category and the chosen subject. The first two rows are always
 * Physics and Chemistry. The third row's label and subject depend on the category: "jee" gives
 * Maths and "neet" gives Biology. Any other category leaves the third row with no label change and
 * no click handler.
 */
package com.talbenor.freeco.quiz;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.talbenor.freeco.R;

public class SubjectQuizActivity extends AppCompatActivity {

    LinearLayout physicsLl, chemistryLl, subject3Ll;
    String category;
    TextView subject3Tv;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject_quiz);


        getSupportActionBar().hide();


        // status bar colour
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // From Android O the solid app colour and light navigation bar styling are used; older
        // versions get the translucent variant.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.mainappcolor));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }else
            {
                window.setStatusBarColor(ContextCompat.getColor(this,R.color.transparentmainappcolor));
            }

        physicsLl = findViewById(R.id.subject1);
        chemistryLl = findViewById(R.id.subject2);
        subject3Ll = findViewById(R.id.subject3);
        subject3Tv = findViewById(R.id.subject3Tv);

        category = getIntent().getStringExtra("category");

        click(physicsLl,"Physics");
        click(chemistryLl,"Chemistry");

        // category must be non-null, since equals is called on it.
        if (category.equals("jee")){

            // The label reads "Mathematics" but the subject sent is "Maths". Only the sent value
            // becomes a database path segment in TestSeriesActivity.
            subject3Tv.setText("Mathematics");

            click(subject3Ll, "Maths");

        }
        else if (category.equals("neet")){

            subject3Tv.setText("Biology");

            click(subject3Ll,"Biology");

        }


    }

    /**
     * Each handler keeps its own subject string, while category is read from the field at click
     * time.
     */
    private void click( LinearLayout linearLayout, String subject)
    {
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SubjectQuizActivity.this, TestSeriesActivity.class);
                intent.putExtra("category", category);
                intent.putExtra("subject", subject);
                // The picker is not finished, so back returns to it from the test list.
                startActivity(intent);

            }
        });
    }
}
