/*
 * Supplies ViewPager pages from a list of service-and-rates entries, one page per entry. Each page
 * shows the entry's name, description and see-more text, its main image and six more images. All
 * seven images are loaded by Picasso from the entry's URLs. Pages are built in instantiateItem and
 * removed in destroyItem, and the page view itself is the key object the pager hands back. The
 * list is kept by reference, so getCount reflects its size at each call.
 */
package com.zalberix.doorbellmizoram.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.zalberix.doorbellmizoram.Model.ServiceAndRates;
import com.zalberix.doorbellmizoram.R;

import java.util.List;

public class ServiceAndRatesAdapter extends PagerAdapter {

    Context context;
    LayoutInflater layoutInflater;
    List<ServiceAndRates> serviceAndRatesList;

    public ServiceAndRatesAdapter(Context context, List<ServiceAndRates> serviceAndRatesList) {
        this.context = context;
        this.serviceAndRatesList = serviceAndRatesList;
        layoutInflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return serviceAndRatesList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because instantiateItem returns the page view itself as its
        // key.
        return view==object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Called when the pager drops a page. Removing the view undoes the addView done in
        // instantiateItem.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.servicesandrates_viewpager_item, container, false);
        ImageView imageView = view.findViewById(R.id.image_service_and_rates);
        TextView title = view.findViewById(R.id.title_service_and_rates);
        TextView desc = view.findViewById(R.id.desc_service_and_rates);
        TextView link = view.findViewById(R.id.link_service_and_rates);
        ImageView image_one = view.findViewById(R.id.sAr_image_one);
        ImageView image_two = view.findViewById(R.id.sAr_image_two);
        ImageView image_three = view.findViewById(R.id.sAr_image_three);
        ImageView image_four = view.findViewById(R.id.sAr_image_four);
        ImageView image_five = view.findViewById(R.id.sAr_image_five);
        ImageView image_six = view.findViewById(R.id.sAr_image_six);

        // Picasso loads each image asynchronously, so the page is returned before its seven images
        // have arrived.
        Picasso.get().load(serviceAndRatesList.get(position).getImage()).into(imageView);
        title.setText(serviceAndRatesList.get(position).getName());
        desc.setText(serviceAndRatesList.get(position).getDescription());
        link.setText(serviceAndRatesList.get(position).getSeemore());
        Picasso.get().load(serviceAndRatesList.get(position).getImage_one()).into(image_one);
        Picasso.get().load(serviceAndRatesList.get(position).getImage_two()).into(image_two);
        Picasso.get().load(serviceAndRatesList.get(position).getImage_three()).into(image_three);
        Picasso.get().load(serviceAndRatesList.get(position).getImage_four()).into(image_four);
        Picasso.get().load(serviceAndRatesList.get(position).getImage_five()).into(image_five);
        Picasso.get().load(serviceAndRatesList.get(position).getImage_six()).into(image_six);
        // Inflate used attachToRoot false, so the page is attached here. The pager expects the
        // container to hold the view by the time instantiateItem returns.
        container.addView(view);
        return view;
    }


}
