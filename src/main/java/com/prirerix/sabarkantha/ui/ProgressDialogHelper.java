/*
 * Shows a non-cancellable spinner dialog and later dismisses it. hide needs an earlier show, and
 * only the most recently shown dialog is dismissed.
 */
package com.prirerix.sabarkantha.ui;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogHelper {
    private ProgressDialog dialog;

    public void show(Context context){
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.setMessage("Please wait . . .");
        dialog.show();
    }

    public void hide(){
        dialog.dismiss();
    }
}
