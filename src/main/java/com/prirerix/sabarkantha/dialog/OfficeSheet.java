/*
 * Shows one fixed layout in a bottom sheet. The dialog and view are built once in the constructor
 * and reused by every show call, which only changes the cancelable flag.
 */
package com.prirerix.sabarkantha.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.prirerix.sabarkantha.R;

public class OfficeSheet {

    private BottomSheetDialog dialog;
    private Context context;
    View view;

    public OfficeSheet(Context context) {
        this.context = context;
        this.dialog = new BottomSheetDialog(context);
        this.view = ((Activity) context).getLayoutInflater().inflate(R.layout.office_bv_layout, null);
    }

    public void show(boolean cancelabl) {
        dialog.setCancelable(cancelabl);
        dialog.setContentView(this.view);
        dialog.show();
    }
}
