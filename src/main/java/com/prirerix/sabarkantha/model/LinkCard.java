/*
 * Plain holder of string fields, all null until set. id, date and status are text, so a status
 * code compares as a string, "1" rather than 1.
 */
package com.prirerix.sabarkantha.model;

/**
 * One service request for ServiceListAdapter and ServiceSheet; status is its status code.
 */
public class LinkCard {
    private String id;
    private String title;
    private String description;
    private String date;
    /**
     * Any code is accepted; turning a code into a label or colour happens outside this class.
     */
    private String status;

    public String getId() {
        return id;
    }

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
