/*
 * Home screen that swaps fragments in R.id.fragment_container and routes the options menu. Home,
 * Services and Rates and About each replace the current fragment with a new instance. Booking
 * History, Edit Info and Register start separate activities instead. Fragments call
 * setActionBarTitle to retitle the shared action bar.
 */
package com.zalberix.doorbellmizoram;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zalberix.doorbellmizoram.Fragments.AboutUsFragment;
import com.zalberix.doorbellmizoram.Fragments.ServiceHomeFragment;
import com.zalberix.doorbellmizoram.Fragments.ServicesAndRatesFragment;

/**
 * Home screen: hosts ServiceHomeFragment first, and its menu opens the other pages.
 */
public class ServiceHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_home);
        // After a configuration change the fragment manager restores the fragment that was
        // showing; adding a new one here would reset the screen to home.
        if (savedInstanceState == null) {
            showFragment(new ServiceHomeFragment());
        }
    }

    /**
     * Callers rely on the theme supplying an action bar, since getSupportActionBar() is null
     * without one.
     */
    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each matched id returns true to mark the item handled; any other id goes to the
        // superclass.
        if (id == R.id.menu_home) {
            // A new ServiceHomeFragment replaces even a home page that is already showing, so its
            // content is built again.
            showFragment(new ServiceHomeFragment());
        } else if (id == R.id.menu_services_rates) {
            showFragment(new ServicesAndRatesFragment());
        } else if (id == R.id.menu_about) {
            showFragment(new AboutUsFragment());
        } else if (id == R.id.menu_booking_history) {
            startActivity(new Intent(this, BookingHistory.class));
        } else if (id == R.id.menu_edit_info) {
            startActivity(new Intent(this, EditInfo.class));
        } else if (id == R.id.menu_register) {
            startActivity(new Intent(this, SignUpActivity.class));
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void showFragment(Fragment fragment) {
        // Not added to the back stack, so Back leaves the activity instead of returning to the
        // previous page.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
