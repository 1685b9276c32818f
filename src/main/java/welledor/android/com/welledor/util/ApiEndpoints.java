/*
 * Assembles backend URLs as strings from a base URL that is read once and then cached. Most
 * builders go through api(), which puts "api/" before the path and appends the URL-encoded auth
 * token read from SharedPrefStore. paged() adds page and size parameters first, and stored()
 * fetches ids saved under form_id or reward_id. The page builders (policy, terms, faq, invite) use
 * only the base, with no token. Preferences are read again on every call, so a token or id stored
 * later is picked up by the next URL built.
 */
package welledor.android.com.welledor.util;

import android.net.Uri;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.storage.SharedPrefStore;

/**
 * Builds every backend URL from one base, the string resource api_base_url. API calls carry the
 * stored auth token; the calls for the chosen form or reward carry its stored id.
 */
public class ApiEndpoints {

    /**
     * Null means the base has not been read yet, so base() loads it from the resource on its next
     * call.
     */
    private static String baseUrl;

    private static String base() {
        if (baseUrl == null) {
            // The base is joined to the rest with no separator, so its value is expected to end in
            // a slash.
            baseUrl = WelledorApplication.getInstance().getString(R.string.api_base_url);
        }
        return baseUrl;
    }

    /**
     * Points every URL at another base, e.g. a test's own server; null goes back to the resource.
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    private static String api(String path) {
        SharedPrefStore prefs = SharedPrefStore.getInstance();
        // The separator depends on whether the path already has a query. For example,
        // "forms?page=2&size=10" becomes ".../api/forms?page=2&size=10&auth_token=...", while
        // "user/points" becomes ".../api/user/points?auth_token=...". Encoding the token keeps any
        // & or = inside it from splitting the query.
        return base() + "api/" + path + (path.contains("?") ? "&" : "?")
                + "auth_token=" + Uri.encode(prefs.getString("auth_token"));
    }

    private static String paged(String path, int page, int size) {
        // Page and size are put into the path string, so api() finds the "?" and appends the token
        // with "&". The numbers are sent as given, with no range check.
        return api(path + "?page=" + page + "&size=" + size);
    }

    private static String stored(String key) {
        // The stored id is encoded so it stays a single path segment; for example, a "/" in it
        // becomes %2F.
        return Uri.encode(SharedPrefStore.getInstance().getString(key));
    }

    public static String authenticateUserUrl() {
        return api("users/authenticate");
    }

    public static String requestOtpUrl() {
        return api("otp/request");
    }

    public static String requestOtpOuterUrl() {
        return api("otp/request_outer");
    }

    public static String verifyOtpUrl() {
        return api("otp/verify");
    }

    public static String verifyOtpOuterUrl() {
        return api("otp/verify_outer");
    }

    public static String userPointUrl() {
        return api("user/points");
    }

    public static String userProfileUrl() {
        return api("user/profile");
    }

    /**
     * Builds the same URL as userProfileUrl.
     */
    public static String userProfileGetUrl() {
        return api("user/profile");
    }

    public static String userProfileEducationUrl() {
        return api("user/education");
    }

    public static String userProfileEmploymentUrl() {
        return api("user/employment");
    }

    public static String userHistoryUrl(int page, int size) {
        return paged("user/history", page, size);
    }

    public static String mobileDetailUrl() {
        return api("mobile_details");
    }

    public static String checkDailyFormLimitUrl() {
        return api("forms/daily_limit");
    }

    public static String formListUrl(int page, int size) {
        return paged("forms", page, size);
    }

    /** The questions of the form last chosen (stored as form_id). */
    public static String questionListUrl() {
        // The id is read at call time, so the chosen form must be saved under form_id before this
        // URL is built.
        return api("forms/" + stored("form_id") + "/questions");
    }

    public static String submitFormUrl() {
        return api("forms/submit");
    }

    public static String rewardListUrl(int page, int size) {
        return paged("rewards", page, size);
    }

    /** Redeems the reward last chosen (stored as reward_id). */
    public static String redeemUrl() {
        return api("rewards/" + stored("reward_id") + "/redeem");
    }

    public static String spQuaListUrl() {
        return api("lookups/qualifications");
    }

    /** types is a JSON array of list names, e.g. ["City"]. */
    public static String lookupUrl(String types) {
        // The whole JSON text is encoded as one query value, so ["City"] becomes %5B%22City%22%5D.
        // Because of the "?", api() then appends the token with "&".
        return api("lookups?types=" + Uri.encode(types));
    }

    public static String submitFeedbackUrl() {
        return api("feedback");
    }

    public static String externalPointProviderUrl() {
        return api("points/providers");
    }

    public static String getExternalPointsProvidersEndpoint() {
        // Returns the same URL as externalPointProviderUrl.
        return externalPointProviderUrl();
    }

    public static String getDealsOfDayEndpoint() {
        return api("deals");
    }

    public static String appVersionUrl() {
        return api("app_version");
    }

    public static String referralUrl() {
        return api("referral");
    }

    public static String videosUrl() {
        return api("videos");
    }

    public static String setVideosUrl(String id) {
        // The video id is encoded so it stays a single path segment.
        return api("videos/" + Uri.encode(id) + "/watched");
    }

    public static String newsCapUrl() {
        return api("news");
    }

    public static String getPolicyUrl() {
        // The public pages use the base alone, with no api/ prefix and no auth token.
        return base() + "pages/policy";
    }

    public static String getTermsUrl() {
        return base() + "pages/terms";
    }

    public static String getTermsLink() {
        return getTermsUrl();
    }

    public static String getFaqUrl() {
        return base() + "pages/faq";
    }

    /** The invite link for a referral code. */
    public static String formatUrl(String source) {
        // The referral code is appended to the path as given, and no token is added.
        return base() + "invite/" + source;
    }
}
