/*
 * Fills the shared SNS profile from the Facebook Graph "me" request. It falls back to the Google+
 * accessor when Facebook is disabled, the SDK is missing, the request cannot be built, or the
 * response cannot be read. Two static flags carry state across calls: isFBProfileNotFetched clears
 * only after a fully parsed response, and isTryGoogle decides whether the final Google+ check
 * runs.
 */
package com.app.pokktsdk.SNSProfile;

import android.content.Context;
import android.os.Bundle;

import com.app.pokktsdk.model.Profile;
import com.app.pokktsdk.util.DateUtils;
import com.app.pokktsdk.util.Logger;
import com.app.pokktsdk.util.PokktStorage;
import com.app.pokktsdk.util.PokktUtils;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class FacebookProfileAccessor
{
    /**
     * Cleared only in the callback's success path; once false, every later call skips the request
     * and takes the Google+ fallback branch.
     */
    static boolean isFBProfileNotFetched = true;
    static boolean isTryGoogle=false;

    /**
     * This will check for the user is login with FaceBook and Gets the Details of the User
     */
    public static void setFacebookProfileData(final Context context)
    {
        if(PokktStorage.getStore(context).isFacebookEnabled() && isFacebookSDKEnabled())
        {
            if(isFBProfileNotFetched)
            {
                try
                {
                    GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback()
                    {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response)
                        {
                            try
                            {
                                // If the response carries no JSON object, object is null, this
                                // optString call throws, and the catch below sends control to
                                // Google+.
                                if (PokktUtils.hasValue(object.optString("id")))
                                    Profile.getSNSProfile().facebookId = object.optString("id");
                                if (PokktUtils.hasValue(object.optString("name")))
                                    Profile.getSNSProfile().name = object.optString("name");
                                if (PokktUtils.hasValue(object.optString("gender")))
                                    Profile.getSNSProfile().sex = object.optString("gender");

                                if (PokktUtils.hasValue(object.optString("birthday")))
                                {
                                    // The raw string is stored before parsing, so a value without
                                    // a full MM/dd/yyyy date, such as "03/15", stays in the
                                    // profile. Its parse then throws, which skips the flag updates
                                    // and falls back to Google+.
                                    String dateBOB = object.optString("birthday");
                                    Profile.getSNSProfile().birthday = dateBOB;

                                    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
                                    Date dateofBirth = sdf.parse(dateBOB);
                                    // For a parsed date such as 03/15/1990, the first element of
                                    // DateUtils.diffInParts(now, birth date) becomes the age
                                    // string.
                                    int[] parts = DateUtils.diffInParts(new Date(),dateofBirth);
                                    Profile.getSNSProfile().age = Integer.toString(parts[0]);
                                }
                                if (PokktUtils.hasValue(object.optString("relationship_status")))
                                    Profile.getSNSProfile().maritalStatus = object.optString("relationship_status");

                                // Reached only when every field above was read without error.
                                // Fields set before a failure stay in the profile.
                                isFBProfileNotFetched = false;
                                isTryGoogle = false;
                            }
                            catch (Throwable e)
                            {
                                Logger.printStackTrace(e.getMessage(),e);
                                // This fallback checks neither isTryGoogle nor the Google+ enabled
                                // setting.
                                if(GoogleProfileAccessor.isGoogleProfileNotFetched)
                                    new GoogleProfileAccessor().connectGoogle(context);
                                else
                                    Logger.d("Google+ Data Fetch Tried Already");
                            }
                        }

                    });
                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "id,name,gender,birthday,relationship_status");
                    request.setParameters(parameters);
                    request.executeAsync();
                }
                catch (Throwable ignored)
                {
                    Logger.d("Failed To Fetch Facebook Profile. Try Google+");
                    // A failure to build or queue the request routes to Google+ through the check
                    // below.
                    isTryGoogle = true;
                }
            }
            else
            {
                Logger.d("Facebook Available. But No Data. Try Google+");
                isTryGoogle = true;
            }
        }
        else
        {
            Logger.d("Facebook Not Available. Trying Google+");
            isTryGoogle = true;
        }
        // Runs as soon as executeAsync returns, before the callback, so in the Facebook path
        // isTryGoogle still holds the value that earlier calls left.
        try
        {
            if (PokktStorage.getStore(context).isGooglePlusEnabled()&&isTryGoogle)
            {
                if (GoogleProfileAccessor.isGoogleProfileNotFetched)
                    new GoogleProfileAccessor().connectGoogle(context);
                else
                    Logger.d("Google+ Data Fetch Tried Already");
            }
        }
        catch (Throwable e)
        {
            Logger.printStackTrace("Google+ failed",e);
        }
    }

    public static boolean isFacebookSDKEnabled(){
        boolean facebookEnabled = false;
        try
        {
            // Any Throwable here, such as ClassNotFoundException, means false.
            Class.forName("com.facebook.FacebookSdk");
            facebookEnabled = true;
        }
        catch (Throwable ignored)
        {
            Logger.e("FaceBook SDK Not Available !");
        }
        return facebookEnabled;
    }
}
