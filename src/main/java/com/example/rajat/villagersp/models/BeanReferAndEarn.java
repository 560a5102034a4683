/*
 * An immutable pair of strings, set once and only read back afterwards.
 */
package com.example.rajat.villagersp.models;

/**
 * One user who signed up with a referral code: the user id and its UserType ("Free" or
 * "Premium").
 */
public class BeanReferAndEarn {

    /**
     * Package access, so code in the models package can reach these fields without the getters.
     */
    String userId, userType;

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public BeanReferAndEarn(String userId, String userType) {
        this.userId = userId;
        this.userType = userType;
    }
}
