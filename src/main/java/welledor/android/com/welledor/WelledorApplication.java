package welledor.android.com.welledor;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.AccessToken;
import com.google.android.gms.analytics.Tracker;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import welledor.android.com.welledor.storage.SharedPrefStore;

/**
 * The application: holds the one Volley queue and the analytics tracker, and the flags that tell
 * which screen is in the foreground.
 */
public class WelledorApplication extends Application {

    private static WelledorApplication instance;
    private static Tracker tracker;

    /** Set while Home is in the foreground (read by the push service). */
    private static boolean registrationDone;
    /** Set while FormList is in the foreground (read by the push service). */
    private static boolean analyticsStarted;
    private static boolean activityVisible;

    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FlowManager.init(this);
        // The survey wall and the reward dialog that FormStart and FormEnd open.
        com.fenlania.a.SurveyWall.init(this, "YOUR_SURVEY_WALL_TOKEN");
        app.dialog.AdController.init(this, "YOUR_REWARD_KEY", "YOUR_REWARD_SECRET");
    }

    public static synchronized WelledorApplication getInstance() {
        return instance;
    }

    public static synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(TextUtils.isEmpty(tag) ? "WelledorApplication" : tag);
        getRequestQueue().add(request);
    }

    /** The help pages show on the first run only, until Splash clears the flag. */
    public boolean isShowHelpScreen() {
        return SharedPrefStore.getInstance().getBooleanOrTrue("show_help_screen");
    }

    public void setShowHelpScreen(boolean show) {
        SharedPrefStore.getInstance().putBoolean("show_help_screen", show);
    }

    public boolean isFacebookLoggedIn() {
        return AccessToken.getCurrentAccessToken() != null;
    }

    /** The device's first Google account, or "" when there is none. */
    public String getAccountEmail() {
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        return accounts.length > 0 ? accounts[0].name : "";
    }

    /** Today as yyyyMMdd, the form PushBanner compares expiry dates in. */
    public String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public boolean isDebuggable() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public String getDeviceUuid() {
        return android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    public String getGcmRegId() {
        return SharedPrefStore.getInstance().getString("gcm_reg_id");
    }

    public void setGcmRegId(String token) {
        SharedPrefStore.getInstance().putString("gcm_reg_id", token);
    }

    public static void setRegistrationDone() {
        registrationDone = true;
    }

    public static void resetRegistrationDone() {
        registrationDone = false;
    }

    public static boolean isRegistrationDone() {
        return registrationDone;
    }

    public static void setAnalyticsStarted() {
        analyticsStarted = true;
    }

    public static void resetAnalyticsStarted() {
        analyticsStarted = false;
    }

    public static boolean isAnalyticsStarted() {
        return analyticsStarted;
    }

    public static void activityPaused() {
        activityVisible = false;
    }
}
