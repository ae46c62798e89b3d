/*
 * Runs a user signup form that either collects a new profile or, when opened with a non-empty MODE
 * extra, loads the stored profile for editing. onCreate first reads stored form and user status
 * flags and may show a pending sheet instead of the form. Otherwise option sheets, date pickers
 * and text fields fill the bound layout. submitForm checks twenty fields against parallel
 * messages, joins the address parts, builds a RegistrationForm and hands it to callApi as a POST
 * for a new form or a PUT for an edit. callApi routes each JSON reply by an action string to
 * handleFormSaved, fillEditForm or showUpdateResult, and every one of those paths hides the shared
 * progress dialog.
 */
package com.prirerix.sabarkantha.Activities;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.callback.JsonCallback;
import com.prirerix.sabarkantha.callback.StringCallback;
import com.prirerix.sabarkantha.utils.NetworkUtils;
import com.prirerix.sabarkantha.databinding.ActivitySignupBinding;
import com.prirerix.sabarkantha.datepicker.DatePickerHelper;
import com.prirerix.sabarkantha.dialog.ErrorSheet;
import com.prirerix.sabarkantha.dialog.SignupPendingSheet;
import com.prirerix.sabarkantha.dialog.StringListSheet;
import com.prirerix.sabarkantha.model.RegistrationForm;
import com.prirerix.sabarkantha.network2.ApiRequest;
import com.prirerix.sabarkantha.network2.JsonConverter;
import com.prirerix.sabarkantha.prefs.SharedPrefs;
import com.prirerix.sabarkantha.text.ErrorCodeResolver;
import com.prirerix.sabarkantha.text.TextJoiner;
import com.prirerix.sabarkantha.ui.ProgressDialogHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared state lives in fields. binding, errors, progressHelper and sessionPrefs are created in
 * initViews and must exist before anything else in onCreate runs.
 */
public class SignupActivity extends AppCompatActivity {

    /**
     * Layout binding from DataBindingUtil.setContentView. Every field read, fill and lock in the
     * class goes through it.
     */
    private ActivitySignupBinding binding;
    private Activity activity;
    /**
     * Holds only the most recently opened option sheet. Each picker click replaces it with a new
     * StringListSheet whose callback writes into one button.
     */
    private StringListSheet optionPicker;
    /**
     * Session store that supplies the UID for API paths, the saved email, and the FORM_STATUS and
     * USER_STATUS flags checked at start-up.
     */
    private SharedPrefs sessionPrefs;
    /**
     * Validation messages for one submit attempt. submitForm clears it first, so messages from an
     * earlier attempt are not shown again.
     */
    private ArrayList<String> errors;
    /**
     * Joined home address built in submitForm from all seven address fields. When the resident
     * type is village, this includes the placeholder text.
     */
    private String formattedAddress;
    private ProgressDialogHelper progressHelper;
    /**
     * Replaced on every birthday or anniversary click, with the target button passed in so the
     * chosen date is written back there.
     */
    private DatePickerHelper datePicker;
    /**
     * Back arrow found inside the included action bar layout rather than on binding directly.
     */
    private ImageView backArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before setupListeners, because backArrow and binding are null until
        // it sets them.
        initViews();
        setupListeners();



        // Any exception in this block, for example mode.isEmpty() on the null that getStringExtra
        // returns when no MODE extra was passed, falls to the catch, which prefills the email for
        // a fresh signup.
        try{
            String mode=getIntent().getStringExtra("MODE");
            String formStatus=sessionPrefs.getString(getResources().getString(R.string.FORM_STATUS));
            String userStatus=sessionPrefs.getString(getResources().getString(R.string.USER_STATUS));
            // A submitted form (FORM_STATUS "1") shows the pending sheet with status 0 while
            // USER_STATUS is "0" and with status 1 once it is "1". Either way the form is never
            // filled.
            if(formStatus.equals("1") && userStatus.equals("0")){
                openHomeScreen(0);
            }else if(formStatus.equals("1") && userStatus.equals("1")){
                openHomeScreen(1);
            }  else if (!mode.isEmpty() ){
                    binding.signupSaveLayout.setVisibility(View.GONE);
                    binding.signupUpdateLayout.setVisibility(View.VISIBLE);

                    loadUserForEdit();
            }
        }catch (Exception e){
            binding.emailField.setText(sessionPrefs.getString(getResources().getString(R.string.EMAIL)));
        }



    }

    private void loadUserForEdit() {
        // Village and taluka are locked before the fetch, so in edit mode they only show the
        // stored values.
        lockLocationFields();
        if(NetworkUtils.isOnline(activity)){
            // GET on /user/<uid>. The reply comes back through callApi's fetchUserDataforEdit
            // branch into fillEditForm, which also hides the progress dialog that callApi showed.
            callApi("/user/"+sessionPrefs.getString(getResources().getString(R.string.UID)),null,"GET","fetchUserDataforEdit");
        }else{
            Toast.makeText(activity, "No Internet", Toast.LENGTH_SHORT).show();
        }
    }

    private void lockLocationFields() {
        binding.villageButton.setEnabled(false);
        binding.talukaButton.setEnabled(false);
    }

    /**
     * Fills the form from the first record of the reply's dataList. Any missing key or empty list
     * stops filling at that point and shows a JSON error toast, leaving the fields set so far in
     * place.
     */
    private void fillEditForm(JSONObject outerobj){

        // Hidden first so the dialog does not stay up when parsing fails below.
        progressHelper.hide();
        JSONObject obj;
        try {
            JSONArray dataList=outerobj.getJSONArray("dataList");
            obj=dataList.getJSONObject(0);
            binding.villageButton.setText(obj.getString("village"));
            binding.firstNameField.setText(obj.getString("fname"));
            binding.middleNameField.setText(obj.getString("mname"));
            binding.bloodGroupButton.setText(obj.getString("bgp"));
            binding.genderButton.setText(obj.getString("gender"));
            binding.birthdayButton.setText(obj.getString("bday"));
            // org.json getString turns a JSON null into the text "null". Home fields therefore map
            // it to an empty string here, while the office fields further down pass null to
            // setText.
            binding.educationField.setText(obj.getString("edu").equals("null")?"":obj.getString("edu"));
            binding.maritalStatusButton.setText(obj.getString("m_status"));
            // The anniversary button is visible only for a married status, which matches the
            // marital picker's rule. The test is case-insensitive, so "MARRIED" also counts.
            if(obj.getString("m_status").toLowerCase().equals("married")){
                binding.anniversaryDayButton.setVisibility(View.VISIBLE);
                binding.anniversaryDayButton.setText(obj.getString("aniv_day").equals("null")?"":obj.getString("aniv_day"));
            }else{
                binding.anniversaryDayButton.setVisibility(View.GONE);
            }
            binding.talukaButton.setText(obj.getString("taluka"));
            binding.countryCodeField.setText(obj.getString("ccode"));
            binding.mobileField.setText(obj.getString("mobile"));
            binding.emailField.setText(obj.getString("email"));
            binding.homeStdCodeField.setText(obj.getString("stdcode").equals("null")?"":obj.getString("stdcode"));
            binding.homeStdNumberField.setText(obj.getString("stdnum").equals("null")?"":obj.getString("stdnum"));
            // An address containing "xx" in any case is treated as a village address. That is the
            // form lockAddressFields produces with its X placeholders, which submitForm then joins
            // into the address.
            if(obj.getString("h_address").toLowerCase().contains("xx")){
                binding.residentButton.setText("Village");
                lockAddressFields();
            }else{
                binding.residentButton.setText("City");
                // City addresses are split on comma-space in the same order as the fields passed
                // to TextJoiner. For example "12, Sample Park Society, Near City Garden, 394150,
                // Surat, S, C" gives 7 parts with the landmark at index 2.
                String[] splitedString = obj.getString("h_address").split(", ");

                if(splitedString.length>6){
                    binding.flatNumberField.setText(splitedString[0]);
                    binding.societyNameField.setText(splitedString[1]);
                    binding.landmarkField.setText(splitedString[2]);
                    binding.pincodeField.setText(splitedString[3]);
                    binding.cityField.setText(splitedString[4]);
                    binding.stateField.setText(splitedString[5]);
                    binding.countryField.setText(splitedString[6]);
                }else if(splitedString.length == 6){
                    binding.flatNumberField.setText(splitedString[0]);
                    binding.societyNameField.setText(splitedString[1]);
                    binding.pincodeField.setText(splitedString[2]);
                    binding.cityField.setText(splitedString[3]);
                    binding.stateField.setText(splitedString[4]);
                    binding.countryField.setText(splitedString[5]);
                }

            }
            // Office values that come back as the text "null" are cleared. None of them are
            // checked again here, because they are optional in submitForm.
            binding.officeCountryCodeField.setText(obj.getString("o_ccode").equals("null")?null:obj.getString("o_ccode"));
            binding.officeMobileField.setText(obj.getString("o_mobile").equals("null")?null:obj.getString("o_mobile"));
            binding.businessTypeField.setText(obj.getString("business_type").equals("null")?null:obj.getString("business_type"));
            binding.officeStdCodeField.setText(obj.getString("o_stdcode").equals("null")?null:obj.getString("o_stdcode"));
            binding.officeStdNumberField.setText(obj.getString("o_stdnum").equals("null")?null:obj.getString("o_stdnum"));
            binding.officeAddressField.setText(obj.getString("o_address").equals("null")?null:obj.getString("o_address"));

        }catch (Exception e){
            Toast.makeText(activity, "Json error : Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    private void initViews(){
        // Hidden because the layout brings its own action bar (abSignup) with the back arrow.
        getSupportActionBar().hide();
        activity = this;
        binding= DataBindingUtil.setContentView(activity,R.layout.activity_signup);
        errors=new ArrayList<>();
        progressHelper=new ProgressDialogHelper();
        // SharedPrefs is built from the activity, so onCreate can read status flags immediately
        // after this method returns.
        sessionPrefs = new SharedPrefs(activity);
        backArrow = binding.abSignup.findViewById(R.id.backArrow);

    }

    private void setupListeners(){

        binding.villageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a fresh sheet so the callback captures the button to update.
                // Only the village picker passes true as the second flag to show.
                optionPicker =new StringListSheet(activity, new StringCallback() {
                    @Override
                    public void onResult(String val) {
                        binding.villageButton.setText(val);
                    }
                });
                optionPicker.show(true, true,getResources().getStringArray(R.array.village_list));
            }
        });

        binding.bloodGroupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionPicker =new StringListSheet(activity, new StringCallback() {
                    @Override
                    public void onResult(String val) {
                        binding.bloodGroupButton.setText(val);
                    }
                });
                optionPicker.show(true, false,getResources().getStringArray(R.array.blood_group_list));
            }
        });

        binding.talukaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionPicker =new StringListSheet(activity, new StringCallback() {
                    @Override
                    public void onResult(String val) {
                        binding.talukaButton.setText(val);
                    }
                });
                optionPicker.show(true, false,getResources().getStringArray(R.array.taluka_list));
            }
        });

        binding.maritalStatusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionPicker =new StringListSheet(activity, new StringCallback() {
                    @Override
                    public void onResult(String val) {
                        binding.maritalStatusButton.setText(val);
                        // Choosing anything other than married hides the anniversary button and
                        // also clears its text, so a stale date is not sent in the anniversary
                        // field on submit.
                        if(!val.toLowerCase().equals("married")) {
                            binding.anniversaryDayButton.setVisibility(View.GONE);
                            binding.anniversaryDayButton.setText("");
                        }else{
                            binding.anniversaryDayButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
                optionPicker.show(true, false,getResources().getStringArray(R.array.marital_status));
            }
        });

        binding.genderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionPicker =new StringListSheet(activity, new StringCallback() {
                    @Override
                    public void onResult(String val) {
                        binding.genderButton.setText(val);
                    }
                });
                optionPicker.show(true, false,getResources().getStringArray(R.array.gender));

            }
        });

        binding.birthdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is created per click, bound to the birthday button, which receives
                // the chosen date.
                datePicker = new DatePickerHelper(activity, binding.birthdayButton);
                try{
                    // Existing text such as "1995-12-25" splits into "1995", "12", "25" to preset
                    // the picker. An empty button splits to one element, so dateString[1] throws
                    // and the picker opens without a preset.
                    String[] dateString = binding.birthdayButton.getText().toString().split("-");

                    datePicker.show("Select Birth Date",dateString[0],dateString[1],dateString[2]);
                }catch (Exception e){
                    datePicker.show("Select Birth Date");
                }
            }
        });

        binding.residentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionPicker =new StringListSheet(activity, new StringCallback() {
                    @Override
                    public void onResult(String val) {
                        binding.residentButton.setText(val);

                        // A choice containing "village" replaces the address inputs with fixed
                        // placeholders. Any other choice clears and reopens them for typing.
                        if(val.toLowerCase().contains("village")) {
                            lockAddressFields();
                        }else {
                            unlockAddressFields();
                        }
                    }
                });
                optionPicker.show(true, false,getResources().getStringArray(R.array.resident_option));
            }
        });

        binding.anniversaryDayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same preset-or-fallback logic as the birthday picker, applied to the anniversary
                // button.
                datePicker = new DatePickerHelper(activity, binding.anniversaryDayButton);
                try{
                    String[] dateString = binding.anniversaryDayButton.getText().toString().split("-");

                    datePicker.show("Select Marriage Date",dateString[0],dateString[1],dateString[2]);
                }catch (Exception e){
                    datePicker.show("Select Marriage Date");
                }
            }
        });
        // New signup: calling submitForm with no flag takes the POST path.
        binding.submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm();
            }
        });

        // Edit mode: the "editForm" flag makes submitForm send a PUT instead of a POST.
        binding.updateDataText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitForm("editForm");
            }
        });

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Fills the form with demonstration values so a submit can be tried without typing.
        binding.fillTmpDataButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillSampleData();
            }
        });
    }

    /**
     * Validates the form and sends it. The varargs flag only chooses the request: no argument
     * sends a POST with action fillForm, and a non-empty first argument sends a PUT with action
     * updatePrimaryUser.
     */
    private void submitForm(String... flag) {
        // Cleared so a resubmit reports only the current problems.
        errors.clear();

        String village=binding.villageButton.getText().toString();
        String firstName = binding.firstNameField.getText().toString();
        String middleName = binding.middleNameField.getText().toString();
        String lastName = binding.lastNameButton.getText().toString();
        String gender = binding.genderButton.getText().toString();
        String bloodGroup = binding.bloodGroupButton.getText().toString();
        String birthday = binding.birthdayButton.getText().toString();
        String maritalStatus = binding.maritalStatusButton.getText().toString();
        String anniversaryDate = binding.anniversaryDayButton.getText().toString();
        String taluka = binding.talukaButton.getText().toString();
        String district = binding.districtField.getText().toString();
        String countryCode =binding.countryCodeField.getText().toString();
        String mobile = binding.mobileField.getText().toString();
        String email = binding.emailField.getText().toString();
        String stdCode = binding.homeStdCodeField.getText().toString();
        String stdNumber = binding.homeStdNumberField.getText().toString();
        String education = binding.educationField.getText().toString();
        String residentType = binding.residentButton.getText().toString();
        String flatNumber = binding.flatNumberField.getText().toString();
        String societyName = binding.societyNameField.getText().toString();
        String localityName = binding.landmarkField.getText().toString();
        String pincode = binding.pincodeField.getText().toString();
        String city = binding.cityField.getText().toString();
        String state = binding.stateField.getText().toString();
        String country = binding.countryField.getText().toString();

        String officeCountryCode = binding.officeCountryCodeField.getText().toString();
        String officePhoneNumber = binding.officeMobileField.getText().toString();
        // An empty business type is sent as null rather than as an empty string.
        String businessType = binding.businessTypeField.getText().toString().length()>0?binding.businessTypeField.getText().toString():null;
        String officeAddress = binding.officeAddressField.getText().toString();


        // Indices matter later: 1 first name, 2 middle name, 8 district, 9 country code, 10
        // mobile, 11 email and 13 education are read back by position. Last name, anniversary and
        // the office fields are not checked.
        String[] fields={village,firstName,middleName,gender,bloodGroup,birthday,maritalStatus,taluka,district,countryCode,mobile,email,residentType,education,flatNumber,societyName,pincode,city,state,country};
        // Must stay parallel to fields, with the same count (20) and order, because message i
        // belongs to field i.
        String[] fieldsErr={"Village name required","Firstname required","Father required","Select your Gender","Blood group selection required","Date of birth required","Marital status required","Taluka name required","District name required","Country Code required","Mobile number required","Email address required","Please select your resident","Education details required","Flat number required","Society name required","Pincode number required","City name required","State name required","Country name required"};

        for(int i=0;i<fields.length;i++){
            // A non-null result from resolve, unless it is the "503" literal, is collected as a
            // message. Any other outcome trims that entry in place, leaving the local variables
            // untrimmed.
            String err=new ErrorCodeResolver().resolve(fields[i],fieldsErr[i]);
            try{
                if(err!=null && err!="503"){
                    addError(err);
                }else{
                    fields[i]=fields[i].trim();

                }
            }catch (Exception ex){

            }

        }

        // Built from the raw field text, including the landmark and any village placeholders, and
        // stored in formattedAddress for setAddress below.
        formattedAddress = new TextJoiner().join(binding.flatNumberField.getText().toString(),
                binding.societyNameField.getText().toString(),
                binding.landmarkField.getText().toString(),
                binding.pincodeField.getText().toString(),
                binding.cityField.getText().toString(),
                binding.stateField.getText().toString(),
                binding.countryField.getText().toString());

        // Every collected message is shown at once, and nothing is sent while any remain.
        if(errors.size()>0){
            new ErrorSheet(activity).show(errors);
        }else{
            if (NetworkUtils.isOnline(activity)) {
                RegistrationForm registrationForm=new RegistrationForm();
                //set data into the Object
                registrationForm.setUserId(sessionPrefs.getString(getResources().getString(R.string.UID)));
                // Typed fields are sent as the trimmed copies checked above.
                registrationForm.setVillage(village);
                registrationForm.setFirstName(fields[1]);
                registrationForm.setMiddleName(fields[2]);
                registrationForm.setLastName(lastName);
                registrationForm.setEmail(fields[11]);
                registrationForm.setGender(gender);
                registrationForm.setBloodGroup(bloodGroup);
                registrationForm.setBirthday(birthday);
                registrationForm.setMaritalStatus(maritalStatus);
                registrationForm.setAnniversary(anniversaryDate);
                registrationForm.setTaluka(taluka);
                registrationForm.setDistrict(fields[8]);
                registrationForm.setCountryCode(fields[9]);
                registrationForm.setMobile(fields[10]);
                // Home STD code and number go together: an empty number sends both as null, even
                // if a code was typed.
                if(stdNumber.equals("")){
                    stdNumber=null;
                    stdCode=null;
                }
                registrationForm.setStdCode(stdCode);
                registrationForm.setStdNumber(stdNumber);
                registrationForm.setEducation(fields[13]);
                registrationForm.setAddress(formattedAddress);
                // Office country code is likewise dropped whenever the office number is empty.
                if(officePhoneNumber.equals("")){
                    officeCountryCode=null;
                    officePhoneNumber=null;
                }
                registrationForm.setOfficeCountryCode(officeCountryCode);
                registrationForm.setOfficeMobile(officePhoneNumber);
                registrationForm.setBusinessType(businessType);
                // Office STD code and number are always sent as null, whatever the fields on
                // screen hold.
                registrationForm.setOfficeStdCode(null);
                registrationForm.setOfficeStdNum(null);
                registrationForm.setOfficeAddress(officeAddress);

               // with no flag, flag[0] throws and the form is posted as new
               try{
                   // An explicit flag with any non-empty text sends a PUT to the same /user path.
                   // A zero-length flag sends nothing.
                   if(flag[0].length()!=0){
                       callApi("/user",JsonConverter.toJsonObject(registrationForm),"PUT","updatePrimaryUser");
                   }

               }catch (Exception e){
                   callApi("/user",JsonConverter.toJsonObject(registrationForm),"POST","fillForm");
               }
            } else {
                Toast.makeText(activity, "No Internet", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Fields not touched here, such as last name, district, country code, state and country, keep
     * their current text, so validation still applies to them.
     */
    private void fillSampleData() {
        binding.villageButton.setText("Zhalodar");
        binding.firstNameField.setText("Amit");
        binding.middleNameField.setText("Kishorbhai");
        binding.genderButton.setText("Male");
        binding.bloodGroupButton.setText("B+");
        binding.birthdayButton.setText("1995-12-25");
        binding.maritalStatusButton.setText("Married");
        // The text is set directly without the marital picker's callback, so the anniversary
        // button's visibility is not changed here.
        binding.anniversaryDayButton.setText("2005-12-25");
        binding.talukaButton.setText("Modasa");
        binding.mobileField.setText("9000000001");
        binding.emailField.setText(sessionPrefs.getString(getResources().getString(R.string.EMAIL)));
        binding.homeStdCodeField.setText("261");
        binding.homeStdNumberField.setText("2000000");
        binding.residentButton.setText("City");
        binding.educationField.setText("Master in Science");
        binding.flatNumberField.setText("12");
        binding.societyNameField.setText("Sample Park Society");
        binding.landmarkField.setText("Near City Garden");
        binding.pincodeField.setText("394150");
        binding.cityField.setText("Surat");
        binding.officeCountryCodeField.setText("91");
        binding.officeMobileField.setText("9000000002");
        binding.officeStdCodeField.setText(null);
        binding.officeStdNumberField.setText(null);
        binding.businessTypeField.setText("Software Development");
        binding.officeAddressField.setText("100, Sample Plaza, Near Main Junction, Station Road, Surat");
    }

    private void addError(String error){
        errors.add(error);
    }

    /**
     * Used for village residents. The X placeholders keep the required flat, society, pincode and
     * city checks from failing, and the disabled fields stop them being edited.
     */
    private void lockAddressFields(){
        // Hints are blanked because the placeholder text replaces them while the fields are
        // locked.
        binding.flatNumberField.setHint("");
        binding.societyNameField.setHint("");
        binding.landmarkField.setHint("");
        binding.pincodeField.setHint("");
        binding.cityField.setHint("");

        binding.flatNumberField.setText("XX");
        binding.societyNameField.setText("XXXX XX XXXX");
        binding.landmarkField.setText("XXXXXX XX XXXXX");
        binding.pincodeField.setText("XXXXXX");
        binding.cityField.setText("XXXXX");

        binding.flatNumberField.setEnabled(false);
        binding.societyNameField.setEnabled(false);
        binding.landmarkField.setEnabled(false);
        binding.pincodeField.setEnabled(false);
        binding.cityField.setEnabled(false);
    }

    /**
     * Reverses lockAddressFields. It restores the hints and clears the placeholder text, so the
     * placeholders are never submitted as a city address.
     */
    private void unlockAddressFields(){
        binding.flatNumberField.setHint("ઘર/ફ્લેટ નંબર");
        binding.societyNameField.setHint("સોસાયટી/ કોમ્પ્લેક્ષ / એપાર્ટમેન્ટ નામ");
        binding.landmarkField.setHint("આસપાસનો વિસ્તાર");
        binding.pincodeField.setHint("પિન કોડ");
        binding.cityField.setHint("શહેર");

        binding.flatNumberField.setText("");
        binding.societyNameField.setText("");
        binding.landmarkField.setText("");
        binding.pincodeField.setText("");
        binding.cityField.setText("");

        binding.flatNumberField.setEnabled(true);
        binding.societyNameField.setEnabled(true);
        binding.landmarkField.setEnabled(true);
        binding.pincodeField.setEnabled(true);
        binding.cityField.setEnabled(true);
    }

    /**
     * Shows the progress dialog, then runs ApiRequest with the given method and body. The action
     * string decides which handler receives the JSON reply.
     */
    private void callApi(String endPoint, JSONObject data, final String method, final String action) {
        try {
            progressHelper.show(activity);
            new ApiRequest(endPoint).execute(activity, method, data, new JsonCallback() {
                @Override
                public void onResult(final JSONObject resultJson) {
                    // A null reply is treated as a connection failure. It hides the dialog and
                    // shows a toast, and no handler runs.
                    if (resultJson != null) {
                        try {
                            switch (action) {
                                case "fillForm":
                                    // Handler work that touches views is posted with runOnUiThread
                                    // before it changes the form or shows toasts.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressHelper.hide();
                                            handleFormSaved(resultJson);
                                        }
                                    });
                                    break;

                                case "fetchUserDataforEdit":
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // No hide here, because fillEditForm hides the dialog
                                            // as its first step.
                                            fillEditForm(resultJson);
                                        }
                                    });
                                    break;

                                case "updatePrimaryUser":
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressHelper.hide();
                                            showUpdateResult(resultJson);
                                        }
                                    });
                                    break;


                                // An unrecognized action only hides the dialog and discards the
                                // reply.
                                default: {
                                    progressHelper.hide();
                                }

                            }
                        } catch (Exception e) {
                            progressHelper.hide();
                            Toast.makeText(activity, "Try-2 : Contact Developer", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        progressHelper.hide();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "API from here conection failed ", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // Reached if showing the dialog or starting the request throws. The toast label tells
            // this case apart from the "Try-2" failure inside the callback.
            progressHelper.hide();
            Toast.makeText(activity, "Try-1 : Contact Developer", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On success it shows the server's msg text and closes the edit screen. A reply without msg
     * leaves the screen open with a JSON error toast.
     */
    private void showUpdateResult(JSONObject responseJson){
        try{
            Toast.makeText(activity, responseJson.getString("msg"), Toast.LENGTH_LONG).show();
            finish();
        }catch (Exception e){
            Toast.makeText(activity, "Json error : Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A reply whose success field is exactly "1" counts as saved. A missing field or any other
     * value goes to the catch, which logs and shows a failure toast.
     */
    private void handleFormSaved(JSONObject responseJson) {
        try {
            String success = responseJson.getString("success");
            if (success.equals("1")) {
                // Disabling submit prevents a second POST of the same form while the pending sheet
                // is shown.
                binding.submitText.setEnabled(false);
                openHomeScreen(0);
            } else throw new Exception("");
        } catch (Exception e) {
            Log.e("Exec", e.getMessage());
            Toast.makeText(activity, "Can not submit your form", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows SignupPendingSheet with the given status (0 or 1 from the callers here), not a
     * separate screen.
     */
    private void openHomeScreen(int status) {
        new SignupPendingSheet().show(activity,status);
    }

}
