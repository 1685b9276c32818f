/*
 * An ad spot view created through getMutableInstance, which registers it in AdContainer under its
 * spot id. A load resets the state and hands targeting and orientation to DownloadNewAdTask;
 * initAdRequest and downloadEndCardData build and fetch the request URL, handleAdResponse reads
 * the answer's config header, passback and impression URLs, and onUiThread branches into a partner
 * chain, no fill, a VAST video or HTML markup. adState moves from IDLE through LOADING to CACHED,
 * MEDIATION or CACHE_MEDIATION, or LOAD_FAILED, and resetAd or dismissBannerAd returns it to IDLE.
 * Dialogs, popups and activity launches use the base context of the view's MutableContextWrapper.
 */
package com.dorvero.android.ads.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dorvero.android.ads.common.VmaxAdListener;
import com.dorvero.android.ads.common.data.cache.AdCacheManager;
import com.dorvero.android.ads.common.data.cache.CachedAd;
import com.dorvero.android.ads.common.vast.model.VastParseResult;
import com.dorvero.android.ads.mediation.partners.VmaxCustomAd;
import com.dorvero.android.ads.mediation.partners.VmaxCustomAdListener;
import com.dorvero.android.ads.nativeads.NativeAd;
import com.dorvero.android.ads.nativeads.VmaxNativeMediaView;
import com.dorvero.android.ads.reward.Offerwall;
import com.dorvero.android.ads.reward.RewardVideo;
import com.dorvero.android.ads.reward.RewardVideoDelegate;
import com.dorvero.android.ads.tracking.HttpTaskFactory;
import com.dorvero.android.ads.util.BaseAsyncTask;
import com.dorvero.android.ads.util.Constants;
import com.dorvero.android.ads.util.NetworkUtils;
import com.dorvero.android.ads.vast.VastBillBoardFrameActivity;
import com.dorvero.android.ads.vast.VmaxVastInlineVideo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * An ad spot: requests its ad from the ad server, caches and shows it (VAST video, HTML, native or
 * a mediation partner's ad), and credits rewarded videos.
 */
public class VmaxAdView extends RelativeLayout {

    /**
     * Only BANNER shows in place; INTERSTITIAL gets a loading popup when loaded with show; NATIVE
     * marks the request native and gets a NativeAdListener for partners.
     */
    public static final int UX_BANNER = 0;
    public static final int UX_INTERSTITIAL = 1;
    public static final int UX_NATIVE = 2;

    /**
     * Values of adState; showAd treats CACHED and CACHE_MEDIATION as ready.
     */
    static final int AD_IDLE = 0;
    static final int AD_LOADING = 1;
    static final int AD_CACHED = 2;
    static final int AD_CACHE_MEDIATION = 3;
    static final int AD_MEDIATION = 4;
    static final int AD_LOAD_FAILED = 5;

    /** Whether the last video ad was watched to its end; the partner adapters set it too. */
    public static boolean isVideoComplete;

    /** Holds the ad view for callbacks created outside it. */
    static final class AdOwner {
        final VmaxAdView adView;

        AdOwner(VmaxAdView adView) {
            this.adView = adView;
        }
    }

    /**
     * Carries this view into ParentResultCallback for the passback fetch.
     */
    static final class ResultHolder {
        final VmaxAdView adView;

        ResultHolder(VmaxAdView adView) {
            this.adView = adView;
        }
    }

    /** The ad to fetch when every mediation partner failed. */
    static final class PassbackInfo {
        /**
         * Filled by handleAdResponse from the config's passback; url stays null when the answer
         * has none.
         */
        String url;
        Map params;
        Map headers;
    }

    /** Deletes the cached video in the background; the result is "true" once it is gone. */
    abstract class BackgroundTask extends BaseAsyncTask {
        @Override
        protected Object doInBackground(Object... params) {
            // The path is cleared before deleting, so later code sees no cached video even when
            // the delete fails.
            String path = cachedVideoPath;
            cachedVideoPath = null;
            // The result is the string "true" or "false", not a Boolean.
            return String.valueOf(path != null && new File(path).delete());
        }
    }

    /** Downloads the video of the url into the cache; the result is its path, or null. */
    abstract class ResultTask extends BaseAsyncTask {
        @Override
        protected Object doInBackground(Object... params) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL((String) params[0]).openConnection();
                try {
                    // Any status but 200 counts as a failed download.
                    if (conn.getResponseCode() != 200) {
                        return null;
                    }
                    // One file per spot: the name ends in the spot id's hashCode in hex, e.g. 255
                    // gives vmax_video_ff, so a new download overwrites the last.
                    File file = new File(getContext().getCacheDir(), "vmax_video_" + Integer.toHexString(adSpotId.hashCode()));
                    try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // Copies until read returns 0 or -1; try-with-resources closes both
                        // streams before the path is returned.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // Marked cached only after the whole file is written.
                    setVideoCached(true);
                    return file.getPath();
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                // Any failure, including a bad URL, yields null.
                return null;
            }
        }
    }

    /** Reloads the banner every refresh period through BannerRefreshHandler. */
    final class RefreshHandler {
        /**
         * Refresh messages with what 0 are run on the main looper by BannerRefreshHandler.
         */
        private final Handler handler = new Handler(Looper.getMainLooper(), new BannerRefreshHandler(VmaxAdView.this));
        private boolean enabled;
        int rateSeconds;

        void setRefreshEnabled(boolean enabled) {
            this.enabled = enabled;
            if (!enabled) {
                // Disabling drops a pending refresh; enabling schedules nothing until start is
                // called.
                handler.removeMessages(0);
            }
        }

        void start() {
            // Clearing first keeps at most one refresh pending.
            handler.removeMessages(0);
            if (enabled && rateSeconds > 0) {
                // E.g. rateSeconds 30 schedules a refresh in 30000 ms; the long multiply keeps
                // large rates from overflowing int.
                handler.sendEmptyMessageDelayed(0, rateSeconds * 1000L);
            }
        }
    }

    /** Runs the display tasks whether or not this view is attached yet. */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Always the MutableContextWrapper passed to super, so activityContext can read its current
     * base.
     */
    final Context sContext;
    final String adSpotId;
    final int uxType;
    VmaxAdListener adListener;
    RewardVideo rewardVideo;
    private Offerwall offerwall;
    /**
     * Copied into each load's task and into each partner's extras, so later changes do not reach a
     * running load.
     */
    private final Map<String, String> targeting = new HashMap<String, String>();

    AdRequest adRequest;
    /**
     * An empty config until the first answer, so getters return their defaults, e.g.
     * partnerTimeout 30000 and refreshRate 0.
     */
    private AdConfig adConfig = new AdConfig(null);
    final AdController adController = new AdController(this);
    final PassbackInfo passbackInfo = new PassbackInfo();
    VmaxCustomAd mediationAdapter;
    private VmaxCustomAdListener partnerListener;
    private CountDownTimer partnerTimer;
    private CountDownTimer loadTimer;
    private ElapsedTimer elapsedTimer;
    final RefreshHandler mRefreshHandler = new RefreshHandler();

    PopupWindow adPopup;
    PopupWindow dummyPopup;
    View closeView;
    WebView webView;

    /**
     * Read by showAd to decide whether the ad can be shown now.
     */
    int adState = AD_IDLE;
    boolean showOnLoad;
    boolean isNoFill;
    boolean partnerTimedOut;
    boolean pendingShow;
    boolean refreshEnabled = true;
    View cachedMediationView;
    boolean isInlineDisplay;
    boolean isFetchedAd;
    JSONArray impressionTrackers;
    JSONArray clickTrackers;
    JSONObject nativeJson;
    NativeAd nativeAd;
    VmaxNativeMediaView nativeMediaView;
    boolean mediaViewAttached;
    String cachedVideoPath;
    Object adContent;
    Object adMarkup;
    boolean showCompanionAd;
    String adToken;
    String conversionUrl;
    private boolean conversionSent;
    boolean trackingEnabled = true;
    Object trackingResult;
    File externalCache;
    int frameOrientation = -1;
    boolean isLandFramePresent;
    boolean isPortFramePresent;
    boolean adFetched;
    boolean adLoaded;
    boolean isPopupShowing;
    boolean canShowPopup = true;
    long elapsedTime;
    int adOrientation = -1;
    private boolean videoCached;
    private boolean adCached;

    private VmaxAdView(MutableContextWrapper context, String adSpotId, int uxType) {
        super(context);
        this.sContext = context;
        this.adSpotId = adSpotId;
        this.uxType = uxType;
    }

    /**
     * A new ad view for the ad spot, on a context that a later screen can take over; AdContainer
     * hands it on by spot id.
     */
    public static VmaxAdView getMutableInstance(Context context, String adSpotId, int uxType) {
        // The context is wrapped so its base can be swapped for a later activity without
        // recreating the view.
        VmaxAdView adView = new VmaxAdView(new MutableContextWrapper(context), adSpotId, uxType);
        // Each call replaces the spot's previous entry, so AdController.forAdSpot finds the newest
        // view.
        AdContainer.getInstance().put(adSpotId, adView);
        return adView;
    }

    public void setKeyword(String keyword) {
        targeting.put("keyword", keyword);
    }

    public void setGender(String gender) {
        targeting.put("gender", gender);
    }

    public void setAge(String age) {
        targeting.put("age", age);
    }

    public void initRewardedVideo(RewardVideo rewardVideo) {
        this.rewardVideo = rewardVideo;
    }

    public RewardVideo getRewardedVideo() {
        return rewardVideo;
    }

    public void initOfferWall(Offerwall offerwall) {
        this.offerwall = offerwall;
    }

    public void setAdListener(VmaxAdListener adListener) {
        this.adListener = adListener;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    // ---- loading ----

    /** Fetches the ad and keeps it for showAd. */
    public void cacheAd() {
        startLoad(false);
    }

    /** Fetches the ad and shows it as soon as it is there. */
    public void loadAd() {
        startLoad(true);
    }

    public void loadAdWithOrientation(int orientation) {
        adOrientation = orientation;
        startLoad(true);
    }

    private void startLoad(boolean show) {
        // Each load clears the flags of the previous one so late callbacks of that load see a
        // fresh state.
        showOnLoad = show;
        adState = AD_LOADING;
        adFetched = false;
        adLoaded = false;
        isNoFill = false;
        partnerTimedOut = false;
        setPendingShow(false);
        if (!show) {
            // A cache-only load gets 30 s, an interstitial shown on load 10 s with the loading
            // popup; any other shown load has no load timer.
            loadTimer = new CacheTimeoutTimer(this, 30000, 1000).start();
        } else if (uxType == UX_INTERSTITIAL) {
            showDummyPopup();
            loadTimer = new AdTimeoutTimer(this, 10000, 1000).start();
        }
        // An orientation set by loadAdWithOrientation stays for later loads; otherwise the current
        // configuration's orientation is used.
        int orientation = adOrientation != -1 ? adOrientation : getResources().getConfiguration().orientation;
        new DownloadNewAdTask(this, new HashMap<String, String>(targeting), orientation).execute();
    }

    /** Background: the request's URL. */
    void initAdRequest() {
        // The spot id and ad token are URL-encoded; ux is the numeric UX type.
        String url = Constants.adServer() + "/ad?zoneid=" + encode(adSpotId) + "&ux=" + uxType;
        if (adToken != null) {
            url += "&adtoken=" + encode(adToken);
        }
        adRequest = new AdRequest(url);
    }

    private static String encode(String value) {
        return android.net.Uri.encode(value);
    }

    /** Background: where the ad token comes from. */
    Object fetchTrackingResult() {
        // Returned as a plain Object; applyTrackingResult casts trackingResult to String, so it
        // must hold such a URL.
        return Constants.adServer() + "/adtoken?zoneid=" + encode(adSpotId);
    }

    /** Fetches the ad token that later requests carry. */
    void applyTrackingResult() {
        if (trackingResult == null) {
            return;
        }
        // Success goes to SetAdTokenCallback, failure to EmptyCallback; the SDK's request headers
        // are sent along.
        new HttpTaskFactory().new HttpRequestTask(0, (String) trackingResult, new SetAdTokenCallback(this), new EmptyCallback(this), NetworkUtils.getRequestHeaders(sContext), 0, sContext).execute();
    }

    boolean isCountryAllowed() {
        // The default locale's country is compared ignoring case with blockedCountries, so "IN"
        // matches "in".
        return !adConfig.isCountryBlocked(Locale.getDefault().getCountry());
    }

    boolean isFrameAd() {
        JSONObject frame = adConfig.getFrame();
        if (frame == null) {
            return false;
        }
        // Side effect: each call refreshes the frame fields, orientation -1 when absent.
        frameOrientation = frame.optInt("orientation", -1);
        isLandFramePresent = frame.optBoolean("land");
        isPortFramePresent = frame.optBoolean("port");
        // True whenever a frame object is present, whatever its fields.
        return true;
    }

    boolean isSpecificOrientation() {
        return adConfig.getFrame() != null && adConfig.getFrame().optBoolean("specific");
    }

    /**
     * Sends the ad request, with the targeting params and the orientation.
     */
    void downloadEndCardData(Map params, int orientation) {
        // Needs adRequest from initAdRequest; e.g. ".../ad?zoneid=z&ux=1", orientation 1 and {age:
        // 25} give "...&ux=1&orientation=1&age=25".
        StringBuilder url = new StringBuilder(adRequest.url).append("&orientation=").append(orientation);
        for (Object key : params.keySet()) {
            // Keys go in as they are and only values are encoded; HashMap order makes the
            // parameter order unspecified.
            url.append('&').append(key).append('=').append(encode(String.valueOf(params.get(key))));
        }
        adRequest.fetchAd(url.toString(), new ResultCallbackHandler(this), this);
    }

    /** Fetches the passback ad after every partner failed. */
    void loadInterstitial() {
        // passbackInfo.url must be set, which handleAdResponse does only when the config has a
        // passback url.
        StringBuilder url = new StringBuilder(passbackInfo.url);
        if (passbackInfo.params != null) {
            for (Object key : passbackInfo.params.keySet()) {
                url.append(url.indexOf("?") < 0 ? '?' : '&').append(key).append('=').append(encode(String.valueOf(passbackInfo.params.get(key))));
            }
        }
        // Replaces the request, so the passback answer's headers and ad replace the old ones.
        adRequest = new AdRequest(url.toString());
        adRequest.extraHeaders = passbackInfo.headers;
        adRequest.fetchAd(adRequest.url, new ParentResultCallback(new ResultHolder(this)), this);
    }

    /**
     * The ad server's answer: its config, then the ad by UX type.
     */
    void handleAdResponse(Object result) {
        adFetched = true;
        // Set only when the server could not be reached; an HTTP error answer has a null body but
        // continues below and ends as no fill.
        if (adRequest.failed) {
            adState = AD_LOAD_FAILED;
            if (showOnLoad) {
                updateLightboxState();
                // Only a load meant to show gets the loading popup closed and the retry dialog.
                showDialog("No connection", "The ad could not be loaded.", "Retry", new RetryDialogListener(this), "Exit", new ExitDialogListener(this));
            }
            didFailedToLoadAd("Connection failure");
            return;
        }
        // A missing or unparsable header gives an empty config, so every getter falls back to its
        // default.
        adConfig = new AdConfig(adRequest.headers.get("x-vmax-config"));
        adRequest.isNative = uxType == UX_NATIVE;
        // Any "mediation" array makes this a mediation answer; an empty one fails at once with "No
        // ad in inventory".
        adRequest.isMediation = adConfig.getMediationData() != null;
        if (adConfig.getConversionUrl() != null) {
            // A later answer without conversionUrl keeps the earlier one.
            conversionUrl = adConfig.getConversionUrl();
        }
        JSONObject passback = adConfig.getPassback();
        passbackInfo.url = passback != null ? passback.optString("url", null) : null;
        // toMap turns a missing object into an empty map, so params and headers are non-null
        // whenever a passback exists.
        passbackInfo.params = passback != null ? toMap(passback.optJSONObject("params")) : null;
        passbackInfo.headers = passback != null ? toMap(passback.optJSONObject("headers")) : null;
        JSONArray impUrls = adConfig.getImpressionUrls();
        // Rebuilt on every answer, keyed by index: ["u0","u1"] becomes {"0":"u0","1":"u1"}.
        adController.mediationImpUrls = new HashMap<String, String>();
        for (int i = 0; impUrls != null && i < impUrls.length(); i++) {
            adController.mediationImpUrls.put(String.valueOf(i), impUrls.optString(i));
        }
        new AdResponseListener(this).onResponse(result);
    }

    void onAdResponseReceived() {
        if (loadTimer != null) {
            // Stops the load timeout once an answer is in.
            loadTimer.cancel();
        }
    }

    AdConfig getAdSettings() {
        return adConfig;
    }

    AdConfig getAdConfig() {
        return adConfig;
    }

    /**
     * An ad of this spot's UX type: a partner chain, a VAST video or HTML markup; empty is no fill.
     */
    void onUiThread(Object response) {
        // A partner chain wins over the body; the partner timer starts here, before the first
        // partner.
        if (adRequest.isMediation) {
            adState = AD_MEDIATION;
            setPartnerTimer();
            requestNextPartner();
            return;
        }
        String body = response != null ? response.toString() : "";
        // A null or whitespace-only body is no fill.
        if (body.trim().isEmpty()) {
            isNoFill = true;
            updateLightboxState();
            if (rewardVideo != null && rewardVideo.getDelegate() != null && getAdSettings().getRewardConfig() != null) {
                boolean wantToShow = rewardVideo.getDelegate().handleNoFillPopup(RewardVideoDelegate.noFillMessage, RewardVideoDelegate.noFillTitle);
                // The reward no-fill popup needs a rewarded spot, the delegate's consent and a
                // load meant to show.
                if (wantToShow && showOnLoad) {
                    showNoFillPopup();
                }
            }
            adState = AD_LOAD_FAILED;
            didFailedToLoadAd("No ad in inventory");
            return;
        }
        // The check is a case-sensitive substring test for "<VAST".
        if (body.contains("<VAST")) {
            VastParseResult vast = VastParseResult.parse(body);
            if (vast == null) {
                updateLightboxState();
                adState = AD_LOAD_FAILED;
                didFailedToLoadAd("Invalid VAST ad");
                return;
            }
            adRequest.ad = vast;
            // Kept under the spot id until resetAd removes it.
            AdCacheManager.getInstance().getCachedAds().put(adSpotId, vast);
            // A banner plays the video inline and is ready at once.
            if (uxType == UX_BANNER) {
                removeAllViews();
                addView(new VmaxVastInlineVideo(getContext(), vast, adController, this, vast.getVideoUrl(sContext)));
                adLoaded = true;
                adState = AD_CACHED;
                if (adListener != null) {
                    adListener.adViewDidLoadAd(this);
                }
            } else if (showOnLoad) {
                updateLightboxState();
                beforePresentAd();
                willPresentAd();
                showCachedAd();
            } else {
                // A cache-only load downloads the video first.
                new CacheResultCallback(this).execute(vast.getVideoUrl(sContext));
            }
            return;
        }
        // A fresh WebView is created for each HTML answer.
        webView = new WebView(getContext());
        if (uxType == UX_BANNER) {
            adMarkup = body;
            adRequest.ad = body;
            removeAllViews();
            // Posted to the main handler so the WebView is added even before this view is
            // attached.
            mainHandler.post(new AddWebViewRunnable(this, this, webView));
            new LoadAdFileTask(this, adRequest.url).execute();
            // Refresh runs only when allowed and the config gives a positive rate; e.g. 30 reloads
            // every 30000 ms, 0 stops refreshing.
            if (refreshEnabled && getAdSettings().getRefreshRate() > 0) {
                mRefreshHandler.setRefreshEnabled(true);
                setRefreshRate(getAdSettings().getRefreshRate());
            } else {
                mRefreshHandler.setRefreshEnabled(false);
            }
            mRefreshHandler.start();
            adLoaded = true;
            adState = AD_CACHED;
            if (adListener != null) {
                adListener.adViewDidLoadAd(this);
            }
        } else {
            adContent = body;
            adRequest.ad = body;
            // Non-banner HTML is loaded into the web view by AdContentLoader before it can be
            // shown.
            new AdContentLoader(this, adSpotId).execute();
        }
    }

    /**
     * A native ad: its JSON may name a VAST video for a media view.
     */
    void onUiThread(JSONObject ad, JSONObject properties) {
        nativeJson = ad;
        try {
            // The view's trackers are added only when the ad JSON has none of its own; the passed
            // JSON object itself is changed.
            if (impressionTrackers != null && !ad.has("impTrackers")) {
                ad.put("impTrackers", impressionTrackers);
            }
            if (clickTrackers != null && !ad.has("clickTrackers")) {
                ad.put("clickTrackers", clickTrackers);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String vast = ad.optString("vast", null);
        // Without a "vast" key the native ad is ready at once.
        if (vast == null) {
            nativeAd = new NativeAd(nativeJson, sContext);
            nativeAd.setAdListener(adListener);
            notifyNativeAdLoaded();
            return;
        }
        // The VAST text is parsed off the main thread; the result reaches VastParseCallback on the
        // main thread with this view.
        final AdOwner owner = new AdOwner(this);
        new BaseAsyncTask() {
            @Override
            protected Object doInBackground(Object... params) {
                return VastParseResult.parse(vast);
            }

            @Override
            protected void onPostExecute(Object result) {
                new VastParseCallback(owner).onResponse(result);
            }
        }.execute();
    }

    void notifyNativeAdLoaded() {
        adLoaded = true;
        adState = AD_CACHED;
        if (adListener == null) {
            return;
        }
        // A load meant to show reports loaded, a cache-only load reports cached.
        if (showOnLoad) {
            adListener.adViewDidLoadAd(this);
        } else {
            adListener.adViewDidCacheAd(this);
        }
    }

    /** The web ad's file is in the web view. */
    void showWebAd() {
        adLoaded = true;
        if (showOnLoad) {
            prepareForDisplay();
            willPresentAd();
            showAdPopup();
        } else {
            notifyAdCached();
        }
    }

    void didFailedToLoadAd(String message) {
        Log.d("vmax", "didFailedToLoadAd: " + message);
        // Stops the load timeout so it cannot fire after the failure is reported.
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        if (adListener != null) {
            adListener.didFailedToLoadAd(message);
        }
    }

    // ---- mediation ----

    void setMediationAdapter(VmaxCustomAd adapter) {
        mediationAdapter = adapter;
    }

    /** Starts the partner timer: a partner that has not answered in time counts as failed. */
    void setPartnerTimer() {
        cancelPartnerTimer();
        long timeout = getAdSettings().getPartnerTimeout();
        // The interval equals the timeout, so it acts as a one-shot timer, e.g. 30000 ms by
        // default.
        partnerTimer = new CountDownTimer(timeout, timeout) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Log.i("vmax", "Mediation partner timed out");
                partnerTimedOut = true;
                if (partnerListener != null) {
                    // Reports the current partner as failed with -1, as if it had failed itself.
                    partnerListener.onAdFailed(-1);
                }
            }
        }.start();
    }

    void cancelPartnerTimer() {
        if (partnerTimer != null) {
            partnerTimer.cancel();
        }
    }

    /**
     * Loads the next partner of the chain: the adapter class in the partners package named by its
     * ad key, with the partner's server params.
     */
    void requestNextPartner() {
        JSONObject partner = getAdSettings().getNextPartner();
        // The index advances before the null check: with two partners, calls at 0 and 1 load them
        // and the third call fails the load.
        getAdSettings().partnerIndex++;
        if (partner == null) {
            updateLightboxState();
            adState = AD_LOAD_FAILED;
            didFailedToLoadAd("No ad in inventory");
            return;
        }
        String adKey = partner.optString("adkey");
        Log.i("vmax", "Mediation partner: " + adKey);
        if (uxType == UX_BANNER) {
            partnerListener = new BannerAdListener(this, adKey);
        } else if (uxType == UX_NATIVE) {
            partnerListener = new NativeAdListener(this);
        } else {
            partnerListener = new AdEventListener(this, adKey);
        }
        // Partners get the targeting, this view under "adview" and, for rewarded spots only, the
        // reward video and amount.
        Map<String, Object> extras = new HashMap<String, Object>(targeting);
        extras.put("adview", this);
        if (rewardVideo != null && getAdSettings().getRewardConfig() != null) {
            extras.put("rewardVideoAd", rewardVideo);
            extras.put("rewardAmount", Long.valueOf(getAdSettings().getRewardAmount()));
        }
        try {
            // The adkey names an adapter class with a no-arg constructor in VmaxCustomAd's
            // package.
            VmaxCustomAd adapter = (VmaxCustomAd) Class.forName(VmaxCustomAd.class.getPackage().getName() + "." + adKey).newInstance();
            setMediationAdapter(adapter);
            adapter.loadAd(activityContext(), partnerListener, extras, toMap(partner.optJSONObject("params")));
        } catch (Exception e) {
            Log.i("vmax", "Mediation partner could not be loaded: " + e);
            // A class that cannot be found, built or cast counts as a failed partner through the
            // listener.
            partnerListener.onAdFailed(0);
        }
    }

    void presentMediationAd() {
        // The impression tracker starts before the ad shows.
        new ImpressionTracker(this).start();
        // A partner view cached earlier is shown in this view; otherwise the adapter shows its own
        // ad.
        if (cachedMediationView != null) {
            removeAllViews();
            addView(cachedMediationView);
            showAdPopup();
        } else if (mediationAdapter != null) {
            mediationAdapter.showAd();
        }
    }

    /**
     * A flat copy: nested objects stay JSON values; null gives an empty map.
     */
    private static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (json == null) {
            return map;
        }
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, json.opt(key));
        }
        return map;
    }

    // ---- caching and showing ----

    boolean shouldCacheAd(String adKey) {
        // Partner ads are cached only when a reward video is set.
        return rewardVideo != null;
    }

    void setCacheState(boolean cached) {
        if (cached && loadTimer != null) {
            loadTimer.cancel();
        }
    }

    void setVideoCached(boolean cached) {
        videoCached = cached;
    }

    void setAdCached(boolean cached) {
        adCached = cached;
    }

    void setPendingShow(boolean pending) {
        pendingShow = pending;
    }

    void setRefreshRate(int seconds) {
        mRefreshHandler.rateSeconds = seconds;
    }

    void notifyAdCached() {
        // A partner ad becomes CACHE_MEDIATION so showAd still presents it through the adapter.
        adState = adState == AD_MEDIATION ? AD_CACHE_MEDIATION : AD_CACHED;
        setAdCached(true);
        setCacheState(true);
        if (adListener != null) {
            adListener.adViewDidCacheAd(this);
        }
        if (pendingShow) {
            // The flag is cleared before showAd, which now sees a ready state and does not set it
            // again.
            setPendingShow(false);
            showAd();
        }
    }

    /**
     * Shows the cached ad; rewarded videos first offer the pre-popup. Before the ad is cached, it
     * shows once cached, unless that takes too long.
     */
    public void showAd() {
        // Ready means a cached state or a cached video; otherwise the show waits, and
        // CacheFetchTimer gives it 10 s.
        if (adState != AD_CACHED && adState != AD_CACHE_MEDIATION && !videoCached) {
            setPendingShow(true);
            new CacheFetchTimer(this, 10000, 1000).start();
            return;
        }
        // The pre-popup replaces the show when the rewarded spot's delegate asks for it; its
        // buttons decide what follows.
        if (rewardVideo != null && rewardVideo.getDelegate() != null && getAdSettings().getRewardConfig() != null
                && rewardVideo.getDelegate().handleShowPrePopup(RewardVideoDelegate.preMessage, RewardVideoDelegate.preTitle)) {
            showPrePopup();
            return;
        }
        beforePresentAd();
        willPresentAd();
        // A CachedAd outside mediation plays full screen; everything else goes through presentAd.
        if (adRequest != null && adRequest.ad instanceof CachedAd && !adRequest.isMediation) {
            showCachedAd();
        } else {
            presentAd();
        }
    }

    void beforePresentAd() {
        prepareRewardVideo();
        elapsedTime = 0;
        // Counts for up to 3600000 ms in 1000 ms steps; willDismissAd and resetAd cancel it.
        elapsedTimer = (ElapsedTimer) new ElapsedTimer(this, 3600000, 1000).start();
    }

    void prepareRewardVideo() {
        // Reset so the new showing can credit its reward once; isVideoComplete is static and
        // shared by all views.
        conversionSent = false;
        isVideoComplete = false;
    }

    void presentAd() {
        if (adRequest != null && adRequest.isMediation) {
            presentMediationAd();
        } else if (adRequest != null && adRequest.ad instanceof CachedAd) {
            showCachedAd();
        } else {
            prepareForDisplay();
            showAdPopup();
        }
    }

    /** Plays the cached VAST video full screen. */
    void showCachedAd() {
        Context base = activityContext();
        Intent intent = new Intent(base, VastBillBoardFrameActivity.class).putExtra(VastBillBoardFrameActivity.EXTRA_AD_SPOT, adSpotId);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(base instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        base.startActivity(intent);
    }

    /** Builds the full-screen popup of a web ad: the web view and a close button. */
    void prepareForDisplay() {
        if (uxType == UX_BANNER || webView == null) {
            return;
        }
        RelativeLayout container = new RelativeLayout(getContext());
        container.setBackgroundColor(Color.BLACK);
        // A view can have only one parent, so the WebView is detached from the banner or old popup
        // first.
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        new AddWebViewRunnable(this, container, webView).run();
        Button close = new Button(getContext());
        close.setText("Close");
        close.setOnClickListener(new CloseButtonClickListener(this));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ALIGN_PARENT_RIGHT);
        container.addView(close, params);
        // A focusable full-screen popup with the web view and a top-right close button.
        adPopup = new PopupWindow(container, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
    }

    /**
     * Banners show in place; other ads in their popup over the activity this view then joins.
     */
    void showAdPopup() {
        isPopupShowing = true;
        // Banners and ads without a built popup only become visible.
        if (uxType == UX_BANNER || adPopup == null) {
            setVisibility(VISIBLE);
            return;
        }
        Context base = activityContext();
        // The view joins the activity's content first so ShowBannerRunnable has a window to work
        // with.
        if (getParent() == null && base instanceof Activity) {
            ((Activity) base).addContentView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mainHandler.post(new ShowBannerRunnable(this, this));
    }

    /** The loading popup of an interstitial shown on load; its close view shows on timeout. */
    private void showDummyPopup() {
        RelativeLayout content = new RelativeLayout(getContext());
        content.setFocusableInTouchMode(true);
        RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        content.addView(new ProgressBar(getContext()), center);
        Button close = new Button(getContext());
        close.setText("Close");
        // Hidden until the load timer shows it.
        close.setVisibility(GONE);
        close.setOnClickListener(new CloseButtonClickListener(this));
        content.addView(close);
        closeView = close;
        dummyPopup = new PopupWindow(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        dummyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isPopupShowing = false;
            }
        });
        Context base = activityContext();
        if (base instanceof Activity) {
            try {
                // Only an activity base can host the popup; failures such as a window not yet
                // ready are logged, not thrown.
                dummyPopup.showAtLocation(((Activity) base).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                isPopupShowing = true;
            } catch (Exception e) {
                Log.d("vmax", "Loading popup not shown: " + e);
            }
        }
    }

    /** Closes the loading popup. */
    void updateLightboxState() {
        if (dummyPopup != null) {
            // Posted so the dismissal runs on the main thread after current work.
            mainHandler.post(new DummyPopupDismissTask(this));
        }
    }

    void skipDummyPopup() {
        new PopupDismissTask(this).run();
        resetAd(true);
        willDismissAd();
    }

    void dismissInterstitialFromUSer() {
        if (adPopup != null && adPopup.isShowing()) {
            adPopup.dismiss();
        }
        if (dummyPopup != null) {
            new PopupDismissTask(this).run();
        }
        resetAd(true);
        willDismissAd();
    }

    void dismissBannerAd(boolean refresh) {
        // Refresh stops first so a pending reload cannot bring the banner back.
        mRefreshHandler.setRefreshEnabled(false);
        removeAllViews();
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
        if (mediationAdapter != null) {
            mediationAdapter.destroyView();
        }
        mediationAdapter = null;
        adState = AD_IDLE;
    }

    /** Clears the shown ad; with all, the partner's ad and the view's content too. */
    void resetAd(boolean all) {
        // Every timer is cancelled so none fires into the reset state.
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        if (elapsedTimer != null) {
            elapsedTimer.cancel();
        }
        cancelPartnerTimer();
        adState = AD_IDLE;
        adLoaded = false;
        adCached = false;
        videoCached = false;
        isPopupShowing = false;
        // Drops the spot's cached VAST ad and deletes its video file in the background.
        AdCacheManager.getInstance().getCachedAds().remove(adSpotId);
        if (cachedVideoPath != null) {
            new VastCacheDeletedCallback(this).execute();
        }
        // With all, the partner adapter, web view and child views are torn down too.
        if (all) {
            if (mediationAdapter != null) {
                mediationAdapter.destroyView();
            }
            mediationAdapter = null;
            if (webView != null) {
                webView.destroy();
            }
            webView = null;
            removeAllViews();
        }
    }

    // ---- callbacks to the app ----

    void willPresentAd() {
        if (adListener != null) {
            adListener.willPresentAd(this);
        }
    }

    void willDismissAd() {
        if (elapsedTimer != null) {
            elapsedTimer.cancel();
        }
        isPopupShowing = false;
        if (adListener != null) {
            adListener.willDismissAd(this);
        }
    }

    void willLeaveApp() {
        Log.i("vmax", "User left the app from the ad");
        // Banner refresh stops once the user leaves the app through the ad.
        mRefreshHandler.setRefreshEnabled(false);
    }

    void onAdExpandVmax() {
        if (adListener != null) {
            adListener.onAdExpand();
        }
    }

    void onAdCollapsedVmax() {
        if (adListener != null) {
            adListener.onAdCollapsed();
        }
    }

    /**
     * A video ended: a completed rewarded video is credited once, with its conversion, unless the
     * partner adapter has done so already; then the app hears of it.
     */
    void vmax_onVideoView(boolean completed, int duration, int position) {
        isVideoComplete = completed;
        RewardVideoDelegate delegate = rewardVideo != null ? rewardVideo.getDelegate() : null;
        if (rewardVideo != null && getAdSettings().getRewardConfig() != null) {
            long amount = getAdSettings().getRewardAmount();
            // conversionSent limits the credit to one per showing: with amount 50, a second
            // completion before beforePresentAd credits nothing more.
            if (completed && !conversionSent) {
                if (rewardVideo.getWalletElement() != null) {
                    rewardVideo.getWalletElement().awardVirtualCurrency(amount);
                }
                hitConverionURLRequest();
                if (delegate != null) {
                    delegate.onRewardVideoCompleted(amount);
                }
            }
            if (delegate != null) {
                if (completed && delegate.handleShowPostPopup(null, null)) {
                    showDialog(delegate.popupTitle, delegate.popupMessage, "OK", new CancelDialogListener(this), null, null);
                } else if (!completed) {
                    delegate.onRewardVideoInterrupted("Video closed before its end");
                    if (delegate.handleAdInterruptedPopup(null, null)) {
                        showDialog(delegate.popupTitle, delegate.popupMessage, "OK", new CancelDialogListener(this), null, null);
                    }
                }
            }
        }
        if (adListener != null) {
            adListener.onVideoView(completed, duration, position);
        }
    }

    /**
     * Sends the rewarded video's conversion; a failed one is kept in "pending_conversion".
     */
    public void hitConverionURLRequest() {
        // Marked sent before the URL check, so a spot without conversion URL is still credited
        // only once.
        conversionSent = true;
        if (TextUtils.isEmpty(conversionUrl)) {
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("adspot", adSpotId);
            data.put("reward", getAdSettings().getRewardAmount());
            if (rewardVideo != null && rewardVideo.getCustomData() != null) {
                // The body is {"adspot", "reward", "customData"}; a JSONException is printed and
                // the fields put so far are sent.
                data.put("customData", new JSONObject(rewardVideo.getCustomData()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestData = data.toString();
        // The error callback receives the body so it can keep it for a later retry.
        new HttpTaskFactory().new HttpRequestTask(1, conversionUrl.trim(), new RewardedConversionCallback(this), new ConversionErrorCallback(this, requestData), NetworkUtils.getRequestHeaders(sContext), 0, sContext).execute(requestData);
    }

    // ---- popups ----

    void showPrePopup() {
        RewardVideoDelegate delegate = rewardVideo.getDelegate();
        showDialog(delegate.popupTitle, delegate.popupMessage, "Watch", new PresentAdDialogListener(this), "Cancel", new DismissAdDialogListener(this));
    }

    void showNoFillPopup() {
        RewardVideoDelegate delegate = rewardVideo.getDelegate();
        showDialog(delegate.popupTitle, delegate.popupMessage, "OK", new CloseDialogListener(this), null, null);
    }

    private void showDialog(String title, String message, String yes, android.content.DialogInterface.OnClickListener yesListener,
                            String no, android.content.DialogInterface.OnClickListener noListener) {
        // Dialogs need an activity, so the view's current base context is used; they cannot be
        // dismissed by back or outside taps.
        AlertDialog.Builder builder = new AlertDialog.Builder(activityContext()).setTitle(title).setMessage(message)
                .setCancelable(false).setPositiveButton(yes, yesListener);
        // Without a negative label the dialog has one button.
        if (no != null) {
            builder.setNegativeButton(no, noListener);
        }
        try {
            builder.show();
        } catch (Exception e) {
            // A failed show, e.g. on a non-activity context, is logged instead of thrown.
            Log.d("vmax", "Popup not shown: " + e);
        }
    }

    private Context activityContext() {
        // The cast holds because the only constructor is private and getMutableInstance always
        // passes a MutableContextWrapper; the base may have been swapped since.
        return ((MutableContextWrapper) getContext()).getBaseContext();
    }
}
