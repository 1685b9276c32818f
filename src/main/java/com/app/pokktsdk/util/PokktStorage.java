/*
 * Wraps two Android SharedPreferences files behind typed getters and setters. The main store holds
 * the server address, timeout, keys, offerwall transaction state and feature flags, and a nested
 * type holds the user's profile. Each getStore or getUserDetails call builds a new wrapper, but
 * wrappers with the same file name read and write the same preferences, so a value set through one
 * is seen through any other. Setters save with apply, making a value visible in memory at once
 * while the disk write happens in the background.
 */
package com.app.pokktsdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's stored settings and values (shared preferences "pokkt_store"), and the user's details
 * ("pokkt_user").
 */
public class PokktStorage {
    /**
     * Holds only the application context, so a store never keeps an activity alive; it also serves
     * the resource lookup in getServerUrl.
     */
    private final Context context;
    private final SharedPreferences prefs;

    /**
     * Private, so callers go through getStore and the main file name stays pokkt_store.
     */
    private PokktStorage(Context context, String name) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Cheap to call often: it builds a new wrapper each time over the preferences Android caches
     * per file name in the process.
     */
    public static PokktStorage getStore(Context context) {
        return new PokktStorage(context, "pokkt_store");
    }

    public static UserDetails getUserDetails(Context context) {
        return new UserDetails(context);
    }

    /**
     * The fallback is returned only when the key has never been written; a stored empty string
     * comes back as is.
     */
    private String get(String key, String fallback) {
        return prefs.getString(key, fallback);
    }

    /**
     * Each call commits its own edit with apply, so setting several values means several separate
     * saves.
     */
    private void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Where the ad server and offerwall live: the string resource "pokkt_server_url" unless set here.
     */
    public String getServerUrl() {
        // getIdentifier returns 0 when the app defines no such string, which selects the built-in
        // fallback address.
        int id = context.getResources().getIdentifier("pokkt_server_url", "string", context.getPackageName());
        // Precedence runs from a value saved by setServerUrl, to the app's string resource, to the
        // built-in address.
        return get("serverUrl", id != 0 ? context.getString(id) : "http://127.0.0.1:8089");
    }

    public void setServerUrl(String url) {
        put("serverUrl", url);
    }

    /** Milliseconds. */
    public int getHttpTimeout() {
        // HttpUtils reads this for both the connect and read timeouts of every request; 30000
        // applies until something is saved.
        return prefs.getInt("httpTimeout", 30000);
    }

    public void setHttpTimeout(int timeout) {
        prefs.edit().putInt("httpTimeout", timeout).apply();
    }

    /**
     * Returns 0 until a time has been saved.
     */
    public long getLastSeen() {
        return prefs.getLong("lastSeen", 0);
    }

    public void setLastSeen(long time) {
        prefs.edit().putLong("lastSeen", time).apply();
    }

    public String getAccessKey() {
        return get("accessKey", "");
    }

    public void setAccessKey(String value) {
        put("accessKey", value);
    }

    public String getMaxCachedVideos() {
        // Kept as a string with default "3"; callers must parse it themselves.
        return get("maxCachedVideos", "3");
    }

    public void setMaxCachedVideos(String value) {
        put("maxCachedVideos", value);
    }

    public String getPendingSuccessParam() {
        // Empty means no completion report is waiting. SuccessfulCompletionTask stores the report
        // before posting and resets it to empty only once the post succeeds.
        return get("pendingSuccessParam", "");
    }

    public void setPendingSuccessParam(String value) {
        put("pendingSuccessParam", value);
    }

    public String getAdId() {
        return get("adId", "");
    }

    public void setAdId(String value) {
        put("adId", value);
    }

    public String getApplicationId() {
        return get("applicationId", "");
    }

    public void setApplicationId(String value) {
        put("applicationId", value);
    }

    public String getSecurityKey() {
        return get("securityKey", "");
    }

    public void setSecurityKey(String value) {
        put("securityKey", value);
    }

    public String getThirdPartyUserId() {
        return get("thirdPartyUserId", "");
    }

    public void setThirdPartyUserId(String value) {
        put("thirdPartyUserId", value);
    }

    public String getEmailAddress() {
        return get("emailAddress", "");
    }

    public void setEmailAddress(String value) {
        put("emailAddress", value);
    }

    public String getMaturityRating() {
        return get("maturityRating", "");
    }

    public void setMaturityRating(String value) {
        put("maturityRating", value);
    }

    public String getMobileNumber() {
        return get("mobileNumber", "");
    }

    public void setMobileNumber(String value) {
        put("mobileNumber", value);
    }

    public String getPreAssetValue() {
        return get("preAssetValue", "");
    }

    public void setPreAssetValue(String value) {
        put("preAssetValue", value);
    }

    /**
     * DbManager.add stores nothing while this is empty, since it is the key of tbl_transaction.
     */
    public String getTransactionId() {
        return get("transactionId", "");
    }

    public void setTransactionId(String value) {
        put("transactionId", value);
    }

    /**
     * Copied into the package_name column by DbManager.add.
     */
    public String getPackageInstall() {
        return get("packageInstall", "");
    }

    public void setPackageInstall(String value) {
        put("packageInstall", value);
    }

    /**
     * Kept as text here and stored as text in the points column.
     */
    public String getPoints() {
        return get("points", "");
    }

    public void setPoints(String value) {
        put("points", value);
    }

    public boolean isFacebookEnabled() {
        return prefs.getBoolean("facebookEnabled", false);
    }

    public void setFacebookEnabled(boolean value) {
        put("facebookEnabled", value);
    }

    public boolean isGooglePlusEnabled() {
        return prefs.getBoolean("googlePlusEnabled", false);
    }

    public void setGooglePlusEnabled(boolean value) {
        put("googlePlusEnabled", value);
    }

    public boolean isLimitedTracking() {
        return prefs.getBoolean("limitedTracking", false);
    }

    public void setLimitedTracking(boolean value) {
        put("limitedTracking", value);
    }

    public boolean getPreCloseOnSuccessFlag() {
        return prefs.getBoolean("preCloseOnSuccessFlag", false);
    }

    public void setPreCloseOnSuccessFlag(boolean value) {
        put("preCloseOnSuccessFlag", value);
    }

    /**
     * DbManager.add stores this as 1 or 0 in web_redirect; the app install flag below goes the
     * same way into app_install.
     */
    public boolean isWebdirect() {
        return prefs.getBoolean("webdirect", false);
    }

    public void setWebdirect(boolean value) {
        put("webdirect", value);
    }

    public boolean isAppInstall() {
        return prefs.getBoolean("appInstall", false);
    }

    public void setAppInstall(boolean value) {
        put("appInstall", value);
    }

    /**
     * The user's profile lives in its own preferences file, pokkt_user, with an empty-string
     * default for every field.
     */
    public static class UserDetails {
        private final SharedPreferences prefs;

        /**
         * Package-private, so it is built only through PokktStorage.getUserDetails.
         */
        UserDetails(Context context) {
            prefs = context.getApplicationContext().getSharedPreferences("pokkt_user", Context.MODE_PRIVATE);
        }

        public String getName() {
            return prefs.getString("name", "");
        }

        /**
         * Like the main store, each setter here saves with apply.
         */
        public void setName(String value) {
            prefs.edit().putString("name", value).apply();
        }

        public String getAge() {
            return prefs.getString("age", "");
        }

        public void setAge(String value) {
            prefs.edit().putString("age", value).apply();
        }

        public String getSex() {
            return prefs.getString("sex", "");
        }

        public void setSex(String value) {
            prefs.edit().putString("sex", value).apply();
        }

        public String getLocation() {
            return prefs.getString("location", "");
        }

        public void setLocation(String value) {
            prefs.edit().putString("location", value).apply();
        }

        public String getMartialStatus() {
            return prefs.getString("martialStatus", "");
        }

        public void setMartialStatus(String value) {
            prefs.edit().putString("martialStatus", value).apply();
        }

        public String getBirthday() {
            return prefs.getString("birthday", "");
        }

        public void setBirthday(String value) {
            prefs.edit().putString("birthday", value).apply();
        }

        public String getFacebookID() {
            return prefs.getString("facebookID", "");
        }

        public void setFacebookID(String value) {
            prefs.edit().putString("facebookID", value).apply();
        }

        public String getTwitter_Handle() {
            return prefs.getString("twitter_Handle", "");
        }

        public void setTwitter_Handle(String value) {
            prefs.edit().putString("twitter_Handle", value).apply();
        }

        public String getEducationInformation() {
            return prefs.getString("educationInformation", "");
        }

        public void setEducationInformation(String value) {
            prefs.edit().putString("educationInformation", value).apply();
        }

        public String getNationality() {
            return prefs.getString("nationality", "");
        }

        public void setNationality(String value) {
            prefs.edit().putString("nationality", value).apply();
        }

        public String getEmploymentStatus() {
            return prefs.getString("employmentStatus", "");
        }

        public void setEmploymentStatus(String value) {
            prefs.edit().putString("employmentStatus", value).apply();
        }
    }
}
