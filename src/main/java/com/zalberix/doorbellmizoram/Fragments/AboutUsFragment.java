/*
 * Shows two About paragraphs, each read live from its own Realtime Database node and written into
 * a TextView. onCreateView sets the host activity's title, attaches one value listener per node
 * and keeps each returned listener in a field. onDestroyView later removes both listeners by those
 * fields, so no callback writes into a view that has been destroyed. If a read is cancelled, the
 * paragraph falls back to the matching bundled string resource instead.
 */
package com.zalberix.doorbellmizoram.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.zalberix.doorbellmizoram.R;
import com.zalberix.doorbellmizoram.ServiceHomeActivity;

public class AboutUsFragment extends Fragment {

    TextView about_first_para;
    TextView about_second_para;
    /**
     * getInstance returns the default app's single database object, so database and database2
     * refer to the same database; each reference then targets one top-level node holding a plain
     * string.
     */
    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference aboutfirstpara_data = database.getReference("aboutfirstpara");
    private FirebaseDatabase database2 = FirebaseDatabase.getInstance();
    DatabaseReference aboutsecondpara_data = database2.getReference("aboutsecondpara");
    /**
     * Kept so onDestroyView can detach exactly the listeners added by onCreateView; both are
     * replaced each time the view is recreated.
     */
    private ValueEventListener firstParaListener, secondParaListener;

    public AboutUsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((ServiceHomeActivity) getActivity()).setActionBarTitle("About Doorbell Mizoram");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        // ABOUTUS FIRST PARA
        about_first_para = view.findViewById(R.id.about_first_para);
        // A value listener fires once with the current text and again on every later change, so
        // the paragraph updates live until the view is destroyed.
        firstParaListener = aboutfirstpara_data.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // getValue yields null when the node is missing, and setText(null) then clears the
                // text rather than showing the bundled fallback.
                String value = dataSnapshot.getValue(String.class);
                about_first_para.setText(value);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                // Only a cancelled read, such as one refused by database rules, shows the bundled
                // text; getResources needs the fragment to still be attached.
                about_first_para.setText(getResources().getString(R.string.about_first_para));
            }
        });
        // ABOUTUS SECOND PARA
        about_second_para = view.findViewById(R.id.about_second_para);
        secondParaListener = aboutsecondpara_data.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                String value = dataSnapshot.getValue(String.class);
                about_second_para.setText(value);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                about_second_para.setText(getResources().getString(R.string.about_second_para));
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removed in onDestroyView, not onDestroy, because the TextViews these listeners write to
        // belong to the view being torn down here.
        aboutfirstpara_data.removeEventListener(firstParaListener);
        aboutsecondpara_data.removeEventListener(secondParaListener);
    }
}
