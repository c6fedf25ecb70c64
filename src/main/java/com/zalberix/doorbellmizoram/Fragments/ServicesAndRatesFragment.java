/*
 * Builds the Services and Rates screen: it retitles the host activity's action bar, inflates the
 * layout and starts one Firestore read of the ServiceAndRates collection. When that read succeeds,
 * each document becomes a ServiceAndRates, and the list goes to onFireStoreLoadSuccess, which
 * gives the pager its adapter. viewPager is the state the two share. The failure listener passes
 * the error message to onFireStoreLoadFailed.
 */
package com.zalberix.doorbellmizoram.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.zalberix.doorbellmizoram.Adapter.ServiceAndRatesAdapter;
import com.zalberix.doorbellmizoram.Interface.IFireStoreLoadDone;
import com.zalberix.doorbellmizoram.Model.ServiceAndRates;
import com.zalberix.doorbellmizoram.R;
import com.zalberix.doorbellmizoram.ServiceHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page per Firestore ServiceAndRates document, read once, as the home screen reads its banners.
 */
public class ServicesAndRatesFragment extends Fragment implements IFireStoreLoadDone {
    /**
     * Set in onCreateView before the read starts, so the success callback finds it non-null.
     */
    ViewPager viewPager;

    /**
     * Casts the host to ServiceHomeActivity, so this fragment works only inside that activity; any
     * other host throws ClassCastException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((ServiceHomeActivity) getActivity()).setActionBarTitle("Services and Rates");
        View view = inflater.inflate(R.layout.fragment_services_and_rates, container, false);
        viewPager = view.findViewById(R.id.viewpager_service_and_rates);
        FirebaseFirestore.getInstance().collection("ServiceAndRates")
                .get()
                .addOnFailureListener(e -> onFireStoreLoadFailed(e.getMessage()))
                .addOnCompleteListener(task -> {
                    // On failure both listeners run; this branch is skipped then, so only the
                    // failure listener reports the failed read.
                    if (task.isSuccessful()) {
                        List<ServiceAndRates> serviceAndRatesList = new ArrayList<>();
                        // An empty collection still reaches onFireStoreLoadSuccess, with an empty
                        // list.
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            // toObject fills the object through its no-argument constructor and
                            // setters; keys missing from a document leave those fields null.
                            serviceAndRatesList.add(document.toObject(ServiceAndRates.class));
                        }
                        onFireStoreLoadSuccess(serviceAndRatesList);
                    }
                });
        return view;
    }

    @Override
    public void onFireStoreLoadSuccess(List<ServiceAndRates> serviceAndRatesList) {
        // A new adapter replaces any earlier one, so each successful load redraws the pager from
        // this list.
        viewPager.setAdapter(new ServiceAndRatesAdapter(getContext(), serviceAndRatesList));
    }

    /**
     * Left empty: on failure the pager keeps no adapter, so no pages appear.
     */
    @Override
    public void onFireStoreLoadFailed(String message) {

    }
}
