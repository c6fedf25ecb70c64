package com.zalberix.doorbellmizoram;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app from its launcher on the data and sign-in that the firebase.data and
 * firebase.uid settings name, and prints the screen that it lands on. Left out of the plain test run.
 */
public class AppStart extends AppTestBase {
    @Test
    public void start() throws Exception {
        Activity screen = launch();
        for (Activity next = follow(screen); next != null; next = follow(screen)) {
            screen = next;
            idle(2000);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + "  Title: " + screen.getTitle());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (String text : texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
