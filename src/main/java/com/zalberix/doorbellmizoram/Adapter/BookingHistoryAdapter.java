/*
 * Binds the documents of a Firestore query to booking rows, showing each booking's date, service
 * and keypoint. Each row's cancel button opens a YES/NO dialog: YES deletes the row's document
 * through deleteItem, and NO only closes the dialog. Tapping a row passes its document snapshot
 * and adapter position to the listener given to setOnItemClickListener, if one has been set. Both
 * handlers look up the position when the event happens and skip rows that have none.
 */
package com.zalberix.doorbellmizoram.Adapter;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.DocumentSnapshot;
import com.zalberix.doorbellmizoram.Model.BookingHistoryModel;
import com.zalberix.doorbellmizoram.R;

public class BookingHistoryAdapter extends FirestoreRecyclerAdapter<BookingHistoryModel, BookingHistoryAdapter.BookingHolder> {
    /**
     * Null until setOnItemClickListener is called; row taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    /**
     * Create a new RecyclerView adapter that listens to a Firestore Query.  See {@link
     * FirestoreRecyclerOptions} for configuration options.
     */
    public BookingHistoryAdapter(@NonNull FirestoreRecyclerOptions<BookingHistoryModel> options) {
        super(options);
    }

    @Override
    protected void onBindViewHolder(@NonNull BookingHolder bookingHolder, int position, @NonNull BookingHistoryModel bookingHistoryModel) {
        bookingHolder.bookinghistoryDate.setText(bookingHistoryModel.getDate());
        bookingHolder.bookinghistoryType.setText(bookingHistoryModel.getService());
        bookingHolder.bookinghistoryKeypoint.setText(bookingHistoryModel.getKeypoint());

        // Holders are reused, so each bind replaces the cancel listener left from the row's
        // previous booking instead of adding a second one.
        bookingHolder.bookinghistory_cancelBooking.setOnClickListener(view -> {
            // The dialog takes the clicked view's context, since the adapter keeps no context of
            // its own.
            new AlertDialog.Builder(view.getContext())
                    .setTitle("Placed order?")
                    .setMessage("Cancel this booking.")
                    .setNegativeButton("NO", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setPositiveButton("YES", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The row's position is read when YES is pressed, as rows above may have
                    // been removed since it was bound; a row being removed has none.
                    int current = bookingHolder.getAdapterPosition();
                    if (current != RecyclerView.NO_POSITION) {
                        deleteItem(current);
                    }
                }
            }).create().show();

        });
    }

    @NonNull
    @Override
    public BookingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_booking_history, parent, false);
        return new BookingHolder(view);
    }

    public void deleteItem(int position) {
        // Deletes the document behind the snapshot at this adapter position through its reference.
        // The list is not edited here, so the row disappears only when the adapter's snapshots
        // report the removal.
        getSnapshots().getSnapshot(position).getReference().delete();
    }

    /**
     * Not static, so the click handler can read the enclosing adapter's listener and snapshots.
     */
    class BookingHolder extends RecyclerView.ViewHolder {
        TextView bookinghistoryDate, bookinghistoryType, bookinghistoryKeypoint;
        Button bookinghistory_cancelBooking;

        public BookingHolder(@NonNull View itemView) {
            super(itemView);
            bookinghistoryDate = itemView.findViewById(R.id.booking_history_booking_date);
            bookinghistoryType = itemView.findViewById(R.id.booking_history_booking_servicetype);
            bookinghistoryKeypoint = itemView.findViewById(R.id.booking_history_booking_keypoint);
            bookinghistory_cancelBooking = itemView.findViewById(R.id.button_cancelbooking);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time rather than bind time. NO_POSITION means the row is no
                    // longer bound to an item, so the tap is dropped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && listener != null) {
                        listener.onItemClick(getSnapshots().getSnapshot(position), position);
                    }
                }
            });

        }
    }

    public interface OnItemClickListener {
        void onItemClick(DocumentSnapshot documentSnapshot, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
