/*
 * Plain holder with no checks. occasion is a free string, so any value other than "bday" or "aniv"
 * reaches the adapter unchanged.
 */
package com.prirerix.sabarkantha.model;

/**
 * One birthday or anniversary entry for OccasionAdapter; occasion is "bday" or "aniv".
 */
public class Attribute {
    private String fullName;
    /**
     * Country code and mobile are kept apart, in the form that WhatsAppSender and PhoneCaller take
     * them.
     */
    private String countryCode;
    private String mobile;
    private String occasion;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOccasion() {
        return occasion;
    }

    public void setOccasion(String occasion) {
        this.occasion = occasion;
    }
}
