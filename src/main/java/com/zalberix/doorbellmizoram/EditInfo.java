/*
 * Shows the user's current profile details and submits a change request. The new form values,
 * together with the old name, address, landmark and house number, are added as a new document in
 * the "Request Edit" Firestore collection. A non-cancelable progress dialog covers the screen
 * while the write is pending and is dismissed on either outcome. Common.currentUser itself is not
 * modified here.
 */
package com.zalberix.doorbellmizoram;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zalberix.doorbellmizoram.Common.Common;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.Map;

public class EditInfo extends AppCompatActivity {
    FirebaseFirestore mFireStore;
    AlertDialog dialog;
    Button btn_edit_generalInfo;
    Spinner district_;

    TextInputEditText edit_g_name, edit_g_address, edit_g_landmark, edit_g_houseno, edit_g_phonenumber;
    TextView currentName, cuurentAddress, currentLandmark, currentPhone, currentHouseNo, currentdistrict;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);

        // Non-cancelable, so the user cannot back out of it; only the success or failure listener
        // dismisses it.
        dialog = new SpotsDialog.Builder().setCancelable(false).setContext(this).build();

        mFireStore = FirebaseFirestore.getInstance();

        currentName = findViewById(R.id.current_name);
        cuurentAddress = findViewById(R.id.current_address);
        currentLandmark = findViewById(R.id.current_landmark);
        currentPhone = findViewById(R.id.current_phoneNo);
        currentHouseNo = findViewById(R.id.current_houseno);
        currentdistrict = findViewById(R.id.current_district);

        // Reads from Common.currentUser, which must be non-null when this activity starts.
        currentName.setText(Common.currentUser.getName());
        cuurentAddress.setText(Common.currentUser.getAddress());
        currentLandmark.setText(Common.currentUser.getLandmark());
        currentPhone.setText(Common.currentUser.getPhone());
        currentHouseNo.setText(Common.currentUser.getHouseno());
        currentdistrict.setText(Common.currentUser.getDistrict());


        edit_g_name = findViewById(R.id.edit_g_name);
        edit_g_address = findViewById(R.id.edit_g_address);
        edit_g_landmark = findViewById(R.id.edit_g_landmark);
        edit_g_houseno = findViewById(R.id.edit_g_housenumber);
        edit_g_phonenumber = findViewById(R.id.edit_g_phonenumber);

        district_ = findViewById(R.id.edt_spinner_district);

        btn_edit_generalInfo = findViewById(R.id.btn_edit_generalInfo);

        btn_edit_generalInfo.setOnClickListener(view -> {
            dialog.show();

            // Values are taken as typed, with no trimming or checks, so empty fields are submitted
            // as empty strings.
            String newName = edit_g_name.getText().toString();
            String newAddress = edit_g_address.getText().toString();
            String newLandmark = edit_g_landmark.getText().toString();
            String newHouseNo = edit_g_houseno.getText().toString();
            String newPhoneNumber = edit_g_phonenumber.getText().toString();
            // getSelectedItem needs a selected entry in the spinner; its toString becomes the
            // district value.
            String newDistrict = district_.getSelectedItem().toString();

            // The old phone number and district are not included, only their new values; each key
            // becomes one field of the request document.
            Map<String, Object> map = new HashMap<>();
            map.put("OldName", Common.currentUser.getName());
            map.put("OldAddress", Common.currentUser.getAddress());
            map.put("OldLandmark", Common.currentUser.getLandmark());
            map.put("OldHouseNo", Common.currentUser.getHouseno());
            map.put("NewName", newName);
            map.put("NewAddress", newAddress);
            map.put("NewLandmark", newLandmark);
            map.put("NewHouseNo", newHouseNo);
            map.put("NewPhoneNumber", newPhoneNumber);
            map.put("NewDistrict", newDistrict);

            mFireStore.collection("Request Edit")
                    .add(map)
                    .addOnSuccessListener(documentReference -> {
                        Toast.makeText(EditInfo.this, "Thank you for Requesting, we will update your information soon!", Toast.LENGTH_LONG).show();
                        dialog.dismiss();
                        // Opens the home screen without finishing this activity, so it remains on
                        // the back stack.
                        startActivity(new Intent(EditInfo.this, ServiceHomeActivity.class));
                    })
                    .addOnFailureListener(e -> {
                        // The failure message is shown as is; the form keeps its values, so the
                        // user can submit again.
                        String error = e.getMessage();
                        dialog.dismiss();
                        Toast.makeText(EditInfo.this, "Error: " + error, Toast.LENGTH_SHORT).show();
                    });

        });
    }
}
