/*
 * Asks the user before leaving, in a bottom sheet with two buttons. Cancel dismisses the sheet and
 * finishes the hosting Activity. Rate opens the app's store page. The store Intent is built once
 * in the constructor, while the dialog and its view are rebuilt on every show.
 */
package com.prirerix.sabarkantha.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;

import com.prirerix.sabarkantha.R;

public class ExitSheet {
    private BottomSheetDialog dialog;
    private TextView cancelButton;
    private TextView rateButton;
    private Context context;
    private Intent marketIntent;

    public ExitSheet(Context context) {
        this.context = context;
        // The Intent is built from this app's installed package name, so each rate tap opens the
        // app's own store listing.
        this.marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }

    /**
     * A new dialog is created on each call, so the listeners bound below always belong to the
     * sheet that is currently showing.
     */
    public void show() {
        this.dialog = new BottomSheetDialog(this.context);
        View view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.exit_bv_layout, null);

        this.cancelButton = view.findViewById(R.id.cancel_button);
        this.rateButton = view.findViewById(R.id.ratenow_button);

        this.dialog.setCancelable(true);
        bindClicks();

        this.dialog.setContentView(view);
        this.dialog.show();

    }

    private void bindClicks() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the dialog window while the Activity still exists,
                // before finish tears the Activity down.
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rate leaves the sheet open and the Activity running.
                context.startActivity(marketIntent);
            }
        });
    }
}
