/*
 * Each string becomes a row whose label and surrounding layout both report a tap as that row's
 * string. Strings arrive either as an array or as an ArrayList. The list form is copied into an
 * array once at construction, so later changes to that list do not reach the adapter. A tap on the
 * container is forwarded to the label's listener, so both paths reach onItemSelected with the same
 * value.
 */
package com.prirerix.sabarkantha.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.dialog.StringListSheet;

import java.util.ArrayList;

/**
 * Shows strings for a StringListSheet and reports the picked value to that sheet's selectItem.
 */
public class StringListAdapter extends RecyclerView.Adapter{

    private Context context;
    private String[] items;
    /**
     * Set once in the constructor and never replaced; every selection goes to it.
     */
    private StringListSheet sheet;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateHolder returns a StringViewHolder for every viewType.
        bindHolder((StringViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public class StringViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout container;
        TextView label;

        public StringViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * The array is kept by reference, unlike the ArrayList constructor, which copies.
     */
    public StringListAdapter(Context context, String[] items, StringListSheet sheet){
        this.context = context;
        this.items = items;
        this.sheet = sheet;
    }

    public StringListAdapter(Context context, ArrayList<String> items, StringListSheet sheet){
        this.context = context;
        this.sheet = sheet;
        // size() is called on the list directly, so a null list throws here.
        this.items = new String[items.size()];
        // Copies in order, so list index i becomes row i.
        for (int i =0; i< items.size();i++){
            this.items[i] = items.get(i);
        }
    }

    public StringViewHolder inflateHolder(ViewGroup parent, int viewType){
        // Inflate the custom layout
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.string_bv_adapter_layout, parent, false);

        // Return a new holder instance
        StringViewHolder holder = new StringViewHolder(itemView);
        findViews(holder, itemView);
        return holder;
    }

    public void bindHolder(StringViewHolder holder, final int position) {
        bindText(holder, position);
        bindClick(holder, position);
    }

    @Override
    public int getItemCount() {
        int count=0;
        try {
            // Only the array constructor can leave items null; that case is caught and counts as
            // 0.
            count = items.length;
        } catch (Exception e) {
        }
        return count;
    }

    private void findViews(StringViewHolder holder, View itemView) {
        holder.label =  itemView.findViewById(R.id.str_bv_adapter_txt);
        holder.container =  itemView.findViewById(R.id.str_bv_adapter_l);
    }

    private void bindText(StringViewHolder holder, int position) {
        holder.label.setText(items[position]);
    }

    private void bindClick(final StringViewHolder holder, final int position) {
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The string is read at tap time from the position captured when the row was
                // bound.
                onItemSelected(items[position]);
            }
        });
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwarding through performClick keeps one selection path for both views.
                holder.label.performClick();
            }
        });
    }

    private void onItemSelected(String value) {
        // The value is passed unchanged, and the adapter does nothing else with the selection.
        sheet.selectItem(value);
    }

}
