/*
 * Builds "more" menu rows from ShareTarget items and routes each tap by the item's key. Binding
 * sets only the title text. A tap on the row or its title calls handleOption with the item's
 * launch intent. Search keys either start that intent at once, or first open a StringListSheet and
 * start it from the sheet's callback with the picked value. The name-list and office keys open a
 * sheet instead, and any key not listed starts the intent with the key as SEARCHMODE.
 */
package com.prirerix.sabarkantha.adapter;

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
import com.prirerix.sabarkantha.callback.StringCallback;
import com.prirerix.sabarkantha.dialog.NameListSheet;
import com.prirerix.sabarkantha.dialog.OfficeSheet;
import com.prirerix.sabarkantha.dialog.StringListSheet;
import com.prirerix.sabarkantha.model.ShareTarget;

import java.util.ArrayList;

/**
 * Lists "more" menu options built from ShareTarget items. Each item's key decides what a tap
 * does, and its launch intent is the Intent that the search options start.
 */
public class MoreMenuAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Each sheet field keeps only the most recently created sheet of its kind; handleOption makes
     * a new one on every tap.
     */
    private OfficeSheet officeSheet;
    private StringListSheet stringListSheet;
    private NameListSheet nameListSheet;
    /**
     * Held by reference; positions captured in click listeners index into it when the tap happens.
     */
    private ArrayList<ShareTarget> items;



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateHolder returns a MoreMenuViewHolder for every viewType.
        bindHolder((MoreMenuViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    public class MoreMenuViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        LinearLayout container;

        public MoreMenuViewHolder(View itemView) {
            super(itemView);
        }
    }

    public MoreMenuAdapter(Context context, ArrayList<ShareTarget> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * viewType is ignored, so every row uses the same layout.
     */
    public MoreMenuViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.moremenu_option_list_layout, parent, false);

        // Return a new holder instance
        MoreMenuViewHolder holder = new MoreMenuViewHolder(itemView);
        findViews(holder, itemView);
        return holder;
    }

    public void bindHolder(MoreMenuViewHolder holder, final int position) {
        bindDetails(holder, position);
        bindClick(holder, position);
    }

    private void bindClick(final MoreMenuViewHolder holder, final int position) {
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time decides which item's intent and key the tap
                // uses.
                Intent intent = items.get(position).getLaunchIntent();
                handleOption(intent,position);
            }
        });

        // A tap on the title runs the container's listener through performClick, so both reach
        // handleOption with the same position.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.container.performClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts every item, including ones whose key matches no case and so fall to the default
        // branch.
        return items.size();
    }

    private void findViews(MoreMenuViewHolder holder, View itemView) {
        holder.icon = itemView.findViewById(R.id.more_menu_op_icon);
        holder.title = itemView.findViewById(R.id.more_menu_op_title);
        holder.container = itemView.findViewById(R.id.more_menu_o_L);
    }



    private void bindDetails(MoreMenuViewHolder holder, int position) {
        // The row shows the item's title; its key drives handleOption.
        holder.title.setText(items.get(position).getTitle());
    }

    /**
     * Exceptions thrown while a branch is being set up, such as a null key in the switch or a
     * failing startActivity, show the toast. Exceptions thrown later inside a sheet callback
     * happen outside this try.
     */
    private void handleOption(final Intent intent, final int position) {
        try {
            switch (items.get(position).getKey()) {
                case "search_by_village":
                    // The callback runs only after a value is picked. It then adds the key as
                    // SEARCHMODE and the picked value as SEARCHVALUE before starting the intent.
                    stringListSheet = new StringListSheet(context, new StringCallback() {
                        @Override
                        public void onResult(String value) {
                            intent.putExtra("SEARCHMODE", items.get(position).getKey());
                            intent.putExtra("SEARCHVALUE", value);
                            context.startActivity(intent);
                        }
                    });
                    // Village names come from the village_list array resource. This call passes
                    // true as its second flag, where the blood group case passes false.
                    stringListSheet.show(true, true, context.getResources().getStringArray(R.array.village_list));
                    break;
                case "search_by_bloodgroup":
                    stringListSheet = new StringListSheet(context, new StringCallback() {
                        @Override
                        public void onResult(String value) {
                            intent.putExtra("SEARCHMODE", items.get(position).getKey());
                            intent.putExtra("SEARCHVALUE", value);
                            context.startActivity(intent);
                        }
                    });
                    stringListSheet.show(true, false, context.getResources().getStringArray(R.array.blood_group_list));
                    break;
                // Mobile search needs no value up front, so only SEARCHMODE is set before
                // starting.
                case "search_by_mobile":
                    intent.putExtra("SEARCHMODE", items.get(position).getKey());
                    context.startActivity(intent);
                    break;
                // The three name-list keys differ only in the string array and the fixed title
                // passed to NameListSheet; none of them uses the launch intent.
                case "hodedaro":
                    nameListSheet = new NameListSheet(context);
                    nameListSheet.show(true, context.getResources().getStringArray(R.array.hodedar), "હોદ્દેદારો");
                    break;
                case "vadil_salahkar":
                    nameListSheet = new NameListSheet(context);
                    nameListSheet.show(true, context.getResources().getStringArray(R.array.vadil_salahkar), "વડીલ સલાહકારો");
                    break;
                case "karobari_members":
                    nameListSheet = new NameListSheet(context);
                    nameListSheet.show(true, context.getResources().getStringArray(R.array.karobari), "કારોબારી સભ્યો");
                    break;
                // The office sheet receives only the context and a flag, nothing from the item.
                case "office":
                    officeSheet = new OfficeSheet(context);
                    officeSheet.show(true);
                    break;
                // Unmatched keys behave like search_by_mobile: the intent starts with only
                // SEARCHMODE added.
                default:
                    intent.putExtra("SEARCHMODE", items.get(position).getKey());
                    context.startActivity(intent);
            }
        } catch (Exception e) {
            Toast.makeText(context, "Please contact Developer", Toast.LENGTH_SHORT).show();
        }
    }

}
