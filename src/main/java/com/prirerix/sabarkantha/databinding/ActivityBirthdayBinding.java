/*
 * Gives typed access to the birthday screen's action-bar view and RecyclerView once an inflated
 * layout has been checked and mapped. The constructor fills a three-slot view array, copies the
 * slots into fields, attaches itself to the root and requests a first rebind. The remaining
 * overrides hold no variables and only keep the dirty flag.
 */
package com.prirerix.sabarkantha.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.prirerix.sabarkantha.R;

public class ActivityBirthdayBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray viewIdsToIndex = new android.util.SparseIntArray();
    static {
        viewIdsToIndex.put(R.id.ab_birthday, 1);
        viewIdsToIndex.put(R.id.bday_Rview, 2);
    }
    private long dirtyFlags = -1;
    public final View abBirthday;
    public final RecyclerView bdayRecyclerView;
    private final LinearLayout rootLayout;

    public ActivityBirthdayBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: slot 0 is the root LinearLayout, and slots 1 and 2 come from the two id
        // entries above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsToIndex);
        this.abBirthday = (View) bindings[1];
        this.bdayRecyclerView = (RecyclerView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the plain tag that bind checked for the layout name; setRootTag then stores this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings resets it
                // to 0.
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
        // This binding holds no variables, so nothing is stored and any id gets true back.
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ActivityBirthdayBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from another layout, or one whose tag was already cleared, fails this check and
        // throws instead of being wrapped.
        if (!"layout/activity_birthday_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBirthdayBinding(bindingComponent, view);
    }
}
