/*
 * Displays a String array as a numbered list, one name per row, next to its 1-based index.
 * onCreateViewHolder inflates the row layout and caches its two text views. onBindViewHolder
 * writes the index and the name. Rows have no click handling.
 */
package com.prirerix.sabarkantha.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirerix.sabarkantha.R;

public class NumberedNameAdapter extends RecyclerView.Adapter{

    private Context context;
    /**
     * Held by reference from the constructor; a null array yields a count of 0, so no rows bind.
     */
    private String[] names;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateHolder returns a NumberedNameViewHolder for every
        // viewType.
        bindHolder((NumberedNameViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public class NumberedNameViewHolder extends RecyclerView.ViewHolder{
        TextView index;
        TextView fullName;

        public NumberedNameViewHolder(View itemView) {
            super(itemView);
        }

    }

    public NumberedNameAdapter(Context context, String[] names){
        this.context = context;
        this.names = names;
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    public NumberedNameViewHolder inflateHolder(ViewGroup parent, int viewType){
        // Inflate the custom layout
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.name_list_bv_adapter_layout, parent, false);

        // Return a new holder instance
        NumberedNameAdapter.NumberedNameViewHolder holder = new NumberedNameAdapter.NumberedNameViewHolder(itemView);
        findViews(holder, itemView);
        return holder;
    }

    public void bindHolder(NumberedNameViewHolder holder, final int position) {
        bindDetails(holder, position);
    }

    @Override
    public int getItemCount() {
        int count=0;
        try {
            // A null array's NullPointerException is caught, leaving the count at 0.
            count = names.length;
        } catch (Exception e) {
        }
        return count;
    }

    private void findViews(NumberedNameAdapter.NumberedNameViewHolder holder, View itemView) {
        holder.index =  itemView.findViewById(R.id.name_list_adapter_index_num);
        holder.fullName =  itemView.findViewById(R.id.name_list_adapter_fullname);
    }

    private void bindDetails(NumberedNameViewHolder holder, int position) {
        // The index is position plus one, so position 2 shows "3".
        holder.index.setText(String.valueOf(position+1));
        holder.fullName.setText(names[position]);
    }
}
