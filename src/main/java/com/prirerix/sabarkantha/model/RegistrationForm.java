/*
 * Collects request values through setters alone and turns them into one JSON text in toString, the
 * only way they are read back. Each call builds a new JSONObject holding all thirty-one keys, so
 * the server always gets the full key set, with null for whatever a screen never set. Fields are
 * never reset, so a form reused for a second request still sends values set for the first. Field
 * names differ from the wire keys: firstName goes out as "fname", userId as "uid", newsTitle as
 * "title".
 */
package com.prirerix.sabarkantha.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request body the screens send: sign-up and member forms, the Google contact, the parent code,
 * and service requests. Each screen sets only the values it sends; toString gives the JSON object
 * text that JsonConverter parses, with unset values as JSON null.
 */
public class RegistrationForm {
    /**
     * Each field stays null until its setter runs; an empty string set here is sent as "" rather
     * than null.
     */
    private String firstName;
    private String middleName;
    private String lastName;
    private String countryCode;
    private String mobile;
    private String bloodGroup;
    private String birthday;
    private String gender;
    private String maritalStatus;
    private String anniversary;
    private String education;
    private String stdCode;
    private String stdNumber;
    private String address;
    private String officeCountryCode;
    private String officeMobile;
    private String officeStdCode;
    private String officeStdNum;
    private String officeAddress;
    private String businessType;
    private String relation;
    private String piyar;
    private String village;
    private String taluka;
    private String district;
    private String email;
    private String userId;
    private String parentCode;
    private String profileId;
    private String newsTitle;
    private String newsDescription;

    /**
     * A setter given null puts the value back to unset, which toString then sends as JSON null.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setAnniversary(String anniversary) {
        this.anniversary = anniversary;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setStdCode(String stdCode) {
        this.stdCode = stdCode;
    }

    public void setStdNumber(String stdNumber) {
        this.stdNumber = stdNumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setOfficeCountryCode(String officeCountryCode) {
        this.officeCountryCode = officeCountryCode;
    }

    public void setOfficeMobile(String officeMobile) {
        this.officeMobile = officeMobile;
    }

    public void setOfficeStdCode(String officeStdCode) {
        this.officeStdCode = officeStdCode;
    }

    public void setOfficeStdNum(String officeStdNum) {
        this.officeStdNum = officeStdNum;
    }

    public void setOfficeAddress(String officeAddress) {
        this.officeAddress = officeAddress;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public void setPiyar(String piyar) {
        this.piyar = piyar;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public void setTaluka(String taluka) {
        this.taluka = taluka;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setNewsDescription(String newsDescription) {
        this.newsDescription = newsDescription;
    }

    @Override
    public String toString() {
        // A new object on every call, so no state is kept between calls; two calls on an unchanged
        // form give equal texts.
        JSONObject json = new JSONObject();
        try {
            // Worked example: with only firstName "Raman" and mobile "9876543210" set, the text
            // holds "fname":"Raman" and "mobile":"9876543210", while "mname", "lname" and the
            // other twenty-seven keys are null.
            json.put("fname", orNull(firstName));
            json.put("mname", orNull(middleName));
            json.put("lname", orNull(lastName));
            json.put("ccode", orNull(countryCode));
            json.put("mobile", orNull(mobile));
            json.put("bgp", orNull(bloodGroup));
            json.put("bday", orNull(birthday));
            json.put("gender", orNull(gender));
            json.put("m_status", orNull(maritalStatus));
            json.put("aniv_day", orNull(anniversary));
            json.put("edu", orNull(education));
            // The landline goes out as two separate values, the STD code and the number, not
            // joined; the office block below repeats this pattern with an "o_" prefix.
            json.put("stdcode", orNull(stdCode));
            json.put("stdnum", orNull(stdNumber));
            json.put("h_address", orNull(address));
            json.put("o_ccode", orNull(officeCountryCode));
            json.put("o_mobile", orNull(officeMobile));
            json.put("o_stdcode", orNull(officeStdCode));
            json.put("o_stdnum", orNull(officeStdNum));
            json.put("o_address", orNull(officeAddress));
            json.put("business_type", orNull(businessType));
            json.put("relation", orNull(relation));
            json.put("piyar", orNull(piyar));
            json.put("village", orNull(village));
            json.put("taluka", orNull(taluka));
            json.put("district", orNull(district));
            json.put("email", orNull(email));
            // Identifiers are plain strings here, so a numeric id such as "101" is sent quoted, as
            // a JSON string.
            json.put("uid", orNull(userId));
            json.put("parent_code", orNull(parentCode));
            json.put("pid", orNull(profileId));
            // The wire keys are the plain "title" and "description", so any screen that sets these
            // two values sends them under these names.
            json.put("title", orNull(newsTitle));
            json.put("description", orNull(newsDescription));
        } catch (JSONException e) {
            // put throws only for a null name or a non-finite number; neither occurs here
        }
        // JSONObject escapes quotes and line breaks inside values, so a value containing them
        // still gives valid JSON text.
        return json.toString();
    }

    // JSONObject.put drops a key whose value is null, so null is sent as JSONObject.NULL
    private static Object orNull(String value) {
        // An empty string is not null and passes through as "".
        return value == null ? JSONObject.NULL : value;
    }
}
