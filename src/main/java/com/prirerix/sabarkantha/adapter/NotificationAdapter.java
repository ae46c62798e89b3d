/*
 * Shows FamilyInfo items as numbered rows of sender, title, description and date, and opens a
 * ContactSheet for the tapped item. onCreateViewHolder inflates a row and caches its views.
 * onBindViewHolder fills the text and sets a tap listener, which looks the item up by its
 * bind-time position when tapped.
 */
package com.prirerix.sabarkantha.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.dialog.ContactSheet;
import com.prirerix.sabarkantha.model.FamilyInfo;

import java.util.ArrayList;

/**
 * Shows FamilyInfo entries as notifications.
 */
public class NotificationAdapter extends RecyclerView.Adapter{

    /**
     * Used for inflating rows, for the toast in getItemCount and as the argument to
     * ContactSheet.show.
     */
    private Context context;
    private ArrayList<FamilyInfo> items;
    /**
     * Replaced by a new ContactSheet on each tap, so it refers only to the latest one.
     */
    private ContactSheet contactSheet;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateHolder returns a NotificationViewHolder for every
        // viewType.
        bindHolder((NotificationViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView index;
        TextView senderName;
        TextView about;
        TextView description;
        TextView date;
        LinearLayout container;

        public NotificationViewHolder(View itemView) {
            super(itemView);
        }
    }

    public NotificationAdapter(Context context, ArrayList<FamilyInfo> items) {
        this.context = context;
        this.items = items;
    }

    public NotificationViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.notification_adapter_layout, parent, false);

        // Return a new holder instance
        NotificationViewHolder holder = new NotificationViewHolder(itemView);
        findViews(holder, itemView);
        return holder;
    }

    public void bindHolder(NotificationViewHolder holder, final int position) {
        bindDetails(holder, position);
        bindClick(holder, position);
    }

    private void bindClick(NotificationViewHolder holder, final int position) {
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is read at tap time from the position captured when the row was bound.
                showContact(items.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 and shows the toast each time RecyclerView asks for the count.
        int count =0;
        try {

            count = items.size();
        } catch (Exception e) {
            Toast.makeText(context, "Please contact Developer", Toast.LENGTH_SHORT).show();
        }
        return count;
    }


    private void findViews(NotificationViewHolder holder, View itemView) {
        holder.index =  itemView.findViewById(R.id.notificationL_character);
        holder.senderName =  itemView.findViewById(R.id.notificationL_sender_name);
        holder.about =  itemView.findViewById(R.id.notificationL_about);
        holder.description =  itemView.findViewById(R.id.notificationL_desc);
        holder.date =  itemView.findViewById(R.id.notificationL_date);
        holder.container =  itemView.findViewById(R.id.notification_L);
    }

    private void bindDetails(NotificationViewHolder holder, int position) {
        // Numbering is 1-based: the row at position 0 shows "1".
        holder.index.setText(String.valueOf(position+1));
        holder.senderName.setText(items.get(position).getSenderName());
        holder.about.setText(items.get(position).getTitle());
        holder.description.setText(items.get(position).getDescription());
        holder.date.setText(items.get(position).getDate());
    }

    private void showContact(FamilyInfo item) {
        // A new sheet is created on every tap, and show receives both the context and the tapped
        // item.
        contactSheet = new ContactSheet();
        contactSheet.show(context, item);
    }

}
