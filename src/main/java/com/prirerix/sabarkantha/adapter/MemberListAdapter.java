/*
 * Turns a list of AddressInfo members into RecyclerView rows showing a full name, a mobile line
 * and initials, and starts an Activity when a row is tapped. onCreateViewHolder inflates a row and
 * caches its views through findViews. onBindViewHolder goes through bindHolder, which fills the
 * text and attaches a click listener that reads the member again when the tap happens. The
 * constructor's context both inflates rows and starts every Activity. The intent field holds
 * whichever Intent the last open method built.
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

import com.prirerix.sabarkantha.Activities.ChooseUserActivity;
import com.prirerix.sabarkantha.Activities.InfoActivity;
import com.prirerix.sabarkantha.Activities.MembersActivity;
import com.prirerix.sabarkantha.Activities.SignupActivity;
import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.model.AddressInfo;
import com.prirerix.sabarkantha.text2.InitialsGenerator;
import com.prirerix.sabarkantha.text2.PhoneFormatter;

import java.util.ArrayList;

/**
 * Shows AddressInfo members; each row's tapAction selects what a tap opens.
 */
public class MemberListAdapter extends RecyclerView.Adapter {


    /**
     * Always the Activity passed to the constructor, kept as a Context; it serves inflation, the
     * error toast and each startActivity call.
     */
    private Context context;
    /**
     * Held by reference, not copied, so getItemCount and every bind read the caller's current
     * list.
     */
    private ArrayList<AddressInfo> members;
    /**
     * Overwritten by each open method, so only the most recently built Intent is kept.
     */
    private Intent intent;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a MemberViewHolder for every viewType.
        bindHolder((MemberViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    /**
     * The view fields stay null until findViews fills them, which inflateHolder does right after
     * constructing the holder.
     */
    public class MemberViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView fullName;
        TextView mobile;
        ImageView roundIcon;
        TextView characterView;

        public MemberViewHolder(View itemView) {
            super(itemView);
        }
    }

    public MemberListAdapter(Activity context, ArrayList<AddressInfo> members) {
        this.context = context;
        this.members = members;
    }

    /**
     * viewType is ignored, so every row uses the same layout. Inflating with attachToRoot false
     * leaves adding the view to RecyclerView while still applying the parent's layout params.
     */
    public MemberViewHolder inflateHolder(ViewGroup parent, int viewType) {
        // Inflate the custom layout
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.name_list_adapter_layout, parent, false);

        // Return a new holder instance
        MemberViewHolder holder = new MemberViewHolder(itemView);
        findViews(holder, itemView);
        return holder;
    }

    public void bindHolder(MemberViewHolder holder, final int position) {
        // Order matters: bindNameDetails writes the raw mobile first, and the mobile branch below
        // then replaces it.
        bindNameDetails(holder, position);
        bindClick(holder, position);
        // Initials are built from the first and middle names only, the same two parts the full
        // name shows before its suffix.
        bindInitials(holder,
                members.get(position).getFirstName(),
                members.get(position).getMiddleName());
        // The literal string "null" marks a missing mobile. This runs after bindNameDetails, so
        // either branch overwrites the mobile text set there.
        if (members.get(position).getMobile().equals("null")){
            holder.mobile.setText("Not given");
        } else {
            // Every mobile other than the exact string "null" comes here, including an empty one.
            bindPhone(holder, members.get(position).getCountryCode(),
                    members.get(position).getMobile());
        }
    }

    /**
     * The listener captures the bind-time position and looks the member up only when tapped. It
     * therefore acts on whichever member sits at that index at tap time.
     */
    private void bindClick(MemberViewHolder holder, final int position) {
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An unmatched tapAction does nothing on tap. Any exception, including a
                    // null tapAction, shows the toast instead.
                    switch (members.get(position).getTapAction()) {
                        // Keys match by exact, case-sensitive string equality.
                        case "fullDetails":
                            openChooseUser(members.get(position));
                            break;
                        case "showFullInfo":
                            openInfo(members.get(position));
                            break;
                        case "editForm":
                            try {
                                // A "null" relation, or any exception while reading it, opens the
                                // signup edit form. Throwing here reuses the catch path for that
                                // case.
                                if (members.get(position).getRelation().equals("null")) {
                                    throw new Exception("");
                                } else {
                                    openMembersForm(members.get(position));
                                }
                            } catch (Exception e) {
                                // This call sits inside the inner catch block, so if it throws as
                                // well, the outer catch shows the toast.
                                openSignupForm();
                            }
                            break;
                    }
                }catch(Exception e) {
                    // Also reached when the captured position is out of range, or when starting
                    // any of the Activities throws.
                    Toast.makeText(context, "Something went Wrong : Contact Developer", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null, because the NullPointerException from size() is caught.
        int count = 0;
        try {
            count = members.size();
        } catch (Exception e) {

        }
        return count;

    }

    /**
     * Views are looked up once per holder, so recycled rows rebind without searching the view tree
     * again.
     */
    private void findViews(MemberViewHolder holder, View itemView) {
        holder.container = itemView.findViewById(R.id.name_list_L);
        holder.fullName = itemView.findViewById(R.id.name_list_fullname);
        holder.mobile = itemView.findViewById(R.id.name_list_mobile);
        holder.roundIcon = itemView.findViewById(R.id.round_icon);
        holder.characterView = itemView.findViewById(R.id.name_character);
    }


    /**
     * Any exception is swallowed, so a failure leaves whatever text the recycled holder already
     * had.
     */
    private void bindNameDetails(MemberViewHolder holder, int position) {
        try {
            // The full name joins the first and middle name, then adds a fixed suffix. The mobile
            // set on the mobile line is replaced later in bindHolder.
            holder.fullName.setText(members.get(position).getFirstName() + " " + members.get(position).getMiddleName() + " Patel");
            // A null first or middle name shows as the text "null", because string concatenation
            // converts it.
            holder.mobile.setText(members.get(position).getMobile());
        } catch (Exception e) {

        }
    }
    private void bindInitials(MemberViewHolder holder, String... name){
        // A new generator is created on every bind.
        InitialsGenerator generator = new InitialsGenerator();
        String initials = generator.getInitials(name);
        holder.characterView.setText(initials);
    }

    /**
     * The country code and mobile are passed together as varargs to the formatter.
     */
    private void bindPhone(MemberViewHolder holder, String... phone){
        // A new formatter is created on every bind, and its output replaces the mobile text set by
        // bindNameDetails.
        PhoneFormatter formatter = new PhoneFormatter();
        String mobile = formatter.formatPhone(phone);
        holder.mobile.setText(mobile);
    }

    /**
     * Opens the signup screen in edit mode with no member id, whereas openMembersForm also sends
     * SUBUSERID.
     */
    private void openSignupForm() {
        intent = new Intent(context, SignupActivity.class);
        intent.putExtra("MODE", "EDITFORM");
        context.startActivity(intent);
    }

    /**
     * SUBUSERID takes the member's user id.
     */
    private void openMembersForm(AddressInfo member) {
        intent = new Intent(context, MembersActivity.class);
        intent.putExtra("MODE", "EDITFORM");
        intent.putExtra("SUBUSERID", member.getUserId());
        context.startActivity(intent);
    }
    /**
     * USERID takes the member's user id and PARENTID its parent id.
     */
    private void openChooseUser(AddressInfo member) {
        intent = new Intent(context, ChooseUserActivity.class);
        intent.putExtra("MODE", "chooseUser");
        intent.putExtra("USERID", member.getUserId());
        intent.putExtra("PARENTID", member.getParentId());
        context.startActivity(intent);
    }

    /**
     * Sends only the user id, with no MODE or PARENTID extra, unlike openChooseUser.
     */
    private void openInfo(AddressInfo member) {
        intent = new Intent(context, InfoActivity.class);
        intent.putExtra("USERID", member.getUserId());
        context.startActivity(intent);
    }
}
