/*
 * Holds one service category row. setDetails puts the category name in its text view and has
 * Picasso load the image URL into its image view. Taps and long presses are passed to the
 * Clicklistener with the holder's adapter position, which is NO_POSITION if the row is not bound
 * at that moment.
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

public class ServiceCategory_Adapter extends RecyclerView.ViewHolder {

    View mView;

    public ServiceCategory_Adapter(@NonNull View itemView) {
        super(itemView);

        mView = itemView;

        // setOnClickListener must be called before the row is clicked, since the handler calls
        // mClickListener directly.
        itemView.setOnClickListener(view -> {
            mClickListener.onItemClick(view, getAdapterPosition());

        });

        // The long press is reported as handled, so it does not also count as a click.
        itemView.setOnLongClickListener(view -> {
            mClickListener.onItemLongClick(view, getAdapterPosition());
            return true;
        });
    }

    private ServiceCategory_Adapter.Clicklistener mClickListener;

    //Interface to send Callback
    public interface Clicklistener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }

    public void setOnClickListener(ServiceCategory_Adapter.Clicklistener clickListener) {
        mClickListener = clickListener;
    }

    public void setDetails(Context ctx, String name, String image_url){

        TextView name_category =  mView.findViewById(R.id.service_category_name);
        ImageView image_category =  mView.findViewById(R.id.service_category_image);

        name_category.setText(name);
        Picasso.get().load(image_url).into(image_category);

    }
}
