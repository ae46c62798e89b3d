/*
 * Wraps an inflated full-image layout and exposes its action-bar view, image view, title and
 * description text views, and three icon views. The root RelativeLayout and an inner LinearLayout
 * take slots 0 and 1 without id entries; the other seven views are found by id. The constructor
 * copies every slot into a field, clears the tags on both layouts, attaches the binding to the
 * root and marks it dirty. No variables are held, so the dirty flag only tracks requested rebinds.
 */
package com.prirerix.sabarkantha.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirerix.sabarkantha.R;

public class ActivityFullImageViewBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray viewIdsToIndex = new android.util.SparseIntArray();
    static {
        // Id slots start at 2 because slot 0 is the root RelativeLayout and slot 1 the content
        // LinearLayout.
        viewIdsToIndex.put(R.id.abFullImage, 2);
        viewIdsToIndex.put(R.id.full_image_view_image, 3);
        viewIdsToIndex.put(R.id.full_image_txt_title, 4);
        viewIdsToIndex.put(R.id.full_image_txt_desc, 5);
        viewIdsToIndex.put(R.id.icon_whatsapp, 6);
        viewIdsToIndex.put(R.id.icon_phonecall, 7);
        viewIdsToIndex.put(R.id.icon_site, 8);
    }
    private long dirtyFlags = -1;
    public final View abFullImage;
    public final TextView fullImageDesc;
    public final TextView fullImageTitle;
    public final ImageView fullImageImage;
    public final AppCompatImageView iconPhonecall;
    public final AppCompatImageView iconSite;
    public final AppCompatImageView iconWhatsapp;
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;

    public ActivityFullImageViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots cover indexes 0 to 8: the two layouts plus the seven ids mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, includedLayouts, viewIdsToIndex);
        this.abFullImage = (View) bindings[2];
        this.fullImageDesc = (TextView) bindings[5];
        this.fullImageTitle = (TextView) bindings[4];
        this.fullImageImage = (ImageView) bindings[3];
        this.iconPhonecall = (AppCompatImageView) bindings[7];
        this.iconSite = (AppCompatImageView) bindings[8];
        this.iconWhatsapp = (AppCompatImageView) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The content layout has no id entry, so its slot is filled by mapBindings apart from the
        // id map. Its tag is cleared just as the root's is.
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the binding dirty and asks for a rebind; executeBindings later resets the
                // flag.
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
            // Copies and clears the flags atomically. With no bound expressions, none of the nine
            // views is updated.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public static ActivityFullImageViewBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Wraps only views tagged with this layout's name, so the slot casts in the constructor
        // match the view types.
        if (!"layout/activity_full_image_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFullImageViewBinding(bindingComponent, view);
    }
}
