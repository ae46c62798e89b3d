/*
 * Shows a list of message strings, one per row, each prefixed with a bullet. onCreateViewHolder
 * goes through inflateHolder, which inflates the row and looks up its TextView once.
 * onBindViewHolder goes through bindHolder and bindMessage, which write the text for that
 * position. The list is kept as passed in, so the row count follows its current size.
 */
package com.prirerix.sabarkantha.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirerix.sabarkantha.R;

import java.util.ArrayList;

public class ErrorAdapter extends RecyclerView.Adapter {
    
    private Context context;
    private ArrayList<String> messages;
    
    public class ErrorViewHolder extends RecyclerView.ViewHolder{
        
        TextView messageView;
        
        
        public ErrorViewHolder(View v) {
            super(v);
        }
    }
    
    public ErrorAdapter(Context c, ArrayList<String> details){
        context = c;
        messages = details;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
    
    /**
     * The row is inflated against the parent but not attached (false), because the RecyclerView
     * attaches it itself; the text view is looked up here once so binding never searches the
     * layout.
     */
    public ErrorViewHolder inflateHolder(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(context).inflate(R.layout.error_adapter_layout, parent, false);
        ErrorViewHolder errorViewHolder = new ErrorViewHolder(v);
        findViews(errorViewHolder, v);
        return errorViewHolder;
    }
    
    public void bindHolder(ErrorViewHolder v, int position){
        bindMessage(v, position);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because this adapter has a single view type and every holder comes from
        // inflateHolder.
        bindHolder((ErrorViewHolder) holder, position);
    }
    
    @Override
    public int getItemCount() {
        return messages.size();
    }
    
    private void findViews(ErrorViewHolder holder, View v){
        holder.messageView = v.findViewById(R.id.error_about);
    }
    
    private void bindMessage(ErrorViewHolder holder, int position){
        // For example, the entry "Name required" is shown as " • Name required".
        holder.messageView.setText(" \u2022 " +messages.get(position));
    }
}
