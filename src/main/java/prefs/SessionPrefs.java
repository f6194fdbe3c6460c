/*
 * Static helpers around one private preferences file, opened through getPrefs on every call. Every
 * save uses apply, which updates the in-memory values at once and writes to disk in the
 * background. Many save methods are aliases that store the given key and value unchanged through
 * saveString.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

// The app's one preferences file ("appName").
public abstract class SessionPrefs {

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("appName", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPrefs(Context context) {
        return getPrefs(context);
    }

    public static String getAuthToken(Context context) {
        // Returns null when no token has been saved or after clearSession.
        return getPrefs(context).getString("SignInToken", null);
    }

    public static String getToken(Context context) {
        return getAuthToken(context);
    }

    public static void saveToken(Context context, String token) {
        saveString(context, "SignInToken", token);
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        getPrefs(context).edit().putBoolean("isLoggedIn", loggedIn).apply();
    }

    /**
     * Removes only the token and the login flag; walletPoints, appData and any keys saved through
     * the other helpers remain.
     */
    public static void clearSession(Context context) {
        getPrefs(context).edit().remove("SignInToken").remove("isLoggedIn").apply();
    }

    public static void saveString(Context context, String key, String value) {
        // With a null value, putString behaves like removing the key.
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void saveContact(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static void saveImage(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static void saveUserInfo(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static void saveUserValue(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static void saveContactInfo(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static void saveBankInfo(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static void saveLimit(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static void saveAvailablePoints(Context context, String points) {
        saveString(context, "walletPoints", points);
    }

    public static void saveAppData(Context context, String data) {
        saveString(context, "appData", data);
    }
}
