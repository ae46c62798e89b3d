/*
 * Looks up every view of the activity_info screen once and exposes each as a final field, so
 * callers can fill in a person's details without repeated findViewById calls. The static block
 * gives each view id a slot number. The constructor passes that map to
 * ViewDataBinding.mapBindings, which walks the inflated tree and returns an array indexed by slot,
 * and each field is cast from its slot. No variables or observable fields are bound, so
 * executeBindings only clears the dirty flag and all view content is set outside this class.
 * Instances come from bind, which rejects a root whose layout tag does not match.
 */
package com.prirerix.sabarkantha.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirerix.sabarkantha.R;

public class ActivityInfoBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
     * create.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps each view's R.id to its slot in the array mapBindings returns; slot 0 is left out
     * because the root is found by its layout tag instead.
     */
    private static final SparseIntArray viewIdMap;
    /**
     * Pending-rebind bits; starting at -1L (every bit set) makes a fresh binding report pending
     * work until executeBindings first runs, and afterwards only 1L is ever set again.
     */
    private long dirtyFlags = -1L;

    /**
     * Typed as a plain View, so a caller needs a cast to use any subtype-specific methods.
     */
    public final View abInfo;
    public final LinearLayout anivDateLayout;
    public final LinearLayout businessLayout;
    public final LinearLayout eduLayout;
    public final LinearLayout emailLayout;
    public final LinearLayout homeLayout;
    public final AppCompatImageView iconEmail;
    public final AppCompatImageView iconHomeLandline;
    public final AppCompatImageView iconHomeMobile;
    public final AppCompatImageView iconHomeSms;
    public final AppCompatImageView iconHomeWhatsApp;
    public final AppCompatImageView iconOfficeLandline;
    public final AppCompatImageView iconOfficeMobile;
    public final AppCompatImageView iconOfficeSms;
    public final AppCompatImageView iconOfficeWhatsApp;
    public final TextView infoAnivDate;
    public final TextView infoBgp;
    public final TextView infoBusiness;
    public final TextView infoDob;
    public final TextView infoEdu;
    public final TextView infoEmail;
    public final TextView infoFname;
    public final TextView infoGender;
    public final TextView infoHomeAddress;
    public final TextView infoHomeStd;
    public final TextView infoMaritalStatus;
    public final TextView infoMname;
    public final TextView infoMobile;
    public final TextView infoOfficeAddress;
    public final TextView infoOfficeMobile;
    public final TextView infoOfficeStd;
    public final TextView infoPiyar;
    public final TextView infoRelation;
    public final TextView infoTaluka;
    public final TextView infoVillage;
    public final LinearLayout mobileLayout;
    public final TextView nameCharacter;
    public final LinearLayout officeAddressLayout;
    public final LinearLayout officeLayout;
    public final LinearLayout officeMobileLayout;
    public final LinearLayout piyarLayout;
    public final LinearLayout relationLayout;
    public final AppCompatImageView roundIcon;
    /**
     * Private because callers reach the root through getRoot().
     */
    private final LinearLayout rootLayout;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots run 1 to 43 in sequence; the size 44 given to mapBindings must stay above the
        // highest slot, or adding slot 44 here would index past the array's end.
        ActivityInfoBinding.viewIdMap.put(R.id.ab_info, 1);
        ActivityInfoBinding.viewIdMap.put(R.id.round_icon, 2);
        ActivityInfoBinding.viewIdMap.put(R.id.name_character, 3);
        ActivityInfoBinding.viewIdMap.put(R.id.info_fname, 4);
        ActivityInfoBinding.viewIdMap.put(R.id.info_mname, 5);
        ActivityInfoBinding.viewIdMap.put(R.id.relation_L, 6);
        ActivityInfoBinding.viewIdMap.put(R.id.info_relation, 7);
        ActivityInfoBinding.viewIdMap.put(R.id.info_bgp, 8);
        ActivityInfoBinding.viewIdMap.put(R.id.edu_L, 9);
        ActivityInfoBinding.viewIdMap.put(R.id.info_edu, 10);
        ActivityInfoBinding.viewIdMap.put(R.id.info_dob, 11);
        ActivityInfoBinding.viewIdMap.put(R.id.mobile_l, 12);
        ActivityInfoBinding.viewIdMap.put(R.id.info_mobile, 13);
        ActivityInfoBinding.viewIdMap.put(R.id.icon_home_mobile, 14);
        ActivityInfoBinding.viewIdMap.put(R.id.icon_home_whatsApp, 15);
        ActivityInfoBinding.viewIdMap.put(R.id.icon_home_sms, 16);
        ActivityInfoBinding.viewIdMap.put(R.id.home_LL_L, 17);
        ActivityInfoBinding.viewIdMap.put(R.id.info_home_std, 18);
        ActivityInfoBinding.viewIdMap.put(R.id.icon_home_landline, 19);
        ActivityInfoBinding.viewIdMap.put(R.id.info_marital_status, 20);
        ActivityInfoBinding.viewIdMap.put(R.id.aniv_date_L, 21);
        ActivityInfoBinding.viewIdMap.put(R.id.info_aniv_date, 22);
        ActivityInfoBinding.viewIdMap.put(R.id.info_gender, 23);
        ActivityInfoBinding.viewIdMap.put(R.id.email_l, 24);
        ActivityInfoBinding.viewIdMap.put(R.id.info_email, 25);
        ActivityInfoBinding.viewIdMap.put(R.id.icon_email, 26);
        ActivityInfoBinding.viewIdMap.put(R.id.info_home_address, 27);
        ActivityInfoBinding.viewIdMap.put(R.id.business_L, 28);
        ActivityInfoBinding.viewIdMap.put(R.id.info_business, 29);
        ActivityInfoBinding.viewIdMap.put(R.id.office_address_L, 30);
        ActivityInfoBinding.viewIdMap.put(R.id.info_office_address, 31);
        ActivityInfoBinding.viewIdMap.put(R.id.info_village, 32);
        ActivityInfoBinding.viewIdMap.put(R.id.info_taluka, 33);
        ActivityInfoBinding.viewIdMap.put(R.id.piyar_L, 34);
        ActivityInfoBinding.viewIdMap.put(R.id.info_piyar, 35);
        ActivityInfoBinding.viewIdMap.put(R.id.office_mobile_L, 36);
        ActivityInfoBinding.viewIdMap.put(R.id.info_office_mobile, 37);
        ActivityInfoBinding.viewIdMap.put(R.id.icon_office_mobile, 38);
        ActivityInfoBinding.viewIdMap.put(R.id.icon_office_whatsApp, 39);
        ActivityInfoBinding.viewIdMap.put(R.id.icon_office_sms, 40);
        ActivityInfoBinding.viewIdMap.put(R.id.office_LL_L, 41);
        ActivityInfoBinding.viewIdMap.put(R.id.info_office_std, 42);
        ActivityInfoBinding.viewIdMap.put(R.id.icon_office_landline, 43);
    }

    public ActivityInfoBinding(final DataBindingComponent bindingComponent, final View root) {
        // The 0 is the number of observable local fields, which is why onFieldChange never has a
        // change to report.
        super(bindingComponent, root, 0);
        // One walk of the tree fills the array: the view with id aniv_date_L lands at index 21 and
        // becomes anivDateLayout below. A slot whose view is absent stays null, and a slot holding
        // the wrong view type fails its cast with a ClassCastException.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 44, ActivityInfoBinding.includedLayouts, ActivityInfoBinding.viewIdMap);
        this.abInfo = (View) mapBindings[1];
        this.anivDateLayout = (LinearLayout) mapBindings[21];
        this.businessLayout = (LinearLayout) mapBindings[28];
        this.eduLayout = (LinearLayout) mapBindings[9];
        this.emailLayout = (LinearLayout) mapBindings[24];
        this.homeLayout = (LinearLayout) mapBindings[17];
        this.iconEmail = (AppCompatImageView) mapBindings[26];
        this.iconHomeLandline = (AppCompatImageView) mapBindings[19];
        this.iconHomeMobile = (AppCompatImageView) mapBindings[14];
        this.iconHomeSms = (AppCompatImageView) mapBindings[16];
        this.iconHomeWhatsApp = (AppCompatImageView) mapBindings[15];
        this.iconOfficeLandline = (AppCompatImageView) mapBindings[43];
        this.iconOfficeMobile = (AppCompatImageView) mapBindings[38];
        this.iconOfficeSms = (AppCompatImageView) mapBindings[40];
        this.iconOfficeWhatsApp = (AppCompatImageView) mapBindings[39];
        this.infoAnivDate = (TextView) mapBindings[22];
        this.infoBgp = (TextView) mapBindings[8];
        this.infoBusiness = (TextView) mapBindings[29];
        this.infoDob = (TextView) mapBindings[11];
        this.infoEdu = (TextView) mapBindings[10];
        this.infoEmail = (TextView) mapBindings[25];
        this.infoFname = (TextView) mapBindings[4];
        this.infoGender = (TextView) mapBindings[23];
        this.infoHomeAddress = (TextView) mapBindings[27];
        this.infoHomeStd = (TextView) mapBindings[18];
        this.infoMaritalStatus = (TextView) mapBindings[20];
        this.infoMname = (TextView) mapBindings[5];
        this.infoMobile = (TextView) mapBindings[13];
        this.infoOfficeAddress = (TextView) mapBindings[31];
        this.infoOfficeMobile = (TextView) mapBindings[37];
        this.infoOfficeStd = (TextView) mapBindings[42];
        this.infoPiyar = (TextView) mapBindings[35];
        this.infoRelation = (TextView) mapBindings[7];
        this.infoTaluka = (TextView) mapBindings[33];
        this.infoVillage = (TextView) mapBindings[32];
        // Slot 0 is the root itself, resolved from its layout tag rather than from viewIdMap.
        this.rootLayout = (LinearLayout) mapBindings[0];
        // Clears the root's layout tag once it has served to locate slot 0.
        this.rootLayout.setTag(null);
        this.mobileLayout = (LinearLayout) mapBindings[12];
        this.nameCharacter = (TextView) mapBindings[3];
        this.officeAddressLayout = (LinearLayout) mapBindings[30];
        this.officeLayout = (LinearLayout) mapBindings[41];
        this.officeMobileLayout = (LinearLayout) mapBindings[36];
        this.piyarLayout = (LinearLayout) mapBindings[34];
        this.relationLayout = (LinearLayout) mapBindings[6];
        this.roundIcon = (AppCompatImageView) mapBindings[2];
        // Records this binding on the root view so it can later be fetched from that view.
        this.setRootTag(root);
        // Comes last because it schedules a rebind that may run executeBindings, so every field
        // must already be assigned.
        this.invalidateAll();
    }

    public static ActivityInfoBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // A view from another layout fails here: one tagged "layout/activity_login_0", or with no
        // tag at all, fails equals and throws, with the actual tag or null in the message.
        if (!"layout/activity_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityInfoBinding(dataBindingComponent, view);
    }

    /**
     * Runs when a scheduled rebind fires; with no expressions to evaluate it only resets the flags
     * to 0, after which hasPendingBindings is false until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Reads under the same lock that every later write uses, so a caller never sees a half-written
     * long.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Sets the one dirty bit under the lock, then calls requestRebind outside it so scheduling
     * does not hold this binding's monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Returns true for any id and value and keeps neither, since executeBindings reads no
     * variable.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }
}
