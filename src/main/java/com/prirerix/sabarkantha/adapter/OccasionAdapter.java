package com.prirerix.sabarkantha.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.share.WhatsAppSender;
import com.prirerix.sabarkantha.model.Attribute;
import com.prirerix.sabarkantha.colors.SwipeColors;

import java.util.ArrayList;

/**
 * Adapter class for Occasion RecyclerView
 */
public class OccasionAdapter extends RecyclerView.Adapter {
    
    private Context context;
    private ArrayList<Attribute> occasions;
    
    /*
        Creating ViewHolder classes
     */
    public class OccasionViewHolder extends RecyclerView.ViewHolder{
        
        TextView titleView;
        TextView messageView;
        ImageView icon;
        CardView card;
        
        public OccasionViewHolder(View v)
        {
            super(v);
        }
    }
    
    private WhatsAppSender sender;
    
    /**
     * Constructor
     * @param c
     * Activity Context object for using inflater
     * @param details
     * ArrayList<Attribute> that holds details for list items
     */
    public OccasionAdapter(Context c, ArrayList<Attribute> details){
        context = c;
        occasions = details;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
    
    /**
     * Method to inflate layout xml and create ViewHolder instance
     * @param parent
     * Parent viewgroup for inflating view
     * @param viewType
     * id of the viewType
     * @return
     * ViewHolder object
     */
    public OccasionViewHolder inflateHolder(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(context).inflate(R.layout.home_occasion_list_layout, parent, false);
        OccasionViewHolder vh = new OccasionViewHolder(v);
        findViews(vh, v);
        return vh;
    }
    
    /**
     * Method called by recyclerview to set all items and listener
     * @param holder
     * RecyclerView.ViewHolder holder
     * @param position
     * position of the current component
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OccasionViewHolder) holder, position);
    }
    
    public void bindHolder(OccasionViewHolder holder, int position){
        bindDetails(holder, position);
        bindClick(holder, position);
    }
    
    /**
     * The position is captured at bind time, so the wish is sent for the entry at that index in
     * the list when tapped.
     */
    private void bindClick(OccasionViewHolder h, final int position){
        h.card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWish(occasions.get(position));
            }
        });
    }
    
    /**
     *
     * @return
     * Size of the occasion array list
     */
    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        try{
            return occasions.size();
        }catch (Exception e){
            return 0;
        }
    }
    
    /**
     * Method to findViews of the list
     * @param holder
     * holder to hold coponents
     * @param v
     * inflated item view
     */
    private void findViews(OccasionViewHolder holder, View v){
        holder.titleView = v.findViewById(R.id.occasion);
        holder.icon = v.findViewById(R.id.occasion_icon);
        holder.messageView = v.findViewById(R.id.occasion_message);
        holder.card = v.findViewById(R.id.occasion_cv);
    }
    
    private void bindDetails(OccasionViewHolder holder, int position){
        // The title text and the icon tint use the same color, picked from the row position.
        holder.titleView.setTextColor(SwipeColors.getSwipeColor(context, position));
        holder.icon.setColorFilter(SwipeColors.getSwipeColor(context, position));
        // Only the occasion "bday" gives the birthday layout. Any other is shown as a marriage
        // anniversary, and a null occasion throws here.
        if(occasions.get(position).getOccasion().equals("bday")){
            holder.titleView.setText("Birthday");
            holder.messageView.setText(occasions.get(position).getFullName());
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_birthday));
        }else {
            holder.titleView.setText("Marriage Anniversary");
            holder.messageView.setText(occasions.get(position).getFullName());
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_aniversary));
        }
    }
    
    private void sendWish(Attribute attribute){
        sender = new WhatsAppSender();
        sender.send(context, attribute.getCountryCode(), attribute.getMobile(), buildWish(attribute.getFullName(), attribute.getOccasion()));
    }
    
    private String buildWish(String name, String occasion){
        StringBuilder builder = new StringBuilder();
        try{
            // A null occasion throws and is caught below, so the method returns null instead of a
            // message.
            if(occasion.equals("bday")){
                builder.append(context.getResources().getString(R.string.BDAY_WISH_one));
                // The name is wrapped in triple backticks, which WhatsApp renders as monospace,
                // e.g. name "X" gives " ```X```".
                builder.append(" ```"+name+"```");
                builder.append(context.getResources().getString(R.string.BDAY_WISH_two));
            }else {
                builder.append(context.getResources().getString(R.string.ANIV_WISH_one));
                builder.append(" ```"+name+"```");
                builder.append(context.getResources().getString(R.string.ANIV_WISH_two));
                // Anniversary wishes are built from three string resources, birthday wishes from
                // two.
                builder.append(context.getResources().getString(R.string.ANIV_WISH_three));
            }
            return builder.toString();
        }catch (Exception e){
            return null;
        }
    }
}
