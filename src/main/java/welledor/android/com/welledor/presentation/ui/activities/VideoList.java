/*
 * Shows a list of videos and, when one is tapped, prepares and caches a rewarded-video ad tied to
 * an in-app wallet. onCreate reads an optional watched-video request from the intent and builds
 * the presenter over VideoStorage. onStart attaches that storage and loads the list, which arrives
 * in showVideos. A tap goes through onResult, which keeps the video, shows a progress dialog,
 * creates the wallet listener and then builds the ad view, reward delegate, wallet element, reward
 * video and offerwall before caching the ad. showCachedAd later takes the cached view from the
 * shared container, rebinds it to this activity and shows it.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.dorvero.android.ads.api.AdContainer;
import com.dorvero.android.ads.api.VmaxAdView;
import com.dorvero.android.ads.common.User;
import com.dorvero.android.ads.reward.Offerwall;
import com.dorvero.android.ads.reward.RewardVideo;
import com.dorvero.android.ads.reward.RewardVideoDelegate;
import com.dorvero.android.ads.wallet.Wallet;
import com.dorvero.android.ads.wallet.WalletElement;
import com.dorvero.android.ads.wallet.WalletListener;

import java.util.HashMap;
import java.util.List;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.contracts.VideoApi;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.model.Video;
import welledor.android.com.welledor.presentation.contract.VideoContract;
import welledor.android.com.welledor.presentation.presenter.VideoPresenter;
import welledor.android.com.welledor.presentation.ui.adapter.VideoListAdapter;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.storage.VideoStorage;
import welledor.android.com.welledor.threading.SchedulerProvider;
import welledor.android.com.welledor.util.ErrorMessages;

public class VideoList extends AppCompatActivity implements VideoContract.VideoView2, ResultCallback {

    // allows vector drawables to be loaded from resources on older platforms
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Both are set from the intent in onCreate. videoWatched defaults to false and videoId to null
     * when absent, and loadRequestedVideo clears videoWatched once it has asked for playback.
     */
    boolean videoWatched;
    String videoId;
    List<Video> videos;

    VideoContract presenter;
    VideoApi listStorage;
    UserSession userStorage;

    @Bind(R.id.rvVideoList)
    RecyclerView rvVideoList;

    /**
     * The extras are read only in onCreate, so an instance reused through SINGLE_TOP keeps the
     * values it was created with.
     */
    public static Intent createIntent(Context context, boolean videoWatched, String videoId) {
        Intent intent = new Intent(context, VideoList.class);
        intent.putExtra("is_video_watched", videoWatched);
        intent.putExtra("video_id", videoId);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);

        WelledorApplication.getTracker().setScreenName("Video List");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        if (getIntent() != null) {
            videoWatched = getIntent().getBooleanExtra("is_video_watched", false);
            videoId = getIntent().getStringExtra("video_id");
        }

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        listStorage = new VideoStorage();
        userStorage = new UserSession();

        presenter = new VideoPresenter(
                ThreadPoolTaskExecutor.getInstance(),
                SchedulerProvider.getInstance(),
                this,
                listStorage
        );
        rvVideoList.setHasFixedSize(true);
        LinearLayoutManager llManager = new LinearLayoutManager(this);
        rvVideoList.setLayoutManager(llManager);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching listStorage on each start restores it after showMessage has attached
        // userStorage and detached.
        presenter.attachView(this.listStorage);
        presenter.loadVideos();
    }

    @Override
    public void showVideos(List<Video> videos) {
        this.videos = videos;
        // Every delivery installs a new adapter over the list, with this activity in its first and
        // last arguments, and then checks for a requested video, so a video asked for in the
        // intent plays after the list is shown.
        VideoListAdapter listAdapter = new VideoListAdapter(this, this.videos, this);
        rvVideoList.setAdapter(listAdapter);

        loadRequestedVideo();
    }

    @Override
    public void showMessage(String message) {
        this.presenter.attachView(userStorage);
        presenter.detachView();
    }

    @Override
    public void showError(String error) {
        Toast.makeText(this, ErrorMessages.GENERIC_ERROR, Toast.LENGTH_SHORT).show();
        // A requested video is still played when the list fails to load, since playVideo takes
        // only the id.
        loadRequestedVideo();
    }

    @Override
    public void showTitle(String title) {
        Toast.makeText(this, title, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUrl(String url) {
        Toast.makeText(this, url, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        startActivity(Login.createIntent(this));
        finish();
    }

    private void loadRequestedVideo() {
        // Plays only when the intent flagged a watched video with a non-null, non-empty id, and
        // only once: a later reload of the list doesn't ask again.
        if (videoWatched && videoId != null && !videoId.equalsIgnoreCase("")) {
            videoWatched = false;
            // The list storage is attached again before playing, because showMessage may have left
            // the presenter detached.
            this.presenter.attachView(this.listStorage);
            this.presenter.playVideo(videoId);
        }
    }

    @Override
    public void showProgress() {
        // The dialog is indeterminate and has no title. The field lets hideProgress dismiss it,
        // and hideProgress does nothing if no dialog was ever shown.
        progressDialog = ProgressDialog.show(this, null,
                "Loading...", true);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    Video selectedVideo;

    VmaxAdView adView;
    public Wallet wallet;
    public RewardVideo rewardVideo;
    public Offerwall offerwall;

    RewardVideoDelegate rewardDelegate;
    private WalletListener walletListener;
    private ProgressDialog progressDialog = null;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation relies on a parent activity being declared for this one in the
                // manifest.
                NavUtils.navigateUpFromSameTask(VideoList.this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResult(Object result) {
        selectedVideo = (Video) result;
        // Order matters: initVservListener must run before initAds, which hands walletListener to
        // the wallet element. In the reverse order the element would get null or the previous
        // tap's listener.
        showProgress();
        initVservListener();
        initAds();
    }

    protected void initVservListener() {
        Log.i("vserv", "developer initializeVservCustomIncentListener :: ");
        walletListener = new VideoListWalletListener(this);
    }

    public void initAds() {
        // Fetches a mutable interstitial ad view for the spot id. showCachedAd looks the view up
        // again by the same id, so the two strings must match.
        adView = VmaxAdView.getMutableInstance(this, "YOUR_VMAX_ADSPOT_ID",
                VmaxAdView.UX_INTERSTITIAL);
        User user = new User();
        user.gender = "male";
        user.age = "24";
        adView.setKeyword("Vmax sdk");
        adView.setGender(user.gender);
        adView.setAge(user.age);
        initRewardDelegate(this);
        // The reward video and the offerwall are both built on this one wallet element, which
        // carries the listener made in initVservListener.
        wallet = Wallet.getInstance(this);
        WalletElement element = wallet.addWalletElement("Pitcoins");
        element.setCurrencyIcon(R.drawable.pitcoin);
        element.setWalletListener(walletListener);
        rewardVideo = new RewardVideo(this, element);
        rewardVideo.setCustomData(buildCustomData());
        offerwall = new Offerwall(this, element);
        // The delegate is set after the rewarded video is registered with the ad view.
        // setAdListener attaches the ad listener, and cacheAd then starts loading the ad so it can
        // be shown later.
        adView.initRewardedVideo(rewardVideo);
        rewardVideo.setDelegate(rewardDelegate);
        adView.initOfferWall(offerwall);
        setAdListener();
        adView.cacheAd();
    }

    public void initRewardDelegate(final Context context) {
        rewardDelegate = new VideoListRewardDelegate(this, context);
    }

    public void setAdListener() {
        adView.setAdListener(new VideoListAdListener(this));
    }

    public HashMap<String, String> buildCustomData() {
        // A new map is built on each call, so it uses the current session email. For a session
        // email E it yields user_id=E and points=20, both as strings.
        HashMap<String, String> customData = new HashMap<String, String>();
        customData.put("user_id", userStorage.getEmail());
        customData.put("points", "20");
        return customData;
    }

    public void showCachedAd() {
        // This replaces adView with whatever the container holds under that id. If nothing is
        // cached, the method does nothing, not even the no-video toast.
        adView = AdContainer.getInstance().getAdView("YOUR_VMAX_ADSPOT_ID");
        if (adView != null) {
            setAdListener();
            // This points the view's wrapper at this activity. The cast requires that context to
            // be a MutableContextWrapper, which the log line reports.
            if (adView.getContext() != null) {
                Log.d("vmax", "act 2 instance::: " + (adView.getContext() instanceof MutableContextWrapper));
                ((MutableContextWrapper) adView.getContext()).setBaseContext(this);
            }
            // Before the ad is shown, the delegate, wallet listener and custom data are attached
            // again, since this view comes from the container rather than straight from initAds.
            if (adView.getRewardedVideo() != null && adView.getRewardedVideo().getWalletElement() != null) {
                initRewardDelegate(this);
                adView.getRewardedVideo().getWalletElement().setWalletListener(walletListener);
                adView.getRewardedVideo().setDelegate(rewardDelegate);
                adView.getRewardedVideo().setCustomData(buildCustomData());
                adView.showAd();
            } else {
                Toast.makeText(this, ErrorMessages.NO_VIDEO_ERROR, Toast.LENGTH_SHORT).show();
            }
        }
    }

}
