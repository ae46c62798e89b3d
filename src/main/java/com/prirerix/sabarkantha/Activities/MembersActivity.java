/*
 * Lets the user add a family sub member or edit an existing one. onCreate chooses the mode from
 * the launching Intent. With a MODE extra it fetches the sub member and fills the views. Without
 * one it fetches the parent record into subUserForm, so village, district, taluka and address
 * reach the later POST. Pickers and the date helper write their choice straight into the bound
 * buttons. submitForm reads every view back, checks the required ones, copies the values into
 * subUserForm and sends it. sendRequest routes each JSON reply by a mode string to the matching
 * fill or handle method on the UI thread.
 */
package com.prirerix.sabarkantha.Activities;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.callback.JsonCallback;
import com.prirerix.sabarkantha.callback.StringCallback;
import com.prirerix.sabarkantha.databinding.ActivityMembersBinding;
import com.prirerix.sabarkantha.datepicker.DatePickerHelper;
import com.prirerix.sabarkantha.dialog.ErrorSheet;
import com.prirerix.sabarkantha.dialog.StringListSheet;
import com.prirerix.sabarkantha.dialog.SubmitResultDialog;
import com.prirerix.sabarkantha.model.RegistrationForm;
import com.prirerix.sabarkantha.network2.ApiRequest;
import com.prirerix.sabarkantha.network2.JsonConverter;
import com.prirerix.sabarkantha.utils.NetworkUtils;
import com.prirerix.sabarkantha.prefs.SharedPrefs;
import com.prirerix.sabarkantha.text.ErrorCodeResolver;
import com.prirerix.sabarkantha.ui.ProgressDialogHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MembersActivity extends AppCompatActivity {

    private ActivityMembersBinding binding;
    private Activity activity;
    /**
     * One dialog is reused for every request: it is shown before each request and hidden by the
     * fill and handle methods.
     */
    private ProgressDialogHelper loadingDialog;

    /**
     * Reassigned on every picker tap, so only the most recent sheet is kept.
     */
    private StringListSheet picker;
    private SharedPrefs session;
    private ArrayList<String> errors;
    /**
     * Holds data for the whole life of the screen. The parent or sub-member load sets some fields
     * and submitForm sets the rest before the form is serialized. Any field that submitForm does
     * not set keeps the value the load put there.
     */
    private RegistrationForm subUserForm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because the listeners and the request below use binding,
        // session, loadingDialog and subUserForm, which are null until then.
        initViews();
        setListeners();


        // When offline, only a toast is shown and no record is loaded, but the form stays usable.
        if (NetworkUtils.isOnline(activity)) {

            loadingDialog.show(activity);
            // getStringExtra returns null when the extra is absent. MODE.isEmpty() then throws
            // NullPointerException and control goes to the catch below. A MODE that is present but
            // empty takes neither path and sends no request.
            String MODE = getIntent().getStringExtra("MODE");
            String USERID = getIntent().getStringExtra("SUBUSERID");

            try {
                if (!MODE.isEmpty()) {
                    binding.saveLayout.setVisibility(View.GONE);
                    binding.updateLayout.setVisibility(View.VISIBLE);
                    // The id is stored on the form so that the later PUT to /user carries it.
                    subUserForm.setUserId(USERID);
                    sendRequest("/user/" + USERID, null, "GET", "getSubMemberData");
                }
            } catch (Exception e) {
                // No mode given: load the parent's data for a new sub member
                sendRequest("/parent/" + session.getString(getResources().getString(R.string.UID)), null, "GET", "getParentData");
            }


        } else {
            Toast.makeText(activity, "No Internet", Toast.LENGTH_LONG).show();
        }

    }

    private void initViews() {
        getSupportActionBar().hide();
        activity = MembersActivity.this;
        // activity is assigned just above because setContentView takes it. The helpers created
        // below live as long as the screen.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_members);

        loadingDialog = new ProgressDialogHelper();
        session = new SharedPrefs(activity);
        errors = new ArrayList<>();
        subUserForm = new RegistrationForm();

    }

    private void setListeners() {

        binding.fillTmpData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fillSampleData();
            }
        });
        binding.relationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker = new StringListSheet(activity, new StringCallback() {
                    @Override
                    public void onResult(String stringResult) {
                        binding.relationButton.setText(stringResult);
                        // Choosing wife, in any letter case, forces marital status to Married and
                        // shows the piyar field. Any other choice hides it. The piyar text is
                        // cleared in both cases, so a value typed for an earlier choice is not
                        // submitted.
                        if (stringResult.toLowerCase().equals("wife")) {
                            binding.maritalStatusButton.setText("Married");
                            binding.piyar.setVisibility(View.VISIBLE);
                        } else {
                            binding.piyar.setVisibility(View.GONE);
                        }
                        binding.piyar.setText("");
                    }
                });
                picker.show(true, false, getResources().getStringArray(R.array.relations));
            }
        });

        binding.birthdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Format Y-m-d
                String date = binding.birthdayButton.getText().toString();
                DatePickerHelper dateHelper = new DatePickerHelper(activity, binding.birthdayButton);
                try {

                    // The text is split on dashes, so 2019-12-25 gives 2019, 12 and 25 and the
                    // picker opens on that date. Empty text goes to the catch through the thrown
                    // exception. Text with fewer than three parts fails on the index and lands
                    // there too, so both open the picker with no preset date.
                    if (date.length() > 0) {
                        String[] orig = date.split("-");
                        dateHelper.show("Select birth day", orig[0], orig[1], orig[2]);
                    } else {
                        throw new Exception("");
                    }


                } catch (Exception e) {
                    dateHelper.show("Select birth day");
                }

            }
        });

        binding.maritalStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker = new StringListSheet(activity, new StringCallback() {
                    @Override
                    public void onResult(String stringResult) {
                        binding.maritalStatusButton.setText(stringResult);
                    }
                });
                picker.show(true, false, getResources().getStringArray(R.array.marital_status));
            }
        });

        binding.bloodGroupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker = new StringListSheet(activity, new StringCallback() {
                    @Override
                    public void onResult(String stringResult) {
                        binding.bloodGroupButton.setText(stringResult);
                    }
                });
                picker.show(true, false, getResources().getStringArray(R.array.blood_group_list));
            }
        });
        // The add button calls submitForm with no argument, which selects the POST branch.
        binding.submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });

        binding.genderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker = new StringListSheet(activity, new StringCallback() {
                    @Override
                    public void onResult(String stringResult) {
                        binding.genderButton.setText(stringResult);
                    }
                });
                picker.show(true, false, getResources().getStringArray(R.array.gender));
            }
        });

        // Passing any non-empty string makes submitForm take the PUT branch.
        binding.updateDataText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm("editForm");
            }
        });

    }

    /**
     * Copies the first row of dataList into subUserForm only, not into the views. submitForm later
     * overwrites the first name. Village, district, taluka and address are never set there, so
     * they come from this row. An empty list leaves the form untouched. A missing key stops the
     * copy at that key and is only logged.
     */
    private void fillParentData(JSONObject success) {
        // The dialog is hidden before parsing, so it closes even when the reply cannot be read.
        loadingDialog.hide();
        try {
            JSONArray dataList = success.getJSONArray("dataList");

            if (dataList.length() > 0) {
                JSONObject parentData = dataList.getJSONObject(0);

                subUserForm.setFirstName(parentData.getString("fname"));
                subUserForm.setVillage(parentData.getString("village"));
                subUserForm.setDistrict(parentData.getString("district"));
                subUserForm.setTaluka(parentData.getString("taluka"));
                subUserForm.setAddress(parentData.getString("address"));
            }
        } catch (Exception e) {
            Log.e("Exeception", e.getMessage());
        }
    }

    /**
     * Fills the views from the first row of dataList for editing. org.json getString returns the
     * text null for a JSON null, and the ternaries turn that into empty text (setText(null) also
     * shows empty text). An empty list or a missing key throws. The fields already set stay
     * filled, and a toast is shown.
     */
    private void fillSubMemberData(JSONObject success) {
        loadingDialog.hide();
        try {
            JSONArray dataList = success.getJSONArray("dataList");


            JSONObject subUserData = dataList.getJSONObject(0);
            // h_address is kept only on the form, so the PUT sends the stored home address back.
            subUserForm.setAddress(subUserData.getString("h_address"));


            binding.mainPerson.setText(subUserData.getString("mname"));
            binding.firstName.setText(subUserData.getString("fname"));


            binding.relationButton.setText(subUserData.getString("relation"));
            // piyar is shown and filled only for a wife. For any other relation it is left as it
            // is.
            if (subUserData.getString("relation").toLowerCase().equals("wife")) {
                binding.piyar.setVisibility(View.VISIBLE);
                binding.piyar.setText(subUserData.getString("piyar"));
            }
            binding.bloodGroupButton.setText(subUserData.getString("bgp"));
            binding.birthdayButton.setText(subUserData.getString("bday"));
            binding.genderButton.setText(subUserData.getString("gender"));
            binding.education.setText(subUserData.getString("edu").equals("null") ? "" : subUserData.getString("edu"));
            binding.maritalStatusButton.setText(subUserData.getString("m_status"));
            binding.email.setText(subUserData.getString("email").equals("null") ? null : subUserData.getString("email"));
            binding.countryCode.setText(subUserData.getString("ccode").equals("null") ? null : subUserData.getString("ccode"));
            binding.mobile.setText(subUserData.getString("mobile").equals("null") ? null : subUserData.getString("mobile"));
            binding.homeStdCode.setText(subUserData.getString("stdcode").equals("null") ? "" : subUserData.getString("stdcode"));
            binding.homeStdNumber.setText(subUserData.getString("stdnum").equals("null") ? "" : subUserData.getString("stdnum"));


            binding.officeCountryCode.setText(subUserData.getString("o_ccode").equals("null") ? "" : subUserData.getString("o_ccode"));
            binding.officeMobile.setText(subUserData.getString("o_mobile").equals("null") ? "" : subUserData.getString("o_mobile"));
            binding.businessType.setText(subUserData.getString("business_type").equals("null") ? "" : subUserData.getString("business_type"));
            binding.officeStdCode.setText(subUserData.getString("o_stdcode").equals("null") ? "" : subUserData.getString("o_stdcode"));
            binding.officeStdNumber.setText(subUserData.getString("o_stdnum").equals("null") ? "" : subUserData.getString("o_stdnum"));

            binding.officeAddress.setText(subUserData.getString("o_address").equals("null") ? "" : subUserData.getString("o_address"));

        } catch (Exception e) {
            Toast.makeText(activity, "Can't set Data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs an ApiRequest for endPoint with the given HTTP method and body (null for a GET), then
     * uses mode to pick the method that handles the reply. Each handler is posted with
     * runOnUiThread because it changes views and dialogs. A null reply is ignored and an unknown
     * mode matches no case. An exception thrown while starting the request hides the dialog and
     * shows a toast.
     */
    private void sendRequest(String endPoint, JSONObject data, String method, String mode) {
        try {
            new ApiRequest(endPoint).execute(activity, method, data, new JsonCallback() {
                @Override
                public void onResult(JSONObject jsonResult) {
                    if (jsonResult != null) {
                        try {
                            switch (mode) {

                                case "getParentData":
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            fillParentData(jsonResult);
                                        }
                                    });
                                    break;
                                case "getSubMemberData":
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            fillSubMemberData(jsonResult);
                                        }
                                    });
                                    break;
                                case "addSubUser":

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Activity.runOnUiThread runs its action at once when
                                            // called on the UI thread, so this inner call runs
                                            // handleAddResponse straight away.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    handleAddResponse(jsonResult);
                                                }
                                            });
                                        }
                                    });
                                    break;
                                case "updateSubUser":

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            handleUpdateResponse(jsonResult);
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
            loadingDialog.hide();
            Toast.makeText(activity, "Try-1 : Contact Developer", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shows the msg from the reply and finishes the activity, whatever else the reply holds. A
     * reply without msg gives an error toast and the screen stays open.
     */
    private void handleUpdateResponse(JSONObject success) {
        try {
            loadingDialog.hide();
            Toast.makeText(activity, success.getString("msg"), Toast.LENGTH_LONG).show();
            finish();
        } catch (Exception e) {
            Toast.makeText(activity, "Json error : Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * success is read as text, so a numeric 1 in the JSON also equals "1" after getString. On
     * success the whole reply goes to SubmitResultDialog and the screen stays open. Any other
     * value gives a short toast. A missing success key gives the technical-issue toast.
     */
    private void handleAddResponse(JSONObject jsonResult) {
        loadingDialog.hide();
        try {
            if (jsonResult.getString("success").equals("1")) {
                SubmitResultDialog submitResultDialog = new SubmitResultDialog(activity);
                submitResultDialog.show(jsonResult);
            } else {
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(activity, "Failed to create sub member : Technical Issue", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called with no argument to add and with one string to update. With no argument, mode is an
     * empty array, so mode[0] throws ArrayIndexOutOfBoundsException and the catch sends the POST.
     * With a non-empty string the PUT runs. An empty string sends nothing.
     */
    private void submitForm(String... mode) {

        // Cleared first so that the sheet lists only this attempt's errors.
        errors.clear();

        //DropDowns
        String relation = binding.relationButton.getText().toString();
        String bloodGroup = binding.bloodGroupButton.getText().toString();

        //Names
        String first_name = binding.firstName.getText().toString();
        String middle_name = binding.mainPerson.getText().toString();//Main Person
        String last_name = binding.lastName.getText().toString();

        //Gender Marital & Email : Initial
        String gender = binding.genderButton.getText().toString();
        String marital_status = binding.maritalStatusButton.getText().toString();
        // Optional fields become null when empty, so the form holds null rather than empty text.
        // Required fields, middle name and marital status stay as plain strings.
        String email = binding.email.getText().toString().length() > 0 ? binding.email.getText().toString() : null;
        String piyar = binding.piyar.getText().toString().length() > 0 ? binding.piyar.getText().toString() : null;
        String birthday = binding.birthdayButton.getText().toString();
        //Profile description : mobile & others
        String country_code = binding.countryCode.getText().toString().length() > 0 ? binding.countryCode.getText().toString() : null;
        String mobile = binding.mobile.getText().toString().length() > 0 ? binding.mobile.getText().toString() : null;
        String h_std_code = binding.homeStdCode.getText().toString().length() > 0 ? binding.homeStdCode.getText().toString() : null;
        String business_name = binding.businessType.getText().toString().length() > 0 ? binding.businessType.getText().toString() : null;
        String h_std_num = binding.homeStdNumber.getText().toString().length() > 0 ? binding.homeStdNumber.getText().toString() : null;

        String education = binding.education.getText().toString();

        //Office Description
        String o_country_code = binding.officeCountryCode.getText().toString().length() > 0 ? binding.officeCountryCode.getText().toString() : null;
        String o_mobile = binding.officeMobile.getText().toString().length() > 0 ? binding.officeMobile.getText().toString() : null;
        String office_add = binding.officeAddress.getText().toString().length() > 0 ? binding.officeAddress.getText().toString() : null;
        //Validation
        String[] input = new String[]{relation, bloodGroup, first_name, last_name, gender, birthday, education};
        String[] tag = new String[]{"Relation required", "BloodGroup required", "First name required", "Last name required", "Gender required", "Date of birth required", "Education required"};

        ErrorCodeResolver codeHelper;
        for (int i = 0; i < input.length; i++) {
            codeHelper = new ErrorCodeResolver();
            // A fresh resolver checks each value against its message. A failing field adds its
            // message and the loop goes on, so every failing field is reported at once.
            String errMsg = codeHelper.resolve(input[i], tag[i]);
            try {
                // null or "503" means the field passed
                if (errMsg == null || errMsg == "503") {
                    input[i] = input[i].trim();
                } else {
                    addError(errMsg);
                }
            } catch (Exception e) {

            }
        }


        // Any error stops the submit and shows all messages in one sheet, and nothing is sent.
        if (errors.size() > 0) {
            ErrorSheet errorSheet = new ErrorSheet(activity);
            errorSheet.show(errors);
        } else {
            try {
                if (NetworkUtils.isOnline(activity)) {
                    //Data Population

                    subUserForm.setRelation(relation);
                    // The owner id is the session's UID, the same one used to load the parent
                    // record.
                    subUserForm.setProfileId(session.getString(getResources().getString(R.string.UID)));
                    subUserForm.setEmail(email);
                    subUserForm.setPiyar(piyar);
                    subUserForm.setEducation(education);
                    subUserForm.setFirstName(first_name);
                    subUserForm.setMiddleName(middle_name);
                    subUserForm.setLastName(last_name);
                    subUserForm.setGender(gender);
                    subUserForm.setBloodGroup(bloodGroup);
                    subUserForm.setBirthday(birthday);
                    subUserForm.setMaritalStatus(marital_status);

                    //Home Details
                    subUserForm.setCountryCode(country_code);
                    subUserForm.setMobile(mobile);
                    // A home STD code without a number is dropped. For example, code 261 with an
                    // empty number sends null for both.
                    if (h_std_num == null) {
                        h_std_code = null;
                    }
                    subUserForm.setStdCode(h_std_code);
                    subUserForm.setStdNumber(h_std_num);

                    //Office Data
                    if (o_mobile == null) {
                        o_country_code = null;
                    }
                    subUserForm.setOfficeCountryCode(o_country_code);
                    subUserForm.setOfficeMobile(o_mobile);
                    subUserForm.setBusinessType(business_name);

                    // Office STD code and number are always sent as null, whatever the office STD
                    // fields hold.
                    subUserForm.setOfficeStdCode(null);
                    subUserForm.setOfficeStdNum(null);

                    subUserForm.setOfficeAddress(office_add);

                    try {
                        if (mode[0].length() != 0) {
                            // The update button is disabled before the PUT so that a second tap
                            // cannot send it again while the request runs.
                            disableView(binding.updateDataText);
                            loadingDialog.show(activity);
                            sendRequest("/user", JsonConverter.toJsonObject(subUserForm), "PUT", "updateSubUser");
                        }
                    } catch (Exception e) {
                        // No mode given: create a new sub user
                        loadingDialog.show(activity);
                        sendRequest("/subUser", JsonConverter.toJsonObject(subUserForm), "POST", "addSubUser");
                    }


                } else {
                    Toast.makeText(activity, "No Internet", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Log.e("Exec", e.getMessage());
                Toast.makeText(activity, "Can't submit form: Technical Error", Toast.LENGTH_SHORT).show();
            }
        }


    }

    private void addError(String msg) {
        errors.add(msg);
    }

    /**
     * Disables the view and marks it with the grey background and the accentShade text colour.
     */
    private void disableView(TextView v) {
        v.setEnabled(false);
        v.setBackgroundColor(getResources().getColor(R.color.grey));
        v.setTextColor(getResources().getColor(R.color.accentShade));
    }




    /**
     * Sets every view except last name to fixed sample values. Last name stays empty, so a submit
     * right after this fails the Last name check until one is typed. The birthday value matches
     * the dash format the date picker parses.
     */
    private void fillSampleData() {
        binding.mainPerson.setText("Sampleton");
        binding.relationButton.setText("Son");
        binding.firstName.setText("Testkumar");
        binding.bloodGroupButton.setText("B-");
        binding.genderButton.setText("Male");
        binding.maritalStatusButton.setText("Single");
        binding.email.setText("member@mail.example");
        binding.countryCode.setText("91");
        binding.mobile.setText("9000000001");
        binding.homeStdCode.setText("261");
        binding.homeStdNumber.setText("5550100");
        binding.birthdayButton.setText("2019-12-25");
        binding.education.setText("B.com");
        binding.officeCountryCode.setText("91");
        binding.officeMobile.setText("9000000002");
        binding.businessType.setText("Diamond Business");

        binding.officeStdCode.setText("222");
        binding.officeStdNumber.setText("1234567");
        binding.officeAddress.setText("12, Sample Society, Sample Area, Sample City");
    }

}
