/*
 * Opens the about page and the services and rates page through the home screen's options menu with
 * the shadow's clickMenuItem. Each test checks the action bar title and the texts the page shows
 * from the loaded data. After the about page opens, listening must be false for each of the three
 * home lists.
 */
package com.zalberix.doorbellmizoram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import java.util.List;

/** Jobs 10 and 14: the about page and the services and rates pages, opened from the home menu. */
public class HomeMenuTest extends AppTestBase {

    @Test
    public void aboutUsShowsBothParagraphsFromTheDatabase() throws Exception {
        useData(null);
        ServiceHomeActivity home = startHome("u1");
        // The lists are taken before the menu click so that they can still be checked after the
        // page has changed.
        List<RecyclerView> homeLists = List.of(home.findViewById(R.id.rv_stories),
                home.findViewById(R.id.rv_recommendedservice), home.findViewById(R.id.rv_serviceGrid));
        shadowOf(home).clickMenuItem(R.id.menu_about);
        idle(0);

        for (RecyclerView list : homeLists) {
            assertFalse(listening(list));
        }

        assertEquals("About Doorbell Mizoram", home.getSupportActionBar().getTitle());
        assertEquals(List.of("Doorbell Mizoram brings plumbers, electricians and carpenters to your door."),
                texts(home.findViewById(R.id.about_first_para)));
        assertEquals(List.of("Book a service from your phone; a verified local provider calls you back."),
                texts(home.findViewById(R.id.about_second_para)));
    }

    @Test
    public void servicesAndRatesShowsAPagePerDocument() throws Exception {
        useData(null);
        ServiceHomeActivity home = startHome("u1");
        shadowOf(home).clickMenuItem(R.id.menu_services_rates);
        idle(0);

        assertEquals("Services and Rates", home.getSupportActionBar().getTitle());
        ViewPager pager = home.findViewById(R.id.viewpager_service_and_rates);
        // There is one pager page per document, 2 here. The texts gathered from the pager must
        // include the Plumbing title, its rate line and the Electrical title.
        assertEquals(2, pager.getAdapter().getCount());
        List<String> texts = texts(pager);
        // texts.toString() is the failure message, so a missing text shows what was found instead.
        assertTrue(texts.toString(), texts.containsAll(List.of("Plumbing", "Repairs from Rs 300, fittings at cost.", "Electrical")));
    }
}
