package com.prirerix.sabarkantha.model;

/**
 * One notification for NotificationAdapter and ContactSheet. The fields hold notification
 * values: motherName the id, childName the sender's full name, spouseName the title, gender the
 * description, birthDate the date, maritalStatus the sender's mobile and fatherName the country code.
 */
public class FamilyInfo {
    private String motherName;
    private String childName;
    private String spouseName;
    private String gender;
    private String birthDate;
    private String maritalStatus;
    private String fatherName;

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public void setSpouseName(String spouseName) {
        this.spouseName = spouseName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }
}
