/*
 * Checks the terms page reached from the sign-up form's terms link. openTerms swaps the PDF
 * address in the sample data before loading it, so the page gets a chosen address: either a local
 * HttpServer serving a tiny PDF, or an empty string. The first test waits on a latch until the
 * server has answered once, and the second polls until the failure toast appears.
 */
package com.zalberix.doorbellmizoram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Job 13: the terms' PDF address comes from the database, is shown and is downloaded. */
public class TermsTest extends AppTestBase {

    @Test
    public void termsLinkShowsAndDownloadsThePdf() throws Exception {
        // The latch is counted down after the response is written, so await returns only once the
        // file has actually been served.
        CountDownLatch requested = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/terms.pdf", exchange -> {
            byte[] pdf = "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
            exchange.sendResponseHeaders(200, pdf.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(pdf);
            }
            requested.countDown();
        });
        server.start();
        try {
            String url = "http://localhost:" + server.getAddress().getPort() + "/terms.pdf";
            Activity terms = openTerms(url);

            assertEquals(TermsAndConditionsActivity.class, terms.getClass());
            assertEquals(url, ((TextView) terms.findViewById(R.id.tvtp)).getText().toString());
            // Waits up to 10 seconds for the request. idle(100) then lets the page handle the
            // result before the server stops.
            assertTrue(requested.await(10, TimeUnit.SECONDS));
            idle(100);
        } finally {
            // Stopped in finally so that a failed assert does not leave the port bound.
            server.stop(0);
        }
    }

    @Test
    public void anAddressThatGivesNoPdfIsReported() throws Exception {
        // The empty address must give no PDF. The loop polls up to 100 times, 50 ms apart (about 5
        // seconds), running queued work each time, and stops at the first toast.
        openTerms("");
        for (int wait = 0; wait < 100 && ShadowToast.getTextOfLatestToast() == null; wait++) {
            Thread.sleep(50);
            idle(0);
        }
        assertEquals("Failed to load", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the terms from the sign-up form, with the given address stored for the PDF. */
    Activity openTerms(String url) throws Exception {
        // The replaced text must match the sample's address exactly. Otherwise the replace changes
        // nothing and the page keeps the old address.
        useData(sample().replace("http://localhost:8080/terms-and-conditions.pdf", url));
        ServiceHomeActivity home = startHome("u1");
        shadowOf(home).clickMenuItem(R.id.menu_register);
        Activity form = follow(home);
        form.findViewById(R.id.register_terms).performClick();
        return follow(form);
    }
}
