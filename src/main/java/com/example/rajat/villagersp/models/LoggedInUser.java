/*
 * Wraps the private "userinfo" SharedPreferences file so that each user attribute is a string
 * stored under a key of the same name. Each getter re-reads its key on every call and caches the
 * result in the matching field, and each setter updates the field and then commits to storage at
 * once. The constructor must run first, because it opens the preferences that every accessor uses.
 * Instances opened with the same name share the stored values, so a value set through one instance
 * is returned by the getters of another. logOut removes every key, after which each getter returns
 * "".
 */
package com.example.rajat.villagersp.models;

import android.content.Context;
import android.content.SharedPreferences;

public class LoggedInUser {

    /**
     * These fields only mirror the last value read or written. The getters never return them
     * without reading storage first, so storage is the source of truth.
     */
    private String user_id, user_password, user_email, user_mobile, user_balance, user_name, user_gender, user_address, user_city,
            user_state, user_pincode, user_landmark, user_pass, user_type;
    /**
     * Assigned once in the constructor, so every getter and setter depends on the constructor
     * having run.
     */
    SharedPreferences sharedPreferences;
    /**
     * In the code shown, this is used only in the constructor to open the preferences.
     */
    Context context;

    public String getUser_id() {
        // The default "" means that a missing key and a stored empty string look the same to
        // callers; each getter below follows this pattern.
        user_id = sharedPreferences.getString("user_id", "");
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
        // commit() writes synchronously on the calling thread, and its boolean result is ignored.
        // Passing null removes the key, so the next getUser_id() call returns "".
        sharedPreferences.edit().putString("user_id", user_id).commit();
    }

    public String getUser_password() {
        user_password = sharedPreferences.getString("user_password", "");
        return user_password;
    }

    public void setUser_password(String user_password) {
        this.user_password = user_password;
        sharedPreferences.edit().putString("user_password", user_password).commit();
    }

    public String getUser_email() {
        user_email = sharedPreferences.getString("user_email", "");
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
        sharedPreferences.edit().putString("user_email", user_email).commit();
    }

    public String getUser_mobile() {
        user_mobile = sharedPreferences.getString("user_mobile", "");
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
        sharedPreferences.edit().putString("user_mobile", user_mobile).commit();
    }

    public String getUser_balance() {
        // The balance is kept as text. For example, a stored "250" comes back as "250", and ""
        // comes back when the balance was never set, so callers that need a number must parse it
        // and handle "".
        user_balance = sharedPreferences.getString("user_balance", "");
        return user_balance;
    }

    public void setUser_balance(String user_balance) {
        this.user_balance = user_balance;
        sharedPreferences.edit().putString("user_balance", user_balance).commit();
    }

    public String getUser_name() {
        user_name = sharedPreferences.getString("user_name", "");
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
        sharedPreferences.edit().putString("user_name", user_name).commit();
    }

    public String getUser_gender() {
        user_gender = sharedPreferences.getString("user_gender", "");
        return user_gender;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
        sharedPreferences.edit().putString("user_gender", user_gender).commit();
    }

    public String getUser_address() {
        user_address = sharedPreferences.getString("user_address", "");
        return user_address;
    }

    public void setUser_address(String user_address) {
        this.user_address = user_address;
        sharedPreferences.edit().putString("user_address", user_address).commit();
    }

    public String getUser_city() {
        user_city = sharedPreferences.getString("user_city", "");
        return user_city;
    }

    public void setUser_city(String user_city) {
        this.user_city = user_city;
        sharedPreferences.edit().putString("user_city", user_city).commit();
    }

    public String getUser_state() {
        user_state = sharedPreferences.getString("user_state", "");
        return user_state;
    }

    public void setUser_state(String user_state) {
        this.user_state = user_state;
        sharedPreferences.edit().putString("user_state", user_state).commit();
    }

    public String getUser_pincode() {
        user_pincode = sharedPreferences.getString("user_pincode", "");
        return user_pincode;
    }

    public void setUser_pincode(String user_pincode) {
        this.user_pincode = user_pincode;
        sharedPreferences.edit().putString("user_pincode", user_pincode).commit();
    }

    public String getUser_landmark() {
        user_landmark = sharedPreferences.getString("user_landmark", "");
        return user_landmark;
    }

    public void setUser_landmark(String user_landmark) {
        this.user_landmark = user_landmark;
        sharedPreferences.edit().putString("user_landmark", user_landmark).commit();
    }

    public String getUser_pass() {
        user_pass = sharedPreferences.getString("user_pass", "");
        return user_pass;
    }

    public void setUser_pass(String user_pass) {
        this.user_pass = user_pass;
        sharedPreferences.edit().putString("user_pass", user_pass).commit();
    }

    public String getUser_type() {
        user_type = sharedPreferences.getString("user_type", "");
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
        sharedPreferences.edit().putString("user_type", user_type).commit();
    }

    public LoggedInUser(Context context) {
        this.context = context;
        // MODE_PRIVATE limits the file to this app, and the name "userinfo" is the file that
        // logOut clears.
        sharedPreferences = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    }

    public void logOut(){
        // clear() drops every key in "userinfo" on commit. The cached fields keep their old
        // values, but each getter re-reads storage and so returns "".
        sharedPreferences.edit().clear().commit();
    }

}
