/*
 * Handles the outcome of a Facebook login for one UserSession. On success it stores the token, the
 * user id, the expiry and a profile picture URL in the session, then starts an asynchronous Graph
 * "me" request; FacebookProfileCallback finishes that request and reports the result. On cancel or
 * error it puts status 1008 and a message on the session's shared responseStatus and notifies
 * UserSession.listener if one is set.
 */
package welledor.android.com.welledor.storage;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback {

    final UserSession loginRepository;

    FacebookLoginCallback(UserSession userSession){
        this.loginRepository = userSession;
    }

    @Override
    public void onSuccess(Object o) {
        // FacebookCallback is used here without a type argument, so the result arrives as Object
        // and is cast; any other type would throw ClassCastException.
        handleLoginResult((LoginResult) o);
    }

    public void handleLoginResult(LoginResult loginResult) {

        AccessToken accessToken = loginResult.getAccessToken();

        this.loginRepository.setFbAccessToken(accessToken.getToken());
        this.loginRepository.setFbUserId(accessToken.getUserId());
        this.loginRepository.setFbAccessTokenExpireOn(accessToken.getExpires().toString());

        String profile_picture_url = "https://graph.facebook.com/" + accessToken.getUserId() + "/picture?type=large";
        this.loginRepository.setProfilePic(profile_picture_url);

        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new FacebookProfileCallback(this));

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,gender,birthday");
        request.setParameters(parameters);
        // The listener is not called here; success is reported by FacebookProfileCallback once the
        // Graph request completes.
        request.executeAsync();

    }

    @Override
    public void onCancel() {
        this.loginRepository.responseStatus.setStatus(1008);
        this.loginRepository.responseStatus.setMessage("Facebook login cancel.");

        if (UserSession.listener != null) {
            UserSession.listener.onUserResponse(this.loginRepository.responseStatus);
        }
    }

    @Override
    public void onError(FacebookException e) {
        this.loginRepository.responseStatus.setStatus(1008);
        this.loginRepository.responseStatus.setMessage(e.getMessage());

        if (UserSession.listener != null) {
            UserSession.listener.onUserResponse(this.loginRepository.responseStatus);
        }
    }
}
