/*
 * Stores a context and builds a new non-cancelable AlertDialog on each show. The store Intent is
 * started from the button. The listener set on the button replaces AlertDialog's own
 * close-on-click handling, so the dialog outlives every press.
 */
package com.prirerix.sabarkantha.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Shown when the server says this app version is no longer active. It cannot be dismissed, so the
 * app cannot be used past it; its button opens this app's store page.
 */
public class UpdateDialog {
    private Context context;

    public UpdateDialog(Context context) {
        this.context = context;
    }

    public void show() {
        // The null listener still creates the Update button; without setPositiveButton, getButton
        // below would return null.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Update required")
                .setMessage("This version of the application is no longer active. Please update it from the store.")
                .setCancelable(false)
                .setPositiveButton("Update", null)
                .show();
        // Set after show so the click does not close the dialog: back from the store, it is still
        // there.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same store page as ExitSheet's rate button.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
            }
        });
    }
}
