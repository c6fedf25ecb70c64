/*
 * Splash screen that greets the current user by name and animates the logo and greeting texts.
 * After two seconds it opens the service home screen and finishes itself, so Back does not return
 * here.
 */
package com.zalberix.doorbellmizoram;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalberix.doorbellmizoram.Common.Common;

public class LandingActivity extends AppCompatActivity {

    Animation topAnim, bottomAnim;
    ImageView logo;
    TextView welcome, username;
    /**
     * Delay in milliseconds before moving on to the home screen.
     */
    private static int TIME_OUT = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);

        //Hooks

        logo = findViewById(R.id.logohome);
        welcome = findViewById(R.id.welcometext);

        //let the layout extend past the screen edges
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_LAYOUT_NO_LIMITS lets the window draw past the screen's decor areas; the
            // version check applies it only on KitKat and later.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        //Get Current user name//
        username = findViewById(R.id.welcomeUser);
        // Requires Common.currentUser to be set before this screen starts.
        username.setText(Common.currentUser.getName());

        //Animation//
        topAnim = AnimationUtils.loadAnimation(this, R.anim.top_animation);
        bottomAnim = AnimationUtils.loadAnimation(this, R.anim.bottom_animation);

        logo.setAnimation(topAnim);
        welcome.setAnimation(bottomAnim);
        // The same Animation instance drives both text views.
        username.setAnimation(bottomAnim);

        // A Handler created on the main thread posts to its looper, so the delayed run happens on
        // the UI thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                Intent intent =  new Intent(LandingActivity.this, ServiceHomeActivity.class);
                startActivity(intent);
                // Finishing right after starting the next screen removes the splash from the back
                // stack.
                finish();
            }
        }, TIME_OUT);
    }
}
