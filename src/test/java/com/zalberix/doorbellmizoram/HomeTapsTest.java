/*
 * Taps rows of the home screen's stories, recommended and category lists, then follows the
 * activity each tap starts and checks what that screen shows. tapRow picks a row by position, and
 * follow returns the activity the tapped screen started. The category test also destroys the item
 * screen and then expects its list to have stopped listening.
 */
package com.zalberix.doorbellmizoram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

import java.util.List;

/** Jobs 4 to 6: the taps on the home screen's rows and grid. */
public class HomeTapsTest extends AppTestBase {

    @Test
    public void storyTapShowsItsDetails() throws Exception {
        useData(null);
        ServiceHomeActivity home = startHome("u1");
        // Row 1 is the second story, and its screen must show its title and body, in that order,
        // and nothing else.
        tapRow(home.findViewById(R.id.rv_stories), 1);
        Activity details = follow(home);

        assertEquals(List.of("Safe wiring at home", "Old wiring is the first cause of house fires."),
                texts(details.findViewById(android.R.id.content)));
    }

    @Test
    public void recommendedTapShowsTheSevenExtras() throws Exception {
        useData(null);
        ServiceHomeActivity home = startHome("u1");
        tapRow(home.findViewById(R.id.rv_recommendedservice), 0);
        Activity details = follow(home);

        assertEquals(RecomendedDetails.class, details.getClass());
        // The image travels as an intent extra holding an asset path rather than as text on the
        // screen.
        assertEquals("file:///android_asset/tap.png", details.getIntent().getStringExtra("image"));
        List<String> texts = texts(details.findViewById(android.R.id.content));
        // Each value must appear exactly once on the screen, so a value that is shown twice or is
        // missing fails with that value as the message.
        for (String value : List.of("Tap repair", "Plumber", "1 hour", "Daily 8am-6pm", "Rs 300", "Leaking taps fixed or replaced.")) {
            assertEquals(value, 1, texts.stream().filter(value::equals).count());
        }
    }

    @Test
    public void categoryTapListsItsItems() throws Exception {
        useData(null);
        ServiceHomeActivity home = startHome("u1");
        tapRow(home.findViewById(R.id.rv_serviceGrid), 0);
        Activity sub = follow(home);

        assertEquals(List.of("Plumber"), texts(sub.findViewById(R.id.category_name_service)));
        RecyclerView items = sub.findViewById(R.id.rv_service_items);
        // Plumber has 2 items. containsAll checks one item's name and a rate of Rs 800, which is
        // not the Rs 400 of Pipe leak repair, so both rows must be bound.
        assertEquals(2, items.getAdapter().getItemCount());
        assertTrue(texts(items).containsAll(List.of("Pipe leak repair", "Rs 800")));

        // Destroying the screen must be enough to stop its list listening.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(sub);
        assertFalse(listening(items));
    }
}
