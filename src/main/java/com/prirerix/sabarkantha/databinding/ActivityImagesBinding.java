/*
 * Gives typed access to the images screen's action-bar view and image-list RecyclerView for a view
 * tagged with that layout's name. The constructor fills three slots, copies them into fields,
 * attaches the binding to the root and requests a first rebind. The override methods hold no
 * variables and only manage the dirty flag.
 */
package com.prirerix.sabarkantha.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.prirerix.sabarkantha.R;

public class ActivityImagesBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray viewIdsToIndex = new android.util.SparseIntArray();
    static {
        viewIdsToIndex.put(R.id.abImages, 1);
        viewIdsToIndex.put(R.id.images_image_list_view, 2);
    }
    private long dirtyFlags = -1;
    public final View abImages;
    public final RecyclerView imagesListView;
    private final LinearLayout rootLayout;

    public ActivityImagesBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root LinearLayout; slots 1 and 2 are the ids registered in the static
        // block.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsToIndex);
        this.abImages = (View) bindings[1];
        this.imagesListView = (RecyclerView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout-name tag checked in bind; setRootTag then stores this binding on the
        // root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit and asks for a rebind, which reaches executeBindings.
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
        // The flags are taken and zeroed under one lock. No expressions exist, so no view changes.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ActivityImagesBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A mismatched tag raises a RuntimeException that includes the tag it found.
        if (!"layout/activity_images_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityImagesBinding(bindingComponent, view);
    }
}
