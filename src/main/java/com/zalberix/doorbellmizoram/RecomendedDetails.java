/*
 * Detail screen for one recommended service. It looks up its views once, then copies seven string
 * extras from the launching intent into six text views and one image view. The extra keys are the
 * property names of RecommendedModel.
 */
package com.zalberix.doorbellmizoram;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

/**
 * Shows a recommended service's titles, duration, availability, rate, description and image from
 * intent extras.
 */
public class RecomendedDetails extends AppCompatActivity {

    TextView mTitleTv, mTitleTwoTv, mDurationTv, mAvailabilityTv, mRateTv, mDescriptionTv;
    ImageView mImageTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recomended_details);

        mTitleTv = findViewById(R.id.rec_title);
        mTitleTwoTv = findViewById(R.id.rec_title2);
        mDurationTv = findViewById(R.id.rec_duration);
        mAvailabilityTv = findViewById(R.id.rec_availability);
        mRateTv = findViewById(R.id.rec_rate);
        mDescriptionTv = findViewById(R.id.rec_description);
        mImageTv = findViewById(R.id.rec_image);

        // A missing extra gives null, and setText(null) leaves the text view empty rather than
        // throwing.
        mTitleTv.setText(getIntent().getStringExtra("recommendedtitle"));
        mTitleTwoTv.setText(getIntent().getStringExtra("recommendedtitle2"));
        mDurationTv.setText(getIntent().getStringExtra("duration"));
        mAvailabilityTv.setText(getIntent().getStringExtra("availability"));
        mRateTv.setText(getIntent().getStringExtra("rate"));
        mDescriptionTv.setText(getIntent().getStringExtra("description"));
        // Picasso loads the image asynchronously, so it appears after the texts are already shown.
        Picasso.get().load(getIntent().getStringExtra("image")).into(mImageTv);
    }
}
