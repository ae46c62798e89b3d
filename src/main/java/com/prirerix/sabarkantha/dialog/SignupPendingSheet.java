/*
 * Tells a signed-up user that their form is still under review or was rejected, in a bottom sheet
 * that cannot be cancelled. show builds a new dialog and view and finds the views. applyStatus
 * then fills in the icon tint, title and HTML message for status 0 or 1. bindClick makes the OK
 * button dismiss the sheet and finish the hosting Activity. Since the sheet is not cancelable and
 * nothing else here dismisses it, OK is the only way to close it, and pressing it ends the
 * Activity.
 */
package com.prirerix.sabarkantha.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirerix.sabarkantha.R;

public class SignupPendingSheet {

    private Context context;
    private BottomSheetDialog dialog;
    private View view;
    private TextView statusText;
    private TextView statusMessage;
    private TextView okButton;
    private ImageView statusIcon;
    private String statusTitle;
    private StringBuilder message;
    private int status;

    public void show(Context context, int status) {
        this.context = context;
        this.status = status;

        this.dialog = new BottomSheetDialog(context);
        this.dialog.setCancelable(false);
        this.view = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_signup_pending_bottmsheet_list, null);
        bindViews();

        applyStatus();
        bindClick();

        this.dialog.setContentView(view);
        this.dialog.show();
    }

    private void bindViews() {
        statusText = this.view.findViewById(R.id.status_text);
        statusMessage = this.view.findViewById(R.id.status_message);
        okButton = this.view.findViewById(R.id.status_ok);
        statusIcon = this.view.findViewById(R.id.status_icon);
    }

    private void applyStatus() {
        // For a status other than 0 or 1, color stays 0, statusTitle stays null and the message
        // stays empty when they are applied below.
        int color = 0;

        this.message = new StringBuilder();
        // 0 = form still under review, 1 = form rejected
        switch (this.status) {
            case 0:
                color = context.getResources().getColor(R.color.swipe_light_yellow);
                statusTitle = "ચેક થઇ રહ્યુ છે";
                // The message is HTML, so its paragraphs and bold text are rendered through
                // Html.fromHtml below.
                message.append("<p>Welcome, User</p>\n" +
                        "<p>We would like to inform you that we got your form and we checking are on it. We will grant you access as soon as we verify your identity. Your form will be checked soon and you can enjoy the app.&nbsp;</p>" +
                        "<p>If your form does not get accepted within <strong>24 hours</strong>, you can directly contact your Admin. <strong>Meanwhile please keep waiting</strong>.</p>" +
                        "<p>Thank you for your patience</p>");
                break;
            case 1:
                color = context.getResources().getColor(R.color.swipe_light_red);
                statusTitle = "રદ કરવામા આવ્યુ છે";
                message.append("<p>Hello User</p>\n" +
                        "<p>We are sorry to inform you that your form has been rejected by <strong>Application Admin</strong>. You can not access the application right now as the admin found you an invalid user.</p>\n" +
                        "<p><strong><em>This can be by various reason</em></strong></p>" +
                        "<p>(1) You had entered the wrong data</p>" +
                        "<p>(2) Admin failed to recognize you</p>" +
                        "<p>(3) You are a suspicious person</p>");
                break;

        }
        // Any exception while applying the tint or the text is swallowed, and the views keep their
        // layout defaults.
        try {
            statusIcon.setColorFilter(color);
            statusText.setText(statusTitle);
            statusMessage.setText(Html.fromHtml(message.toString()));
        } catch (Exception e) {
        }

    }

    private void bindClick() {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the dialog window before finish ends the Activity
                // underneath it.
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });
    }
}
