/*
 * Holds no state: each static method returns a new string built by concatenation.
 */
package com.example.rajat.villagersp.models;

/**
 * The texts of the mails sent on sign up and on becoming premium. Each one fills its arguments
 * into a fixed text.
 */
public class Card {

    /**
     * Concatenation turns a null argument into the text "null" inside the message, so callers pass
     * the real value.
     */
    public static String giftVoucher(String code) {
        return "Dear Customer,\n\n"
                + "Congratulations! You have got a Villagers Gift Voucher worth Rs.100.\n\n"
                + "Gift Voucher Code: " + code + "\n\n"
                + "Enter this code as the promo code when you pay for your order.\n\n"
                + "Regards,\nTeam Villagers";
    }

    /**
     * name appears twice, in the greeting and on the card line; the card's worth is fixed text,
     * not an argument.
     */
    public static String villagersCard(String cardNumber, String name, String userType) {
        return "Dear " + name + ",\n\n"
                + "Your Villagers Card worth Rs.500 is ready.\n\n"
                + "Card Number: " + cardNumber + "\n"
                + "Card Holder: " + name + "\n"
                + "Membership: " + userType + "\n\n"
                + "Regards,\nTeam Villagers";
    }

    /**
     * The password is placed into the text exactly as given, with no encoding.
     */
    public static String userDetails(String userId, String password) {
        return "Welcome to Villagers!\n\n"
                + "Your User Id: " + userId + "\n"
                + "Your Password: " + password + "\n\n"
                + "Use them to log in to the app. Do not share your password with anyone.\n\n"
                + "Regards,\nTeam Villagers";
    }
}
