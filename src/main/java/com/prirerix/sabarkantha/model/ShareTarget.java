package com.prirerix.sabarkantha.model;

import android.content.Intent;

/**
 * One entry of the "more" menu: packageName holds the display text, label the entry's key
 * (used as SEARCHMODE), and launchIntent the Intent a tap starts, or null.
 */
public class ShareTarget {
    private String packageName;
    private String label;
    private Intent launchIntent;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Intent getLaunchIntent() {
        return launchIntent;
    }

    public void setLaunchIntent(Intent launchIntent) {
        this.launchIntent = launchIntent;
    }
}
