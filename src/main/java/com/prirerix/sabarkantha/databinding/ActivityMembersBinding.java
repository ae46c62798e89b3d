/*
 * Exposes the input views of the activity_members form as final fields: text boxes for names,
 * contact numbers, e-mail, education and office details, buttons for choices such as gender,
 * relation and marital status, and the save and update rows. One mapBindings pass over the
 * inflated root fills an array whose slots come from the static viewIdMap, and the constructor
 * casts each slot to its field. Reading and writing the form's values is left to the code holding
 * the binding, since executeBindings sets nothing. bind must be used with a root tagged for this
 * layout.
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

public class ActivityMembersBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    /**
     * -1L marks every bit dirty so the binding reports pending work until its first
     * executeBindings; after that only 1L or 0L is stored.
     */
    private long dirtyFlags = -1L;

    public final TextView fillTmpData;
    /**
     * Private because the root is reached through getRoot().
     */
    private final LinearLayout rootLayout;
    public final Button birthdayButton;
    public final Button bloodGroupButton;
    public final EditText businessType;
    public final EditText countryCode;
    public final EditText education;
    public final EditText email;
    public final EditText firstName;
    public final Button genderButton;
    public final EditText homeStdCode;
    public final EditText homeStdNumber;
    public final EditText lastName;
    public final Button maritalStatusButton;
    public final EditText mainPerson;
    public final EditText mobile;
    public final EditText officeAddress;
    public final EditText officeCountryCode;
    public final EditText officeMobile;
    public final EditText officeStdCode;
    public final EditText officeStdNumber;
    public final EditText piyar;
    public final Button relationButton;
    public final LinearLayout saveLayout;
    public final TextView submitText;
    public final TextView titleText;
    public final TextView updateDataText;
    public final LinearLayout updateLayout;

    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        // Slots 1 to 27 are assigned here, and mapBindings is told to allocate 28 to leave room
        // for slot 0, the root.
        ActivityMembersBinding.viewIdMap.put(R.id.su_title, 1);
        ActivityMembersBinding.viewIdMap.put(R.id.of_fname, 2);
        ActivityMembersBinding.viewIdMap.put(R.id.of_main_person, 3);
        ActivityMembersBinding.viewIdMap.put(R.id.of_lname, 4);
        ActivityMembersBinding.viewIdMap.put(R.id.fill_tmpData, 5);
        ActivityMembersBinding.viewIdMap.put(R.id.of_bgp, 6);
        ActivityMembersBinding.viewIdMap.put(R.id.of_relation, 7);
        ActivityMembersBinding.viewIdMap.put(R.id.of_gen, 8);
        ActivityMembersBinding.viewIdMap.put(R.id.of_m_status, 9);
        ActivityMembersBinding.viewIdMap.put(R.id.of_email, 10);
        ActivityMembersBinding.viewIdMap.put(R.id.of_piyar, 11);
        ActivityMembersBinding.viewIdMap.put(R.id.of_country_code, 12);
        ActivityMembersBinding.viewIdMap.put(R.id.of_mobile, 13);
        ActivityMembersBinding.viewIdMap.put(R.id.of_h_stdCode, 14);
        ActivityMembersBinding.viewIdMap.put(R.id.of_h_stdnumber, 15);
        ActivityMembersBinding.viewIdMap.put(R.id.of_bday, 16);
        ActivityMembersBinding.viewIdMap.put(R.id.of_edu, 17);
        ActivityMembersBinding.viewIdMap.put(R.id.of_o_country_code, 18);
        ActivityMembersBinding.viewIdMap.put(R.id.of_o_mobile, 19);
        ActivityMembersBinding.viewIdMap.put(R.id.of_o_stdCode, 20);
        ActivityMembersBinding.viewIdMap.put(R.id.of_o_stdnumber, 21);
        ActivityMembersBinding.viewIdMap.put(R.id.of_business_type, 22);
        ActivityMembersBinding.viewIdMap.put(R.id.of_o_address, 23);
        ActivityMembersBinding.viewIdMap.put(R.id.save_L, 24);
        ActivityMembersBinding.viewIdMap.put(R.id.su_submit, 25);
        ActivityMembersBinding.viewIdMap.put(R.id.update_L, 26);
        ActivityMembersBinding.viewIdMap.put(R.id.su_updateData, 27);
    }

    public ActivityMembersBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // A view is placed by its id's slot: of_bday is registered at 16, so mapBindings[16] is
        // the view cast to Button as birthdayButton. Changing a slot number here without the
        // matching constructor index hands a field the wrong view or fails its cast.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 28, ActivityMembersBinding.includes, ActivityMembersBinding.viewIdMap);
        this.fillTmpData = (TextView) mapBindings[5];
        // The root takes slot 0 from its layout tag, not from viewIdMap.
        this.rootLayout = (LinearLayout) mapBindings[0];
        // Clears that tag once it has located the root.
        this.rootLayout.setTag(null);
        // The choice fields are typed as Button and the free-text fields as EditText, so each view
        // in the layout must really be of that class or this cast throws ClassCastException.
        this.birthdayButton = (Button) mapBindings[16];
        this.bloodGroupButton = (Button) mapBindings[6];
        this.businessType = (EditText) mapBindings[22];
        this.countryCode = (EditText) mapBindings[12];
        this.education = (EditText) mapBindings[17];
        this.email = (EditText) mapBindings[10];
        this.firstName = (EditText) mapBindings[2];
        this.genderButton = (Button) mapBindings[8];
        this.homeStdCode = (EditText) mapBindings[14];
        this.homeStdNumber = (EditText) mapBindings[15];
        this.lastName = (EditText) mapBindings[4];
        this.maritalStatusButton = (Button) mapBindings[9];
        this.mainPerson = (EditText) mapBindings[3];
        this.mobile = (EditText) mapBindings[13];
        this.officeAddress = (EditText) mapBindings[23];
        this.officeCountryCode = (EditText) mapBindings[18];
        this.officeMobile = (EditText) mapBindings[19];
        this.officeStdCode = (EditText) mapBindings[20];
        this.officeStdNumber = (EditText) mapBindings[21];
        this.piyar = (EditText) mapBindings[11];
        this.relationButton = (Button) mapBindings[7];
        this.saveLayout = (LinearLayout) mapBindings[24];
        this.submitText = (TextView) mapBindings[25];
        this.titleText = (TextView) mapBindings[1];
        this.updateDataText = (TextView) mapBindings[27];
        this.updateLayout = (LinearLayout) mapBindings[26];
        // Stores this binding on the root view so it can be fetched from the view later.
        this.setRootTag(root);
        // Placed after all assignments because the rebind it schedules may run executeBindings.
        this.invalidateAll();
    }

    public static ActivityMembersBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Throws for a view of any other layout or a view with no tag; the message includes
        // whatever tag was found, or null.
        if (!"layout/activity_members_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMembersBinding(dataBindingComponent, view);
    }

    /**
     * No expressions exist for this layout, so a rebind only resets the flags to 0 under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Synchronized with the writers so the long flag is read whole.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Marks the binding dirty, then requests a rebind once the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Returns false because the constructor registered 0 observable fields, so no change can
     * arrive.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Accepts any variable id and value, keeps neither, and returns true.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }
}
