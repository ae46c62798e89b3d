/*
 * Wraps an inflated home layout and exposes its action-bar view, an options RecyclerView, an image
 * ViewPager and its CircleIndicator. Slots 0 and 1 hold the root LinearLayout and a second
 * LinearLayout, which have no id entries; slots 2 to 5 come from the id map. The constructor
 * copies slots into fields, clears both layout tags, attaches itself to the root and marks it
 * dirty. With no variables, the flag only tracks requested rebinds.
 */
package com.prirerix.sabarkantha.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.prirerix.sabarkantha.R;

import me.relex.circleindicator.CircleIndicator;

public class ActivityHomeBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray viewIdsToIndex = new android.util.SparseIntArray();
    static {
        // Numbering starts at 2 because slots 0 and 1 belong to the two untagged-by-id layouts.
        viewIdsToIndex.put(R.id.ab_home, 2);
        viewIdsToIndex.put(R.id.home_option_rview, 3);
        viewIdsToIndex.put(R.id.imageVpager, 4);
        viewIdsToIndex.put(R.id.vp_indicator, 5);
    }
    private long dirtyFlags = -1;
    public final View abHome;
    public final RecyclerView homeOptionRecyclerView;
    public final ViewPager imageViewPager;
    public final CircleIndicator vpIndicator;
    private final LinearLayout rootLayout;
    private final LinearLayout secondLayout;

    public ActivityHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots cover indexes 0 to 5, so the count must stay above the highest index mapped
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIdsToIndex);
        this.abHome = (View) bindings[2];
        this.homeOptionRecyclerView = (RecyclerView) bindings[3];
        this.imageViewPager = (ViewPager) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The second layout is reached only through its slot, not through an id, and its tag is
        // cleared like the root's.
        this.secondLayout = (LinearLayout) bindings[1];
        this.secondLayout.setTag(null);
        // The indicator is only stored here; pairing it with the ViewPager is left to whoever uses
        // this binding.
        this.vpIndicator = (CircleIndicator) bindings[5];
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ActivityHomeBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag names this layout is wrapped; any other view throws before the
        // constructor runs.
        if (!"layout/activity_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeBinding(bindingComponent, view);
    }
}
