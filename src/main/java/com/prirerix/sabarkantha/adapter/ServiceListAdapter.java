/*
 * Lists LinkCard requests as numbered rows with a title, description, date and status. The status
 * is shown as text, as an icon tint and as an optional action label. Binding maps the card's
 * status code onto these views. Tapping the action label opens a ServiceSheet for that card. The
 * sheet's JSON result goes to ServiceActivity.handleStatusResponse when the adapter's context is
 * that Activity.
 */
package com.prirerix.sabarkantha.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirerix.sabarkantha.Activities.ServiceActivity;
import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.callback.JsonCallback;
import com.prirerix.sabarkantha.dialog.ServiceSheet;
import com.prirerix.sabarkantha.model.LinkCard;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Shows LinkCard requests with their status.
 */
public class ServiceListAdapter extends RecyclerView.Adapter{

    private ArrayList<LinkCard> links;
    private Context context;
    /**
     * A new ServiceSheet is created on every tap of an action label; the field keeps only the
     * latest.
     */
    private ServiceSheet serviceSheet;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateHolder returns a ServiceViewHolder for every viewType.
        bindHolder((ServiceViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder{
        TextView index;
        TextView title;
        TextView desc;
        TextView status;
        TextView date;
        /**
         * The action label, and the only view in a row with a click listener.
         */
        TextView option;
        ImageView statusIcon;

        public ServiceViewHolder(View itemView) {
            super(itemView);
        }

    }

    public ServiceListAdapter(Context context, ArrayList<LinkCard> links){
        this.context = context;
        this.links = links;
    }

    public ServiceViewHolder inflateHolder(ViewGroup parent, int viewType){
        // Inflate the custom layout
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.service_list_layout, parent, false);

        // Return a new holder instance
        ServiceViewHolder holder = new ServiceViewHolder(itemView);
        findViews(holder, itemView);
        return holder;
    }

    public void bindHolder(ServiceViewHolder holder, final int position) {
        bindDetails(holder, position);
        bindClick(holder, position);
    }

    @Override
    public int getItemCount() {
        // Counts every card, whatever its status.
        return links.size();
    }

    private void findViews(ServiceViewHolder holder, View itemView) {
        holder.index =  itemView.findViewById(R.id.service_list_index_num);
        holder.title =  itemView.findViewById(R.id.service_list_title);
        holder.desc =  itemView.findViewById(R.id.service_list_desc);
        holder.status =  itemView.findViewById(R.id.service_status);
        holder.statusIcon =  itemView.findViewById(R.id.service_status_icon);
        holder.date =  itemView.findViewById(R.id.service_list_date);
        holder.option =  itemView.findViewById(R.id.service_list_option);
    }

    private void bindDetails(ServiceViewHolder holder, int position) {
        // Numbering is 1-based: position 0 shows "1".
        holder.index.setText(String.valueOf(position+1));
        holder.title.setText(links.get(position).getTitle());
        holder.desc.setText(links.get(position).getDescription());
        holder.date.setText(links.get(position).getDate());
        // Status codes: "0" is In Review, "1" is Rejected, "2" is Accepted. Holders are recycled,
        // so a value outside these keeps what the holder's previous row showed.
        if ((links.get(position).getStatus().equals("0"))) {
            // The tint is applied to whatever drawable the status icon already holds.
            DrawableCompat.setTint(holder.statusIcon.getDrawable(), ContextCompat.getColor(context, R.color.swipe_light_yellow));
            holder.option.setVisibility(View.VISIBLE);
            holder.option.setText("Cancel");
            // Only this branch sets the option's text colour. The Accepted branch keeps the colour
            // the view already has.
            holder.option.setTextColor(context.getResources().getColor(R.color.swipe_red));
            holder.status.setText("In Review");
        } else if ((links.get(position).getStatus().equals("1"))) {
            DrawableCompat.setTint(holder.statusIcon.getDrawable(), ContextCompat.getColor(context, R.color.swipe_light_red));
            holder.status.setText("Rejected");
            // A GONE view takes no taps, so rejected rows cannot open the sheet.
            holder.option.setVisibility(View.GONE);
        } else if ((links.get(position).getStatus().equals("2"))) {
            DrawableCompat.setTint(holder.statusIcon.getDrawable(), ContextCompat.getColor(context, R.color.swipe_light_green));
            holder.status.setText("Accepted");
            holder.option.setVisibility(View.VISIBLE);
            // "Cancel" and "Request Again" both open the same ServiceSheet, because the click
            // listener does not check which label is shown.
            holder.option.setText("Request Again");
        }
    }

    private void bindClick(ServiceViewHolder holder, final int position) {
        holder.option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card is read at tap time from the position captured when the row was bound.
                showServiceSheet(links.get(position));
            }
        });
    }

    private void showServiceSheet(LinkCard link) {
        serviceSheet = new ServiceSheet();
        serviceSheet.show(context, link, new JsonCallback() {
            @Override
            public void onResult(JSONObject result) {
                // The instanceof check lets the adapter run under any Context; under any other
                // context the result is ignored.
                if (context instanceof ServiceActivity) {
                    ((ServiceActivity) context).handleStatusResponse(result);
                }
            }
        });
    }

}
