/*
 * Holds the two views of the activity_more_menu screen (an ab view and the RecyclerView of menu
 * options), found by one mapBindings pass using the static id-to-slot map. Nothing is bound: a
 * rebind only clears the dirty flag, and bind creates instances after checking the root's layout
 * tag.
 */
package com.prirerix.sabarkantha.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prirerix.sabarkantha.R;

public class ActivityMoreMenuBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    /**
     * Begins all-ones so the binding counts as pending until executeBindings first clears it.
     */
    private long dirtyFlags = -1L;
    public final View abMoreMenu;
    private final LinearLayout rootLayout;
    public final RecyclerView moreMenuOptionList;

    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        // Slots 1 and 2 are listed here; slot 0 is the root, found by its tag.
        ActivityMoreMenuBinding.viewIdMap.put(R.id.abMoreMenu, 1);
        ActivityMoreMenuBinding.viewIdMap.put(R.id.more_menu_option_rview, 2);
    }

    public ActivityMoreMenuBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Size 3 holds slots 0 to 2, so more_menu_option_rview at slot 2 becomes
        // moreMenuOptionList.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, ActivityMoreMenuBinding.includes, ActivityMoreMenuBinding.viewIdMap);
        this.abMoreMenu = (View) mapBindings[1];
        this.rootLayout = (LinearLayout) mapBindings[0];
        // Clears the root's tag once it has located slot 0.
        this.rootLayout.setTag(null);
        this.moreMenuOptionList = (RecyclerView) mapBindings[2];
        this.setRootTag(root);
        // Scheduled last so executeBindings never runs before the fields are set.
        this.invalidateAll();
    }

    public static ActivityMoreMenuBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // A root from any other layout, or one with no tag, throws instead of being cast field by
        // field.
        if (!"layout/activity_more_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMoreMenuBinding(dataBindingComponent, view);
    }

    /**
     * Only zeroes the flags, since there is nothing to evaluate.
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
     * Sets the dirty bit under the lock, then requests the rebind outside it.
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
     * Returns true for any id without storing the value.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }
}
