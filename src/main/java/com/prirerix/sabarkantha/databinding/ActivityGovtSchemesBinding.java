/*
 * Gives typed access to the government-schemes screen's action-bar view and RecyclerView for a
 * view tagged with that layout's name. The constructor maps views into three slots, copies them
 * into fields, attaches the binding to the root and requests a first rebind. The binding holds no
 * variables, so the override methods only keep or clear the dirty flag.
 */
package com.prirerix.sabarkantha.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.prirerix.sabarkantha.R;

public class ActivityGovtSchemesBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray viewIdsToIndex = new android.util.SparseIntArray();
    static {
        viewIdsToIndex.put(R.id.ab_govt, 1);
        viewIdsToIndex.put(R.id.govt_rView, 2);
    }
    private long dirtyFlags = -1;
    public final View abGovt;
    public final RecyclerView govtRecyclerView;
    private final LinearLayout rootLayout;

    public ActivityGovtSchemesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: slot 0 is the root LinearLayout, and slots 1 and 2 are the two ids
        // registered in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsToIndex);
        this.abGovt = (View) bindings[1];
        this.govtRecyclerView = (RecyclerView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the layout-name tag that bind checked; setRootTag then records this binding on the
        // root.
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
            // Reports true from construction until executeBindings runs.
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
        // Reading and zeroing the flags inside one lock means a concurrent invalidateAll is never
        // cleared without being seen.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ActivityGovtSchemesBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A mismatched tag throws a RuntimeException naming that tag, before any view is cast.
        if (!"layout/activity_govt_schemes_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGovtSchemesBinding(bindingComponent, view);
    }
}
