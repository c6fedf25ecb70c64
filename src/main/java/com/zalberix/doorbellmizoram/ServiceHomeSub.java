/*
 * Shows the service items of one category as a list and opens a detail screen for the tapped item.
 * onCreate reads the category text from Common.currentOrder, puts it in the header and picks the
 * matching child under the ServiceItems node of the realtime database. showServiceItemData then
 * binds that node to a FirebaseRecyclerAdapter that keeps the rows in step with the data. Tapping
 * a row copies that item's fields into an Intent for Service_DetailsFull, whose extra keys must
 * match the ones read there. The adapter listens from setup until onDestroy stops it.
 */
package com.zalberix.doorbellmizoram;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.zalberix.doorbellmizoram.Adapter.ServiceItem_Adapter;
import com.zalberix.doorbellmizoram.Common.Common;
import com.zalberix.doorbellmizoram.Model.ServiceItem_Model;

public class ServiceHomeSub extends AppCompatActivity {
    private FirebaseDatabase database = FirebaseDatabase.getInstance();

    /**
     * Left null when the category text matches no branch in onCreate, and then no list is built
     * for this screen.
     */
    FirebaseRecyclerAdapter<ServiceItem_Model, ServiceItem_Adapter> firebaseRecyclerAdapter_serviceItem;
    FirebaseRecyclerOptions<ServiceItem_Model> options_serviceItem;
    RecyclerView recyclerView_serviceitem;
    /**
     * The category node the list queries. A branch in onCreate sets it immediately before
     * showServiceItemData reads it.
     */
    DatabaseReference serviceItemDR;
    FirebaseDatabase serviceItemFD;
    TextView categoryname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicesub_home);

        categoryname = findViewById(R.id.category_name_service);

        // The header text set here is the value every branch below compares against, so the
        // category lookup depends on this call.
        categoryname.setText(Common.currentOrder.getOrdertype_cat());

        recyclerView_serviceitem = findViewById(R.id.rv_service_items);
        // This auto-fit grid is replaced by a one-column GridLayoutManager inside
        // showServiceItemData, so it only stays in effect when no category matches.
        AutoFitGridLayoutManager layoutManager = new AutoFitGridLayoutManager(this, 500);
        recyclerView_serviceitem.setLayoutManager(layoutManager);

        serviceItemFD= FirebaseDatabase.getInstance();

        // Each branch compares the header text exactly, case included, and uses the same string as
        // the child key; for example "Nurse" queries ServiceItems/Nurse. Text that matches none of
        // the listed categories, an empty one included, runs no query and leaves the list empty.
        if (categoryname.getText().toString().equals("Plumber")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("Plumber");
            showServiceItemData();
        } else if (categoryname.getText().toString().equals("Carpenter")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("Carpenter");
            showServiceItemData();
        } else if (categoryname.getText().toString().equals("Man Power")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("Man Power");
            showServiceItemData();
        } else if (categoryname.getText().toString().equals("Nurse")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("Nurse");
            showServiceItemData();
        } else if (categoryname.getText().toString().equals("Beautician")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("Beautician");
            showServiceItemData();
        } else if (categoryname.getText().toString().equals("Dietician")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("Dietician");
            showServiceItemData();
        } else if (categoryname.getText().toString().equals("Steel Fabrication")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("Steel Fabrication");
            showServiceItemData();
        } else if (categoryname.getText().toString().equals("Veterinary")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("Veterinary");
            showServiceItemData();
        } else if (categoryname.getText().toString().equals("CottonDye")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("CottonDye");
            showServiceItemData();
        } else if (categoryname.getText().toString().equals("Computer Repair")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("Computer Repair");
            showServiceItemData();
        } else if (categoryname.getText().toString().equals("Photoshoot")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("Photoshoot");
            showServiceItemData();
        } else if (categoryname.getText().toString().equals("Women Power")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("Women Power");
            showServiceItemData();
        } else if (categoryname.getText().toString().equals("Appliance Repair")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("Appliance Repair");
            showServiceItemData();
        } else if (categoryname.getText().toString().equals("Mobile Repair")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("Mobile Repair");
            showServiceItemData();
        } else if (categoryname.getText().toString().equals("Commercial Vehicle")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("Commercial Vehicle");
            showServiceItemData();
        } else if (categoryname.getText().toString().equals("Shoe Repairing")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("Shoe Repairing");
            showServiceItemData();
        } else if (categoryname.getText().toString().equals("Book Repairing")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("Book Repairing");
            showServiceItemData();
        } else if (categoryname.getText().toString().equals("Ambulance")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("Ambulance");
            showServiceItemData();
        } else if (categoryname.getText().toString().equals("Massage Therapy")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("Massage Therapy");
            showServiceItemData();
        } else if (categoryname.getText().toString().equals("Delivery")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("Delivery");
            showServiceItemData();
        } else if (categoryname.getText().toString().equals("Electrician")){
            serviceItemDR= serviceItemFD.getReference("ServiceItems").child("Electrician");
            showServiceItemData();
        }




    }

    /**
     * Builds the adapter for serviceItemDR, so it must run only after a branch in onCreate has set
     * that reference. Each call makes a new adapter and a new layout manager, and starts the
     * adapter listening before attaching it to the list.
     */
    private void showServiceItemData() {
        options_serviceItem = new FirebaseRecyclerOptions.Builder<ServiceItem_Model>()
                .setQuery(serviceItemDR,ServiceItem_Model.class)
                .build();
        firebaseRecyclerAdapter_serviceItem = new FirebaseRecyclerAdapter<ServiceItem_Model, ServiceItem_Adapter>(options_serviceItem) {


            @Override
            protected void onBindViewHolder(@NonNull ServiceItem_Adapter holder, int position, @NonNull ServiceItem_Model model) {
                // Each row shows only the name, rate and image. The other fields are read from the
                // adapter's data when the row is tapped.
                holder.setDetails(getApplicationContext(), model.getName(),model.getRate(),model.getImage());

            }

            @NonNull
            @Override
            public ServiceItem_Adapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_serviceitem_list,parent,false);

                // ServiceItem_Adapter serves as the view holder here. One is made for each
                // inflated row, and each gets its own click listener.
                ServiceItem_Adapter adapter = new ServiceItem_Adapter(view);

                adapter.setOnClickListener(new ServiceItem_Adapter.Clicklistener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // getItem(position) reads the model at the clicked position from the
                        // adapter's live data. The detail screen therefore receives the item as it
                        // is at tap time, not as it was when the row was bound.
                        String title = getItem(position).getName();
                        String price = getItem(position).getRate();
                        String description = getItem(position).getDescription();
                        String image = getItem(position).getImage();
                        String availability = getItem(position).getAvailability();
                        String duration = getItem(position).getDuration();

                        Intent details = new Intent(view.getContext(), Service_DetailsFull.class);

                        // These keys are the ones Service_DetailsFull reads in its onCreate.
                        // Renaming one on only one side leaves that field empty on the detail
                        // screen.
                        details.putExtra("shoppingItem_name",title);
                        details.putExtra("shoppingItem_price", price.toString());
                        details.putExtra("shoppingItem_description",description);
                        details.putExtra("shoppingItem_image",image);
                        details.putExtra("shoppingItem_duration",duration);
                        details.putExtra("shoppingItem_availability",availability);
                        startActivity(details);

                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                });
                return adapter;
            }
        };

        // One column, vertical and not reversed, so each service item takes a full row.
        GridLayoutManager layoutManager= new GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false);
        recyclerView_serviceitem.setLayoutManager(layoutManager);

        // startListening begins the query's updates, and without it the adapter shows no rows.
        // onDestroy makes the matching stopListening call.
        firebaseRecyclerAdapter_serviceItem.startListening();
        recyclerView_serviceitem.setAdapter(firebaseRecyclerAdapter_serviceItem);

    }

    /** The adapter, when a category matched, stops following the node with the activity. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (firebaseRecyclerAdapter_serviceItem != null) {
            firebaseRecyclerAdapter_serviceItem.stopListening();
        }
    }
}
