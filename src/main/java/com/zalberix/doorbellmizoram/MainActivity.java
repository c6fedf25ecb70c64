/*
 * Resolves the signed-in Firebase user and reads that user's profile once from
 * Common.USER_REFERENCE/<uid> in the Realtime Database. On success it stores the profile in
 * Common.currentUser, starts LandingActivity and finishes. Each early exit shows a toast and
 * leaves this activity open without starting the next one: no signed-in user, no profile at the
 * path, or a cancelled read.
 */
package com.zalberix.doorbellmizoram;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.zalberix.doorbellmizoram.Common.Common;
import com.zalberix.doorbellmizoram.Model.UserModel;

/**
 * The start: reads the signed-in user's record under Users/<uid> into Common.currentUser, then
 * opens the splash.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // Without a user there is no uid for the path, so this returns before any layout is set;
        // only the toast appears.
        if (user == null) {
            Toast.makeText(this, "You are not signed in.", Toast.LENGTH_LONG).show();
            return;
        }
        FirebaseDatabase.getInstance().getReference(Common.USER_REFERENCE).child(user.getUid())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        UserModel userModel = snapshot.getValue(UserModel.class);
                        // getValue returns null when nothing is stored under the uid, for example
                        // a signed-in account that never saved a profile.
                        if (userModel == null) {
                            Toast.makeText(MainActivity.this, "No profile found for this account.", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Set before startActivity, so the profile is in place when
                        // LandingActivity is created.
                        Common.currentUser = userModel;
                        startActivity(new Intent(MainActivity.this, LandingActivity.class));
                        // Removes this activity from the back stack, so Back from the next screen
                        // does not repeat the profile read.
                        finish();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        Toast.makeText(MainActivity.this, "Failed to load your profile.", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
