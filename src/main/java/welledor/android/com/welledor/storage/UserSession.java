/*
 * Keeps the signed-in user's profile, tokens and flags in a key-value preference store and sends
 * them to the server through ApiClient. Each request method saves its callback in the shared
 * static listener and passes this object as the StatusCallback. ApiClient later calls
 * deliverStatus, which saves parts of a successful reply according to the source number and then
 * forwards the status to that listener. updateUser and register build their request bodies from
 * the preference store, so the values must be saved there before the builders run. The app version
 * and referral lookups go through parseStatus and are cached in DBFlow tables that hold one row
 * each.
 */
package welledor.android.com.welledor.storage;

import android.support.v4.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.api.ApiClient;
import welledor.android.com.welledor.api.ResponseParser;
import welledor.android.com.welledor.api.StatusCallback;
import welledor.android.com.welledor.util.ApiEndpoints;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.auth.google.GoogleAuthParams;
import welledor.android.com.welledor.model.AppVersion;
import welledor.android.com.welledor.model.Education;
import welledor.android.com.welledor.model.EmploymentItem;
import welledor.android.com.welledor.model.GetUserProfileItem;
import welledor.android.com.welledor.model.Referral;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.UserItem;

/**
 * Serves both as the UserApi implementation and as the StatusCallback passed to every ApiClient
 * call, so the object that starts a request is also the one that receives its result in
 * deliverStatus.
 */
public class UserSession extends GoogleAuthParams implements UserApi,StatusCallback {


    /**
     * Shared ApiClient. Calls given this object report back through deliverStatus, while
     * parseStatus returns its status directly to refreshUser and reloadUser.
     */
    ApiClient api = ApiClient.getInstance();
    WelledorApplication application = WelledorApplication.getInstance();
    /**
     * Alias for the storage object this class does not declare itself. Every getter and setter
     * below reads or writes one key through it, and those keys are the state that calls share.
     */
    private final SharedPrefStore PreferenceStore = storage;
    private CallbackManager callbackManager = CallbackManager.Factory.create();
    /**
     * Static, so every UserSession shares it. Each request method overwrites it just before
     * calling ApiClient, and deliverStatus reports to whichever callback was set last.
     */
    static UserApi.UserCallback listener;
    /**
     * Holds the last status passed to deliverStatus. getUserByName parses its data.
     */
    ResponseStatus responseStatus = new ResponseStatus();
    private final ResponseParser parser = ResponseParser.getInstance();
    /**
     * Scope string handed to GoogleAuthUtil.getToken in getPendingRequest.
     */
    private final String googleClientId = "audience:server:client_id:YOUR_WEB_CLIENT_ID.apps.googleusercontent.com";
    /**
     * Created once per session with this object and reused by every wrapper that
     * getFacebookCallback returns.
     */
    private final FacebookCallback<LoginResult> facebookCallback = new FacebookLoginCallback(this);


    @Override
    public void showLogin(UserApi.UserCallback c, Fragment fragment) {
        try {
            // The listener is set before login starts so the eventual Facebook result has
            // somewhere to go. Login asks for three read permissions. An exception here is only
            // printed, so the caller then receives no response.
            this.listener = c;
            LoginManager.getInstance().logInWithReadPermissions(fragment, Arrays.asList(new String[]{"public_profile", "email", "user_friends"}));
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }


    @Override
    public void register(UserApi.UserCallback c, boolean is_new, String primaryPhone,String primaryEmail) {
        this.listener = c;
        // Reads the Facebook id, token, expiry and profile fields from preferences, so they must
        // be stored before register runs.
        JSONObject json = buildFacebookLoginJson(is_new,primaryPhone,primaryEmail);
        // A null body means no name is stored. In that case the session is wiped, Facebook is
        // logged out, and a 402 status with the missing-profile message goes to the listener
        // without any network call.
        if (json == null){
            clearSession();
            LoginManager.getInstance().logOut();
            listener.onUserResponse(new ResponseStatus(402, ErrorMessages.MISSING_PROFILE_DATA,""));
        }
        else
            api.authenticateUser(application.getApplicationContext(), json ,this);
    }


    @Override
    public void loadUser(UserCallback c) {
        this.listener = c;
        api.getUserProfile(application.getApplicationContext(), this);

    }

    @Override
    public void updateUser(UserCallback c, UserItem user) {
        this.listener = c;
        // Each field is saved to preferences before buildUserJson runs, because the builder reads
        // the values back from the store rather than from user. Country and address are not taken
        // from user, so the request sends whatever is already stored for them.
        setName(user.getName());
        setBirthday(user.getBirthDay());
        setGender(user.getGender());
        setCity(user.getCity());
        setZip(user.getZip());
        setAgeGroup(user.getAge_group());
        setEmail(user.getEmail());
        setPhoneNumber(user.getPhone());
        api.setUserProfile(application.getApplicationContext(), this, buildUserJson());
    }

    @Override
    public void logout(UserCallback c) {
        this.listener = c;
        // Requests the education part of the profile, which comes back through deliverStatus.
        // findUser turns education data into a UserItem.
        api.getUserProfileEducation(application.getApplicationContext(),this);
    }

    @Override
    public void updateUserAsync(UserCallback c, UserItem user) {
        this.listener = c;
        // Sends only the education list of user, keyed by index as buildEducationJson lays it out.
        // A null list fails there with a NullPointerException before any request is made.
        api.setUserProfileEducation(application.getApplicationContext(), this, buildEducationJson(user.getEducationList()));
    }

    @Override
    public void login(UserCallback c, String deviceToken) {
        this.listener = c;
        // Registers the device token together with the device id, the app version and the stored
        // referral code.
        api.updateGcmId(application.getApplicationContext(), this, buildDeviceJson(deviceToken));
    }

    @Override
    public void refreshUser() throws Exception {
        try {
            ResponseStatus response = api.parseStatus(ApiEndpoints.appVersionUrl());
            if (response.getStatus() == 200) {
                int versionCode = parser.getAppVersion(response.getData());
                AppVersion appVersion = new AppVersion();
                appVersion.setVersion(versionCode);
                // Emptying the table before inserting keeps at most one AppVersion row, which is
                // what getUserId's limit(1) query relies on.
                com.raizlabs.android.dbflow.sql.language.Delete.table(AppVersion.class, new com.raizlabs.android.dbflow.sql.language.SQLCondition[0]);
                appVersion.insert();
            } else if (response.getStatus() == 401) {
                throw new Exception(response.getMessage());
            } else {
                throw new Exception(response.getMessage());
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    @Override
    public int getUserId() {
        // Reads back the single row that refreshUser leaves. The empty IProperty array selects all
        // columns.
        AppVersion appVersion = com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(AppVersion.class).limit(1).querySingle();
        // Returns the version number stored by refreshUser, or 0 before one is stored.
        int id = appVersion != null ? appVersion.getVersion() : 0;
        return id;
    }

    @Override
    public android.support.v4.util.Pair<String, Exception> getPendingRequest() {
        // Both outcomes come back in one Pair. On success the token is set and the exception is
        // null. On failure the token is null and the exception is set. GoogleAuthUtil.getToken
        // blocks on network access, so this must run off the main thread.
        String token = null;
        Exception ex = null;
        try {
            String email = application.getAccountEmail();
            token = GoogleAuthUtil.getToken(application, email, googleClientId);
            // Token and email are stored only after getToken succeeds, so a failure leaves the
            // previous credentials in place.
            setGoogleToken(token);
            setGoogleEmail(email);
        } catch (IOException e) {
            ex = e;
            e.printStackTrace();
        } catch (GooglePlayServicesAvailabilityException e) {
            ex = e;
            e.printStackTrace();
        } catch (UserRecoverableAuthException e) {
            ex = e;
        } catch (GoogleAuthException e) {
            ex = e;
            e.printStackTrace();
        }
        return new android.support.v4.util.Pair<String, Exception>(token, ex);

    }

    public void setGoogleToken(String token) {
        PreferenceStore.putString("google_token", token);
    }

    public String getReferredBy() {
        return PreferenceStore.getString("referred_by");
    }

    @Override
    public boolean isLoggedIn() {
        // The flag lives under the "is_referred_by_sent" key, which setLoggedIn writes.
        return PreferenceStore.getBoolean("is_referred_by_sent");
    }

    @Override
    public void setLoggedIn(boolean isLoggedIn) {
        PreferenceStore.putBoolean("is_referred_by_sent", isLoggedIn);
    }

    public void setGoogleEmail(String email) {
        PreferenceStore.putString("google_email", email);
    }

    @Override
    public void reloadUser() throws Exception {
        try {
            // Follows the same pattern as refreshUser. A 200 reply replaces the whole Referral
            // table with the one parsed row, and any other status is thrown as an Exception with
            // its message.
            ResponseStatus response = api.parseStatus(ApiEndpoints.referralUrl());
            if (response.getStatus() == 200) {
                Referral referral = parser.parseReferral(response.getData());
                com.raizlabs.android.dbflow.sql.language.Delete.table(Referral.class, new com.raizlabs.android.dbflow.sql.language.SQLCondition[0]);
                referral.insert();
            } else if (response.getStatus() == 401) {
                throw new Exception(response.getMessage());
            } else {
                throw new Exception(response.getMessage());
            }
        } catch (Exception ex) {
            throw ex;
        }
    }

    @Override
    public Referral getReferral() {
        // Returns the row that reloadUser stored, or null if querySingle finds none.
        Referral referral = com.raizlabs.android.dbflow.sql.language.SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                .from(Referral.class).limit(1).querySingle();
        return referral;
    }
    @Override
    public Map<String, String> addAuthParams(Map<String, String> original) {
        // Adds the stored token and email to the caller's map in place and returns that same map.
        original.put("google_id_token", getGoogleToken());
        original.put("email", getGoogleEmail());
        return original;

    }

    @Override
    public String toQueryString() {
        // For example, token "a b" and email "x+y@z" give google_id_token=a+b&email=x%2By%40z.
        return "google_id_token="+encodeParam(getGoogleToken())+"&email="+encodeParam(getGoogleEmail());
    }

    private static String encodeParam(String value) {
        try {
            // String.valueOf turns a null value into the text "null" rather than failing. UTF-8 is
            // always supported, so the RuntimeException branch is not expected to run.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getGoogleToken() {
        return PreferenceStore.getString("google_token");
    }

    @Override
    public String getGoogleEmail() {
        return PreferenceStore.getString("google_email");
    }


    @Override
    public void loadProfile(UserCallback c) {
        listener = c;
        // The reply to the daily form check goes to deliverStatus. isRegistered and getToken
        // interpret such a status string through the parser.
        this.api.checkDailyFormLimit(this.application.getApplicationContext(), this);
    }

    @Override
    public boolean isRegistered(String status) {
        return parser.isDailyResponseLimitExceeded(status);
    }

    @Override
    public String getToken(String status) {
        return parser.getMessage(status);
    }


    @Override
    public void changePassword(UserCallback c, String token) {
        this.listener = c;
        // Sends the flat mobile_detail body from buildMobileDetailJson, with the given token as
        // gcm_reg_id.
        api.setMobileDetail(application.getApplicationContext(), this, buildMobileDetailJson(token));
    }

    @Override
    public void loadSession(UserCallback c) {
        this.listener = c;
        // Requests the employment part of the profile. getUserByEmail turns employment data into a
        // UserItem.
        api.getUserProfileEmployment(application.getApplicationContext(), this);

    }

    @Override
    public void saveProfile(UserCallback c, UserItem item) {
        this.listener = c;
        api.setUserProfileEmployment(application.getApplicationContext(), this, buildEmploymentJson(item.getEmployment()));
    }

    private JSONObject buildEmploymentJson(EmploymentItem employment) {
        // Wraps the five employment fields as {"user":{"employment_attributes":{...}}}. On a
        // JSONException the method returns null.
        JSONObject dataJSON = new JSONObject();
        JSONObject jEmplymentAtrributes = null;
        Map<String, String> mapAttrributes = new HashMap<>();
        mapAttrributes.put("org_emp_strength", employment.getOrg_emp_strength());
        mapAttrributes.put("salary", employment.getSalary());
        mapAttrributes.put("designation_id", employment.getDesignation_id());
        mapAttrributes.put("occupation_state_id", employment.getOccupation_state_id());
        mapAttrributes.put("department_id", employment.getDepartment_id());
        try {
            jEmplymentAtrributes = new JSONObject(mapAttrributes);
            JSONObject user = new JSONObject();
            user.put("employment_attributes", jEmplymentAtrributes);
            dataJSON.put("user", user);
        } catch (JSONException e) {
            e.printStackTrace();
            dataJSON = null;
        }
        return dataJSON;
    }

    private JSONObject buildEducationJson(List<Education> educationList) {
        JSONObject dataJSON = null;
        try {
            dataJSON = new JSONObject();
            JSONObject education = new JSONObject();
            // Uses the list index as the key, so two entries give {"0":{...},"1":{...}} inside an
            // object rather than a JSON array. An empty list sends an empty object.
            for (int i = 0; i < educationList.size(); i++) {
                education.put("" + i, educationList.get(i).getJsonObject());
            }
            JSONObject user = new JSONObject();
            user.put("user_qualifications_attributes", education);
            dataJSON.put("user", user);
        } catch (JSONException e) {
            e.printStackTrace();
            dataJSON = null;
        }
        return dataJSON;
    }

    private JSONObject buildDeviceJson(String deviceToken) {
        JSONObject dataJSON = new JSONObject();
        JSONObject jMobileDetails = null;
        Map<String, String> mapAttrributes = new HashMap<>();
        // The result has the shape {"user":{"mobile_details_attributes":{"0":{gcm_reg_id,
        // devise_id, app_version, referral_code}}}}. The version code is turned into text, so 12
        // becomes "12".
        mapAttrributes.put("gcm_reg_id", deviceToken);
        mapAttrributes.put("devise_id",this.application.getDeviceUuid());
        mapAttrributes.put("app_version", "" + this.application.getVersionCode());
        mapAttrributes.put("referral_code", getReferredBy());
        JSONObject json = new JSONObject();
        try {
            json.put("0", new JSONObject(mapAttrributes));
            jMobileDetails = new JSONObject();
            jMobileDetails.put("mobile_details_attributes", json);
            dataJSON.put("user", jMobileDetails);
        } catch (JSONException e) {
            e.printStackTrace();
            dataJSON = null;
        }
        return dataJSON;
    }

    private JSONObject buildMobileDetailJson(String deviceToken) {
        JSONObject dataJSON = new JSONObject();
        // Unlike buildDeviceJson, this sends a flat mobile_detail object without app_version and
        // without the "0" index level.
        Map<String, String> mapAttrributes = new HashMap<>();
        mapAttrributes.put("gcm_reg_id", deviceToken);
        mapAttrributes.put("devise_id", this.application.getDeviceUuid());
        mapAttrributes.put("referral_code", getReferredBy());
        try {
            dataJSON.put("mobile_detail", new JSONObject(mapAttrributes));
        } catch (JSONException e) {
            e.printStackTrace();
            dataJSON = null;
        }
        return dataJSON;
    }

    private JSONObject buildUserJson() {
        JSONObject dataJSON = new JSONObject();
        JSONObject jUser = null;
        Map<String, String> mapAttrributes = new HashMap<>();
        mapAttrributes.put("name", getName());
        mapAttrributes.put("country", getCountry());
        mapAttrributes.put("current_city",getCity());
        mapAttrributes.put("primary_address", getAddress());
        mapAttrributes.put("gender", getGender());
        mapAttrributes.put("birthday", getBirthday());
        // primary_email comes from getSessionId, which reads the "email" key that setEmail writes.
        mapAttrributes.put("primary_email", getSessionId());
        mapAttrributes.put("age_group",getAgeGroup());
        mapAttrributes.put("primary_phone_number", getPhoneNumber());
        mapAttrributes.put("zip", getZip());

        try {
            jUser = new JSONObject(mapAttrributes);
            dataJSON.put("user", jUser);
        } catch (JSONException e) {
            e.printStackTrace();
            dataJSON = null;
        }
        return dataJSON;
    }

    private JSONObject buildFacebookLoginJson(boolean is_new, String primaryPhone,String primaryEmail) {
        JSONObject jUser = null;
        Map<String, String> mapAttrributes = new HashMap<>();
        mapAttrributes.put("provider", "facebook");
        mapAttrributes.put("uid", getFbUserId());
        mapAttrributes.put("expires_at", getFbAccessTokenExpireOn());
        mapAttrributes.put("token", getFbAccessToken());
        // getSessionId supplies the stored "email" key here as well.
        mapAttrributes.put("email", getSessionId());
        String name = getName();
        // This check decides the result. When no name is stored, or the name is empty, the method
        // returns null and register reports missing profile data.
        if (name != null && !name.equalsIgnoreCase("")) {
            mapAttrributes.put("name", getName());
            mapAttrributes.put("gender", getGender());
            mapAttrributes.put("birthday", getBirthday());
            mapAttrributes.put("image", getProfilePic());
            mapAttrributes.put("primary_email", primaryEmail);
            mapAttrributes.put("primary_phone_number", primaryPhone);
            // The flag is sent as the text "true" or "false".
            mapAttrributes.put("is_new_user", "" + is_new);
            jUser = new JSONObject();
            try {
                jUser.put("user", new JSONObject(mapAttrributes));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jUser;
    }



    @Override
    public welledor.android.com.welledor.model.FacebookCallback getFacebookCallback() {
        // Each call builds a new wrapper, but all of them share this session's one CallbackManager
        // and FacebookLoginCallback.
        welledor.android.com.welledor.model.FacebookCallback facebookCallback = new welledor.android.com.welledor.model.FacebookCallback();
        facebookCallback.setCallback(this.facebookCallback);
        facebookCallback.setCallbackManager(this.callbackManager);
        return facebookCallback;
    }

    public void clearSession() {
        // The Google credentials survive the reset of the stored preferences
        String googleEmail = getGoogleEmail();
        String googleToken = getGoogleToken();
        PreferenceStore.clear();
        // Written after clear, so the help screen flag reads false after a reset instead of being
        // absent.
        PreferenceStore.putBoolean("show_help_screen", false);
        setGoogleEmail(googleEmail);
        setGoogleToken(googleToken);
    }

    @Override
    public String getEmail() {
        // Returns the stored auth token. The "email" key is read by getSessionId instead.
        return PreferenceStore.getString("auth_token");
    }

    public String getFbAccessToken() {
        return PreferenceStore.getString("fb_access_token");
    }

    public String getFbUserId() {
        return PreferenceStore.getString("fb_uid");
    }

    public String getFbAccessTokenExpireOn() {
        return PreferenceStore.getString("fb_access_token_expire_on");
    }

    public String getName() {
        return PreferenceStore.getString("name");
    }

    public String getProfilePic() {
        return PreferenceStore.getString("profile_pic");
    }

    public String getGender() {
        return PreferenceStore.getString("gender");
    }

    @Override
    public String getSessionId() {
        return PreferenceStore.getString("email");
    }

    public String getBirthday() {
        return PreferenceStore.getString("birthday");
    }

    public String getCountry(){
        return PreferenceStore.getString("country");
    }

    public String getCity(){
        return PreferenceStore.getString("city");
    }

    public String getZip(){
        return PreferenceStore.getString("zip");
    }

    public String getAddress(){
        return PreferenceStore.getString("address");
    }

    public String getPhoneNumber(){
        return PreferenceStore.getString("user_mobile_number");
    }

    public String getAgeGroup(){
        return PreferenceStore.getString("agegroup");
    }

    public void setCountry(String s) {
        PreferenceStore.putString("country", s);
    }

    public void setCity(String s){
        PreferenceStore.putString("city",s);
    }

    public void setZip(String s){
        PreferenceStore.putString("zip",s);
    }

    public void setAddress(String s){
        PreferenceStore.putString("address",s);
    }

    public void setPhoneNumber(String s){
        PreferenceStore.putString("user_mobile_number",s);
    }

    public void setAgeGroup(String s){
        PreferenceStore.putString("agegroup",s);
    }

    @Override
    public  UserItem findUser(String data){
        // Starts from the preference snapshot and replaces only the education list with the one
        // parsed from data.
        UserItem item = getCurrentUser();
        item.setEducationList(parser.parseEducations(data));
        return item;
    }

    @Override
    public UserItem getUserByEmail(String data) {
        // Starts from the preference snapshot and replaces only the employment with the one parsed
        // from data.
        UserItem item = getCurrentUser();
        item.setEmployment(parser.parseEmployment(data));
        return item;
    }

    public void setMobileVerified(boolean mobileVerified) {
        PreferenceStore.putBoolean("user_mobile_verified", mobileVerified);
    }

    public boolean isMobileVerified() {
        return PreferenceStore.getBoolean("user_mobile_verified");
    }


    public void setCityVerified(boolean cityVerified) {
        PreferenceStore.putBoolean("user_city_verified", cityVerified);
    }

    public boolean isCityVerified() {
        return PreferenceStore.getBoolean("user_city_verified");
    }
    public void setProfileVerified(boolean profileVerified) {
        PreferenceStore.putBoolean("user_profile_verified", profileVerified);
    }
    public boolean isProfileVerified() {
        return PreferenceStore.getBoolean("user_profile_verified");
    }

    public void setAgeVerified(boolean ageVerified) {
        PreferenceStore.putBoolean("user_age_verified", ageVerified);
    }

    public boolean isAgeVerified() {
        return PreferenceStore.getBoolean("user_age_verified");
    }
    public void setGenderPresent(boolean genderPresent) {
        PreferenceStore.putBoolean("user_gender_present", genderPresent);
    }

    public boolean isGenderPresent(){
        return PreferenceStore.getBoolean("user_gender_present");
    }

    @Override
    public UserItem getCurrentUser() {
        // Builds a fresh UserItem from preferences on every call, so changes made to it are not
        // saved unless they go through a setter or a request. authToken comes from getEmail
        // ("auth_token") and email comes from getSessionId ("email").
        UserItem user = new UserItem();
        user.setPhoneVerified(isMobileVerified());

        user.setFbAccessTokenExpireOn(getFbAccessTokenExpireOn());
        user.setFbAccessToken(getFbAccessToken());
        user.setAuthToken(getEmail());
        user.setBirthDay(getBirthday());

        user.setAge_group(getAgeGroup());
        user.setEmail(getSessionId());
        user.setGender(getGender());
        user.setName(getName());
        user.setProfilePic(getProfilePic());
        user.setFbUserId(this.getFbUserId());
        user.setCountry(getCountry());
        user.setCity(getCity());

        user.setAddress(getAddress());
        user.setZip(getZip());
        user.setPhone(getPhoneNumber());

        user.setAge_verified(isAgeVerified());
        user.setGender_present(isGenderPresent());

        user.setCity_verified(isCityVerified());
        user.setProfile_verified(isProfileVerified());



        return user;
    }

    @Override
    public Map<String, String> getUserInfo() {
        // Copies six profile fields out of preferences at call time under their own keys.
        Map<String, String> info = new HashMap<>();
        info.put("gender", getGender());
        info.put("birthday", getBirthday());
        info.put("age_group", getAgeGroup());
        info.put("city", getCity());
        info.put("country", getCountry());
        info.put("zip", getZip());
        return info;
    }

    @Override
    public UserItem getUserByName(String data) {
        // Parses responseStatus, the last status delivered to deliverStatus, so a profile reply
        // must already have arrived. age_range is the only field added to the preference snapshot.
        GetUserProfileItem profileItem = parser.parseUserProfile(responseStatus.getData());
        UserItem userItem = getCurrentUser();
        userItem.setAge_range(profileItem.getAge_range());
        return userItem;
    }

    public void setAuthToken(String authToken) {
        PreferenceStore.putString("auth_token", authToken);
    }

    public void setFbAccessToken(String fbAccessToken) {
        PreferenceStore.putString("fb_access_token", fbAccessToken);
    }

    public void setFbUserId(String fbUserId) {
        PreferenceStore.putString("fb_uid", fbUserId);
    }

    public void setFbAccessTokenExpireOn(String fbAccessTokenExpireOn) {
        PreferenceStore.putString("fb_access_token_expire_on", fbAccessTokenExpireOn);
    }

    public void setName(String name) {
        PreferenceStore.putString("name", name);
    }

    public void setProfilePic(String imageUrl) {
        PreferenceStore.putString("profile_pic", imageUrl);
    }

    public void setGender(String gender) {
        PreferenceStore.putString("gender", gender);
    }

    public void setEmail(String email) {
        PreferenceStore.putString("email", email);
    }

    public void setBirthday(String birthday) {
        PreferenceStore.putString("birthday", birthday);
    }

    @Override
    public void reset(){
        // Clears local state first, then ends the Facebook SDK login.
        clearSession();
        LoginManager.getInstance().logOut();
    }

    @Override
    public void deliverStatus(ResponseStatus status, int source) {
        // Stored before anything else so that getUserByName can read this reply later.
        responseStatus = status;

        // Non-200 replies skip all saving but are still forwarded at the end. A source number not
        // listed here is also forwarded without storing anything.
        if (status.getStatus() == 200) {
            if (source == 1) {
                // Source 1 stores the auth token, the point count through a new UserPointStore,
                // and the mobile and profile verification flags.
                setAuthToken(parser.getAuthToken(status.getData()));
                new UserPointStore().setCount(parser.getUserPoints(status.getData()));
                setMobileVerified(parser.isVerified(status.getData()));
                setProfileVerified(parser.isProfileVerified(status.getData()));
            }
            else if (source == 12){

                // Source 12 refreshes only the five verification and presence flags.
                setProfileVerified(parser.isProfileVerified(status.getData()));
                setCityVerified(parser.isCityVerified(status.getData()));
                setAgeVerified(parser.isAgeVerified(status.getData()));
                setGenderPresent(parser.isGenderPresent(status.getData()));
                setMobileVerified(parser.isVerified(status.getData()));
            }
            else if (source == 11){
                // Source 11 copies the parsed profile into preferences. This overwrites every
                // field getCurrentUser reads except the Facebook data, the auth token and the
                // profile picture.
                GetUserProfileItem profileItem = parser.parseUserProfile(status.getData());
                setAgeGroup(profileItem.getAge_group());
                setName(profileItem.getName());
                setBirthday(profileItem.getBirthday());
                setEmail(profileItem.getPrimary_email());
                setPhoneNumber(profileItem.getPrimary_phone());
                setAddress(profileItem.getPrimary_address());
                setGender(profileItem.getGender());
                setZip(profileItem.getZip());
                setCity(profileItem.getCity());
                setCountry(profileItem.getCountry());
                setProfileVerified(profileItem.isProfile_verified());
                setMobileVerified(profileItem.isVerified());
                setCityVerified(profileItem.isCity_verified());
                setAgeVerified(profileItem.isAge_verified());
                setGenderPresent(profileItem.isGender_present());
            }
        }
        // Reached for every status, so one of the request methods must have set the listener
        // before any reply arrives.
        listener.onUserResponse(status);
    }
}
