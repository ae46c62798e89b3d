/*
 * Shows one fixed layout in a bottom sheet. The dialog and view are built once in the constructor
 * and reused by every show call. Only the cancelable flag changes from one call to the next.
 */
package com.prirerix.sabarkantha.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.prirerix.sabarkantha.R;

public class CreatorSheet {
    private Context context;
    private BottomSheetDialog dialog;
    View view;

    public CreatorSheet(Context context) {
        this.context = context;
        this.dialog = new BottomSheetDialog(context);
        this.view = ((Activity) context).getLayoutInflater().inflate(R.layout.creator_bv_layout, null);
    }

    /**
     * cancelabl decides whether the user can cancel the sheet, for example with the back key.
     */
    public void show(boolean cancelabl) {

        dialog.setCancelable(cancelabl);
        dialog.setContentView(view);
        dialog.show();
    }


}
