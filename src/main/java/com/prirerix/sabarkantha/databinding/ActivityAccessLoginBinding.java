/*
 * Wraps an inflated access-login layout and exposes typed fields for its action-bar view, its two
 * text views and four icon views. The constructor has mapBindings collect the views into an array,
 * copies each slot into a final field, attaches the binding to the root and marks it dirty. No
 * variables are held, so the dirty-flag methods only record whether a rebind was asked for. The
 * static bind method checks the layout tag before building an instance.
 */
package com.prirerix.sabarkantha.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirerix.sabarkantha.R;

public class ActivityAccessLoginBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray viewIdsToIndex = new android.util.SparseIntArray();
    static {
        viewIdsToIndex.put(R.id.ab_accessLogin, 1);
        viewIdsToIndex.put(R.id.access_code, 2);
        viewIdsToIndex.put(R.id.generate_code, 3);
        viewIdsToIndex.put(R.id.al_icon_whatsapp, 4);
        viewIdsToIndex.put(R.id.al_icon_sms, 5);
        viewIdsToIndex.put(R.id.al_icon_gmail, 6);
        viewIdsToIndex.put(R.id.al_icon_copy, 7);
    }
    /**
     * Starts with every bit set, so a pending rebind is reported even before the constructor's
     * invalidateAll narrows it to 1.
     */
    private long dirtyFlags = -1;
    public final View abAccessLogin;
    public final TextView accessCode;
    public final AppCompatImageView iconCopy;
    public final AppCompatImageView iconGmail;
    public final AppCompatImageView iconSms;
    public final AppCompatImageView iconWhatsapp;
    public final TextView generateCode;
    private final LinearLayout rootLayout;

    public ActivityAccessLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots hold index 0 for the root plus indexes 1 to 7 from the id map. The count
        // must exceed the largest index in viewIdsToIndex.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewIdsToIndex);
        this.abAccessLogin = (View) bindings[1];
        this.accessCode = (TextView) bindings[2];
        this.iconCopy = (AppCompatImageView) bindings[7];
        this.iconGmail = (AppCompatImageView) bindings[6];
        this.iconSms = (AppCompatImageView) bindings[5];
        this.iconWhatsapp = (AppCompatImageView) bindings[4];
        this.generateCode = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag, which bind compared against the layout name, before
        // setRootTag attaches this binding to the same view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock that invalidateAll uses. With no bound
        // expressions, there is nothing to push to the views afterwards.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ActivityAccessLoginBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's name is accepted; any other view raises a
        // RuntimeException that shows the tag it found.
        if (!"layout/activity_access_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccessLoginBinding(bindingComponent, view);
    }
}
