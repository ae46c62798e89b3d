/*
 * Shows a bottom sheet with call and WhatsApp buttons for one FamilyInfo contact. show inflates
 * the layout, looks up both buttons and binds their click handlers to the contact's country code
 * and mobile number. It then displays a new dialog. The handlers read the context field at tap
 * time, so it must still point at a live Activity when a button is pressed.
 */
package com.prirerix.sabarkantha.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.share.PhoneCaller;
import com.prirerix.sabarkantha.share.WhatsAppSender;
import com.prirerix.sabarkantha.model.FamilyInfo;

public class ContactSheet {
    private WhatsAppSender chatLauncher;

    private Context context;
    private TextView callButton;
    private TextView whatsappButton;

    public void show(Context context, FamilyInfo contact) {

        this.context = context;
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        // The cast requires an Activity. The view is inflated without a parent because
        // setContentView attaches it to the dialog further down.
        View view = ((Activity) context).getLayoutInflater().inflate(R.layout.custom_notification_contact, null);

        callButton = view.findViewById(R.id.notification_call);
        whatsappButton = view.findViewById(R.id.notification_whatsapp);
        setContact(contact);

        dialog.setContentView(view);
        dialog.show();
    }

    private void setContact(FamilyInfo contact) {
        bindClicks(contact);
    }

    private void bindClicks(final FamilyInfo info) {
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact is captured as a final parameter, so each handler calls with the
                // number of the contact passed to show.
                PhoneCaller.placeCall(context, info.getCountryCode(), info.getMobile());
            }
        });
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new WhatsAppSender is created on every tap and stored in chatLauncher,
                // replacing the previous one.
                chatLauncher = new WhatsAppSender();
                chatLauncher.send(context, info.getCountryCode(), info.getMobile(), null);
            }
        });
    }
}
