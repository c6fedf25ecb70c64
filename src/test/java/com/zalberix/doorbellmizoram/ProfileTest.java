/*
 * Opens the edit-profile screen from the home menu and checks that it shows u1's stored name and
 * house number. The test then submits a new name, address and district. It expects one document in
 * Request Edit holding old and new values side by side, a thank-you toast, and the home activity
 * started next.
 */
package com.zalberix.doorbellmizoram;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.firestore.QueryDocumentSnapshot;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 9: the profile is shown and an edit request is filed with old and new values. */
public class ProfileTest extends AppTestBase {

    @Test
    public void editRequestKeepsOldAndNewValuesAndOpensHome() throws Exception {
        useData(null);
        ServiceHomeActivity home = startHome("u1");
        shadowOf(home).clickMenuItem(R.id.menu_edit_info);
        Activity edit = follow(home);

        assertEquals("Lalremruata", ((TextView) edit.findViewById(R.id.current_name)).getText().toString());
        assertEquals("B-12", ((TextView) edit.findViewById(R.id.current_houseno)).getText().toString());
        ((EditText) edit.findViewById(R.id.edit_g_name)).setText("Lalremruati");
        ((EditText) edit.findViewById(R.id.edit_g_address)).setText("Bawngkawn, Aizawl");
        ((Spinner) edit.findViewById(R.id.edt_spinner_district)).setSelection(6);
        edit.findViewById(R.id.btn_edit_generalInfo).performClick();
        idle(0);

        assertEquals("Thank you for Requesting, we will update your information soon!", ShadowToast.getTextOfLatestToast());
        List<QueryDocumentSnapshot> requests = documents("Request Edit");
        assertEquals(1, requests.size());
        assertEquals("Lalremruata", requests.get(0).get("OldName"));
        assertEquals("Lalremruati", requests.get(0).get("NewName"));
        // OldAddress is the stored address, the same value StartTest reads into Common.currentUser
        // for u1.
        assertEquals("Zarkawt, Aizawl", requests.get(0).get("OldAddress"));
        assertEquals("Bawngkawn, Aizawl", requests.get(0).get("NewAddress"));
        assertEquals("Lunglei", requests.get(0).get("NewDistrict"));
        // Reads the intent the edit screen started after the submit.
        assertEquals(ServiceHomeActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }
}
