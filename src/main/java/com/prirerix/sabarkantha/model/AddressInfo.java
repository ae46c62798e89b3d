package com.prirerix.sabarkantha.model;

/**
 * One row of MemberListAdapter. The callers reuse these fields for other values: name and
 * phone hold the first and middle name, address and city the country code and mobile, email the
 * user id, state the parent id, pincode the relation, and district the row's tap action.
 */
public class AddressInfo {
    private String name;
    private String phone;
    private String address;
    private String city;
    private String email;
    private String state;
    private String district;
    private String pincode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }
}
