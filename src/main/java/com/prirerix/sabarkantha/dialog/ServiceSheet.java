/*
 * Shows one LinkCard's title and description in a bottom sheet. Depending on the card's status, it
 * offers an option button that returns the card to the caller as JSON. show builds a new
 * cancelable dialog on each call and wires the cancel button to dismiss it. bindDetails then picks
 * the option's label, colour and handler from the status. On a tap, the card's fields are packed
 * under n_ keys and passed to the JsonCallback given to show.
 */
package com.prirerix.sabarkantha.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.callback.JsonCallback;
import com.prirerix.sabarkantha.model.LinkCard;

import org.json.JSONObject;

public class ServiceSheet {

    private BottomSheetDialog dialog;
    private Context context;
    private TextView titleView;
    private TextView descView;
    private TextView optionButton;
    private TextView cancelButton;
    private JsonCallback listener;

    /**
     * The listener is kept in a field and read at tap time, so a later show on the same instance
     * also changes the callback reached from an earlier sheet.
     */
    public void show(Context context, final LinkCard card, JsonCallback listener) {

        this.listener = listener;
        this.context = context;
        this.dialog = new BottomSheetDialog(this.context);
        this.dialog.setCancelable(true);
        View view = ((Activity) this.context).getLayoutInflater().inflate(R.layout.custom_service_bottmsheet_list, null);
        titleView = view.findViewById(R.id.bv_service_title);
        descView = view.findViewById(R.id.bv_service_desc);
        optionButton = view.findViewById(R.id.service_list_option_button);
        cancelButton = view.findViewById(R.id.cancel_dialog);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        bindDetails(card);

        this.dialog.setContentView(view);
        this.dialog.show();
    }

    private void bindDetails(LinkCard card) {
        this.titleView.setText(card.getTitle());
        this.descView.setText(card.getDescription());

        // Only status "0" or "2" gets an option handler; the cancel button closes the sheet for
        // every status.
        if (card.getStatus().equals("0")) {
            // Status "0" turns the option into a red Cancel button; any status other than "0" or
            // "2" keeps the layout's default label and colour.
            this.optionButton.setText("Cancel");
            this.optionButton.setTextColor(this.context.getResources().getColor(R.color.swipe_red));
            bindClicks(card);
        } else if (card.getStatus().equals("2")) {
            // Status "2" offers Request Again in green. Binding the handler before setting the
            // label has no effect on the result, since nothing runs until a tap.
            bindClicks(card);
            this.optionButton.setText("Request Again");
            this.optionButton.setTextColor(this.context.getResources().getColor(R.color.swipe_green));
        }
    }

    private void bindClicks(final LinkCard card) {
        this.optionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Dismissing first closes the sheet even if building the JSON fails; the second
                // dismiss after the callback has no further effect.
                dialog.dismiss();
                try {
                    JSONObject object = new JSONObject();
                    // The n_ keys are what the callback receives. n_status carries "0" or "2", the
                    // only statuses that bind this handler.
                    object.put("n_id", card.getId());
                    object.put("n_title", card.getTitle());
                    object.put("n_description", card.getDescription());
                    object.put("n_date", card.getDate());
                    object.put("n_status", card.getStatus());

                    listener.onResult(object);

                    dialog.dismiss();
                } catch (Exception e) {
                    // Any exception from put or from the listener ends in this toast.
                    Toast.makeText(context, "Can't use this facility at the moment.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
