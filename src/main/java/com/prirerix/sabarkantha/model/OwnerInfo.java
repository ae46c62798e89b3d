/*
 * Plain holder of strings, null until set. refSite is stored as given, so an empty or malformed
 * address reaches whatever opens the link.
 */
package com.prirerix.sabarkantha.model;

/**
 * One government scheme for SchemesAdapter; refSite is the page its link opens.
 */
public class OwnerInfo {
    private String id;
    private String title;
    private String description;
    private String refSite;
    /**
     * Text only, with no date parsing or format check.
     */
    private String postedOn;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRefSite() {
        return refSite;
    }

    public void setRefSite(String refSite) {
        this.refSite = refSite;
    }

    public String getPostedOn() {
        return postedOn;
    }

    public void setPostedOn(String postedOn) {
        this.postedOn = postedOn;
    }
}
