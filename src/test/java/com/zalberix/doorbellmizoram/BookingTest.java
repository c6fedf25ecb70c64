/*
 * Drives the booking flow through the screens, from a service item row to a stored booking.
 * openFirstPlumberItem taps row 0 of the category grid and then row 0 of that category's items,
 * following each started activity, and placeOrder clicks the order button and confirms the dialog
 * it opens. The tests then check the toast, the documents under BOOKINGS and, where
 * startMailServer ran before any activity, the mail that names the booked service and date.
 */
package com.zalberix.doorbellmizoram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.icegreen.greenmail.util.GreenMailUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jakarta.mail.internet.MimeMessage;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** Jobs 7 and 12: booking a service from its item row, and the mail that follows. */
public class BookingTest extends AppTestBase {
    /**
     * Both tests read bookings back from this one path, so the refused booking is shown by its
     * count staying 0.
     */
    static final String BOOKINGS = "AllBookings/Lalremruatau1/book";

    /**
     * Row 0 of the grid is the Plumber category, and row 0 of its items is Pipe leak repair at Rs
     * 400, as the first test asserts.
     */
    Activity openFirstPlumberItem() throws Exception {
        useData(null);
        ServiceHomeActivity home = startHome("u1");
        tapRow(home.findViewById(R.id.rv_serviceGrid), 0);
        Activity sub = follow(home);
        tapRow(sub.findViewById(R.id.rv_service_items), 0);
        return follow(sub);
    }

    /**
     * The order button only opens a confirmation dialog. The latest dialog must be the androidx
     * AlertDialog, or the cast fails, and the positive button is what places the order.
     */
    static void placeOrder(Activity details) {
        details.findViewById(R.id.service_placed_order).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets queued work run before the caller asserts on the toast and the written document.
        idle(0);
    }

    @Test
    public void bookingWithDateIsWrittenAndMailed() throws Exception {
        startMailServer();
        Activity details = openFirstPlumberItem();
        assertEquals("Pipe leak repair", ((TextView) details.findViewById(R.id.service_name_details)).getText().toString());
        assertEquals("Rs 400", ((TextView) details.findViewById(R.id.service_rate_details)).getText().toString());

        details.findViewById(R.id.button_service_selectdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so updateDate(2026, 11, 24) means 24 December and is
        // stored as 24/12/2026 (day/month/year).
        picker.updateDate(2026, 11, 24);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) details.findViewById(R.id.editText_otherInfo)).setText("Kitchen sink");
        placeOrder(details);

        assertEquals("Order Placed, we will contact you soon!", ShadowToast.getTextOfLatestToast());
        List<QueryDocumentSnapshot> bookings = documents(BOOKINGS);
        // Exactly one document, since one confirm click must write one booking.
        assertEquals(1, bookings.size());
        QueryDocumentSnapshot booking = bookings.get(0);
        assertEquals("24/12/2026", booking.get("date"));
        assertEquals("Pipe leak repair", booking.get("service"));
        assertEquals("Rs 400", booking.get("charges"));
        assertEquals("Kitchen sink", booking.get("chah duh"));
        assertEquals("Aizawl", booking.get("District"));
        // Only the day and month are checked against today in Asia/Calcutta, and the time parts
        // match any digits. For example, on 5 March the value must look like Ni5,3, Dar:14:7:9,
        // with no padding, because the numbers come straight from Calendar.get.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
        String placed = (String) booking.get("time_of_Order_placed");
        // placed is passed as the failure message, so a mismatch shows the stored text.
        assertTrue(placed, placed.matches("Ni" + now.get(Calendar.DATE) + "," + (now.get(Calendar.MONTH) + 1) + ", Dar:\\d+:\\d+:\\d+"));

        MimeMessage mail = receivedMail("New Booking");
        assertTrue(GreenMailUtil.getBody(mail).contains("Service: Pipe leak repair   Date: 24/12/2026"));
    }

    @Test
    public void bookingWithoutDateIsRefused() throws Exception {
        // No date is picked and no mail server is started, so the order must be refused before
        // anything is written.
        Activity details = openFirstPlumberItem();
        placeOrder(details);

        assertEquals("Please Select date", ShadowToast.getTextOfLatestToast());
        assertEquals(0, documents(BOOKINGS).size());
    }
}
