/*
 * Holder with no logic; every field starts null, and nothing checks that name or icon are set
 * before the entry is shown.
 */
package com.prirerix.sabarkantha.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * One home-screen option: its display name, icon, and the Intent a tap starts (null for the
 * options OptionAdapter handles itself).
 */
public class AppEntry {
    private String appName;
    private Drawable icon;
    /**
     * Stored as the given reference, not a copy, so later changes to the same Intent object show
     * up here.
     */
    private Intent intent;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
