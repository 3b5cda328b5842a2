/*
 * Keeps the signed-in session (token, user id, names, login credentials, days left and line
 * access) in one private SharedPreferences file. Callers reach it through getInstance, which
 * builds the instance on its first call and returns that same one afterwards, so every caller
 * reads and writes one store. Each getter and saver pairs with one fixed key, and all writes go
 * through apply.
 */
package com.cb.ganeshtv.data.local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One shared store of the session values. Text getters answer "" for a value never saved (saving
 * null removes it), and getIsLineAccess answers false.
 */
public class SharedPrefManager {

    /**
     * The file name and the keys below locate values already saved on the device; renaming any of
     * them makes earlier saves unreadable.
     */
    private static final String PREF_NAME = "ganeshtv_prefs";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USER_ID = "userID";
    private static final String KEY_NAME = "name";
    private static final String KEY_ZOOM_NAME = "zoomName";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_DAYS = "days";
    private static final String KEY_IS_LINE_ACCESS = "isLineAccess";

    /**
     * Set once by getInstance and never cleared in this class, so it lives as long as the process.
     */
    private static SharedPrefManager sInstance;
    private final SharedPreferences preferences;

    private SharedPrefManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Lazily creates one shared instance over the application context.
     */
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (sInstance == null) {
            // Holding the application context rather than the caller's keeps a short-lived
            // activity from being held by this long-lived instance.
            sInstance = new SharedPrefManager(context.getApplicationContext());
        }
        return sInstance;
    }

    private String getText(String key) {
        return preferences.getString(key, "");
    }

    private void saveText(String key, String value) {
        // apply updates the in-memory values at once and writes to disk later, so a get right
        // after a save already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public String getToken() {
        return getText(KEY_TOKEN);
    }

    public void saveToken(String token) {
        saveText(KEY_TOKEN, token);
    }

    public String getUserID() {
        return getText(KEY_USER_ID);
    }

    public void saveUserID(String userID) {
        saveText(KEY_USER_ID, userID);
    }

    public String getName() {
        return getText(KEY_NAME);
    }

    public void saveName(String name) {
        saveText(KEY_NAME, name);
    }

    public String getZoomName() {
        return getText(KEY_ZOOM_NAME);
    }

    public void saveZoomName(String zoomName) {
        saveText(KEY_ZOOM_NAME, zoomName);
    }

    public String getUserName() {
        return getText(KEY_USER_NAME);
    }

    public void saveUserName(String userName) {
        saveText(KEY_USER_NAME, userName);
    }

    public String getPassword() {
        return getText(KEY_PASSWORD);
    }

    public void savePassword(String password) {
        saveText(KEY_PASSWORD, password);
    }

    public String getDays() {
        return getText(KEY_DAYS);
    }

    public void saveDays(String days) {
        saveText(KEY_DAYS, days);
    }

    public boolean getIsLineAccess() {
        return preferences.getBoolean(KEY_IS_LINE_ACCESS, false);
    }

    /**
     * A null value saves false.
     */
    public void saveIsLineAccess(Boolean isLineAccess) {
        // Boolean.TRUE.equals avoids unboxing a null Boolean, which would throw.
        preferences.edit().putBoolean(KEY_IS_LINE_ACCESS, Boolean.TRUE.equals(isLineAccess)).apply();
    }
}
