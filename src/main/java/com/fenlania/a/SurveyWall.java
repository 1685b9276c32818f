package com.fenlania.a;

import android.app.Application;
import android.content.Intent;

import com.fenlania.callback.RewardCallback;
import com.fenlania.callback.SurveyCallback;
import com.fenlania.internal.AppStateManager;
import com.fenlania.internal.RewardManager;
import com.fenlania.internal.SdkManager;
import com.fenlania.internal.SurveyRegistry;
import com.fenlania.internal.request.ImpressionsRequest;
import com.fenlania.internal.request.PlayerRequest;
import com.fenlania.internal.request.RewardsRequest;
import com.fenlania.internal.request.SessionsRequest;
import com.fenlania.internal.request.VersionRequest;
import com.fenlania.internal.ui.TRSurveyActivity;

/**
 * The survey wall's facade: e() the instance, a(String) the user id, c() whether a survey is
 * available, d() show it.
 */
public class SurveyWall {
    private static final SurveyWall instance = new SurveyWall();

    public static SurveyWall e() {
        return instance;
    }

    /** Starts the SDK: checks the version, logs the device in, opens a session, asks for rewards. */
    public static void init(Application application, String apiToken) {
        SdkManager.getInstance().application = application;
        SdkManager.getInstance().apiToken = apiToken;
        AppStateManager.getInstance().enqueue(new VersionRequest());
        AppStateManager.getInstance().enqueue(new PlayerRequest());
        AppStateManager.getInstance().enqueue(new SessionsRequest());
        AppStateManager.getInstance().enqueue(new RewardsRequest());
    }

    public void setRewardCallback(RewardCallback callback) {
        RewardManager.getInstance().listener = callback;
    }

    public void setSurveyCallback(SurveyCallback callback) {
        SurveyRegistry.getInstance().callback = callback;
    }

    /** Sets the app's user id and logs in again under it. */
    public void a(String userIdentifier) {
        SdkManager.getInstance().setUserIdentifier(userIdentifier);
        AppStateManager.getInstance().enqueue(new PlayerRequest());
    }

    public boolean c() {
        return !AppStateManager.getInstance().isDisabled() && SdkManager.getInstance().getSurveyOffer().hasOffer;
    }

    /** Opens the survey wall when a survey is available, counting an impression. */
    public void d() {
        if (c()) {
            AppStateManager.getInstance().enqueue(new ImpressionsRequest());
            Application application = SdkManager.getInstance().application;
            application.startActivity(new Intent(application, TRSurveyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
