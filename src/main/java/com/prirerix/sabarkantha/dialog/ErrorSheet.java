/*
 * Lists error messages in a bottom sheet. The constructor inflates the layout and attaches it to a
 * cancelable dialog once. Each show stores the given list, installs a new vertical layout manager
 * and an ErrorAdapter over that list, and then displays the dialog. Because the views are built
 * once, the sheet can be shown again with a different list.
 */
package com.prirerix.sabarkantha.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.adapter.ErrorAdapter;

import java.util.ArrayList;

public class ErrorSheet {
    private Context context;
    private BottomSheetDialog dialog;
    private TextView title;
    private RecyclerView list;
    private ArrayList<String> messages;

    public ErrorSheet(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        this.dialog = new BottomSheetDialog(this.context);
        this.dialog.setCancelable(true);
        View view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.error_bottoview_layout, null);
        this.title = view.findViewById(R.id.title);
        this.list = view.findViewById(R.id.error_Rview);
        this.dialog.setContentView(view);
    }

    public void show(ArrayList<String> messages) {
        setMessages(messages);
        setupList();
        this.dialog.show();
    }

    private void setMessages(ArrayList<String> messages) {
        this.messages = messages;
    }

    /**
     * setupList runs on every show and replaces the previous adapter, so a repeated call shows
     * only the latest messages.
     */
    private void setupList() {
        LinearLayoutManager llm = new LinearLayoutManager(this.context);
        this.list.setLayoutManager(llm);
        ErrorAdapter adapter = new ErrorAdapter(context, this.messages);
        this.list.setAdapter(adapter);
    }
}
