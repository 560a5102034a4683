/*
 * Holds nine strings, set once by the constructor; the getters return five of them unchanged.
 */
package com.example.rajat.villagersp.models;

/**
 * One delivery address of a user, its arguments in the column order of User_NewAddress: UserId,
 * Name, Mobile, EmailId, UAddress, City, UState, Pincode, Landmark.
 */
public class NewAddressModel {

    /**
     * The spelling landamrk is the field's real name and is used by both the getter and the
     * constructor.
     */
    private String userId, name, mobile, emailId, uAddress, city, state, pincode, landamrk;

    public String getName() {
        return name;
    }

    public String getuAddress() {
        return uAddress;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getLandamrk() {
        return landamrk;
    }

    /**
     * All nine arguments are strings, so the compiler cannot catch two arguments given in the
     * wrong order.
     */
    public NewAddressModel(String userId, String name, String mobile, String emailId, String uAddress, String city, String state, String pincode, String landamrk) {

        this.userId = userId;
        this.name = name;
        this.mobile = mobile;
        this.emailId = emailId;
        this.uAddress = uAddress;
        this.city = city;
        this.state = state;
        this.pincode = pincode;
        this.landamrk = landamrk;
    }
}
