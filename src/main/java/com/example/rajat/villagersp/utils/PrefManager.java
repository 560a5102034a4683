package com.example.rajat.villagersp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class PrefManager {

    SharedPreferences pref;

    SharedPreferences.Editor editor;

    Context _context;

    private static final String PREF_NAME = "MyPreference";

    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";

    private static final String KEY_MOBILE = "mobile";

    public PrefManager(Context context) {
        _context = context;
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // A single editor is kept and reused, and each commit writes whatever is pending on it.
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install or cleared app data counts as a first launch until
        // false is committed.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    /**
     * Stores the mobile number verified before sign up, so SignUpActivity can prefill it.
     */
    public void setMobileNumber(String mobile) {
        editor.putString(KEY_MOBILE, mobile);
        editor.commit();
    }

    /**
     * The stored details by key; "mobile" is null until setMobileNumber is called.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> profile = new HashMap<>();
        profile.put(KEY_MOBILE, pref.getString(KEY_MOBILE, null));
        return profile;
    }

    /**
     * Removes every key in "MyPreference", so the next launch counts as a first launch again.
     */
    public void clearSession() {
        editor.clear();
        editor.commit();
    }

}
