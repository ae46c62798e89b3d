package com.prirerix.sabarkantha.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirerix.sabarkantha.Activities.FullImageViewActivity;
import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.model.KeyValuePair;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;

import java.util.ArrayList;

/**
 * Pager Adapter class for view pager in home page
 */
public class ImagePagerAdapter extends PagerAdapter {
    
    /**
     * size of ad consider as page size
     */
    
    private ArrayList<KeyValuePair> ads;
    private Context context;
    private LayoutInflater inflater;
    /**
     * One intent is reused for every page. Its extras are overwritten on each click, so it always
     * carries the last clicked page.
     */
    private Intent intent;
    
    /**
     * Constructor to build object of the Adapter
     * @param c
     * Accepts Context object
     * Context is required for inflater
     * @param list
     * Accepts ArrayList of KeyValuePairs to load image
     */
    public ImagePagerAdapter(Context c, ArrayList<KeyValuePair> list) {
        context = c;
        ads = list;
        intent = new Intent(context, FullImageViewActivity.class);
    }
    
    /**
     * @return
     * Size of the array list
     */
    @Override
    public int getCount(){
        try {
            return ads.size();
        }catch (NullPointerException e){
            return 0;
        }
    }
    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the page view itself as its key, so comparing identity is
        // enough.
        return v == o;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        
        View itemView = inflater.inflate(R.layout.home_image_list_layout, null);
        
        ImageView imageView = itemView.findViewById(R.id.homeimage_adpter_imageView);
        loadImage(imageView, position);
        
        // Entries whose key is "0" get no click listener, so tapping them opens nothing.
        if(!ads.get(position).getKey().equals("0")){
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.putExtra("BA_ID", ads.get(position).getKey());
                    intent.putExtra("IMAGEURL", ads.get(position).getValue());
                    context.startActivity(intent);
                }
            });}
        
        ((ViewPager) container).addView(itemView, 0);
        
        return itemView;
    }
    
    
    /**
     * Method to load image
     * @param view
     * Takes ImageView to populate it
     * @param position
     * Takes Position of the View
     */
    private void loadImage(ImageView view, int position){
        // The image path is BASE_URL + "/adv/" + the entry value, e.g. value "a.jpg" gives
        // BASE_URL/adv/a.jpg.
        Picasso.with(context)
                .load(context.getResources().getString(R.string.BASE_URL)+"/adv"+"/"+ads.get(position).getValue())
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(view);
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
