/*
 * Shows a fixed list of eight entries in a vertical list through MoreMenuAdapter, with a back
 * arrow that closes the screen. onCreate must run initViews before the other two steps, because
 * they use the binding, the back arrow and the shared Intent that initViews sets up. The four
 * search entries share one Intent to NameSearchActivity and differ only by key. The other four
 * carry a key and no Intent.
 */
package com.prirerix.sabarkantha.Activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.adapter.MoreMenuAdapter;
import com.prirerix.sabarkantha.databinding.ActivityMoreMenuBinding;
import com.prirerix.sabarkantha.model.ShareTarget;

import java.util.ArrayList;

public class MoreMenuActivity extends AppCompatActivity {
    private ActivityMoreMenuBinding binding;
    private Activity activity;
    private ArrayList<ShareTarget> menuItems;
    /**
     * Reused as a cursor. Each entry gets a new ShareTarget before it is added, so list items
     * never point to the same object.
     */
    private ShareTarget menuItem;
    /**
     * One Intent object handed to every search entry.
     */
    private Intent intent;
    private ImageView backArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        setBackListener();
        loadMenuItems();
    }

    private void setBackListener() {
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_menu);
        getSupportActionBar().hide();
        activity = this;
        intent = new Intent(activity, NameSearchActivity.class);
        // The back arrow sits inside the included action-bar layout, so it is looked up there
        // rather than read from the binding.
        backArrow = binding.abMoreMenu.findViewById(R.id.backArrow);

    }

    private void loadMenuItems() {
        menuItems = new ArrayList<>();

        menuItem = new ShareTarget();
        menuItem.setTitle("ગામથી સર્ચ કરો");
        menuItem.setLaunchIntent(intent);
        menuItem.setKey("search_by_village");
        menuItems.add(menuItem);


        menuItem = new ShareTarget();
        menuItem.setTitle("નામથી સર્ચ કરો");
        menuItem.setLaunchIntent(intent);
        menuItem.setKey("search_by_name");
        menuItems.add(menuItem);

        menuItem = new ShareTarget();
        menuItem.setTitle("\u0aae\u0acb\u0aac\u0abe\u0a87\u0ab2 \u0aa8\u0a82\u0aac\u0ab0\u0aa5\u0ac0 \u0ab8\u0ab0\u0acd\u0a9a \u0a95\u0ab0\u0acb");
        menuItem.setLaunchIntent(intent);
        menuItem.setKey("search_by_mobile");
        menuItems.add(menuItem);


        menuItem = new ShareTarget();
        menuItem.setTitle("બ્લડગ્રુપ થી સર્ચ કરો");
        menuItem.setLaunchIntent(intent);
        menuItem.setKey("search_by_bloodgroup");
        menuItems.add(menuItem);

        menuItem = new ShareTarget();
        menuItem.setTitle("હોદ્દેદારો");
        // This entry and the three after it get no launch Intent, only a title and key.
        menuItem.setLaunchIntent(null);
        menuItem.setKey("hodedaro");
        menuItems.add(menuItem);

        menuItem = new ShareTarget();
        menuItem.setTitle("સમાજના વડીલ સલાહકાર");
        menuItem.setLaunchIntent(null);
        menuItem.setKey("vadil_salahkar");
        menuItems.add(menuItem);

        menuItem = new ShareTarget();
        menuItem.setTitle("કારોબારી સભ્યો");
        menuItem.setLaunchIntent(null);
        menuItem.setKey("karobari_members");
        menuItems.add(menuItem);

        menuItem = new ShareTarget();
        menuItem.setTitle("કાર્યાલય");
        menuItem.setLaunchIntent(null);
        menuItem.setKey("office");
        menuItems.add(menuItem);

        // The list needs a layout manager before it can place items, and LinearLayoutManager
        // stacks them vertically by default.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.moreMenuOptionList.setLayoutManager(layoutManager);
        MoreMenuAdapter moreMenuAdapter = new MoreMenuAdapter(activity, menuItems);
        binding.moreMenuOptionList.setAdapter(moreMenuAdapter);
    }

}
