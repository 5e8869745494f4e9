/*
 * Shows one college's details from the extras its list sends: four text fields, a picture, and two
 * buttons that pass the brochure and video links to whatever app views URLs. Nothing is read from
 * the database here; every shown value comes from the starting intent.
 */
package com.talbenor.freeco.lists;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.talbenor.freeco.R;

/**
 * Details of one college as the college lists send them: name, branch, price and picture, with
 * its brochure and video opened as links.
 */
public class counsel extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counsel);

        Intent intent = getIntent();
        ((TextView) findViewById(R.id.counselCollegeTv)).setText(intent.getStringExtra("college_name"));
        ((TextView) findViewById(R.id.counselNameTv)).setText(intent.getStringExtra("name"));
        ((TextView) findViewById(R.id.counselBranchTv)).setText(intent.getStringExtra("branch"));
        ((TextView) findViewById(R.id.counselPriceTv)).setText(intent.getStringExtra("price"));

        ImageView image = findViewById(R.id.counselIv);
        // Picasso shows the loading placeholder in the image view until the picture at the "image"
        // extra arrives.
        Picasso.with(this).load(intent.getStringExtra("image")).placeholder(R.drawable.image_load_anim).into(image);

        // The brochure and video extras are read at click time from the captured intent, not
        // copied at start.
        findViewById(R.id.counselBrochureBt).setOnClickListener(v -> openLink(intent.getStringExtra("brochure")));
        findViewById(R.id.counselVideoBt).setOnClickListener(v -> openLink(intent.getStringExtra("videourl")));
    }

    /**
     * The system picks the viewer; the tests expect exactly ACTION_VIEW with the brochure extra as
     * the data string.
     */
    private void openLink(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
