/*
 * Gives activity code typed references to the signup form's views, resolved once from an inflated
 * view tree. The static map assigns each view id a slot number. The constructor has mapBindings
 * fill a 40-slot array from the tree and casts each slot into a public field. No variables or
 * observable fields are bound, so invalidateAll marks pendingFlags and requests a rebind,
 * hasPendingBindings reports it, and executeBindings only clears it, all under the instance lock.
 */
package com.prirerix.sabarkantha.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirerix.sabarkantha.R;

public class ActivitySignupBinding extends ViewDataBinding {

    /**
     * Passed to mapBindings as null, so no included layouts are resolved into slots.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Keys are view resource ids and values are slot indexes in the bindings array; slot 0 is the
     * root, which has no entry here and is found through its tag.
     */
    private static final SparseIntArray viewIdsMap;

    public final View abSignup;

    public final Button anniversaryDayButton;

    public final Button birthdayButton;

    public final Button bloodGroupButton;

    public final EditText businessTypeField;

    public final EditText cityField;

    public final EditText countryCodeField;

    public final EditText countryField;


    public final EditText districtField;

    public final EditText educationField;

    public final EditText emailField;

    public final EditText firstNameField;

    public final EditText flatNumberField;

    public final Button genderButton;

    public final EditText homeStdCodeField;

    public final EditText homeStdNumberField;

    public final EditText landmarkField;

    public final Button lastNameButton;

    public final EditText middleNameField;

    public final Button maritalStatusButton;

    public final EditText mobileField;

    public final EditText officeAddressField;

    public final EditText officeCountryCodeField;

    public final EditText officeMobileField;

    public final EditText officeStdCodeField;

    public final EditText officeStdNumberField;

    public final EditText pincodeField;

    public final Button residentButton;

    private final LinearLayout rootLayout;

    public final EditText societyNameField;

    public final EditText stateField;

    public final TextView submitText;

    public final Button talukaButton;

    public final TextView titleText;

    public final TextView updateDataText;

    public final Button villageButton;
    public final Button fillTmpDataButton;
    public final LinearLayout mainForm;
    public final LinearLayout signupSaveLayout;
    public final LinearLayout signupUpdateLayout;

    /**
     * Dirty bits, read and written only inside synchronized (this) blocks; any nonzero value means
     * a rebind is pending.
     */
    private long pendingFlags;

    static {
        includedLayouts = null;
        // Each index must be unique and below the 40 passed to mapBindings; indexes 1 to 39 are
        // used here, leaving 0 for the root.
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.ab_signup, 1);
        viewIdsMap.put(R.id.su_title, 2);
        viewIdsMap.put(R.id.main_form, 3);
        viewIdsMap.put(R.id.fill_tmpData, 4);
        viewIdsMap.put(R.id.su_village, 5);
        viewIdsMap.put(R.id.su_fname, 6);
        viewIdsMap.put(R.id.su_lname, 7);
        viewIdsMap.put(R.id.su_mname, 8);
        viewIdsMap.put(R.id.su_gen, 9);
        viewIdsMap.put(R.id.su_bgp, 10);
        viewIdsMap.put(R.id.su_bday, 11);
        viewIdsMap.put(R.id.su_m_status, 12);
        viewIdsMap.put(R.id.su_aniv_day, 13);
        viewIdsMap.put(R.id.su_district, 14);
        viewIdsMap.put(R.id.su_taluka, 15);
        viewIdsMap.put(R.id.su_country_code, 16);
        viewIdsMap.put(R.id.su_mobile, 17);
        viewIdsMap.put(R.id.su_email, 18);
        viewIdsMap.put(R.id.su_h_stdCode, 19);
        viewIdsMap.put(R.id.su_h_stdnumber, 20);
        viewIdsMap.put(R.id.su_resident, 21);
        viewIdsMap.put(R.id.su_education, 22);
        viewIdsMap.put(R.id.su_flatnumber, 23);
        viewIdsMap.put(R.id.su_soc_name, 24);
        viewIdsMap.put(R.id.su_landmark, 25);
        viewIdsMap.put(R.id.su_pincode, 26);
        viewIdsMap.put(R.id.su_city, 27);
        viewIdsMap.put(R.id.su_state, 28);
        viewIdsMap.put(R.id.su_country, 29);
        viewIdsMap.put(R.id.su_o_country_code, 30);
        viewIdsMap.put(R.id.su_o_mobile, 31);
        viewIdsMap.put(R.id.su_business_type, 32);
        viewIdsMap.put(R.id.su_o_stdCode, 33);
        viewIdsMap.put(R.id.su_o_stdnumber, 34);
        viewIdsMap.put(R.id.su_o_address, 35);
        viewIdsMap.put(R.id.signup_save_l, 36);
        viewIdsMap.put(R.id.su_submit, 37);
        viewIdsMap.put(R.id.signup_update_L, 38);
        viewIdsMap.put(R.id.su_updateData, 39);
    }

    public ActivitySignupBinding(DataBindingComponent bindingComponent, View root) {
        // The final 0 declares no observable local fields, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0);
        // Set to all ones before any mapping; invalidateAll at the end of the constructor replaces
        // it with 1.
        this.pendingFlags = -1;
        // Length 40 covers the root at slot 0 plus the 39 mapped ids; for example R.id.su_mobile
        // maps to 17, so bindings[17] becomes mobileField. Each cast below must match the view
        // type in the layout or a ClassCastException is thrown here.
        final Object[] bindings = mapBindings(bindingComponent, root, 40, includedLayouts, viewIdsMap);
        this.abSignup = (View) bindings[1];
        this.fillTmpDataButton = (Button) bindings[4];
        this.mainForm = (LinearLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag, which bind checks, is cleared once the root has been mapped.
        this.rootLayout.setTag(null);
        this.signupSaveLayout = (LinearLayout) bindings[36];
        this.signupUpdateLayout = (LinearLayout) bindings[38];
        this.anniversaryDayButton = (Button) bindings[13];
        this.birthdayButton = (Button) bindings[11];
        this.bloodGroupButton = (Button) bindings[10];
        this.businessTypeField = (EditText) bindings[32];
        this.cityField = (EditText) bindings[27];
        this.countryField = (EditText) bindings[29];
        this.countryCodeField = (EditText) bindings[16];
        this.districtField = (EditText) bindings[14];
        this.educationField = (EditText) bindings[22];
        this.emailField = (EditText) bindings[18];
        this.flatNumberField = (EditText) bindings[23];
        this.firstNameField = (EditText) bindings[6];
        this.genderButton = (Button) bindings[9];
        this.homeStdCodeField = (EditText) bindings[19];
        this.homeStdNumberField = (EditText) bindings[20];
        this.landmarkField = (EditText) bindings[25];
        this.lastNameButton = (Button) bindings[7];
        this.maritalStatusButton = (Button) bindings[12];
        this.middleNameField = (EditText) bindings[8];
        this.mobileField = (EditText) bindings[17];
        this.officeAddressField = (EditText) bindings[35];
        this.officeCountryCodeField = (EditText) bindings[30];
        this.officeMobileField = (EditText) bindings[31];
        this.officeStdCodeField = (EditText) bindings[33];
        this.officeStdNumberField = (EditText) bindings[34];
        this.pincodeField = (EditText) bindings[26];
        this.residentButton = (Button) bindings[21];
        this.societyNameField = (EditText) bindings[24];
        this.stateField = (EditText) bindings[28];
        this.submitText = (TextView) bindings[37];
        this.talukaButton = (Button) bindings[15];
        this.titleText = (TextView) bindings[2];
        this.updateDataText = (TextView) bindings[39];
        this.villageButton = (Button) bindings[5];
        // Registers this binding on the root view so it can later be looked up from that view.
        this.setRootTag(root);
        // Called last so the requested rebind runs against a fully assigned object.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because nothing else is tracked.
            this.pendingFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags in one locked step so hasPendingBindings turns false; the
        // local copy goes unused because nothing is written to the views.
        long pendingFlags = 0;
        synchronized (this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
    }

    public static ActivitySignupBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Comparing from the literal keeps a null tag from throwing NullPointerException; a wrong
        // or null tag instead raises a RuntimeException naming the tag found.
        if (!"layout/activity_signup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySignupBinding(dataBindingComponent, view);
    }
}
