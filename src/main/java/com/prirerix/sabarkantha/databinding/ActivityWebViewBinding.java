/*
 * Exposes the web view screen's app bar, swipe-refresh container and WebView as fields, filled
 * from a 4-slot array. Slot 0 is the tagged root and slots 1 to 3 come from the id map. No
 * variables are bound; pendingFlags is set by invalidateAll, reported by hasPendingBindings and
 * cleared by executeBindings, each under the instance lock, and bind checks the root's layout tag
 * first.
 */
package com.prirerix.sabarkantha.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.prirerix.sabarkantha.R;

public class ActivityWebViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIdsMap;

    private final LinearLayout rootLayout;

    public final SwipeRefreshLayout swipeWebView;

    /**
     * Declared as plain View, so callers must cast it for anything view-specific.
     */
    public final View webViewAppBar;

    public final WebView webView;

    private long pendingFlags;

    static {
        includedLayouts = null;
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.ab_webview, 1);
        viewIdsMap.put(R.id.swipe_webview, 2);
        viewIdsMap.put(R.id.web_view, 3);
    }

    public ActivityWebViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.pendingFlags = -1;
        // Length 4 is the root plus the three mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, viewIdsMap);
        this.webViewAppBar = (View) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once the root has been mapped.
        this.rootLayout.setTag(null);
        this.swipeWebView = (SwipeRefreshLayout) bindings[2];
        this.webView = (WebView) bindings[3];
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
        // Returns true for any id, though nothing is stored.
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
            this.pendingFlags = 0;
        }
    }

    public static ActivityWebViewBinding bind(final View view, final DataBindingComponent dataBindingComponent) {
        // Throws before construction, so mapBindings never runs on a tree without this layout's
        // tag.
        if (!"layout/activity_web_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebViewBinding(dataBindingComponent, view);
    }
}
