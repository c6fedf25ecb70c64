/*
 * Collects a service provider's registration and stores it in Firestore. onCreate prepares the
 * spinner and the database, then addListenertoButtonClick looks up the views and installs the
 * register button's handler. That handler gathers the form into a map, checks the personal fields
 * and adds a document to the New Registration collection, mailing a summary on success.
 * clickRegister enables the register button only while the agreement box is ticked, and
 * termsandcondi opens the terms screen.
 */
package com.zalberix.doorbellmizoram;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.FirebaseFirestore;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.Map;

public class SignUpActivity extends AppCompatActivity {
    FirebaseFirestore mFireStore;
    android.app.AlertDialog dialog;
    EditText register_name, register_address, register_phone, register_nulm;
    RadioGroup registration_certificate_radioGroup;
    RadioButton certificate_radiobutton;
    CheckBox plumber, electrician, carpenter, deliveryperson, beautician, labourer, nurse, nota, housecleaner;
    CheckBox checkBox_register;
    Button btn_register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        dialog = new SpotsDialog.Builder().setCancelable(false).setContext(this).build();
        mFireStore = FirebaseFirestore.getInstance();

        addListenertoButtonClick();
    }

    /**
     * Must run after setContentView, because every findViewById here searches the layout set in
     * onCreate. The fields it fills are read again later by sendMail.
     */
    public void addListenertoButtonClick(){
        register_name = findViewById(R.id.register_name);
        register_address = findViewById(R.id.register_address);
        register_phone = findViewById(R.id.register_phone);
        register_nulm = findViewById(R.id.register_UDandPA);

        plumber = findViewById(R.id.register_plumber);
        electrician = findViewById(R.id.register_electrician);
        carpenter = findViewById(R.id.register_carpenter);
        deliveryperson = findViewById(R.id.register_delivery);
        beautician = findViewById(R.id.register_beautician);
        labourer = findViewById(R.id.register_labourer);
        nurse = findViewById(R.id.register_nurse);
        housecleaner = findViewById(R.id.register_cleaner);
        nota = findViewById(R.id.register_none);

        registration_certificate_radioGroup = findViewById(R.id.register_type_group);
        checkBox_register = findViewById(R.id.checkbox_register);
        btn_register = findViewById(R.id.btn_register);
        btn_register.setOnClickListener(v -> {
            // The spinner is shown before validation, so each path below, the missing-fields one
            // included, dismisses it.
            dialog.show();
            String name = register_name.getText().toString();
            String address = register_address.getText().toString();
            String phone = register_phone.getText().toString();
            String nulm = register_nulm.getText().toString();

            Map<String, Object> serviceDetails = new HashMap<>();


            // Each checked box writes its own label under its own key, Specialization and then
            // Specialization1 to Specialization8. Several can therefore be stored together, and an
            // unchecked box leaves its key out entirely; ticking only carpenter and nurse stores
            // Specialization2 and Specialization6.
            if(plumber.isChecked()){
                serviceDetails.put("Specialization", plumber.getText().toString());
            }

            if(electrician.isChecked()){
                serviceDetails.put("Specialization1", electrician.getText().toString());
            }

            if(carpenter.isChecked()){
                serviceDetails.put("Specialization2", carpenter.getText().toString());
            }

            if(deliveryperson.isChecked()){
                serviceDetails.put("Specialization3", deliveryperson.getText().toString());
            }

            if(beautician.isChecked()){
                serviceDetails.put("Specialization4", beautician.getText().toString());
            }
            if(labourer.isChecked()){
                serviceDetails.put("Specialization5", labourer.getText().toString());
            }

            if(nurse.isChecked()){
                serviceDetails.put("Specialization6", nurse.getText().toString());
            }
            if(housecleaner.isChecked()){
                serviceDetails.put("Specialization7", housecleaner.getText().toString());
            }
            if(nota.isChecked()){
                serviceDetails.put("Specialization8", nota.getText().toString());
            }

            // getCheckedRadioButtonId returns View.NO_ID when nothing is checked, and then
            // certificate_radiobutton is null. Certificate is therefore written only when a button
            // is selected.
            int selectedButton = registration_certificate_radioGroup.getCheckedRadioButtonId();
            certificate_radiobutton = findViewById(selectedButton);

            serviceDetails.put("Name",name);
            serviceDetails.put("Address",address);
            serviceDetails.put("Phone",phone);
            // NULM is stored even when empty. Only name, address and phone are required below.
            serviceDetails.put("NULM",nulm);

            if (selectedButton != View.NO_ID) {
                serviceDetails.put("Certificate", certificate_radiobutton.getText().toString());
            }


            // TextUtils.isEmpty checks only for null or zero length, so a field holding only
            // spaces counts as filled.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(phone)){
                // add generates a new document id for each submission, so submitting twice stores
                // two registrations.
                mFireStore.collection("New Registration")
                        .add(serviceDetails)
                        .addOnSuccessListener((documentReference) ->{
                            Toast.makeText(SignUpActivity.this, "Thank you for Submitting, we will contact you soon!", Toast.LENGTH_LONG).show();
                            // The mail goes out only after the write succeeds, using the form text
                            // at that moment.
                            sendMail();
                            dialog.dismiss();

                        })
                        .addOnFailureListener((e) -> {
                            String err = e.getMessage();
                            dialog.dismiss();
                            Toast.makeText(SignUpActivity.this, "Error: "+err, Toast.LENGTH_SHORT).show();
                        });
            }
            else {
                dialog.dismiss();
                Toast.makeText(SignUpActivity.this, "Please fill up Personal details", Toast.LENGTH_SHORT).show();
            }

        });

    }


    /**
     * Builds the summary from the four text fields only; the specializations and the certificate
     * are not part of the mail. The message is handed to JavaMailAPI, and execute starts the
     * sending.
     */
    private void sendMail() {
        String userName = register_name.getText().toString();
        String userPhone = register_phone.getText().toString();
        String userAddress = register_address.getText().toString();
        String userNulm = register_nulm.getText().toString();




        String mail = "contact@service.example", subject = "New Registration", message = "   Hming: "+userName+"   Phone: "+userPhone+"   Address: "+userAddress+"   Nulm: "+userNulm;

        JavaMailAPI mailAPI=new JavaMailAPI(this, mail, subject,message);

        mailAPI.execute();

    }

    /**
     * Casts the clicked view to CheckBox, so it must only be attached to a CheckBox. Ticking
     * enables the register button, and unticking disables it again.
     */
    public void clickRegister(View view) {

        if (((CheckBox)view).isChecked()){
            btn_register.setEnabled(true);
        }
        else{
            btn_register.setEnabled(false);
        }
    }

    public void termsandcondi(View view) {
            startActivity(new Intent(SignUpActivity.this, TermsAndConditionsActivity.class));
    }
}
