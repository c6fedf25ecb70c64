/*
 * Drives the booking-history screen from the home screen, on sample data extended with three
 * bookings for one user. rows reads one text view at each adapter position, and cancel confirms a
 * row's cancel dialog. The test checks three things. The displayed order is compared with the
 * insertion order. The rows and the stored documents are compared after each cancel. The refresh
 * button must restart the activity.
 */
package com.zalberix.doorbellmizoram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 8: the user's bookings, newest date first; a tap, a cancel and the refresh button. */
public class BookingHistoryTest extends AppTestBase {

    /**
     * Reads every position up to getItemCount() - 1; row scrolls each into view first because the
     * RecyclerView only binds rows that are on screen.
     */
    static List<String> rows(RecyclerView list, int id) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return rows;
    }

    /** Presses a row's cancel button and answers YES. */
    static void cancel(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.button_cancelbooking).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the main looper run the deletion's callbacks, so the list shows the cancel before
        // the caller reads it.
        idle(20);
    }

    @Test
    public void bookingsAreListedNewestFirstAndCanBeCancelled() throws Exception {
        // Splices a bookings collection into the sample's firestore block by string replacement,
        // so the sample has to contain that exact opening text. The path has the name+uid form
        // that the history screen reads for user u1. The three documents are inserted as a, b, c.
        useData(sample().replace("\"firestore\": {",
                "\"firestore\": {\"AllBookings/Lalremruatau1/book\": {"
                        + "\"a\": {\"date\": \"21/12/2026\", \"service\": \"Pipe leak repair\", \"chah duh\": \"Kitchen\"},"
                        + "\"b\": {\"date\": \"30/12/2026\", \"service\": \"Water tank cleaning\", \"chah duh\": \"Roof tank\"},"
                        + "\"c\": {\"date\": \"25/12/2026\", \"service\": \"Tap repair\", \"chah duh\": \"\"}},"));
        // Runs the start, the splash and its delay as user u1, ending on the home screen.
        ServiceHomeActivity home = startHome("u1");
        shadowOf(home).clickMenuItem(R.id.menu_booking_history);
        Activity history = follow(home);
        RecyclerView list = history.findViewById(R.id.rv_bookingHistory);

        // The documents were inserted as a, b, c but are listed as b, c, a, so the order comes
        // from the date field, not from insertion or document id.
        assertEquals(List.of("30/12/2026", "25/12/2026", "21/12/2026"), rows(list, R.id.booking_history_booking_date));
        assertEquals(List.of("Water tank cleaning", "Tap repair", "Pipe leak repair"), rows(list, R.id.booking_history_booking_servicetype));
        // Row 0 is document b; its "chah duh" value appears as the keypoint text.
        assertEquals("Roof tank", rows(list, R.id.booking_history_booking_keypoint).get(0));

        // After sorting, position 1 is document c, and the toast is built from its service and
        // date.
        tapRow(list, 1);
        assertEquals("Your booking: Tap repair at: 25/12/2026 is processing.", ShadowToast.getTextOfLatestToast());

        // Cancelling row 0 removes document b from the list and from Firestore, so the stored
        // count drops from three to two.
        cancel(list, 0);
        assertEquals(List.of("25/12/2026", "21/12/2026"), rows(list, R.id.booking_history_booking_date));
        assertEquals(2, documents(BookingTest.BOOKINGS).size());

        // Position 1 now holds document a, so this cancel leaves only c.
        cancel(list, 1);
        assertEquals(List.of("25/12/2026"), rows(list, R.id.booking_history_booking_date));

        // Refresh starts a new BookingHistory and finishes this one instead of reloading in place.
        history.findViewById(R.id.refresh).performClick();
        assertEquals(BookingHistory.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        assertTrue(history.isFinishing());
    }
}
