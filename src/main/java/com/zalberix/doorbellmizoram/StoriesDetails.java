/*
 * Shows one story's title, text and first image, all taken from the Intent that opened it. The
 * title and description go to TextViews, and Picasso loads the image URL into the ImageView.
 * Pressing the toolbar's up arrow behaves like Back.
 */
package com.zalberix.doorbellmizoram;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

public class StoriesDetails extends AppCompatActivity {

    TextView mDetailTv, mTitleTv;
    ImageView mImageIv, mImageTwo, mImageThree, mImageFour;
    android.app.AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stories_details);

        dialog = new SpotsDialog.Builder().setCancelable(false).setContext(this).build();
        mTitleTv = findViewById(R.id.newstitlefull);
        mDetailTv = findViewById(R.id.newsdescfull);
        mImageIv = findViewById(R.id.newsimagefull);

        // A missing extra comes back as null, and a null title or description shows as empty text.
        String image = getIntent().getStringExtra("image");
        String title = getIntent().getStringExtra("title");
        String desc = getIntent().getStringExtra("desc");
        String imagetwo = getIntent().getStringExtra("image_two");
        String imagethree = getIntent().getStringExtra("image_three");
        String imagefour = getIntent().getStringExtra("image_four");

        mTitleTv.setText(title);
        mDetailTv.setText(desc);
        Picasso.get().load(image).into(mImageIv);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // onBackPressed closes this screen as the Back key would, and the superclass result is
        // returned afterwards.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
