/*
 * Shows a numbered list of names under a title in a bottom sheet. The dialog and layout are built
 * once in the constructor. Each show stores the names and any headers, finds the views, sets the
 * title and installs a new NumberedNameAdapter with a vertical layout. It then attaches the view
 * and displays the dialog. Only the first header is used.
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
import com.prirerix.sabarkantha.adapter.NumberedNameAdapter;

public class NameListSheet {
    View view;

    private TextView title;
    private RecyclerView list;

    private Context context;
    private BottomSheetDialog dialog;
    private String[] names;
    private String[] titles;

    public NameListSheet(Context context) {
        this.context = context;
        this.dialog = new BottomSheetDialog(this.context);
        this.view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.name_list_bv_layout, null);
    }

    /**
     * headers is varargs, so callers may pass none; an empty array keeps the default title set in
     * setTitle.
     */
    public void show(boolean cancelabl, String[] names, String... headers) {
        this.names = names;
        this.titles = headers;
        this.dialog.setCancelable(cancelabl);
        bindViews();
        setTitle();
        setupList();
        this.dialog.setContentView(view);
        this.dialog.show();
    }

    private void bindViews() {
        this.title = view.findViewById(R.id.name_list_bv_title);
        this.list = view.findViewById(R.id.name_list_bv_rv);
    }

    private void setTitle() {
        String text = "નામની યાદી";
        try {
            // For example, show(true, names) keeps the default title, and show(true, names, "A",
            // "B") shows "A".
            text = this.titles[0];
        } catch (ArrayIndexOutOfBoundsException e) {
            // no header given, the default title stays
        }
        this.title.setText(text);
    }

    private void setupList() {
        LinearLayoutManager llm = new LinearLayoutManager(this.context);
        this.list.setLayoutManager(llm);
        // A new adapter on each show replaces the previous list.
        NumberedNameAdapter adapter = new NumberedNameAdapter(context, this.names);
        this.list.setAdapter(adapter);
    }
}
