/*
 * Finishes a Facebook login once the Graph "me" request returns. It copies name, gender, email and
 * birthday into the parent's UserSession and reports status 200. If the profile is missing or
 * unreadable, it reports 1008 with the error message instead. In both cases UserSession.listener,
 * when set, receives the same shared responseStatus object.
 */
package welledor.android.com.welledor.storage;

import android.util.Log;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {

    final FacebookLoginCallback parent;

    FacebookProfileCallback(FacebookLoginCallback parentCallback){
        this.parent = parentCallback;
    }

    @Override
    public void onCompleted(JSONObject profile, GraphResponse response) {
        Log.v("LoginActivity", response.toString());
        try {
            // A null profile means the Graph request failed; throwing here sends it into the same
            // 1008 report as a JSON read error.
            if (profile == null)
                throw new JSONException("Fb profile request failed.");

            // Each field is optional: an absent key leaves the session's earlier value unchanged
            // rather than clearing it.
            if (profile.has("name"))
                this.parent.loginRepository.setName(profile.getString("name"));

            if (profile.has("gender"))
                this.parent.loginRepository.setGender(profile.getString("gender"));


            if (profile.has("email"))
                this.parent.loginRepository.setEmail(profile.getString("email"));

            if (profile.has("birthday"))
                this.parent.loginRepository.setBirthday(profile.getString("birthday"));

            this.parent.loginRepository.responseStatus.setStatus(200);
            this.parent.loginRepository.responseStatus.setMessage("Fb login success.");

            if (UserSession.listener != null) {
                UserSession.listener.onUserResponse(this.parent.loginRepository.responseStatus);
            }

        } catch (JSONException e) {
            this.parent.loginRepository.responseStatus.setStatus(1008);
            this.parent.loginRepository.responseStatus.setMessage(e.getMessage());

            if (UserSession.listener != null) {
                UserSession.listener.onUserResponse(this.parent.loginRepository.responseStatus);
            }
            e.printStackTrace();
        }
    }
}
