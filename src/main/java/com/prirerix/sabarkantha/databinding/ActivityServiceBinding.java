/*
 * Exposes the views of the activity_service screen as final fields: title and description inputs,
 * a submit text, a request-count text and a RecyclerView of services. One mapBindings pass over
 * the inflated root fills an array by the slots in the static viewIdMap, and each field is cast
 * from its slot. Nothing is bound, so rebinds only clear the dirty flag. Callers must go through
 * bind, which checks the root's layout tag.
 */
package com.prirerix.sabarkantha.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirerix.sabarkantha.R;

public class ActivityServiceBinding extends ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    /**
     * Starts at -1L, every bit set, so the binding counts as pending until executeBindings first
     * runs.
     */
    private long dirtyFlags = -1L;

    public final View abServices;
    public final TextView fillTmpData;
    private final LinearLayout rootLayout;
    public final EditText serviceDescription;
    public final RecyclerView serviceList;
    public final TextView serviceSubmit;
    public final EditText serviceTitle;
    public final TextView serviceText;
    public final TextView totalServiceRequests;

    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        // Slots 1 to 8 are registered; slot 0 is the root, found by its tag.
        ActivityServiceBinding.viewIdMap.put(R.id.ab_services, 1);
        ActivityServiceBinding.viewIdMap.put(R.id.service_txt, 2);
        ActivityServiceBinding.viewIdMap.put(R.id.service_title, 3);
        ActivityServiceBinding.viewIdMap.put(R.id.service_description, 4);
        ActivityServiceBinding.viewIdMap.put(R.id.fill_tmpData, 5);
        ActivityServiceBinding.viewIdMap.put(R.id.service_submit, 6);
        ActivityServiceBinding.viewIdMap.put(R.id.total_service_req, 7);
        ActivityServiceBinding.viewIdMap.put(R.id.service_list, 8);
    }

    public ActivityServiceBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Size 9 covers slots 0 to 8: service_list at slot 8 becomes serviceList, and
        // total_service_req at 7 becomes totalServiceRequests. Each view must match its field's
        // type or the cast throws ClassCastException.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, ActivityServiceBinding.includes, ActivityServiceBinding.viewIdMap);
        this.abServices = (View) mapBindings[1];
        this.fillTmpData = (TextView) mapBindings[5];
        this.rootLayout = (LinearLayout) mapBindings[0];
        // Clears the root's layout tag once slot 0 has been resolved.
        this.rootLayout.setTag(null);
        this.serviceDescription = (EditText) mapBindings[4];
        this.serviceList = (RecyclerView) mapBindings[8];
        this.serviceSubmit = (TextView) mapBindings[6];
        this.serviceTitle = (EditText) mapBindings[3];
        this.serviceText = (TextView) mapBindings[2];
        this.totalServiceRequests = (TextView) mapBindings[7];
        // Records this binding on the root view so it can be fetched from the view later.
        this.setRootTag(root);
        // Comes after every field is set, because the rebind it schedules may run executeBindings.
        this.invalidateAll();
    }

    public static ActivityServiceBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // A view of another layout, or one with no tag, throws here with the tag it carried.
        if (!"layout/activity_service_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityServiceBinding(dataBindingComponent, view);
    }

    /**
     * With nothing to evaluate, it only zeroes the flags under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Reads under the lock shared with the writers, so the long is seen whole.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Sets the dirty bit under the lock and requests the rebind outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Always false, since the constructor registered no observable fields.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Returns true for any variable id and stores nothing.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return true;
    }
}
