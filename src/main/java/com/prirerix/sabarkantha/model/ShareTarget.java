/*
 * Plain holder for one menu entry. Every field starts null and is set through its own setter, with
 * nothing tying key, title and launchIntent together.
 */
package com.prirerix.sabarkantha.model;

import android.content.Intent;

/**
 * One entry of the "more" menu: its display title, its key (used as SEARCHMODE), and the Intent a
 * tap starts, or null.
 */
public class ShareTarget {
    private String title;
    private String key;
    /**
     * Stored as the given reference, not a copy; a null here leaves the tap to the caller.
     */
    private Intent launchIntent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Intent getLaunchIntent() {
        return launchIntent;
    }

    public void setLaunchIntent(Intent launchIntent) {
        this.launchIntent = launchIntent;
    }
}
