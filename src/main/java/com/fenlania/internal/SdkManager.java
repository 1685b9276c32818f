package com.fenlania.internal;

import android.app.Application;
import android.provider.Settings;

import com.fenlania.internal.request.ImpressionEvent;
import com.fenlania.internal.request.PlayerRequest;
import com.fenlania.internal.request.RewardsRequest;
import com.fenlania.internal.request.SessionEvent;
import com.fenlania.internal.request.SessionsRequest;
import com.fenlania.internal.request.SurveyOffer;

/**
 * The SDK's state: the app, its token, the user, and the offer, session and impression the
 * server last reported.
 */
public class SdkManager {
    private static final SdkManager instance = new SdkManager();

    public Application application;
    public String apiToken;
    private String userIdentifier;
    private SurveyOffer surveyOffer = new SurveyOffer();
    private SessionEvent session;
    private ImpressionEvent impression;

    public static SdkManager getInstance() {
        return instance;
    }

    /** The survey API's base URL: the setting fenlania.host, this machine unless set. */
    public static String baseUrl() {
        return System.getProperty("fenlania.host", "http://127.0.0.1:8701");
    }

    public synchronized SurveyOffer getSurveyOffer() {
        return surveyOffer;
    }

    public synchronized void setSurveyOffer(SurveyOffer surveyOffer) {
        this.surveyOffer = surveyOffer;
    }

    public synchronized SessionEvent getSession() {
        return session;
    }

    public synchronized void setSession(SessionEvent session) {
        this.session = session;
    }

    public synchronized ImpressionEvent getImpression() {
        return impression;
    }

    public synchronized void setImpression(ImpressionEvent impression) {
        this.impression = impression;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public String getDeviceIdentifier() {
        return application == null ? null : Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** The device player the server logged in; its id is the offer's id. */
    public User getUser() {
        return new User(getSurveyOffer().offerId);
    }

    public synchronized void clearSurveyState() {
        surveyOffer = new SurveyOffer();
        impression = null;
    }

    /** Logs in again for a new offer, opens a new session and asks for the rewards earned. */
    public void resetSession() {
        setSession(null);
        AppStateManager.getInstance().enqueue(new PlayerRequest());
        AppStateManager.getInstance().enqueue(new SessionsRequest());
        AppStateManager.getInstance().enqueue(new RewardsRequest());
    }

    public static class User {
        public final int userId;

        User(int userId) {
            this.userId = userId;
        }
    }
}
