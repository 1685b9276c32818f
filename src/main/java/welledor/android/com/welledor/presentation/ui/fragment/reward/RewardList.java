/*
 * Fragment that lists rewards page by page, lets the user redeem one, and plays a rewarded video
 * ad. A presenter built lazily in initPresenter and shared by every later call does the loading
 * and redeeming, and reports back through the RewardView callbacks such as showRewards, showTitle,
 * showError and showCost. The list keeps a null entry at its end as a loading placeholder, which
 * the callbacks remove before adding items. Paging state lives in the static pageNumber and the
 * loading and refreshReward flags; the ad and dialog listener classes call back into
 * onVideoFinished, showRewardedVideo, hideProgress and rateBar.
 */
package welledor.android.com.welledor.presentation.ui.fragment.reward;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.contracts.RewardApi;
import welledor.android.com.welledor.model.RewardItem;
import welledor.android.com.welledor.presentation.contract.RewardContract;
import welledor.android.com.welledor.presentation.presenter.RewardsPresenter;
import welledor.android.com.welledor.presentation.ui.adapter.RewardListAdapter;
import welledor.android.com.welledor.presentation.ui.b.NavigationView2;
import welledor.android.com.welledor.presentation.ui.b.Refreshable;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;
import welledor.android.com.welledor.presentation.ui.custom.StyledButton;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;
import welledor.android.com.welledor.storage.RewardListStore;
import welledor.android.com.welledor.storage.SharedPrefStore;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.threading.SchedulerProvider;

public class RewardList extends Fragment implements RewardContract.RewardView, Refreshable, ResultCallback {

    /**
     * Static, so it is shared by every instance; reload resets it to 1 and showRewards increments
     * it after each page arrives.
     */
    static int pageNumber = 1;
    @Bind(R.id.tvUserPoints)
    StyledTextView tvUserPoints;
    @Bind(R.id.tvPoints)
    StyledTextView tvPoints;
    @Bind(R.id.rateBar)
    RelativeLayout rateBar;
    @Bind(R.id.btnOk)
    StyledButton btnOk;
    @Bind(R.id.btnNo)
    StyledButton btnNo;
    @Bind(R.id.tvRate)
    StyledTextView tvRate;
    RewardApi rewardSource;
    protected NavigationView2 host;
    @Bind(R.id.rvRewardList)
    RecyclerView rewardList;
    RewardListAdapter adapter;
    List<RewardItem> rewards;
    @Bind(R.id.txtNoContent)
    StyledTextView txtNoContent;
    RewardContract presenter;
    protected AppCompatActivity activity;
    /**
     * Passed to the presenter as its refresh flag; when true, the next showRewards clears it and
     * calls host.goBack(). Set from the arguments, by refreshList, requestNextPage, showError and
     * showTitle.
     */
    private boolean refreshReward;
    private final String tag = "RewardListActivity";
    private ProgressDialog progressDialog;
    /**
     * Set by setUserVisibleHint; onStart skips reload while it is true.
     */
    private boolean userVisible = false;
    /**
     * Keeps reload from starting a second load; cleared by showRewards, showError and showTitle.
     */
    private boolean loading = false;
    /**
     * Counts verifyUser retries made from showEmpty; it is never reset, so only the first empty
     * result retries.
     */
    private int retryCount = 0;
    RewardItem selectedReward;
    UserSession userSession;
    /**
     * Replaced by each showRewardedVideo call; AdLoadedListener reads it to show the ad.
     */
    RewardedVideo rewardedVideo;

    public RewardList() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance, with its list and flags, across activity re-creation.
        setRetainInstance(true);

        View view = inflater.inflate(R.layout.fragment_reward_list, container, false);
        // Views must be bound before the font and listener setup below, which uses the bound
        // fields.
        ButterKnife.bind(this, view);

        WelledorApplication.getTracker().setScreenName("Reward list Fragment");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        tvUserPoints.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
        tvPoints.setFontTypeFace(TypefaceFactory.FontTypeFace.LIGHT);
        tvRate.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);

        btnOk.setFontTypeFace(TypefaceFactory.FontTypeFace.BOLD);
        btnNo.setFontTypeFace(TypefaceFactory.FontTypeFace.BOLD);

        btnNo.setOnClickListener(new RateBarDismissListener(this));
        btnOk.setOnClickListener(new RateAppListener(this));

        // refreshReward stays false when there are no arguments or the key is absent.
        if (getArguments() != null) {
            refreshReward = getArguments().getBoolean("refreshReward", false);
        }

        rewardList.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rewardList.setLayoutManager(llm);
        // The adapter gets this same list object, so later edits to rewards followed by notify
        // calls change what is shown.
        rewards = new ArrayList<>();
        adapter = new RewardListAdapter(rewards, this, this, rewardList);
        rewardList.setAdapter(adapter);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Building the presenter here makes it available before onCreateView and onStart;
        // initPresenter does nothing if one already exists.
        initPresenter();
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }
        if (context instanceof NavigationView2) {
            host = (NavigationView2) context;
        }
    }

    /**
     * Restarts paging from page 1: it clears any items, appends the null loading row and asks the
     * presenter to load with the current refreshReward flag. Ignored while a load is in flight;
     * the loading flag set here is cleared by showRewards, showError or showTitle.
     */
    private void reload() {
        if (!loading) {
            loading = true;
            if (rewards != null) {
                if (rewards.size() > 0) {
                    rewards.clear();
                    adapter.hideLoading();
                    adapter.notifyDataSetChanged();
                }
                pageNumber = 1;
                // The null entry is the loading row at the end of the list; the result callbacks
                // drop it by removing the last item.
                rewards.add(null);
                adapter.notifyItemInserted(rewards.size() - 1);
                initPresenter();
                presenter.attachView(rewardSource);
                presenter.setLoading(refreshReward);
            }
        }
    }

    /**
     * Requests the page held in pageNumber with the refresh flag forced on, so the next
     * showRewards also calls host.goBack(). refresh appends the placeholder row before calling
     * this.
     */
    private void requestNextPage() {
        refreshReward = true;
        initPresenter();
        presenter.attachView(rewardSource);
        presenter.onRewardResult(refreshReward, pageNumber);
    }

    /**
     * Called with the reward the user picked. It redeems only when host.isLoading() and
     * host.isEmpty() are both true and the reward's points do not exceed host.getCurrentPage(): 50
     * points against 80 redeems, 50 against 40 shows NOT_ENOUGH_POINTS. Otherwise a VERIFY_ACCOUNT
     * toast shows and the host moves to PROFILE or OTP.
     */
    @Override
    public void onResult(Object result) {
        selectedReward = ((RewardItem) result);
        int points = selectedReward.getPoints();
        if (host.isLoading()) {
            if (host.isEmpty()) {
                if (points <= host.getCurrentPage()) {
                    initPresenter();
                    presenter.attachView(rewardSource);
                    presenter.redeemReward(selectedReward);
                } else {
                    host.showMessage(ErrorMessages.NOT_ENOUGH_POINTS, 0);
                }
            } else {
                Toast.makeText(getActivity(), ErrorMessages.VERIFY_ACCOUNT, Toast.LENGTH_LONG).show();
                host.navigate(NavigationView2.Screen.PROFILE, false, null, false, null);
            }
        } else {
            Toast.makeText(getActivity(), ErrorMessages.VERIFY_ACCOUNT, Toast.LENGTH_LONG).show();
            host.navigate(NavigationView2.Screen.OTP, false, null, false, null);
        }
    }

    /**
     * Builds a new rewarded video on each call and starts loading it; the ad is shown only when
     * AdLoadedListener fires, and both the error and video-ended callbacks lead to
     * onVideoFinished. The transaction id joins the user's email with the current time in
     * milliseconds.
     */
    public void showRewardedVideo() {
        rewardedVideo = new RewardedVideo(getActivity(), "APPNEXT_PLACEMENT_ID");
        rewardedVideo.setOrientation("landscape");
        rewardedVideo.setRewardsTransactionId(userSession.getEmail() + System.currentTimeMillis());
        rewardedVideo.setRewardsRewardTypeCurrency("Pitcoins");
        rewardedVideo.setRewardsAmountRewarded("8");
        rewardedVideo.setOnAdLoadedCallback(new AdLoadedListener(this));
        rewardedVideo.setOnAdOpenedCallback(new AdOpenedListener(this));
        rewardedVideo.setOnAdClickedCallback(new AdClickedListener(this));
        rewardedVideo.setOnAdClosedCallback(new AdClosedListener(this));
        rewardedVideo.setOnAdErrorCallback(new AdErrorListener(this));
        rewardedVideo.setOnVideoEndedCallback(new VideoEndedListener(this));
        rewardedVideo.loadAd();
    }

    /**
     * Asks the presenter to load rewards; reached after the video ends, after an ad error, or from
     * showImage.
     */
    final void onVideoFinished() {
        initPresenter();
        presenter.attachView(rewardSource);
        presenter.loadRewards();
    }

    @Override
    public void onStart() {
        // Reloads only when the fragment is not flagged user-visible; setUserVisibleHint sets that
        // flag once the view exists.
        if (!userVisible) {
            reload();
        }
        super.onStart();

    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("RewardListActivity:onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println("RewardListActivity:onStop()");
    }

    /**
     * Ignored until the fragment has a host and its views are bound.
     */
    public void setUserPoints(String userPoints) {
        if (host != null && tvUserPoints != null)
            tvUserPoints.setText(userPoints);
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("RewardListActivity:onResume()");
    }

    @Override
    public void onDestroyView() {
        // Dismisses any open progress dialog before the view goes away, then drops the reference.
        hideProgress();
        progressDialog = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("RewardListActivity:onDestroy()");
    }

    /**
     * Receives one page of rewards: it increments pageNumber, removes the trailing loading row,
     * appends the new items and stops the adapter's load-more state. For example, the first page
     * arrives with pageNumber 1 and leaves it at 2, so the next requestNextPage asks for page 2.
     * When refreshReward is set, it is cleared and host.goBack() runs once.
     */
    @Override
    public void showRewards(List<RewardItem> rewardList) {


        txtNoContent.setVisibility(View.GONE);

        pageNumber++;
        Log.e("hint", "Load More 2");

        // The last item is the null row added by reload or refresh; notifyItemRemoved gets the new
        // size, which equals the removed index.
        if (rewards.size() > 0) {
            rewards.remove(rewards.size() - 1);
            adapter.notifyItemRemoved(rewards.size());
        }
        if (refreshReward) {
            refreshReward = false;
            host.goBack();
        }

        rewards.addAll(rewardList);
        adapter.notifyDataSetChanged();
        adapter.stopLoadMore();
        if (loading) {
            loading = false;
        }
    }

    /**
     * After a message from the presenter, goes back on the host and has the presenter, attached to
     * the user session, refresh rewards; the message text itself is not shown.
     */
    @Override
    public void showMessage(String message) {
        host.goBack();
        initPresenter();
        presenter.attachView(userSession);
        presenter.refreshRewards();
    }

    /**
     * Drops the loading row and passes the error to the host. It sets refreshReward so the next
     * loaded page also goes back on the host, and clears loading so reload can run again.
     */
    @Override
    public void showError(String errorString) {
        txtNoContent.setVisibility(View.GONE);
        if (rewards.size() > 0)
        {
            rewards.remove(rewards.size() - 1);
            adapter.notifyItemRemoved(rewards.size());
        }
        adapter.notifyDataSetChanged();
        host.showMessage(errorString, 0);
        refreshReward = true;
        host.goBack();
        if (loading) {
            loading = false;
        }
    }

    /**
     * Treated as the end of the list: load-more is disabled and the loading row removed. If this
     * happens on page 1 with nothing listed, the NO_REWARDS text is shown in place of the list.
     */
    @Override
    public void showTitle(String title) {
        adapter.disableLoadMore();
        if (rewards.size() > 0)
        {
            rewards.remove(rewards.size() - 1);
            adapter.notifyItemRemoved(rewards.size());
        }
        adapter.notifyDataSetChanged();
        refreshReward = true;
        host.goBack();
        if (loading) {
            loading = false;
        }

        // pageNumber is still 1 only when no page has arrived since reload, because showRewards
        // increments it.
        if (pageNumber == 1 && (rewards == null || rewards.size() == 0))
        {
            txtNoContent.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
            txtNoContent.setText(ErrorMessages.NO_REWARDS);
            txtNoContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the rate bar when the preference is missing or true, then stores false so later calls
     * skip it; the points text always goes to the host.
     */
    @Override
    public void showPoints(String points) {
        if (SharedPrefStore.getInstance().getBooleanOrTrue("show_rate_bar")) {
            rateBar.setVisibility(View.VISIBLE);
            SharedPrefStore.getInstance().putBoolean("show_rate_bar", false);
        }
        host.showMessage(points, 0);
    }

    @Override
    public void showDescription(String description) {
        Toast.makeText(getActivity(), description, Toast.LENGTH_LONG).show();
    }

    /**
     * Branches on the selected reward's type: RewardPhysical, in any letter case, opens a
     * confirmation dialog whose OK starts the video, and any other type starts the video directly.
     * Needs selectedReward set by onResult.
     */
    @Override
    public void showLoading() {
        if (selectedReward.getRewardable_type().equalsIgnoreCase("RewardPhysical")) {
            showPhysicalRewardDialog();
        } else {
            showRewardedVideo();
        }
    }

    public void showPhysicalRewardDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(selectedReward.getDescription())
                .setPositiveButton("OK", new ConfirmRewardListener(this))
                .setNegativeButton("CANCEL", new CancelRewardListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Sends the host to the LOGIN screen.
     */
    @Override
    public void hideLoading() {
        host.navigate(NavigationView2.Screen.LOGIN, true, null, false, null);
    }

    @Override
    public void showEmpty() {
        // Retries once before giving up
        if (retryCount == 0) {
            // Sets retryCount to 1, so the next empty result falls through to the TRY_AGAIN toast.
            retryCount = ++retryCount;
            verifyUser();
        } else {
            hideProgress();
            Toast.makeText(getActivity(), ErrorMessages.TRY_AGAIN, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Relies on the presenter already existing; onAttach builds it.
     */
    private void verifyUser() {
        presenter.attachView(userSession);
        presenter.detachView();
    }

    /**
     * Handled the same as a finished video: rewards are reloaded.
     */
    @Override
    public void showImage(String image) {
        onVideoFinished();
    }

    /**
     * Maps the error type to what the user sees: a Play services availability error shows the
     * platform error dialog with request code 1, an IO error or a null error shows NETWORK_ERROR,
     * and a recoverable auth error shows AUTH_ERROR; any other type shows nothing.
     */
    @Override
    public void showException(Exception error) {
        if (error != null) {
            if (error instanceof GooglePlayServicesAvailabilityException) {
                Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(((GooglePlayServicesAvailabilityException) error)
                        .getConnectionStatusCode(), getActivity(), 1);
                if (errorDialog != null) {
                    errorDialog.show();
                }
            } else if (error instanceof IOException) {
                Toast.makeText(getActivity(), ErrorMessages.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            } else if (error instanceof UserRecoverableAuthException) {
                Toast.makeText(getActivity(), ErrorMessages.AUTH_ERROR, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), ErrorMessages.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the cost text, then on page 1 reloads from the start with refreshReward off, while on
     * later pages it only drops the last row. In both cases the host goes back afterwards.
     */
    @Override
    public void showCost(String cost) {
        host.showMessage(cost, 0);
        if (rewards != null && pageNumber == 1) {
            refreshReward = false;
            pageNumber = 1;
            initPresenter();
            presenter.attachView(rewardSource);
            presenter.setLoading(refreshReward);
        } else if (rewards != null && pageNumber > 1) {
            rewards.remove(rewards.size() - 1);
            adapter.notifyItemRemoved(rewards.size());
            adapter.notifyDataSetChanged();
        }
        host.goBack();
    }

    @Override
    public void showProgress() {
        // Uses the activity captured in onAttach; the true argument makes the dialog
        // indeterminate.
        progressDialog = ProgressDialog.show(activity, null, "Loading...", true);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * userVisible becomes true only when the hint is true and the view already exists; any other
     * call clears it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getView() != null && isVisibleToUser) {
            userVisible = true;


        } else {
            userVisible = false;
        }
    }

    /**
     * Creates the store, session and presenter together the first time only, so every later caller
     * shares one presenter and the same rewardSource and userSession objects.
     */
    private void initPresenter() {
        if (presenter == null) {
            rewardSource = new RewardListStore();
            userSession = new UserSession();
            presenter = new RewardsPresenter(ThreadPoolTaskExecutor.getInstance(),
                    SchedulerProvider.getInstance(), this, userSession);
        }
    }

    public void setRefreshReward(boolean refreshReward) {
        this.refreshReward = refreshReward;
    }

    /**
     * Forces refresh mode and restarts from page 1; does nothing before onCreateView has created
     * the list.
     */
    public void refreshList() {
        setRefreshReward(true);
        if (rewards != null) {
            reload();
        }
    }

    /**
     * Load-more hook: if the first row is a real item, it appends a loading row and requests the
     * page in pageNumber. A null first row is the placeholder from reload, so nothing more is
     * requested.
     */
    @Override
    public void refresh() {
        if (rewards.get(0) != null) {
            Log.e("hint", "Load More Reward List");

            rewards.add(null);
            adapter.notifyItemInserted(rewards.size() - 1);
            requestNextPage();
        }
    }
}
