/*
 * Shows one service item and records a booking for it. onCreate fills the views from the Intent
 * extras written by ServiceHomeSub and lets the user pick a date. On confirmation it writes a
 * booking document to Firestore under the current user, then sends a notification mail through
 * JavaMailAPI. The booking and the mail both take the user's details from Common.currentUser and
 * the item and date from the on-screen views, not from the extras, so the views are the state
 * shared between these steps. The spinner dialog stays up from YES until the write succeeds,
 * fails, or is refused for lack of a date.
 */
package com.zalberix.doorbellmizoram;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.Picasso;
import com.zalberix.doorbellmizoram.Common.Common;

import dmax.dialog.SpotsDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class Service_DetailsFull extends AppCompatActivity {
    FirebaseFirestore mFireStore;
    /**
     * Non-cancelable spinner shown while the booking is saved. Each outcome of the YES handler
     * dismisses it.
     */
    AlertDialog dialog;

    Button placedOrder, selectdate;
    CardView deliverychungchanglane;
    TextView servcie_name, service_description, service_rate, service_duration, service_availability, tvselecteddate;
    ImageView service_image;
    EditText shoppintItem_hint_details;
    DatePickerDialog picker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_item__details_full);

        dialog = new SpotsDialog.Builder().setCancelable(false).setContext(this).build();
        mFireStore = FirebaseFirestore.getInstance();

        servcie_name = findViewById(R.id.service_name_details);
        service_image = findViewById(R.id.service_image_details);
        service_description = findViewById(R.id.service_description_details);
        service_duration = findViewById(R.id.service_duration_details);
        service_rate = findViewById(R.id.service_rate_details);
        service_availability = findViewById(R.id.service_availability_details);

        shoppintItem_hint_details = findViewById(R.id.editText_otherInfo);

        selectdate = findViewById(R.id.button_service_selectdate);
        tvselecteddate = findViewById(R.id.tv_dateselected_service);

        placedOrder = findViewById(R.id.service_placed_order);

        // An extra that was not sent arrives as null, and setText shows null as empty text.
        String shoppingItemTitle = getIntent().getStringExtra("shoppingItem_name");
        String shoppingItemDescription = getIntent().getStringExtra("shoppingItem_description");
        String shoppingItemImage = getIntent().getStringExtra("shoppingItem_image");
        String shoppingItemPrice = getIntent().getStringExtra("shoppingItem_price");
        String shoppingItemDuration = getIntent().getStringExtra("shoppingItem_duration");
        String shoppingItemAvailability = getIntent().getStringExtra("shoppingItem_availability");



        servcie_name.setText(shoppingItemTitle);
        Picasso.get().load(shoppingItemImage).into(service_image);
        service_description.setText(shoppingItemDescription);
        service_duration.setText(shoppingItemDuration);
        service_rate.setText(shoppingItemPrice);
        service_availability.setText(shoppingItemAvailability);



        // The picker opens on today's date from the device clock. Only the TextView keeps the
        // chosen date, so the booking uses whatever text it holds when YES is pressed.
        selectdate.setOnClickListener(v -> {
                final Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DATE);
                int month =calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);

                picker = new DatePickerDialog(Service_DetailsFull.this, (view, year1, monthOfYear, dayOfMonth) -> {
                    // DatePickerDialog months are zero-based, hence the plus one: dayOfMonth 5
                    // with monthOfYear 2 gives "5/3/" followed by the year. The fields are not
                    // zero-padded.
                    tvselecteddate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year1);

                },year, month, day);
                picker.show();

        });


        placedOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // The confirmation text is built when the button is pressed, so it shows the date
                // text at that moment, which can still be empty. The empty case is only caught
                // after YES.
                new androidx.appcompat.app.AlertDialog.Builder(Service_DetailsFull.this)
                        .setTitle("Placed order?")
                        .setMessage("Your Booking details:"+"\nName: "+Common.currentUser.getName()
                                +"\nAddress: "+Common.currentUser.getAddress()
                                +"\nPhone: "+Common.currentUser.getPhone()
                                +"\nService: "+ servcie_name.getText().toString()
                                +"\nDate:" + tvselecteddate.getText().toString())
                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // This dialog is the onClick parameter, which hides the field, so
                                // only the confirmation closes.
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                // The parameter here is named dialogInterface, so dialog refers to
                                // the activity's spinner field. Every branch below dismisses it.
                                dialog.show();


                                Calendar currentDate = Calendar.getInstance();
                                // Day, month (1 to 12) and the time down to the current second,
                                // taken in the Asia/Calcutta zone whatever the device's own zone is.
                                currentDate.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
                                // Minutes and seconds are not zero-padded, so a time of 14:05:09
                                // appears in this string as 14:5:9.
                                String dateNow = ("Ni"+currentDate.get(Calendar.DATE)+","+(currentDate.get(Calendar.MONTH)+1)
                                        +", Dar:"+currentDate.get(Calendar.HOUR_OF_DAY)+":"+currentDate.get(Calendar.MINUTE)+":"+currentDate.get(Calendar.SECOND));


                                String userName = Common.currentUser.getName();
                                String userPhone = Common.currentUser.getPhone();
                                String userAddress = Common.currentUser.getAddress();
                                String userLandmark = Common.currentUser.getLandmark();
                                String userHouseno = Common.currentUser.getHouseno();
                                String userSelectedDate = tvselecteddate.getText().toString();
                                String userSelectedDistrict = Common.currentUser.getDistrict();
                                String userOtherInfo = shoppintItem_hint_details.getText().toString();


                                Map<String,Object> bookDetails = new HashMap<>();
                                bookDetails.put("name",userName);
                                bookDetails.put("phone",userPhone);
                                bookDetails.put("address",userAddress);
                                bookDetails.put("landmark",userLandmark);
                                bookDetails.put("house_no",userHouseno);

                                // A district is always written: when the user has none stored, the
                                // fixed default replaces null.
                                if (userSelectedDistrict == null){
                                    bookDetails.put("District", "Aizawl");
                                }else{
                                    bookDetails.put("District", userSelectedDistrict);
                                }

                                bookDetails.put("date",userSelectedDate);
                                bookDetails.put("service",servcie_name.getText().toString());
                                bookDetails.put("charges",service_rate.getText().toString());
                                bookDetails.put("time_of_Order_placed",dateNow);
                                bookDetails.put("chah duh", userOtherInfo);



                                // The map is built first but written only when a date was picked.
                                // With an empty date no document is created and no mail is sent.
                                if (!TextUtils.isEmpty(userSelectedDate)){
                                    // The parent document id is the user's name joined directly to
                                    // the uid. document() with no argument generates a new id, so
                                    // each confirmed booking becomes a separate document under
                                    // book.
                                    mFireStore.collection("AllBookings")
                                            .document(Common.currentUser.getName()+Common.currentUser.getUid())
                                            .collection("book")
                                            .document()
                                            .set(bookDetails)
                                            .addOnSuccessListener((documentReference) ->{
                                                // The mail is sent only after Firestore reports that
                                                // the write succeeded. A failed write shows the
                                                // error message instead and sends nothing.
                                                sendMail();
                                                Toast.makeText(Service_DetailsFull.this, "Order Placed, we will contact you soon!", Toast.LENGTH_LONG).show();
                                                dialog.dismiss();
                                            })
                                            .addOnFailureListener((e) -> {
                                                String err = e.getMessage();
                                                dialog.dismiss();
                                                Toast.makeText(Service_DetailsFull.this, "Error: "+err, Toast.LENGTH_SHORT).show();
                                            });
                                }else{
                                    dialog.dismiss();
                                    Toast.makeText(Service_DetailsFull.this, "Please Select date", Toast.LENGTH_LONG).show();
                                }
                            }
                        }).create().show();
            }
        });
    }
    /**
     * Reads the same views and Common.currentUser as the booking, so the mail reflects the screen
     * at the moment the write completed. The built message is handed to JavaMailAPI, and the
     * sending is started by execute.
     */
    private void sendMail() {
        String userName = Common.currentUser.getName();
        String userPhone = Common.currentUser.getPhone();
        String userAddress = Common.currentUser.getAddress();
        String userSelectedDate = tvselecteddate.getText().toString();
        String userBookService = servcie_name.getText().toString();
        String userServiceDescription = service_description.getText().toString();

        String mail = "contact@service.example", subject = "New Booking", message = "   Hming: "+userName+"   Service: "+userBookService+"   Date: "+userSelectedDate +"   Phone: "+userPhone+"   Address: "+userAddress;

        JavaMailAPI mailAPI=new JavaMailAPI(this,mail,subject,message);

        mailAPI.execute();

    }
}
