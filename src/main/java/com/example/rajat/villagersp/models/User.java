/*
 * Holds the sign-up profile as strings, balance included.
 */
package com.example.rajat.villagersp.models;

/**
 * The profile filled in on sign up. userId and uPwd are unknown until registration returns them,
 * so they are set afterwards.
 */
public class User {

    private String mobile, registration_mode, registration_type, user_type, name, email_id, address, city, state,
            pincode, landmark, referId, cardId, balance, gender, size, userId, uPwd;

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getEmail_id() {
        return email_id;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPincode() {
        return pincode;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getReferId() {
        return referId;
    }

    public String getGender() {
        return gender;
    }

    public String getSize() {
        return size;
    }

    /**
     * Called after registration returns the id, because the constructor has no place for it.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setuPwd(String uPwd) {
        this.uPwd = uPwd;
    }

    /**
     * Sixteen string arguments in a fixed order; the compiler cannot catch two of them swapped.
     */
    public User(String mobile, String registration_mode, String registration_type, String user_type, String name, String email_id,
                String address, String city, String state, String pincode, String landmark, String referId, String cardId,
                String balance, String gender, String size) {

        this.mobile = mobile;
        this.registration_mode = registration_mode;
        this.registration_type = registration_type;
        this.user_type = user_type;
        this.name = name;
        this.email_id = email_id;
        this.address = address;
        this.city = city;
        this.state = state;
        this.pincode = pincode;
        this.landmark = landmark;
        this.referId = referId;
        this.cardId = cardId;
        this.balance = balance;
        this.gender = gender;
        this.size = size;
    }
}
