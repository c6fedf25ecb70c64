/*
 * Drives the service-provider registration form, reached from the home menu's register item. The
 * tests check that the register button follows the terms checkbox, that a full form becomes one
 * document in New Registration plus a mail, and that a form with empty personal details is refused
 * with nothing written. openForm starts home as u1 and follows the activity the menu opens, and
 * fill types text into an EditText by id.
 */
package com.zalberix.doorbellmizoram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.icegreen.greenmail.util.GreenMailUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import jakarta.mail.internet.MimeMessage;

import java.util.List;

/** Jobs 11 and 12: a service provider's registration, and the mail that follows. */
public class SignUpTest extends AppTestBase {

    Activity openForm() throws Exception {
        useData(null);
        ServiceHomeActivity home = startHome("u1");
        shadowOf(home).clickMenuItem(R.id.menu_register);
        return follow(home);
    }

    static void fill(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void registerIsEnabledOnlyWhileTermsAreTicked() throws Exception {
        Activity form = openForm();
        assertFalse(form.findViewById(R.id.btn_register).isEnabled());
        form.findViewById(R.id.checkbox_register).performClick();
        assertTrue(form.findViewById(R.id.btn_register).isEnabled());
        form.findViewById(R.id.checkbox_register).performClick();
        assertFalse(form.findViewById(R.id.btn_register).isEnabled());
    }

    @Test
    public void filledFormIsRegisteredAndMailed() throws Exception {
        startMailServer();
        Activity form = openForm();
        fill(form, R.id.register_name, "Zothanpuia");
        fill(form, R.id.register_address, "Chanmari, Aizawl");
        fill(form, R.id.register_phone, "9862000002");
        fill(form, R.id.register_UDandPA, "NULM-417");
        // Plumber and Nurse are ticked. Each ticked specialization lands in its own field, Plumber
        // in Specialization and Nurse in Specialization6, while an unticked one such as
        // Specialization1 is not written, so get returns null.
        form.findViewById(R.id.register_plumber).performClick();
        form.findViewById(R.id.register_nurse).performClick();
        ((RadioButton) form.findViewById(R.id.register_certificate_yes)).setChecked(true);
        // The terms box is ticked just before register, because the button stays disabled until
        // then.
        form.findViewById(R.id.checkbox_register).performClick();
        form.findViewById(R.id.btn_register).performClick();
        idle(0);

        assertEquals("Thank you for Submitting, we will contact you soon!", ShadowToast.getTextOfLatestToast());
        List<QueryDocumentSnapshot> registrations = documents("New Registration");
        assertEquals(1, registrations.size());
        QueryDocumentSnapshot registration = registrations.get(0);
        assertEquals("Zothanpuia", registration.get("Name"));
        assertEquals("9862000002", registration.get("Phone"));
        assertEquals("Plumber", registration.get("Specialization"));
        assertEquals("Nurse", registration.get("Specialization6"));
        assertEquals(null, registration.get("Specialization1"));
        assertEquals("Certificate holder", registration.get("Certificate"));

        MimeMessage mail = receivedMail("New Registration");
        // The body must hold the four personal fields in this order, each separated by three
        // spaces.
        assertTrue(GreenMailUtil.getBody(mail).contains("Hming: Zothanpuia   Phone: 9862000002   Address: Chanmari, Aizawl   Nulm: NULM-417"));
    }

    @Test
    public void emptyPersonalDetailsAreRefused() throws Exception {
        // Name and register_UDandPA stay empty. The terms are ticked, so the button is enabled,
        // but the form must still be refused.
        Activity form = openForm();
        fill(form, R.id.register_address, "Chanmari, Aizawl");
        fill(form, R.id.register_phone, "9862000002");
        form.findViewById(R.id.checkbox_register).performClick();
        form.findViewById(R.id.btn_register).performClick();
        idle(0);

        assertEquals("Please fill up Personal details", ShadowToast.getTextOfLatestToast());
        assertEquals(0, documents("New Registration").size());
    }
}
