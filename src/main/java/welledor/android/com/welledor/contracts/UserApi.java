/*
 * Declares the user account contract for a GoogleAuthSource, covering login, registration,
 * session, profile and lookup calls. Many calls take a UserCallback that receives a
 * ResponseStatus. Getters such as getCurrentUser, getEmail and getSessionId return values
 * directly, and lookups by email, name or query each return a UserItem.
 */
package welledor.android.com.welledor.contracts;

import android.support.v4.app.Fragment;

import java.util.Map;

import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.FacebookCallback;
import welledor.android.com.welledor.model.Referral;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.model.UserItem;

// Interface for accessing user information
public interface UserApi extends GoogleAuthSource
{
    /**
     * refreshUser and reloadUser are the only methods in this contract declared to throw
     * Exception, so callers must catch or propagate it.
     */
    void refreshUser() throws Exception;

    interface UserCallback
    {
        void onUserResponse(ResponseStatus status);
    }

    void loadUser(UserCallback callback);

    /**
     * Needs a support-library Fragment as well as the callback.
     */
    void showLogin(UserCallback callback, Fragment fragment);

    void login(UserCallback callBack, String sessionId);

    void updateUser(UserCallback callback, UserItem item);

    /**
     * Registration takes the country id and the phone number separately, plus an autoSave flag.
     */
    void register(UserCallback callback, boolean autoSave, String countryId, String phoneNumber);

    void setLoggedIn(boolean loggedIn);

    boolean isRegistered(String phoneNumber);

    int getUserId();

    String getToken(String email);

    void logout(UserCallback callback);

    void changePassword(UserCallback callback, String phoneNumber);

    void updateUserAsync(UserCallback callback, UserItem item);

    /**
     * Returns a support-library Pair of a String and an Exception.
     */
    android.support.v4.util.Pair<String, Exception> getPendingRequest();

    UserItem findUser(String query);

    void loadProfile(UserCallback callback);

    void saveProfile(UserCallback callback, UserItem item);

    UserItem getUserByEmail(String email);

    void loadSession(UserCallback callback);

    boolean isLoggedIn();

    UserItem getUserByName(String name);

    void reloadUser() throws Exception;

    Referral getReferral();

    FacebookCallback getFacebookCallback();

    String getEmail();

    String getSessionId();

    UserItem getCurrentUser();

    /**
     * The stored profile as name/value pairs, for a survey SDK's user properties.
     */
    Map<String, String> getUserInfo();

    void reset();
}
