/*
 * Builds the home screen from four remote sources: a Firestore banner collection fed into a
 * ViewPager, and three Realtime Database lists (stories, recommended services, service
 * categories), each bound to a RecyclerView through a FirebaseRecyclerAdapter. onCreateView wires
 * the views, creates all three adapters and starts them listening; onStart and onStop then restart
 * and stop them with the fragment. Tapping a story or recommended item copies its fields into
 * Intent extras for a detail activity, while tapping a category stores a new order in
 * Common.currentOrder before opening the sub-screen. The banner load reports back through this
 * fragment's own callback interface.
 */
package com.zalberix.doorbellmizoram.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import com.zalberix.doorbellmizoram.Adapter.BannerSliderAdapter;
import com.zalberix.doorbellmizoram.Adapter.RecommendedAdapter;
import com.zalberix.doorbellmizoram.Adapter.ServiceCategory_Adapter;
import com.zalberix.doorbellmizoram.Adapter.StoriesAdapter;
import com.zalberix.doorbellmizoram.AutoFitGridLayoutManager;
import com.zalberix.doorbellmizoram.Common.Common;
import com.zalberix.doorbellmizoram.Interface.IFireStoreBannerSliderLoadDone;
import com.zalberix.doorbellmizoram.Model.BannerSlider;
import com.zalberix.doorbellmizoram.Model.OrderModel;
import com.zalberix.doorbellmizoram.Model.RecommendedModel;
import com.zalberix.doorbellmizoram.Model.ServiceCategory_Model;
import com.zalberix.doorbellmizoram.Model.Stories;
import com.zalberix.doorbellmizoram.R;
import com.zalberix.doorbellmizoram.RecomendedDetails;
import com.zalberix.doorbellmizoram.ServiceHomeActivity;
import com.zalberix.doorbellmizoram.ServiceHomeSub;
import com.zalberix.doorbellmizoram.StoriesDetails;

import java.util.ArrayList;
import java.util.List;

public class ServiceHomeFragment extends Fragment implements IFireStoreBannerSliderLoadDone {
    private Unbinder unbinder;

    /**
     * Set to this in onCreateView; getBannerSlider_Data calls through it, so it must be assigned
     * before that call.
     */
    IFireStoreBannerSliderLoadDone iFireStoreBannerSliderLoadDone;
    //slider
    CollectionReference bannerSlider;
    ViewPager viewPager;
    BannerSliderAdapter bannerSliderAdapter;
    SpringDotsIndicator springDotsIndicator;

    FirebaseRecyclerOptions<Stories> options;
    FirebaseRecyclerAdapter<Stories, StoriesAdapter> firebaseRecyclerAdapter;
    FirebaseDatabase storiesfd;
    DatabaseReference storiesdr;
    RecyclerView recyclerView_stories;
    // Shopping Recommended
    FirebaseRecyclerOptions<RecommendedModel> options_rec;
    FirebaseRecyclerAdapter<RecommendedModel, RecommendedAdapter> firebaseRecyclerAdapter_rec;
    FirebaseDatabase recommendedfd;
    DatabaseReference recommendeddr;
    RecyclerView recyclerView_recommended;
    LinearLayoutManager recommendedLLM;
    // SHOPPING CATEGORY
    FirebaseRecyclerOptions<ServiceCategory_Model> options_serviceCat;
    FirebaseRecyclerAdapter<ServiceCategory_Model, ServiceCategory_Adapter> firebaseRecyclerAdapter_serviceCat;
    FirebaseDatabase serviceCatFD;
    DatabaseReference serviceCatDR;
    RecyclerView recyclerView_serviceCat;
    // Stories
    LinearLayoutManager mLayoutManager;
    LinearLayoutManager shoppingCatLLM;

    CheckBox checkBox;

    TextView signboard;

    private TextView image1, image2, image3, image4;
    private ImageView imageV_one, imageV_two, imageV_three, imageV_four;
    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference signboardData = database.getReference("signboard");

    FirebaseFirestore shopping_banner_slide = FirebaseFirestore.getInstance();

    // Cancel Order
    RadioGroup cancelOrder_radioGroup;
    RadioButton cancelOrder_radiobutton;
    TextView username;
    //Chat with Us
    FloatingActionButton chatwithus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((ServiceHomeActivity) getActivity()).setActionBarTitle("Doorbell Mizoram");

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_service_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must come before getBannerSlider_Data below, whose callbacks dereference this field.
        iFireStoreBannerSliderLoadDone = this;
        // Slider
        bannerSlider = FirebaseFirestore.getInstance().collection("BannerSlider");
        viewPager = view.findViewById(R.id.banner_slider);
        // The load is asynchronous; the pager gets its adapter only when the query completes, so
        // viewPager must be looked up before this call.
        getBannerSlider_Data();

        //checkbox choose
        checkBox = view.findViewById(R.id.checkbox);

        // RECYCLER_VIEW
        recyclerView_stories = view.findViewById(R.id.rv_stories);
        recyclerView_recommended = view.findViewById(R.id.rv_recommendedservice);
        recyclerView_serviceCat = view.findViewById(R.id.rv_serviceGrid);
        // Stories
        mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        // Reverse layout together with stack-from-end flips the visual order, so the database's
        // last child is shown first instead of item 0.
        mLayoutManager.setReverseLayout(true);

        mLayoutManager.setStackFromEnd(true);
        // Recommended Shopping
        recommendedLLM = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        recommendedLLM.setReverseLayout(true);

        recommendedLLM.setStackFromEnd(true);
        //Grid Layout Shopping Category
        AutoFitGridLayoutManager flm = new AutoFitGridLayoutManager(getContext(), 500);
        // showServiceCategoryData later sets a four-column GridLayoutManager on this same
        // RecyclerView, which replaces this manager.
        recyclerView_serviceCat.setLayoutManager(flm);

        // StoriesData
        storiesfd = FirebaseDatabase.getInstance();
        storiesdr = storiesfd.getReference("Stories");
        // Each show method builds its adapter and starts listening at once, so lists begin loading
        // before onStart runs.
        showDataStories();
        // Shopping Recommended VIEW
        recommendedfd = FirebaseDatabase.getInstance();
        recommendeddr = recommendedfd.getReference("RecommendedService");
        showRecommendedData();
        // ShoppingCategory
        serviceCatFD = FirebaseDatabase.getInstance();
        serviceCatDR = serviceCatFD.getReference("ServiceCategory");
        showServiceCategoryData();

        return view;

    }

    /**
     * Binds every child of the RecommendedService node to a horizontal card list. A card click
     * reads the model at that adapter position and forwards seven string fields to
     * RecomendedDetails as extras keyed by the model's own field names.
     */
    private void showRecommendedData() {
        options_rec = new FirebaseRecyclerOptions.Builder<RecommendedModel>()
                .setQuery(recommendeddr, RecommendedModel.class)
                .build();
        firebaseRecyclerAdapter_rec = new FirebaseRecyclerAdapter<RecommendedModel, RecommendedAdapter>(options_rec) {
            @Override
            protected void onBindViewHolder(@NonNull RecommendedAdapter holder, int position, @NonNull RecommendedModel model) {
                // Only the two titles and the image are shown on the card; duration, availability,
                // rate and description reach the user only through the click intent.
                holder.setDetails(getContext(), model.getRecommendedtitle(), model.getRecommendedtitle2(), model.getImage());
            }

            @NonNull
            @Override
            public RecommendedAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recommended_layout, parent, false);
                RecommendedAdapter viewHolder = new RecommendedAdapter(itemView);

                viewHolder.setOnClickListener(new RecommendedAdapter.Clicklistener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Get data from here
                        String recommendedtitle = getItem(position).getRecommendedtitle();
                        String recommendedtitle2 = getItem(position).getRecommendedtitle2();
                        String duration = getItem(position).getDuration();
                        String availability = getItem(position).getAvailability();
                        String rate = getItem(position).getRate();
                        String description = getItem(position).getDescription();
                        String image = getItem(position).getImage();

                        // Pass this data here
                        Intent intent = new Intent(view.getContext(), RecomendedDetails.class);
                        intent.putExtra("recommendedtitle", recommendedtitle);
                        intent.putExtra("recommendedtitle2", recommendedtitle2);
                        intent.putExtra("duration", duration);
                        intent.putExtra("availability", availability);
                        intent.putExtra("rate", rate);
                        intent.putExtra("description", description);
                        intent.putExtra("image", image);
                        startActivity(intent);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                });
                return viewHolder;
            }
        };
        recyclerView_recommended.setLayoutManager(recommendedLLM);
        // The adapter starts listening before it is attached, and rows appear once its first
        // snapshot arrives.
        firebaseRecyclerAdapter_rec.startListening();
        recyclerView_recommended.setAdapter(firebaseRecyclerAdapter_rec);

    }

    //SHopping CAt
    private void showServiceCategoryData() {
        // Binds every child of ServiceCategory to a grid of name-and-image tiles; a tile click
        // carries only the category name forward, inside a fresh OrderModel.
        options_serviceCat = new FirebaseRecyclerOptions.Builder<ServiceCategory_Model>()
                .setQuery(serviceCatDR, ServiceCategory_Model.class)
                .build();
        firebaseRecyclerAdapter_serviceCat = new FirebaseRecyclerAdapter<ServiceCategory_Model, ServiceCategory_Adapter>(options_serviceCat) {
            @Override
            protected void onBindViewHolder(@NonNull ServiceCategory_Adapter holder, int position, @NonNull ServiceCategory_Model model) {
                holder.setDetails(getContext(), model.getServiceCategory_name(), model.getServiceCategory_imaage());
            }

            @NonNull
            @Override
            public ServiceCategory_Adapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_service_grid, parent, false);
                ServiceCategory_Adapter viewHolder = new ServiceCategory_Adapter(itemView);
                viewHolder.setOnClickListener(new ServiceCategory_Adapter.Clicklistener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        String categoryName = getItem(position).getServiceCategory_name();

                        // A new order is created on every tap, so any fields from an earlier order
                        // are not carried over.
                        OrderModel order = new OrderModel();

                        // set value to order object
                        order.setOrdertype_cat(categoryName);

                        // send order value to method
                        gotoServiceHome(order);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                });

                return viewHolder;
            }
        };

        // Four fixed vertical columns; with nested scrolling off, the grid does not scroll on its
        // own and scrolls together with its enclosing layout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false);
        recyclerView_serviceCat.setLayoutManager(gridLayoutManager);
        recyclerView_serviceCat.setNestedScrollingEnabled(false);
        firebaseRecyclerAdapter_serviceCat.startListening();
        recyclerView_serviceCat.setAdapter(firebaseRecyclerAdapter_serviceCat);

    }

    /**
     * The order travels only through the static Common.currentOrder, since the intent carries no
     * extras; the assignment replaces any earlier current order and must come before
     * startActivity.
     */
    private void gotoServiceHome(OrderModel order) {
        // Init value for order
        Common.currentOrder = order;
        // Start new activity
        startActivity(new Intent(getContext(), ServiceHomeSub.class));
    }

    /**
     * Reads the whole BannerSlider collection once, with no live updates, maps each document to
     * BannerSlider and passes the list to the success callback. An empty collection still reaches
     * the success callback, with an empty list. On failure the failure listener reports the
     * message, and the complete listener skips its branch because the task is not successful.
     */
    private void getBannerSlider_Data() {
        bannerSlider
                .get()
                .addOnFailureListener(e -> iFireStoreBannerSliderLoadDone.onFireStoreBannerSliderLoadFailed(e.getMessage()))
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        List<BannerSlider> lst_banner_sliders = new ArrayList<>();
                        for (QueryDocumentSnapshot document : task.getResult()) {
                            // toObject maps document fields onto BannerSlider by name, so the
                            // model needs a no-argument constructor and matching properties.
                            lst_banner_sliders.add(document.toObject(BannerSlider.class));
                        }
                        iFireStoreBannerSliderLoadDone.onFireStoreBannerSliderLoadSuccess(lst_banner_sliders);
                    }
                });
    }

    /**
     * Restarts the stories, recommended and category adapters when the fragment starts again;
     * onStop stops them.
     */
    @Override
    public void onStart() {
        super.onStart();
        // The null checks cover a start before onCreateView has built the adapters; after the
        // first view they are always set.
        if (firebaseRecyclerAdapter != null) {
            firebaseRecyclerAdapter.startListening();
        }
        if (firebaseRecyclerAdapter_rec != null) {
            firebaseRecyclerAdapter_rec.startListening();
        }
        if (firebaseRecyclerAdapter_serviceCat != null) {
            firebaseRecyclerAdapter_serviceCat.startListening();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // No null checks here, so this relies on onCreateView having built all three adapters
        // before the first stop.
        firebaseRecyclerAdapter.stopListening();
        firebaseRecyclerAdapter_rec.stopListening();
        firebaseRecyclerAdapter_serviceCat.stopListening();
    }

    /**
     * Binds every child of the Stories node to a horizontal card list; a card click forwards the
     * title, description and four image fields to StoriesDetails.
     */
    private void showDataStories() {
        options = new FirebaseRecyclerOptions.Builder<Stories>()
                .setQuery(storiesdr, Stories.class)
                .build();
        firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Stories, StoriesAdapter>(options) {
            @Override
            protected void onBindViewHolder(@NonNull StoriesAdapter holder, int position, @NonNull Stories model) {
                // The card uses only the first image; image_two to image_four are read only when
                // the card is clicked.
                holder.setDetails(getContext(), model.getTitle(), model.getDesc(), model.getImage());
            }

            @NonNull
            @Override
            public StoriesAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.stories_layout, parent, false);
                StoriesAdapter viewHolder = new StoriesAdapter(itemView);
                viewHolder.setOnClickListener(new StoriesAdapter.Clicklistener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Get data from firebase
                        String storyTitle = getItem(position).getTitle();
                        String topic = getItem(position).getDesc();
                        String slide_one = getItem(position).getImage();
                        String slide_two = getItem(position).getImage_two();
                        String slide_three = getItem(position).getImage_three();
                        String slide_four = getItem(position).getImage_four();
                        // Pass this data
                        Intent intent = new Intent(view.getContext(), StoriesDetails.class);
                        // Extra keys mirror the Stories field names: title, desc, image,
                        // image_two, image_three and image_four.
                        intent.putExtra("title", storyTitle);
                        intent.putExtra("desc", topic);
                        intent.putExtra("image", slide_one);
                        intent.putExtra("image_two", slide_two);
                        intent.putExtra("image_three", slide_three);
                        intent.putExtra("image_four", slide_four);
                        startActivity(intent);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                });
                return viewHolder;
            }
        };
        recyclerView_stories.setLayoutManager(mLayoutManager);
        // Started before attaching, as with the other two lists, so onStop can stop it whatever
        // the order of later calls.
        firebaseRecyclerAdapter.startListening();
        recyclerView_stories.setAdapter(firebaseRecyclerAdapter);

    }

    @Override
    public void onFireStoreBannerSliderLoadSuccess(List<BannerSlider> lst_banner_sliders) {
        // Each successful load builds a new adapter from the whole list and replaces the pager's
        // previous one.
        bannerSliderAdapter = new BannerSliderAdapter(getContext(), lst_banner_sliders);
        viewPager.setAdapter(bannerSliderAdapter);
    }

    @Override
    public void onFireStoreBannerSliderLoadFailed(String message) {

    }
}
