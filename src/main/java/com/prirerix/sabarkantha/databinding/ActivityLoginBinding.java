/*
 * Gathers the views of the activity_login screen (the Google sign-in row, the guest and
 * new-account rows and the terms text) into final fields through one mapBindings pass over the
 * inflated root. Views with ids get their slot from the static viewIdMap, while the root and its
 * content layout are found by view tags. Nothing is bound, so a rebind only clears the dirty flag.
 * Instances come from bind, which checks the root's layout tag first.
 */
package com.prirerix.sabarkantha.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirerix.sabarkantha.R;

public class ActivityLoginBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    /**
     * Starts with every bit set so the new binding counts as pending until its first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public final View cmnLayout;
    public final RelativeLayout newAccountLayout;
    public final LinearLayout googleSignInLayout;
    public final RelativeLayout guestLoginLayout;
    public final ImageView loginGoogleIcon;
    public final TextView loginGoogleText;
    public final TextView loginTosText;
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;
    public final TextView txtTwo;

    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        // Numbering starts at 2 because slots 0 and 1 belong to tagged views rather than id
        // lookups.
        ActivityLoginBinding.viewIdMap.put(R.id.cmn_L, 2);
        ActivityLoginBinding.viewIdMap.put(R.id.txt_two, 3);
        ActivityLoginBinding.viewIdMap.put(R.id.g_signin, 4);
        ActivityLoginBinding.viewIdMap.put(R.id.login_g_icon, 5);
        ActivityLoginBinding.viewIdMap.put(R.id.login_g_txt, 6);
        ActivityLoginBinding.viewIdMap.put(R.id.guest_login, 7);
        ActivityLoginBinding.viewIdMap.put(R.id.f_newaccount, 8);
        ActivityLoginBinding.viewIdMap.put(R.id.login_tos_txt, 9);
    }

    public ActivityLoginBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Size 10 covers slots 0 to 9; for example login_g_icon is registered at 5, so
        // mapBindings[5] becomes loginGoogleIcon.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, ActivityLoginBinding.includes, ActivityLoginBinding.viewIdMap);
        this.cmnLayout = (View) mapBindings[2];
        this.newAccountLayout = (RelativeLayout) mapBindings[8];
        this.googleSignInLayout = (LinearLayout) mapBindings[4];
        this.guestLoginLayout = (RelativeLayout) mapBindings[7];
        this.loginGoogleIcon = (ImageView) mapBindings[5];
        this.loginGoogleText = (TextView) mapBindings[6];
        this.loginTosText = (TextView) mapBindings[9];
        this.rootLayout = (RelativeLayout) mapBindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 has no entry in viewIdMap, so this layout is located by its view tag, as the root
        // is, and that tag is cleared on the next line.
        this.contentLayout = (LinearLayout) mapBindings[1];
        this.contentLayout.setTag(null);
        this.txtTwo = (TextView) mapBindings[3];
        this.setRootTag(root);
        // Must follow the field assignments because the rebind it schedules may run
        // executeBindings.
        this.invalidateAll();
    }

    public static ActivityLoginBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Any other tag, or none, throws here before a constructor cast could fail on the wrong
        // view tree.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(dataBindingComponent, view);
    }

    /**
     * Has nothing to bind, so it only zeroes the flags under the lock, which turns
     * hasPendingBindings false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Sets the dirty bit under the lock and schedules the rebind after releasing it.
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
     * Reports success for any variable id while storing nothing.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }
}
