/*
 * Static checks on form text, with no state.
 */
package com.example.rajat.villagersp.utils;

import android.util.Patterns;

/**
 * Checks on what the user types into the forms. Each one only looks at the text, so null is not
 * accepted.
 */
public class Utility {

    /**
     * Looks only for the space character, so a tab or other whitespace passes.
     */
    public static boolean UserNameHaveSpace(String userName) {
        return userName.contains(" ");
    }

    /**
     * Uses the platform's EMAIL_ADDRESS pattern, which must match the whole string.
     */
    public static boolean validateEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True when the number is NOT exactly 10 digits, so callers show their error when it returns
     * true.
     */
    public static boolean validateMinMobile(String mobile) {
        // matches needs the whole string to fit, so "98765 43210" or "+919876543210" returns true.
        return !mobile.matches("[0-9]{10}");
    }
}
