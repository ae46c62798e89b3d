/*
 * Plain mutable holder: each field starts null, and every setter stores its argument as is with no
 * check or conversion. All values are strings, the ids and phone parts included, so any comparison
 * or sorting on them is textual.
 */
package com.prirerix.sabarkantha.model;

/**
 * One row of MemberListAdapter; tapAction picks what a tap on the row opens.
 */
public class AddressInfo {
    private String firstName;
    private String middleName;
    /**
     * Country code and mobile are kept apart, in the two-argument form the share helpers take;
     * those helpers add any "+" themselves.
     */
    private String countryCode;
    private String mobile;
    private String userId;
    private String parentId;
    /**
     * Free text that this class does not limit to a set of values, so the code reading it decides
     * what each value means.
     */
    private String tapAction;
    private String relation;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getTapAction() {
        return tapAction;
    }

    public void setTapAction(String tapAction) {
        this.tapAction = tapAction;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
}
