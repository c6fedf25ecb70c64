/*
 * Supplies ViewPager pages from a list of banner entries, one page per entry, each showing the
 * entry's name and its image loaded by Picasso. The pager builds a page with instantiateItem and
 * drops it with destroyItem. The page view is also the key object, so isViewFromObject only
 * compares identities. The list is kept by reference, so getCount reports its size at each call.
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
import com.zalberix.doorbellmizoram.Model.BannerSlider;
import com.zalberix.doorbellmizoram.R;

import java.util.List;

public class BannerSliderAdapter extends PagerAdapter {

    Context context;
    LayoutInflater layoutInflater;
    List<BannerSlider> bannerSliderList;

    public BannerSliderAdapter(Context context, List<BannerSlider> bannerSliderList) {
        this.context = context;
        this.bannerSliderList = bannerSliderList;
        layoutInflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return bannerSliderList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view==object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.bannerslider_viewpager_item, container, false);
        ImageView imageView = view.findViewById(R.id.image_bannerslider);
        TextView textView = view.findViewById(R.id.title_bannerslider);

        Picasso.get().load(bannerSliderList.get(position).getImage()).into(imageView);
        textView.setText(bannerSliderList.get(position).getName());
        // The view was inflated with attachToRoot false, so it is added to the container here
        // before it is returned as the page key.
        container.addView(view);
        return view;
    }


}
