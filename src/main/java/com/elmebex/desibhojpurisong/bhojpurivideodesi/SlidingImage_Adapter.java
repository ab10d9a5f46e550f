/*
 * Pager adapter that turns each URL in the list into a full-page ImageView loaded by Picasso. The
 * list is kept by reference, so its size when getCount is called sets the page count. Pages are
 * added in instantiateItem and removed in destroyItem, and each page's key object is the view
 * itself.
 */
package com.elmebex.desibhojpurisong.bhojpurivideodesi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One page per image URL, for Image_View_Pager.
 */
public class SlidingImage_Adapter extends PagerAdapter {

    private ArrayList<String> IMAGES;
    private LayoutInflater inflater;

    public SlidingImage_Adapter(Context context, ArrayList<String> IMAGES) {
        this.IMAGES = IMAGES;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup view, int position) {
        // attachToRoot is false because the view is added to the pager explicitly two lines below.
        ImageView imageView = (ImageView) inflater.inflate(R.layout.slidingimages_layout, view, false);
        // Shows placeholdergrid while the image loads and user_placeholder_error if the load
        // fails.
        Picasso.get().load(IMAGES.get(position)).placeholder(R.drawable.placeholdergrid).error(R.drawable.user_placeholder_error).into(imageView);
        view.addView(imageView, 0);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returned the page view itself as its key.
        return view.equals(object);
    }
}
