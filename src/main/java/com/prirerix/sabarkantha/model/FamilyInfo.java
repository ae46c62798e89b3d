/*
 * Plain holder with no checks: every field is a string that starts null, the date included, so no
 * parsing or ordering by time happens here.
 */
package com.prirerix.sabarkantha.model;

/**
 * One notification for NotificationAdapter and ContactSheet, with the sender's mobile and country
 * code.
 */
public class FamilyInfo {
    private String id;
    private String senderName;
    private String title;
    private String description;
    /**
     * Kept as text, so a date in any format is stored as given.
     */
    private String date;
    /**
     * Mobile and country code stay separate parts, ready for the share helpers, which join them in
     * their own way.
     */
    private String mobile;
    private String countryCode;

    public void setId(String id) {
        this.id = id;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
