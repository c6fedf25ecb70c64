/*
 * Shows the current user's bookings from a live Firestore query, ordered by date descending. Every
 * 3 seconds, or when refresh is tapped, it finishes and restarts itself without transition
 * animations. The adapter listens only between onStart and onStop, and onStop also cancels the
 * repeating timer.
 */
package com.zalberix.doorbellmizoram;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.zalberix.doorbellmizoram.Adapter.BookingHistoryAdapter;
import com.zalberix.doorbellmizoram.Common.Common;
import com.zalberix.doorbellmizoram.Model.BookingHistoryModel;

public class BookingHistory extends AppCompatActivity {

    private BookingHistoryAdapter adapter;
    Button refresh;


    Handler handler = new Handler();

    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    /**
     * Built during construction, so Common.currentUser must already be set before this activity is
     * created; the document id joins the user's name and uid with no separator.
     */
    private CollectionReference bookingsRef = db.collection("AllBookings").document(Common.currentUser.getName() + Common.currentUser.getUid()).collection("book");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_history);

        setUpRecyclerView();

        refresh = findViewById(R.id.refresh);
        refresh.setOnClickListener(v -> buttonClick());
        // Schedules the first tick; each run of the runnable reposts itself, so reloads repeat
        // until onStop removes the callback.
        handler.postDelayed(runnable, 3000);


    }
    public Runnable runnable = new Runnable() {
        public void run() {
            buttonClick();
            if (handler != null) {
                handler.postDelayed(this, 3000);
            }
        }
    };

    private void buttonClick() {

        // Finishing and then starting a fresh instance rebuilds the query and adapter from
        // scratch; the paired overridePendingTransition(0, 0) calls suppress the exit and enter
        // animations so the reload doesn't look like a screen change.
        Intent intent = new Intent(getApplicationContext(), BookingHistory.class);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    private void setUpRecyclerView(){

        // Orders by the stored "date" field, descending, so the ordering depends on how those
        // values compare.
        Query query = bookingsRef.orderBy("date", Query.Direction.DESCENDING);

        FirestoreRecyclerOptions<BookingHistoryModel> options = new FirestoreRecyclerOptions.Builder<BookingHistoryModel>()
                .setQuery(query, BookingHistoryModel.class)
                .build();

        adapter = new BookingHistoryAdapter(options);

        RecyclerView recyclerView = findViewById(R.id.rv_bookingHistory);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BookingHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DocumentSnapshot documentSnapshot, int position) {
                // toObject maps the snapshot's fields onto the model, whose service and date fill
                // the toast text.
                BookingHistoryModel model =  documentSnapshot.toObject(BookingHistoryModel.class);

                String service = model.getService();
                String date = model.getDate();
                Toast.makeText(BookingHistory.this, "Your booking: " + service + " at: " + date + " is processing.", Toast.LENGTH_LONG).show();
            }
        });

    }
    @Override
    protected void onStart() {
        super.onStart();

        // Query results stream into the adapter only while it is listening; stopListening in
        // onStop detaches it.
        adapter.startListening();
    }
    @Override
    protected void onStop() {
        super.onStop();
        adapter.stopListening();
        handler.removeCallbacks(runnable);
    }
}
