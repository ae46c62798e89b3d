/*
 * Shows server images in a RecyclerView, one per row. Each entry in the list is a file name
 * appended to the BASE_URL string resource plus "/occImg/". bindHolder starts a 700 ms fade-in,
 * loads the image with Picasso and sets a click listener. A click hands the same URL to the system
 * with ACTION_VIEW so another app can show the image. The URL is built in three places (log, load
 * and open), so they must change together.
 */
package com.prirerix.sabarkantha.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.prirerix.sabarkantha.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter {
    
    private ArrayList<String> imageUrls;
    private Context context;
    
    public class ImageViewHolder extends RecyclerView.ViewHolder{
        
        ImageView image;
        
        public ImageViewHolder(View v)
        {
            super(v);
        }
    }
    
    public ImageAdapter(Context c, ArrayList<String> urls){
        context = c;
        imageUrls = urls;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
    
    public ImageViewHolder inflateHolder(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(context).inflate(R.layout.images_image_list_layout, parent, false);
        ImageViewHolder imageViewHolder = new ImageViewHolder(v);
        findViews(imageViewHolder, v);
        return imageViewHolder;
    }
    
    /**
     * Every bind replaces the click listener, so a recycled holder opens the image of its new
     * position, not its old one.
     */
    public void bindHolder(ImageViewHolder v, int position){
        fadeIn(v.image);
        loadImage(v, position);
        bindClick(v, position);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImageViewHolder) holder, position);
    }
    
    @Override
    public int getItemCount() {
        return imageUrls.size();
    }
    
    private void findViews(ImageViewHolder holder, View v){
        holder.image = v.findViewById(R.id.images_imageList_imageview);
    }
    
    private void loadImage(ImageViewHolder holder, int position){
        // With a BASE_URL value of "B" and an entry "a.jpg", both the log line and the Picasso
        // request use "B/occImg/a.jpg"; the log is written at error level.
        Log.e("IMAGE URL", context.getResources().getString(R.string.BASE_URL)+"/occImg"+"/"+imageUrls.get(position));
        Picasso.with(context)
                    .load(context.getResources().getString(R.string.BASE_URL)+"/occImg"+"/"+imageUrls.get(position))
                    .into(holder.image);
    }
    
    /**
     * The position is captured when the row is bound, so the list must not change without
     * notifying the adapter, or a click can read a different entry or an index past the end.
     */
    private void bindClick(ImageViewHolder holder, final int position){
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImage(position);
            }
        });
    }
    
    private void openImage(int position){
        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(context.getResources().getString(R.string.BASE_URL)+"/occImg"+"/"+imageUrls.get(position)), "image/*");
        context.startActivity(intent);
    }
    
    private void fadeIn(View v){
        // The alpha runs from 0 (fully transparent) to 1 (fully opaque), so the view appears
        // gradually over 700 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f,1f);
        alphaAnimation.setDuration(700);
        v.startAnimation(alphaAnimation);
    }
}
