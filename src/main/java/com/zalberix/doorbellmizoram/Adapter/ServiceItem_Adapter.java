/*
 * Holds one service item row and fills it through setDetails with a name, a price string and an
 * image that Picasso loads from a URL. Taps and long presses go to the Clicklistener with the
 * adapter position read at the moment of the event.
 */
package com.zalberix.doorbellmizoram.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.zalberix.doorbellmizoram.R;

public class ServiceItem_Adapter extends RecyclerView.ViewHolder {

    View mView;

    public ServiceItem_Adapter(@NonNull View itemView) {
        super(itemView);

        mView = itemView;

        itemView.setOnClickListener(view -> {
            mClickListener.onItemClick(view, getAdapterPosition());

        });

        // Returns true so the long press is consumed and the row's click handler does not run for
        // it.
        itemView.setOnLongClickListener(view -> {
            mClickListener.onItemLongClick(view, getAdapterPosition());
            return true;
        });
    }

    private ServiceItem_Adapter.Clicklistener mClickListener;

    //Interface to send Callback
    public interface Clicklistener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }

    public void setOnClickListener(ServiceItem_Adapter.Clicklistener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * The price arrives as a string and is shown as given, with no formatting.
     */
    public void setDetails(Context ctx, String name, String price, String image_url){

        TextView txt_name =  mView.findViewById(R.id.txt_name_service_item);
        TextView txt_price =  mView.findViewById(R.id.txt_price_service_item);
        ImageView image_service =  mView.findViewById(R.id.img_service_item);

        txt_name.setText(name);
        txt_price.setText(price.toString());
        Picasso.get().load(image_url).into(image_service);

    }
}
