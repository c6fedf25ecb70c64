/*
 * Covers the app's start. launch starts the first activity, which either reads the user named by
 * the system property firebase.uid into Common.currentUser and opens the splash, or shows a toast
 * and goes no further when nobody is signed in or no profile exists. The splash greets the user
 * and starts the home screen only after idle(2000). The last test checks what home shows from the
 * loaded data: banners, stories, recommended services and the category grid.
 */
package com.zalberix.doorbellmizoram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zalberix.doorbellmizoram.Common.Common;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 1 to 3: the start, the splash and the home screen. */
public class StartTest extends AppTestBase {

    @Test
    public void startReadsSignedInUserAndOpensSplash() throws Exception {
        useData(null);
        // FirebaseAuth.getCurrentUser reads this property at each call, so setting it before
        // launch is enough; an empty or unset value means signed out.
        System.setProperty("firebase.uid", "u1");
        Activity start = launch();

        assertEquals("Lalremruata", Common.currentUser.getName());
        assertEquals("Zarkawt, Aizawl", Common.currentUser.getAddress());
        assertEquals(LandingActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // The start activity must finish itself, not just start the splash.
        assertTrue(start.isFinishing());
    }

    @Test
    public void startSignedOutOrWithoutRecordSaysSoAndGoesNoFurther() throws Exception {
        useData(null);
        // The test expects no uid to be set at this point, so the signed-out toast comes first.
        Activity signedOut = launch();
        assertEquals("You are not signed in.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signedOut).getNextStartedActivity());

        // A signed-in uid with no stored profile must give a different toast and also start
        // nothing.
        System.setProperty("firebase.uid", "nobody");
        Activity noRecord = launch();
        assertEquals("No profile found for this account.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noRecord).getNextStartedActivity());
    }

    @Test
    public void splashGreetsUserAndOpensHomeAfterTwoSeconds() throws Exception {
        useData(null);
        System.setProperty("firebase.uid", "u1");
        Activity landing = follow(launch());

        assertEquals("Lalremruata", ((TextView) landing.findViewById(R.id.welcomeUser)).getText().toString());
        // Nothing has started yet, because the splash waits before opening home.
        assertNull(shadowOf(landing).getNextStartedActivity());
        idle(2000);
        assertEquals(ServiceHomeActivity.class.getName(), shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        assertTrue(landing.isFinishing());
    }

    @Test
    public void homeShowsBannersStoriesRecommendedAndCategories() throws Exception {
        useData(null);
        ServiceHomeActivity home = startHome("u1");

        assertEquals("Doorbell Mizoram", home.getSupportActionBar().getTitle());
        // Two banners in the data give 2 pager pages.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.banner_slider)).getAdapter().getCount());
        List<String> texts = texts(home.findViewById(R.id.banner_slider));
        assertTrue(texts.contains("Ten percent off your first booking"));
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rv_stories)).getAdapter().getItemCount());
        assertTrue(texts(home.findViewById(R.id.rv_stories)).contains("Safe wiring at home"));
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.rv_recommendedservice)).getAdapter().getItemCount());
        assertTrue(texts(home.findViewById(R.id.rv_recommendedservice)).contains("Fan installation"));
        // The category names must appear in this order. Other tests rely on row 0 being Plumber.
        assertEquals(List.of("Plumber", "Electrician", "Carpenter"), texts(home.findViewById(R.id.rv_serviceGrid)));
    }
}
