package com.talbenor.freeco.Updates;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.talbenor.freeco.R;

/**
 * One update in full: its title, its text, and its image or, where url is a YouTube video id
 * rather than "false", the video's thumbnail, which opens the video.
 */
public class UpdatesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updates);

        ((TextView) findViewById(R.id.updateTitleTv)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.updateDescriptionTv)).setText(getIntent().getStringExtra("description"));

        ImageView image = findViewById(R.id.updateIv);
        String url = getIntent().getStringExtra("url");
        if (url.equals("false")) {
            Picasso.with(this).load(getIntent().getStringExtra("image")).placeholder(R.drawable.image_load_anim).into(image);
        } else {
            Picasso.with(this).load("http://img.youtube.com/vi/" + url + "/0.jpg").placeholder(R.drawable.image_load_anim).into(image);
            image.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.youtube.com/watch?v=" + url))));
        }
    }
}
