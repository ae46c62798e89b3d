/*
 * Binds each entry's title, description and posted date into a row. A link view gets a click
 * listener only when the entry has a reference site. A tap checks NetworkUtils.isOnline at that
 * moment: when online it opens the site with ACTION_VIEW, otherwise it shows a "No Internet"
 * toast. onCreateViewHolder and onBindViewHolder only forward to inflateHolder and bindHolder.
 */
package com.prirerix.sabarkantha.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.model.OwnerInfo;
import com.prirerix.sabarkantha.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * Lists OwnerInfo entries, each with a link to its reference site.
 */
public class SchemesAdapter extends RecyclerView.Adapter {
    
    private Context context;
    private ArrayList<OwnerInfo> schemes;
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((SchemeViewHolder) holder, position);
    }
    
    /**
     * An Activity is required so the link intent is started from an activity context.
     */
    public SchemesAdapter(Activity c, ArrayList<OwnerInfo> schemeList){
        context = c;
        schemes = schemeList;
    }
    
    public SchemeViewHolder inflateHolder(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(context).inflate(R.layout.govt_schemes_list_layout, parent, false);
        SchemeViewHolder schemeViewHolder = new SchemeViewHolder(v);
        findViews(schemeViewHolder, v);
        return schemeViewHolder;
    }
    
    /**
     * The listener reads the site from the list at click time, using the position captured at
     * bind.
     */
    private void bindLink(SchemeViewHolder holder, final int position){
        holder.linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked on every tap, so a row bound while offline still opens
                // its link once the device is back online.
                if (NetworkUtils.isOnline(context))
                    openUrl(schemes.get(position).getRefSite());
                else
                    Toast.makeText(context, "No Internet", Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    public void bindHolder(SchemeViewHolder holder, int position){
        holder.titleView.setText(schemes.get(position).getTitle());
        holder.descView.setText(schemes.get(position).getDescription());
        holder.dateView.setText(schemes.get(position).getPostedOn());
        // The literal text "null" marks an entry with no link, so the link view is hidden instead
        // of getting a listener. Holders are recycled, so a link is shown again.
        if("null".equals(schemes.get(position).getRefSite())){
            holder.linkView.setVisibility(View.GONE);
        }else{
            holder.linkView.setVisibility(View.VISIBLE);
            bindLink(holder, position);
        }
    }
    
    @Override
    public int getItemCount() {
        // A null list raises an exception that is caught here, giving zero rows.
        try{
            return schemes.size();
        }catch (Exception e){
            return 0;
        }
    }
    
    private void findViews(SchemeViewHolder holder, View v) {
        holder.titleView = v.findViewById(R.id.govt_schemes_title);
        holder.descView = v.findViewById(R.id.govt_schemes_desc);
        holder.dateView = v.findViewById(R.id.govt_schemes_date);
        holder.linkView = v.findViewById(R.id.govt_url);
    }
    
    /**
     * Only the first argument is used; any further ones are ignored.
     */
    private void openUrl(String... url) {
        try {
            // Uri.parse does not reject malformed text, so a bad or unhandled site only fails at
            // startActivity, which is caught below and reported with "Can't load URL".
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url[0]));
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("EXEC", e.getMessage());
            Toast.makeText(context, "Can't load URL", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * findViews fills these fields once per inflated row; linkView is both the visible link and
     * the click target.
     */
    public class SchemeViewHolder extends RecyclerView.ViewHolder{
        
        TextView titleView;
        TextView descView;
        TextView linkView;
        TextView dateView;
        
        public SchemeViewHolder(View v)
        {
            super(v);
        }
    }
}
