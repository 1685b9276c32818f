/*
 * Shows the point providers for the sub-category passed in the launching intent, with MoPub native
 * ads mixed into the list, and sends a tapped provider to a Vmax or Appnext rewarded video, a form
 * screen or a web page. onCreate sets up the list, the presenter, the native ad renderer, the
 * wallet listener and the Vmax ad view, in that order. onResume asks the presenter to load
 * providers and registers the sync-finish receiver, which onPause unregisters. The presenter hands
 * results back through showProviders, which rebuilds the adapter chain each time. The activity is
 * passed to the provider adapter as its ResultCallback, and onResult receives the chosen provider.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.google.android.gms.analytics.HitBuilders;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;
import com.dorvero.android.ads.api.AdContainer;
import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.reward.Offerwall;
import com.dorvero.android.ads.reward.RewardVideo;
import com.dorvero.android.ads.reward.RewardVideoDelegate;
import com.dorvero.android.ads.wallet.Wallet;
import com.dorvero.android.ads.wallet.WalletElement;
import com.dorvero.android.ads.wallet.WalletListener;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.contracts.PointsApi;
import welledor.android.com.welledor.model.ExternalPointsProvider;
import welledor.android.com.welledor.presentation.contract.PointsProviderContract;
import welledor.android.com.welledor.presentation.presenter.ExternalPointsPresenter;
import welledor.android.com.welledor.presentation.ui.adapter.ExternalPointProviderAdapter;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;
import welledor.android.com.welledor.storage.PointsStorage;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.threading.SchedulerProvider;

public class ExternalPointProviderList extends AppCompatActivity implements PointsProviderContract.PointsProviderView, ResultCallback {
    /**
     * Null until ButterKnife.bind in onCreate fills it from the layout.
     */
    @Bind(R.id.rvExternalPointList)
    RecyclerView externalPointList;
    ExternalPointProviderAdapter adapter;
    /**
     * One list is reused across every showProviders call: it is cleared and refilled, never
     * replaced.
     */
    List<ExternalPointsProvider> providers;
    LinearLayoutManager layoutManager;
    PointsProviderContract presenter;
    PointsApi dataSource;
    /**
     * Holds the last provider passed to onResult.
     */
    private ExternalPointsProvider selectedProvider;
    /**
     * Read from the "arg_sub" extra. It is used as the analytics screen name and as the key the
     * presenter loads providers for.
     */
    String subCategory;
    /**
     * First created for the ad spot in initAds, then replaced in showCachedAd by the instance that
     * AdContainer holds for the same spot id.
     */
    VmaxAdView adView;
    private WalletListener walletListener;
    RewardVideoDelegate rewardDelegate;
    public Wallet wallet;
    public RewardVideo rewardVideo;
    public Offerwall offerwall;
    private final String tag = "ExternalPointProviderList";
    UserSession prefs;
    RewardedVideo appnextVideo;
    ViewBinder nativeAdBinder;
    MoPubStaticNativeAdRenderer adRenderer;
    MoPubNativeAdPositioning.MoPubServerPositioning adPositioning;
    MoPubRecyclerAdapter recyclerAdapter;
    /**
     * Only the most recently shown dialog is referenced, so hideProgress dismisses just that one.
     */
    private ProgressDialog progressDialog = null;
    boolean initialized = false;

    public ExternalPointProviderList() {
        super();
    }

    /**
     * Puts the sub-category under "arg_sub", the key onCreate reads. CLEAR_TOP brings an existing
     * instance forward and removes the activities above it in the task.
     */
    public static Intent createIntent(Context context, String subCategory) {
        Intent intent = new Intent(context, ExternalPointProviderList.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("arg_sub", subCategory);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_external_point_list);
        // Must follow setContentView, because binding looks the RecyclerView up in the inflated
        // layout.
        ButterKnife.bind(this);
        subCategory = getIntent().getStringExtra("arg_sub");
        WelledorApplication.getTracker().setScreenName(subCategory);
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());
        externalPointList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        externalPointList.setLayoutManager(layoutManager);
        // A null item animator turns off change animations when the list is rebuilt.
        externalPointList.setItemAnimator(null);
        if (providers == null)
            providers = new ArrayList<>();
        initPresenter();
        // prefs must exist before initAds, because buildUserData reads the email from it.
        // initVservListener must run before initAds, because initAds attaches walletListener to
        // the wallet element and would attach null otherwise.
        prefs = new UserSession();
        initNativeAds();
        initVservListener();
        initAds();
    }

    public void loadProviders() {
        presenter.loadProviders(subCategory);
    }

    @Override
    public void onStart() {
        super.onStart();
        System.out.println("ExternalPointProviderList:onStart()");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so the receiver is active only while the
        // activity is in the foreground. Unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        unregisterReceiver(syncReceiver);
        System.out.println("ExternalPointProviderList:onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println("ExternalPointProviderList:onStop()");
    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back to this screen reloads the list from the presenter.
        loadProviders();
        super.onResume();
        // The receiver listens for the "sync_finish_external_point_provider" broadcast action.
        registerReceiver(syncReceiver, new IntentFilter("sync_finish_external_point_provider"));
        System.out.println("ExternalPointProviderList:onResume()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("ExternalPointProviderList:onDestroy()");
    }

    @Override
    public void showProgress() {
        progressDialog = ProgressDialog.show(this, null, "Loading...", true);
    }

    @Override
    public void hideProgress() {
        // The guard covers a call made before any showProgress.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onResult(Object result) {
        // The result must be an ExternalPointsProvider, or the cast throws ClassCastException.
        selectedProvider = (ExternalPointsProvider) result;
        // Names are compared case-insensitively. Any of the three rewarded_video names plays the
        // cached Vmax video, and "appnext" plays an Appnext video.
        if (selectedProvider.getName().equalsIgnoreCase("rewarded_video") ||
                selectedProvider.getName().equalsIgnoreCase("rewarded_video_1") || selectedProvider.getName().equalsIgnoreCase("rewarded_video_2")) {
            showCachedAd();
            return;
        }
        if (selectedProvider.getName().equalsIgnoreCase("appnext")) {
            showAppnextVideo();
            return;
        }
        // Any provider outside the "Utility" sub-category opens FormStart with its image, title,
        // instructions, colours, type 1 and name. Utility providers open PolicyAndTerms in mode 3,
        // with the user's email appended directly to the provider URL and no separator added.
        if (!selectedProvider.getSub_category().equalsIgnoreCase("Utility"))
            startActivity(FormStart.createIntentWithType(ExternalPointProviderList.this, selectedProvider.getStartup_image(), selectedProvider.getTitle(), selectedProvider.getInstruction(), selectedProvider.getTheme_color(), selectedProvider.getTitle_color(), 1, selectedProvider.getName()));
        else {
            startActivity(PolicyAndTerms.createIntent(this, 3, selectedProvider.getUrl() + prefs.getEmail(), selectedProvider.getTitle()));
        }
    }

    /**
     * The guard keeps the first presenter across repeated calls. The activity is passed in as its
     * view, and PointsStorage as its data source.
     */
    private void initPresenter() {
        if (presenter == null) {
            dataSource = new PointsStorage();
            presenter = new ExternalPointsPresenter(
                    ThreadPoolTaskExecutor.getInstance(),
                    SchedulerProvider.getInstance(), ExternalPointProviderList.this, dataSource);
        }
    }

    @Override
    public void showProviders(List<ExternalPointsProvider> Providers) {

        // The incoming list replaces the old contents: with 5 old entries and 3 new ones,
        // providers ends up holding the 3 new ones. A null argument makes addAll throw.
        if (providers == null)
            providers = new ArrayList<ExternalPointsProvider>();
        if (providers.size() > 0)
            providers.clear();
        providers.addAll(Providers);
        adapter = new ExternalPointProviderAdapter(providers, ExternalPointProviderList.this);
        // Each call wraps a new provider adapter in a new MoPubRecyclerAdapter, which inserts ads
        // at positions set by the server. The renderer is registered before loadAds so the loaded
        // ads can be drawn.
        recyclerAdapter = new MoPubRecyclerAdapter(this, adapter, adPositioning);
        recyclerAdapter.registerAdRenderer(adRenderer);
        externalPointList.setAdapter(recyclerAdapter);
        // requestParameters is a field initializer, so it is already built before onCreate can
        // lead here.
        recyclerAdapter.loadAds("YOUR_MOPUB_AD_UNIT_ID", requestParameters);
    }

    @Override
    public void showMessage(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    protected void initVservListener() {
        Log.i("vserv", "developer initializeVservCustomIncentListener :: ");
        // The listener gets a reference to this activity.
        walletListener = new WalletCurrencyListener(this);
    }

    public void initAds() {

        // Creates an interstitial ad view for the ad spot. The rewarded video and offerwall are
        // attached to it further down.
        adView = VmaxAdView.getMutableInstance(ExternalPointProviderList.this, "YOUR_VMAX_ADSPOT_ID",
                VmaxAdView.UX_INTERSTITIAL);

        adView.setKeyword("Vmax sdk");

        initRewardDelegate(ExternalPointProviderList.this);
        wallet = Wallet.getInstance(ExternalPointProviderList.this);
        // The rewarded video and the offerwall share one "Pitcoins" wallet element, and with it
        // the listener from initVservListener.
        WalletElement walletElem = wallet.addWalletElement("Pitcoins");
        walletElem.setCurrencyIcon(R.drawable.pitcoin);

        walletElem.setWalletListener(walletListener);      // add Wallet Listener
        rewardVideo = new RewardVideo(ExternalPointProviderList.this, walletElem);
        rewardVideo.setCustomData(buildUserData()); // set custom data

        // Offerwall
        offerwall = new Offerwall(ExternalPointProviderList.this, walletElem);

        // The rewarded video, offerwall, delegate and ad listener are all attached before cacheAd
        // starts loading, so load callbacks reach VmaxAdViewListener.
        adView.initRewardedVideo(rewardVideo);
        rewardVideo.setDelegate(rewardDelegate);
        adView.initOfferWall(offerwall);
        setAdListener();
        adView.cacheAd();

    }

    /**
     * Builds a new delegate on each call. showCachedAd calls it again so the cached video reports
     * to this instance.
     */
    public void initRewardDelegate(Context activityContext) {
        rewardDelegate = new RewardVideoListener(ExternalPointProviderList.this, activityContext);
    }

    public void setAdListener() {
        adView.setAdListener(new VmaxAdViewListener(ExternalPointProviderList.this));
    }

    /**
     * Custom data attached to the rewarded video.
     */

    public HashMap<String, String> buildUserData() {
        // Returns a new map on each call, with the user's email as user_id and a fixed award of
        // "8" points, the same amount given to Appnext.
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("user_id", prefs.getEmail());
        data.put("points", "8");

        return data;

    }

    public void showCachedAd() {
        // If AdContainer holds no view for the spot, nothing is shown and no message appears. If
        // the view holds no rewarded video or wallet element, a VIDEO_NOT_AVAILABLE toast is
        // shown.
        adView = AdContainer.getInstance().getAdView("YOUR_VMAX_ADSPOT_ID");
        if (adView != null) {
            setAdListener();
            if (adView.getContext() != null) {
                // Points the cached view's mutable context at this activity, so the ad is shown
                // over the current screen.
                Log.d("vmax", "act 2 instance::: " + (adView.getContext() instanceof MutableContextWrapper));
                ((MutableContextWrapper) adView.getContext()).setBaseContext(ExternalPointProviderList.this);
            }
            if (adView.getRewardedVideo() != null
                    && adView.getRewardedVideo().getWalletElement() != null) {

                // A fresh delegate, the wallet listener and the custom data are attached to the
                // cached video before showAd, so its callbacks go to this activity.
                initRewardDelegate(ExternalPointProviderList.this);
                adView.getRewardedVideo().getWalletElement().setWalletListener(walletListener);
                adView.getRewardedVideo().setDelegate(rewardDelegate);
                adView.getRewardedVideo().setCustomData(buildUserData());
                adView.showAd(); // display the cached video
            } else {
                Toast.makeText(ExternalPointProviderList.this, ErrorMessages.VIDEO_NOT_AVAILABLE, Toast.LENGTH_SHORT).show();
            }

        }
    }

    public void showAppnextVideo() {
        // Builds a new RewardedVideo on each call and shows the progress dialog while it loads.
        showProgress();
        appnextVideo = new RewardedVideo(ExternalPointProviderList.this, "YOUR_APPNEXT_PLACEMENT_ID");
        appnextVideo.setOrientation("landscape");
        appnextVideo
                .setRewardsTransactionId(prefs.getEmail() + System.currentTimeMillis());
        appnextVideo.setRewardsUserId(prefs.getEmail());
        appnextVideo.setRewardsRewardTypeCurrency("Pitcoins");
        appnextVideo.setRewardsAmountRewarded("8");

// Assign callbacks
        appnextVideo.setOnAdLoadedCallback(new AppnextAdLoadedListener(this));
        // Every callback holds this activity. loadAd is called last, after all callbacks are set,
        // so none of them is missed.
        appnextVideo.setOnAdOpenedCallback(new AppnextAdOpenedListener(this));
        appnextVideo.setOnAdClickedCallback(new AppnextAdClickedListener(this));
        appnextVideo.setOnAdClosedCallback(new AppnextAdClosedListener(this));
        appnextVideo.setOnAdErrorCallback(new AppnextAdErrorListener(this));
        appnextVideo.setOnVideoEndedCallback(new AppnextVideoEndedListener(this));
        appnextVideo.loadAd();
    }

    private void initNativeAds() {
        // Maps the row_mopub_add layout's ids to the ad's icon, title, text and privacy icon for
        // the static renderer.
        nativeAdBinder = new ViewBinder.Builder(R.layout.row_mopub_add)
                .iconImageId(R.id.icon).
                titleId(R.id.tvTitle).
                textId(R.id.tvDes).privacyInformationIconImageId(R.id.img_privacy)
                .build();
        // Create an instance of MoPubStaticNativeAdRenderer
        adRenderer = new MoPubStaticNativeAdRenderer(nativeAdBinder);
        // Server positioning takes the ad slots in the list from MoPub's server.
        adPositioning = MoPubNativeAdPositioning.serverPositioning();
    }

    /**
     * The native ad assets requested: title, text, icon image and call-to-action text.
     */
    private final EnumSet<RequestParameters.NativeAdAsset> nativeAssets = EnumSet.of(
            RequestParameters.NativeAdAsset.TITLE,
            RequestParameters.NativeAdAsset.TEXT,
            RequestParameters.NativeAdAsset.ICON_IMAGE,
            RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT
    );

    /**
     * Field initializers run in the order they are written, so nativeAssets must stay above this
     * field, or desiredAssets would receive null.
     */
    RequestParameters requestParameters = new RequestParameters.Builder()
            .desiredAssets(nativeAssets)
            .build();

    /**
     * Created once per activity, so the same instance is registered in onResume and unregistered
     * in onPause.
     */
    private BroadcastReceiver syncReceiver = new SyncResponseReceiver(this);

}
