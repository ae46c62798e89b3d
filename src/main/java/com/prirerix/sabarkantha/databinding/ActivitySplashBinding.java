/*
 * Resolves the splash layout's views into fields through a 5-slot array. Slot 0 is the root and
 * slot 1 an inner layout, both found by tag, while the ids mapped in the static block fill slots 2
 * to 4. No variables are bound; pendingFlags is set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings under the instance lock, and bind rejects a
 * view lacking the expected layout tag.
 */
package com.prirerix.sabarkantha.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirerix.sabarkantha.R;

public class ActivitySplashBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIdsMap;

    /**
     * Slot 1 has no entry in viewIdsMap, so mapBindings locates it by tag; the constructor clears
     * that tag after mapping.
     */
    private final LinearLayout innerLayout;

    public final FrameLayout loadingLayout;

    public final AppCompatImageView peopleImage;

    public final TextView versionCodeText;

    private final LinearLayout rootLayout;

    private long pendingFlags;

    static {
        includedLayouts = null;
        viewIdsMap = new SparseIntArray();
        // Indexes start at 2 because slots 0 and 1 belong to the tagged layouts.
        viewIdsMap.put(R.id.version_code, 2);
        viewIdsMap.put(R.id.loading, 3);
        viewIdsMap.put(R.id.people_image, 4);
    }

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.pendingFlags = -1;
        // Length 5 covers slots 0 to 4; a mapped index of 5 or more would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdsMap);
        this.loadingLayout = (FrameLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.innerLayout = (LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        this.peopleImage = (AppCompatImageView) bindings[4];
        this.versionCodeText = (TextView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long pendingFlags = 0;
        synchronized (this) {
            pendingFlags = this.pendingFlags;
            // Clearing the flags is the only effect; nothing is written to the views.
            this.pendingFlags = 0;
        }
    }

    public static ActivitySplashBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // A null or different tag throws before any mapping happens.
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(dataBindingComponent, view);
    }
}
