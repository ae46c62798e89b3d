/*
 * Shows a list of AppEntry options as rows with an icon and a title, where the whole row is the
 * click target. A click is routed by the entry's display name. One fixed label shares the app
 * through a chooser, and another opens a CreatorSheet. Any other name starts the entry's own
 * Intent, and a toast is shown if that fails. The constructor takes an Activity, so activities are
 * started from an activity context.
 */
package com.prirerix.sabarkantha.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.dialog.CreatorSheet;
import com.prirerix.sabarkantha.model.AppEntry;

import java.util.ArrayList;

public class OptionAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<AppEntry> options;
    /**
     * A new CreatorSheet is created on each tap of its option, and it replaces the reference held
     * here.
     */
    private CreatorSheet dialog;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((OptionViewHolder) holder, position);
    }

    /**
     * The Activity is stored as a plain Context, and it is used both for inflating rows and for
     * starting activities.
     */
    public OptionAdapter(Activity c, ArrayList<AppEntry> ops){
        context = c;
        options = ops;
    }

    public OptionViewHolder inflateHolder(ViewGroup parent, int viewType){
        View v = LayoutInflater.from(context).inflate(R.layout.home_option_list_layout, parent, false);
        OptionViewHolder optionViewHolder = new OptionViewHolder(v);
        findViews(optionViewHolder, v);
        return optionViewHolder;
    }

    public void bindHolder(OptionViewHolder holder, int position){
        bindDetails(holder, position);
        bindClick(holder, position);
    }

    /**
     * The position is captured when the row is bound, so the entry read on click is whatever sits
     * at that index in the list at tap time.
     */
    private void bindClick(OptionViewHolder holder, final int position){
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOption(options.get(position).getIntent(), options.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null options list raises an exception that is caught here, so the list then shows no
        // rows instead of crashing.
        try{
            return options.size();
        }catch (Exception e){
            return 0;
        }
    }

    private void findViews(OptionViewHolder holder, View v){
        holder.icon = v.findViewById(R.id.op_icon);
        holder.titleView = v.findViewById(R.id.op_title);
        holder.layout = v.findViewById(R.id.op_L);
    }

    private void bindDetails(OptionViewHolder holder, int position){
        holder.titleView.setText(options.get(position).getAppName());
        holder.icon.setImageDrawable(options.get(position).getIcon());
    }

    /**
     * Routing compares the exact display name text, so the special actions depend on the entries
     * using these same labels; the intent is only used when neither label matches.
     */
    private void handleOption(Intent intent, AppEntry entry){
        if(entry.getAppName().equals("એપ શેર કરો")){
            shareApp();
        }else if(entry.getAppName().equals("એપ બનાવનાર")){
            dialog = new CreatorSheet(context);
            dialog.show(true);
        }
        else{
            try{
                // Any exception from starting the intent, such as no activity matching it, is
                // caught and turned into a short toast.
                context.startActivity(intent);
            }catch (Exception e){
                Toast.makeText(context, "No activity found", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void shareApp(){
        StringBuilder builder = new StringBuilder();
        // The share text is fixed; the app's own package name is appended to the end so the link
        // points to whichever package this build has.
        builder.append("સાબરકાંઠા જિલ્લાના બધા જ વ્યક્તિઓ માટે હવે માહિતી મેળવવી થઇ છે એક દમ સરળ.\n" +
                "આ એપ્લિકેશનમા આપણા જિલ્લાના બધા વ્યતિઓના નંબર છે. \n" +
                "જો તમે સાબરકાંઠા જિલ્લો ધરાવતા હોય તો આ એપ્લિકેશનમા રજીસ્ટર થઇ જાઓ.\n\n" +
                "નીચેની લિંક પર કલીક કરીને હમણા જ એપ્લિકેશન ડાઉનલોડ કરો \n" +
                "\n" +
                "https://play.google.com/store/apps/details?id=");
        builder.append(context.getPackageName());
        try{
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");

            share.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, builder.toString());

            // The chooser asks the user to pick a target app each time, and a failure to start it
            // is caught and reported with a toast.
            context.startActivity(Intent.createChooser(share, "choose one"));
        }catch (Exception e){
            Toast.makeText(context, "Can't Share app right now", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fields are filled by findViews when the row is inflated; layout is the view that takes
     * clicks.
     */
    public class OptionViewHolder extends RecyclerView.ViewHolder{

        ImageView icon;
        TextView titleView;
        LinearLayout layout;

        public OptionViewHolder(View v) {
            super(v);
        }
    }
}
