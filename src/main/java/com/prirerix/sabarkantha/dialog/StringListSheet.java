/*
 * Shows string records in a three-column grid inside a bottom sheet, with an optional search box
 * that narrows the list by prefix. The dialog and layout are created once in the constructor. Each
 * show stores the records and headers, finds the views, turns on search if asked, sets the title
 * and shows every record. Each StringListAdapter is given this sheet so that a tap can come back
 * through selectItem. selectItem trims the item and hands it to the StringCallback.
 */
package com.prirerix.sabarkantha.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.adapter.StringListAdapter;
import com.prirerix.sabarkantha.callback.StringCallback;

import java.util.ArrayList;

public class StringListSheet {
    View view;
    private StringCallback callback;
    private BottomSheetDialog dialog;
    private ArrayList<String> filtered;
    private TextView totalView;
    private EditText searchField;
    private Context context;
    private TextView titleView;
    private RecyclerView recyclerView;
    private String[] records;
    private String[] items;

    public StringListSheet(Context context, StringCallback callback) {
        this.context = context;
        this.callback = callback;
        this.dialog = new BottomSheetDialog(this.context);
        this.view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.string_bv_layout, null);
    }

    /**
     * records has to be non-null. Its length is read here when search is on, and the array goes
     * straight to the adapter.
     */
    public void show(boolean cancelabl, boolean canSearch, String[] records, String... items) {
        this.records = records;
        this.items = items;
        this.dialog.setCancelable(cancelabl);
        bindViews();
        if (canSearch) {
            searchField.setVisibility(View.VISIBLE);
            totalView.setVisibility(View.VISIBLE);
            // The count starts at the full size; for example, 120 records show "Records found :
            // 120".
            totalView.setText("Records found :  " + String.valueOf(records.length));
            addSearchWatcher();
        }
        setTitle();
        showAllItems();
        this.dialog.setContentView(view);
        this.dialog.show();
    }

    private void addSearchWatcher() {
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                switch (s.length()) {
                    // An empty query restores the full list and its count.
                    case 0:
                        totalView.setText("Records found :  " + String.valueOf(records.length));
                        showAllItems();
                        break;
                    default:
                        // keep the records that start with the typed text, ignoring case
                        filtered = new ArrayList<String>();
                        // For example, typing "ra" keeps "Rajpur/12" and "rampura" but drops
                        // "Bhara", since only the start of each record is compared.
                        for (int i = 0; i < records.length; i++) {
                            if (records[i].toLowerCase().startsWith(s.toString().toLowerCase()))
                                filtered.add(records[i]);
                        }
                        // If showing the filtered list throws, the full list is shown instead,
                        // though the count may already show the filtered size.
                        try {
                            totalView.setText("Records found :  " + String.valueOf(filtered.size()));
                            showFilteredItems();
                        } catch (Exception e) {
                            showAllItems();
                        }
                        break;
                }
            }
        });
    }

    private void bindViews() {
        this.titleView = view.findViewById(R.id.string_bv_title);
        this.recyclerView = view.findViewById(R.id.string_bv_rv);
        this.searchField = view.findViewById(R.id.search_string_bv);
        this.totalView = view.findViewById(R.id.string_bv_total);
    }

    private void setTitle() {
        String title = "એક વિકલ્પ પસંદ કરો";
        try {
            title = this.items[0];
        } catch (ArrayIndexOutOfBoundsException e) {
            // no header given, the default title stays
        }
        this.titleView.setText(title);
    }

    /**
     * GridLayoutManager is a subclass of LinearLayoutManager, so one variable holds either. A
     * plain vertical list is used only if creating the three-column grid throws.
     */
    private void showAllItems() {
        LinearLayoutManager manager;
        try {
            manager = new GridLayoutManager(this.context, 3);
        } catch (Exception e) {
            manager = new LinearLayoutManager(this.context);
        }
        this.recyclerView.setLayoutManager(manager);
        // Each refresh installs a new layout manager and adapter, so the list returns to its top
        // after every change to the search text.
        StringListAdapter adapter = new StringListAdapter(context, records, this);
        this.recyclerView.setAdapter(adapter);
    }

    private void showFilteredItems() {
        GridLayoutManager llm = new GridLayoutManager(this.context, 3);
        this.recyclerView.setLayoutManager(llm);
        StringListAdapter adapter = new StringListAdapter(context, filtered, this);
        this.recyclerView.setAdapter(adapter);
    }

    /**
     * Called by this sheet's adapter on tap; the sheet closes after the callback runs.
     */
    public void selectItem(String item) {
        // only the part before the first '/' is passed on
        try {
            // For example, "Rajpur/12" becomes "Rajpur", and an item without '/' is passed on
            // unchanged.
            item = item.split("/")[0];
        } catch (Exception e) {

        }
        callback.onResult(item);
        dialog.dismiss();
    }
}
