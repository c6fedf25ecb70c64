/*
 * Holds one row view for a RecyclerView and fills it through setDetails with two texts and an
 * image that Picasso loads from a URL. Taps and long presses on the row are forwarded to the
 * Clicklistener with the holder's current adapter position.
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

public class RecommendedAdapter extends RecyclerView.ViewHolder {
    View mView;

    public RecommendedAdapter(@NonNull View itemView) {
        super(itemView);
        mView = itemView;

        // Clicks go straight to mClickListener, so setOnClickListener has to be called before the
        // row can be clicked or long-pressed.
        itemView.setOnClickListener(view -> {
            mClickListener.onItemClick(view, getAdapterPosition());

        });

        itemView.setOnLongClickListener(view -> {
            mClickListener.onItemLongClick(view, getAdapterPosition());
            // Returning true consumes the long press, so no ordinary click is sent after it.
            return true;
        });
    }

    private RecommendedAdapter.Clicklistener mClickListener;

    //Interface to send Callback
    public interface Clicklistener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }

    public void setOnClickListener(RecommendedAdapter.Clicklistener clickListener) {
        mClickListener = clickListener;
    }

    public void setDetails(Context ctx, String recommendedTitle,String recommendedtitle2, String recommendedImage){

        TextView rTitle =  mView.findViewById(R.id.recommended_title);
        TextView rDesc =  mView.findViewById(R.id.recommended_title2);
        ImageView rImage =  mView.findViewById(R.id.recomended_image);

        //Set data after retrieving to the views

        rTitle.setText(recommendedTitle);
        rDesc.setText(recommendedtitle2);
        // Picasso loads asynchronously, so the image appears after setDetails has returned.
        Picasso.get().load(recommendedImage).into(rImage);

    }
}
