package com.prirerix.sabarkantha.model;

/**
 * One government scheme for SchemesAdapter: ownerName holds the id, ownerPhone the title,
 * ownerEmail the description, ownerAddress the posting date and ownerCity the reference site.
 */
public class OwnerInfo {
    private String ownerName;
    private String ownerPhone;
    private String ownerEmail;
    private String ownerCity;
    private String ownerAddress;

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public String getOwnerEmail() {
        return ownerEmail;
    }

    public void setOwnerEmail(String ownerEmail) {
        this.ownerEmail = ownerEmail;
    }

    public String getOwnerCity() {
        return ownerCity;
    }

    public void setOwnerCity(String ownerCity) {
        this.ownerCity = ownerCity;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }
}
