/*
 * Holds one story row and fills its title, description and image through setDetails, with Picasso
 * fetching the image from the given URL. Clicks and long presses on the row call the Clicklistener
 * with the holder's current adapter position.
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

public class StoriesAdapter extends RecyclerView.ViewHolder {

    View mView;

    public StoriesAdapter(@NonNull View itemView) {
        super(itemView);

        mView = itemView;

        // The listener is read at click time, so it can be set after the holder is built, but it
        // has to be set before the first click.
        itemView.setOnClickListener(view -> {
            mClickListener.onItemClick(view, getAdapterPosition());

        });

        itemView.setOnLongClickListener(view -> {
            mClickListener.onItemLongClick(view, getAdapterPosition());
            return true;
        });
    }

    private StoriesAdapter.Clicklistener mClickListener;

    //Interface to send Callback
    public interface Clicklistener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }

    public void setOnClickListener(StoriesAdapter.Clicklistener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Views are looked up on each call, so calling it again on a reused holder overwrites the
     * previous story's content.
     */
    public void setDetails(Context ctx, String title, String desc, String image){

        TextView sTitle =  mView.findViewById(R.id.newstitle);
        TextView sDesc =  mView.findViewById(R.id.newsdesc);
        ImageView sImage =  mView.findViewById(R.id.newsimage);

        //Set data after retrieving to the views

        sTitle.setText(title);
        sDesc.setText(desc);
        Picasso.get().load(image).into(sImage);

    }
}
