package com.talbenor.freeco.supportActivities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.talbenor.freeco.R;

/**
 * One image over the whole screen: the "image_url" extra is a URL, or the key of a plan whose
 * picture ships with the app.
 */
public class FullScreenImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        getSupportActionBar().hide();

        ImageView image = findViewById(R.id.fullScreenIv);
        String imageUrl = getIntent().getStringExtra("image_url");
        switch (imageUrl) {
            case "basic":
                image.setImageResource(R.drawable.basic);
                break;
            case "economic":
                image.setImageResource(R.drawable.economic);
                break;
            case "premium":
                image.setImageResource(R.drawable.premium);
                break;
            default:
                Picasso.with(this).load(imageUrl).placeholder(R.drawable.image_load_anim).into(image);
        }
        image.setOnClickListener(v -> finish());
    }
}
