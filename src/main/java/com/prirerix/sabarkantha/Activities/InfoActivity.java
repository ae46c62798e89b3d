/*
 * Shows one user's full profile fetched from the server and sets up contact actions for it.
 * onCreate builds the data-bound layout through initViews, then, when online, requests /user/ plus
 * the USERID extra. The reply arrives in requestApi's callback and is handed to fillUserData on
 * the UI thread. fillUserData fills each view from the first entry of dataList, hides rows whose
 * value is the text null, and copies the dialable numbers and the email into package-level fields.
 * Only after every field is filled does it call setClickListeners, whose handlers read those
 * fields when tapped, so the icons and the back arrow have no handlers until a reply has been
 * shown.
 */
package com.prirerix.sabarkantha.Activities;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.callback.JsonCallback;
import com.prirerix.sabarkantha.databinding.ActivityInfoBinding;
import com.prirerix.sabarkantha.network2.ApiRequest;
import com.prirerix.sabarkantha.prefs.SharedPrefs;
import com.prirerix.sabarkantha.share.EmailSender;
import com.prirerix.sabarkantha.share.PhoneCaller;
import com.prirerix.sabarkantha.share.SmsSender;
import com.prirerix.sabarkantha.share.WhatsAppSender;
import com.prirerix.sabarkantha.text2.InitialsGenerator;
import com.prirerix.sabarkantha.text2.PhoneFormatter;
import com.prirerix.sabarkantha.ui.ProgressDialogHelper;
import com.prirerix.sabarkantha.utils.NetworkUtils;

import org.json.JSONObject;

public class InfoActivity extends AppCompatActivity {

    /**
     * Set to this in initViews and used as the Context for toasts, the dialog, the request and the
     * call and message helpers.
     */
    private Activity activity;
    private ActivityInfoBinding binding;
    private ProgressDialogHelper loadingDialog;
    private SharedPrefs preferences;
    private PhoneFormatter phoneFormatter;
    /**
     * Found inside the custom bar included as abInfo; it gets its click handler only in
     * setClickListeners.
     */
    private ImageView backArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Initializing the views
        initViews();
        //Fetch the User full Data
        try {
            // initViews must already have run, because it assigns activity and loadingDialog used
            // here. When offline only a toast is shown and the screen stays open with its empty
            // layout.
            if (NetworkUtils.isOnline(activity)) {
                loadingDialog.show(activity);
                // A missing USERID extra gives null here, and calling isEmpty on it throws into
                // the catch below just as the empty-id branch does, so both cases close the screen
                // with a toast.
                String userId = getIntent().getStringExtra("USERID");
                if (!userId.isEmpty()) {
                    // The request is asynchronous; the dialog shown above is hidden in
                    // requestApi's callback and again in fillUserData.
                    requestApi("/user/" + userId, null, "GET", "getUserFullData");
                } else {
                    throw new Exception("");
                }
            } else {
                Toast.makeText(activity, "No Internet", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            //Hide the prgressbar
            loadingDialog.hide();
            // Any failure before the request is sent hides the dialog, shows a toast and finishes
            // the activity.
            Toast.makeText(activity, "Something went wrong: Contact Developer", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Sets the content view through data binding, so binding, activity, loadingDialog and
     * backArrow stay null until this returns. The support action bar is hidden because the layout
     * carries its own bar, abInfo.
     */
    private void initViews() {
        activity = this;
        //Eneabling the Databiding fusion for the View
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_info);
        getSupportActionBar().hide();
        //Enabling the laoding Dialog
        loadingDialog = new ProgressDialogHelper();
        preferences = new SharedPrefs(activity);
        phoneFormatter = new PhoneFormatter();
        //Seting the Custom ActionBar
        backArrow = binding.abInfo.findViewById(R.id.backArrow);
    }

    /**
     * Sends one request and dispatches the reply by the action string. Only getUserFullData is
     * handled, so any other action just hides the dialog. A null result leaves the screen as laid
     * out. The view work is posted with runOnUiThread so it runs on the main thread whichever
     * thread delivers the callback.
     */
    private void requestApi(String endPoint, JSONObject param, String method, final String action) {
        try {
            new ApiRequest(endPoint).execute(activity, method, param, new JsonCallback() {
                @Override
                public void onResult(JSONObject result) {
                    loadingDialog.hide();
                    if (result != null) {
                        try {
                            switch (action) {
                                case "getUserFullData":
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            fillUserData(result);
                                        }
                                    });
                                    break;
                            }
                        } catch (Exception e) {
                            Toast.makeText(activity, "Try-2 : Contact Developer", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or starting the request hide the dialog and show a
            // toast, but the screen stays open.
            loadingDialog.hide();
            Toast.makeText(activity, "Try-1 : Contact Developer", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads only the first element of dataList. An empty array or any missing key throws, the
     * catch shows a toast, and the remaining fields and every click handler are left unset. A
     * value that reads back as the text null marks an optional field as absent.
     */
    public void fillUserData(JSONObject result) {
        loadingDialog.hide();
        try {
            JSONObject dataList = result.getJSONArray("dataList").getJSONObject(0);
            binding.infoFname.setText(dataList.getString("fname"));
            // The middle-name view always gets the suffix Patel, matching the P that
            // setFormattedText appends to the initials.
            binding.infoMname.setText(dataList.getString("mname") + " Patel");
            binding.infoBgp.setText(dataList.getString("bgp"));
            binding.infoGender.setText(dataList.getString("gender"));
            binding.infoMaritalStatus.setText(dataList.getString("m_status"));
            binding.infoDob.setText(dataList.getString("bday"));
            // The mobile and email checks compare case-sensitively, while the later optional
            // fields are lowercased first, so NULL counts as absent there but not here.
            if (!dataList.getString("mobile").equals("null")) {
                binding.infoMobile.setText(phoneFormatter.formatPhone(dataList.getString("ccode"),
                        dataList.getString("mobile")));
                // The raw country code and number are kept apart from the formatted text so the
                // call, WhatsApp and SMS handlers can pass them separately.
                ccode = dataList.getString("ccode");
                mobile = dataList.getString("mobile");
            } else {
                // When this row is hidden, ccode and mobile stay null.
                binding.mobileLayout.setVisibility(View.GONE);
            }
            binding.infoVillage.setText(dataList.getString("village"));
            binding.infoTaluka.setText(dataList.getString("taluka"));
            if (!dataList.getString("email").equals("null")) {
                binding.infoEmail.setText(dataList.getString("email"));
                email = dataList.getString("email");
            } else {
                binding.emailLayout.setVisibility(View.GONE);
            }

            setFormattedText(binding.nameCharacter, dataList.getString("fname"), dataList.getString("mname"));

            if (dataList.getString("relation").equals("null")) {
                binding.relationLayout.setVisibility(View.GONE);
            } else {
                binding.infoRelation.setText(dataList.getString("relation"));
            }
            if (dataList.getString("aniv_day").toLowerCase().equals("null")) {
                binding.anivDateLayout.setVisibility(View.GONE);
            } else {
                binding.infoAnivDate.setText(dataList.getString("aniv_day"));
            }
            if (dataList.getString("edu").toLowerCase().equals("null")) {
                binding.eduLayout.setVisibility(View.GONE);
            } else {
                binding.infoEdu.setText(dataList.getString("edu"));
            }

            if (dataList.getString("piyar").toLowerCase().equals("null")) {
                binding.piyarLayout.setVisibility(View.GONE);
            } else {
                binding.infoPiyar.setText(dataList.getString("piyar"));
            }

            // Any home address containing xx in any case is replaced by the text At Village; for
            // example XX-12 shows At Village.
            if (dataList.getString("h_address").toLowerCase().contains("xx")) {
                binding.infoHomeAddress.setText("At Village");
            } else {
                binding.infoHomeAddress.setText(dataList.getString("h_address"));
            }
            // The view gets a leading plus while stdFullNumber does not: with stdcode 91 and
            // stdnum 123456 the view shows +91123456 and the field holds 91123456.
            if (dataList.getString("stdnum").toLowerCase().equals("null")) {
                binding.homeLayout.setVisibility(View.GONE);
            } else {
                binding.infoHomeStd.setText("+" + dataList.getString("stdcode") + dataList.getString("stdnum"));
                stdFullNumber = dataList.getString("stdcode") + dataList.getString("stdnum");
            }
            if (dataList.getString("business_type").toLowerCase().equals("null")) {
                binding.businessLayout.setVisibility(View.GONE);
            } else {
                binding.infoBusiness.setText(dataList.getString("business_type"));
            }
            // Follows the same pattern as the home landline, with o_stdcode and o_stdnum forming
            // oStdFullNumber.
            if (dataList.getString("o_stdnum").toLowerCase().equals("null")) {
                binding.officeLayout.setVisibility(View.GONE);
            } else {
                binding.infoOfficeStd.setText("+" + dataList.getString("o_stdcode") + dataList.getString("o_stdnum"));
                oStdFullNumber = dataList.getString("o_stdcode") + dataList.getString("o_stdnum");
            }
            if (dataList.getString("o_mobile").toLowerCase().equals("null")) {
                binding.officeMobileLayout.setVisibility(View.GONE);
            } else {
                binding.infoOfficeMobile.setText(phoneFormatter.formatPhone(dataList.getString("o_ccode"),
                        dataList.getString("o_mobile")));
                oCcode = dataList.getString("o_ccode");
                oMobile = dataList.getString("o_mobile");
            }
            if (dataList.getString("o_address").toLowerCase().equals("null")) {
                binding.officeAddressLayout.setVisibility(View.GONE);
            } else {
                binding.infoOfficeAddress.setText(dataList.getString("o_address"));
            }
            // Called last so handlers are attached only after every field above has been read
            // without error.
            setClickListeners();
        } catch (Exception e) {
            Toast.makeText(activity, "Can't set Data : Contact Developer", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Written by fillUserData and read by the click handlers at tap time, not when the handlers
     * are created; each stays null when its row was hidden.
     */
    String ccode;
    String mobile;
    String email;
    String stdFullNumber;
    String oStdFullNumber;
    String oMobile;
    String oCcode;

    private void setClickListeners() {
        // One sender instance is shared by the home and office WhatsApp handlers.
        final WhatsAppSender whatsAppSender = new WhatsAppSender();
        binding.iconHomeMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneCaller.placeCall(activity, ccode, mobile);
            }
        });
        binding.iconHomeWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whatsAppSender.send(activity, ccode, mobile, null);
            }
        });

        binding.iconHomeSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmsSender.sendSms(activity, ccode, mobile);
            }
        });
        binding.iconEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmailSender.send(activity, email);
            }
        });
        binding.iconHomeLandline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The landline handlers pass the fixed country code 91 together with the stored
                // code-plus-number string.
                PhoneCaller.placeCall(activity, "91", stdFullNumber);
            }
        });
        binding.iconOfficeMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneCaller.placeCall(activity, oCcode, oMobile);
            }
        });
        binding.iconOfficeWhatsApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whatsAppSender.send(activity, oCcode, oMobile, null);
            }
        });
        binding.iconOfficeSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmsSender.sendSms(activity, oCcode, oMobile);
            }
        });
        binding.iconOfficeLandline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PhoneCaller.placeCall(activity, "91", oStdFullNumber);
            }
        });

        // Wired here with the contact icons, so the back arrow closes the screen only after user
        // data has been filled successfully.
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Takes the name parts as varargs and shows the InitialsGenerator result followed by the
     * letter P; fillUserData passes fname and mname.
     */
    private void setFormattedText(TextView textView, String... namePart) {
        String initials = new InitialsGenerator().getInitials(namePart);
        textView.setText(initials + 'P');
    }
}
