/*
 * Tests Home, the activity with three tabs (point providers, pitcoins history and rewards) and a
 * navigation drawer, against a local StubServer. setUp registers a fresh user through UserSession
 * and waits for the reply, so each test begins signed in with a balance of 0. earnPoints submits
 * form "11" through FormStorage, which the tests rely on to credit 20 points. The helpers start
 * Home on a chosen tab and wait for the toolbar balance, read texts and started intents, and fetch
 * a tab's RecyclerView. Tests then drive clicks, broadcasts and activity results and poll with
 * AppRunner.runUntil until the screen matches. Home keeps its tab fragments in static fields, so
 * tests read them only after Home has started.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import server.StubServer;
import welledor.android.com.welledor.AppRunner;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.contracts.FormApi;
import welledor.android.com.welledor.model.AppVersion;
import welledor.android.com.welledor.model.DealsOfDayData;
import welledor.android.com.welledor.model.ResponseStatus;
import welledor.android.com.welledor.presentation.ui.custom.BannerDialog;
import welledor.android.com.welledor.storage.FormStorage;
import welledor.android.com.welledor.storage.SharedPrefStore;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.util.ApiEndpoints;
import welledor.android.com.welledor.util.ErrorMessages;

/** Home after sign-in, its tabs and the screens it opens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private StubServer server;
    private UserSession session;
    /**
     * Last ResponseStatus from registration or a form submission; earnPoints sets it back to null
     * first, so runUntil waits for the new answer rather than an old one.
     */
    private ResponseStatus reply;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        ApiEndpoints.setBaseUrl("http://127.0.0.1:" + server.getPort() + "/");
        SharedPrefStore.getInstance().clear();
        session = new UserSession();
        session.setFbUserId("fb-home");
        session.setName("Asha");
        session.setGender("female");
        session.setBirthday("01/02/1990");
        // The callback only stores the status; setUp waits for it, so no test runs before the
        // account exists on the server.
        session.register(status -> reply = status, true, "", "asha@example.com");
        AppRunner.runUntil(() -> reply != null);
    }

    @After
    public void tearDown() {
        server.stop();
        ApiEndpoints.setBaseUrl(null);
    }

    /** Earns the first survey's 20 points through the app's own submission. */
    private void earnPoints() throws Exception {
        reply = null;
        // The callback only records the status, and earnPoints blocks until it arrives, so the
        // points are credited before the caller goes on.
        new FormStorage().submitForm(new JSONObject("{\"id\":\"11\",\"data\":[{\"0\":\"No\"},{\"1\":\"\"}]}"), new FormApi.FormCallback() {
            @Override
            public void onFormResponse(ResponseStatus status) {
                reply = status;
            }

            @Override
            public int getCount() {
                return 0;
            }
        });
        AppRunner.runUntil(() -> reply != null);
    }

    private Home start(Home.ListType tab) throws Exception {
        // Home counts as ready once the toolbar subtitle, where the balance appears, has any text.
        Home home = (Home) AppRunner.start(Home.createIntent(WelledorApplication.getInstance(), tab, true, true));
        AppRunner.runUntil(() -> text(home, R.id.toolbar_title_sub).length() > 0);
        return home;
    }

    private static String text(Home home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static String nextStarted(Home home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Activities come back as their short class name and links as their data string, so one
        // helper checks both; a null intent, meaning nothing was started, ends the test with an
        // exception.
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getDataString();
    }

    private static RecyclerView list(android.support.v4.app.Fragment tab) {
        return (RecyclerView) tab.getView().findViewById(R.id.rvRewardList);
    }

    @Test
    public void homeShowsUserTabsPointsAndDrawerItems() throws Exception {
        earnPoints();
        Home home = start(Home.ListType.POINT_PROVIDER);
        // 20 is the balance credited by earnPoints above.
        assertEquals("20", text(home, R.id.toolbar_title_sub));
        AppRunner.runUntil(() -> "Asha".equals(text(home, R.id.tvUser)));
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Today's Rewards", tabs.getTabAt(2).getText().toString());

        int[] pages = {R.id.nav_home, R.id.nav_pitcoins, R.id.nav_reward};
        // The three tab items select pages 0, 1 and 2 in that order.
        for (int i = 0; i < pages.length; i++) {
            home.navigationView.getMenu().performIdentifierAction(pages[i], 0);
            assertEquals(i, home.viewPager.getCurrentItem());
        }
        // The two arrays are paired by index, so adding a drawer item needs its expected screen or
        // link at the same position in the second array.
        int[] items = {R.id.nav_profile, R.id.nav_feedback, R.id.nav_contact, R.id.nav_faq, R.id.nav_policy, R.id.nav_terms};
        String[] opened = {".presentation.ui.activities.Profile", ".presentation.ui.activities.Feedback",
                ".presentation.ui.activities.ContactUs", ApiEndpoints.getFaqUrl(), ApiEndpoints.getPolicyUrl(), ApiEndpoints.getTermsUrl()};
        for (int i = 0; i < items.length; i++) {
            home.navigationView.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(opened[i], nextStarted(home));
        }

        // the refresh action spins until the visible tab (the rewards) has reloaded
        View refresh = home.findViewById(R.id.refreshButton);
        // The reward list is settled when it has two items with view type 0 at position 1.
        RecyclerView.Adapter rewards = list(Home.rewardListFragment).getAdapter();
        AppRunner.runUntil(() -> rewards.getItemCount() == 2 && rewards.getItemViewType(1) == 0);
        refresh.performClick();
        assertNotNull(refresh.getAnimation());
        // Right after the click the list drops to one item and the button carries an animation;
        // the wait below needs both the list and the button back to their settled state.
        assertEquals(1, rewards.getItemCount());
        AppRunner.runUntil(() -> rewards.getItemCount() == 2 && rewards.getItemViewType(1) == 0 && refresh.getAnimation() == null);

        home.navigationView.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Logout finishes Home, opens Login and clears the stored email.
        AppRunner.runUntil(home::isFinishing);
        assertEquals(".presentation.ui.activities.Login", nextStarted(home));
        assertEquals("", session.getEmail());
    }

    @Test
    public void verifyPhoneDialogOpensOtpAndNewerVersionAsksForUpdate() throws Exception {
        Home home = start(Home.ListType.POINT_PROVIDER);
        // The phone-verification dialog appears on its own when Home starts.
        AppRunner.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog verify = (AlertDialog) ShadowDialog.getLatestDialog();
        home.phoneEditText.setText("+91987");
        // A number as short as "+91987" is refused with the INVALID_PHONE toast instead of
        // starting the code check.
        verify.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.runUntil(() -> ErrorMessages.INVALID_PHONE.equals(ShadowToast.getTextOfLatestToast()));

        // Reopened from the drawer with a full number, the dialog starts OTPVerifier for a result.
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_verify_phone, 0);
        home.phoneEditText.setText("+919876543210");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.runUntil(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        Intent otp = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(OTPVerifier.class.getName(), otp.getComponent().getClassName());

        // Remembers the current dialog so the wait below can tell when a different one appears.
        Dialog phone = ShadowDialog.getLatestDialog();
        // Storing version 2, then sending the app-version sync-finished broadcast with
        // sync_response 1, brings up the mandatory update dialog.
        AppVersion version = new AppVersion();
        version.setVersion(2);
        version.save();
        home.sendBroadcast(new Intent("sync_finish_app_version").putExtra("sync_response", 1));
        AppRunner.runUntil(() -> ShadowDialog.getLatestDialog() != phone);
        TextView update = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(update.getText().toString().contains("mandatory update"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the update opens a store link and finishes Home.
        AppRunner.runUntil(home::isFinishing);
        assertTrue(nextStarted(home).startsWith("market://details?id="));
        assertTrue(home.isFinishing());
    }

    @Test
    public void pushesUpdatePointsShowTheBannerAndReloadRewards() throws Exception {
        Home home = start(Home.ListType.POINT_PROVIDER);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(home);
        // The userPoint extra of 75 appears directly as the toolbar balance.
        broadcasts.sendBroadcast(new Intent("UserPoints").putExtra("userPoint", 75));
        AppRunner.runUntil(() -> "75".equals(text(home, R.id.toolbar_title_sub)));

        broadcasts.sendBroadcast(new Intent("custom_notification").putExtra("bannerText", "Double points today")
                .putExtra("bannerRedirectUrl", ApiEndpoints.getFaqUrl()).putExtra("clickable", true));
        // The custom_notification broadcast shows a BannerDialog titled with bannerText.
        AppRunner.runUntil(() -> ShadowDialog.getLatestDialog() instanceof BannerDialog);
        Dialog banner = ShadowDialog.getLatestDialog();
        assertEquals("Double points today", ((TextView) banner.findViewById(R.id.txtTitle)).getText().toString());
        // Because the banner is clickable, its button closes the dialog and opens
        // bannerRedirectUrl.
        banner.findViewById(R.id.btnInstall).performClick();
        assertFalse(banner.isShowing());
        assertEquals(ApiEndpoints.getFaqUrl(), nextStarted(home));

        // on the rewards tab (saved for the next start) a new reward reloads the list
        home.navigationView.getMenu().performIdentifierAction(R.id.nav_reward, 0);
        // The rewards tab is stored as index 2.
        assertEquals(2, SharedPrefStore.getInstance().getInt("home_list_type"));
        RecyclerView.Adapter rewards = list(Home.rewardListFragment).getAdapter();
        AppRunner.runUntil(() -> rewards.getItemCount() == 2 && rewards.getItemViewType(1) == 0);
        boolean[] reloaded = {false};
        // The observer flags onChanged, so the wait can tell a real reload from a list that
        // already had two items.
        rewards.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        // The NewReward broadcast must trigger a reload that ends in the same two-item state.
        broadcasts.sendBroadcast(new Intent("NewReward"));
        AppRunner.runUntil(() -> reloaded[0] && rewards.getItemCount() == 2 && rewards.getItemViewType(1) == 0);
    }

    @Test
    public void homeRecreatedOnRotationShowsPushedPointsOnItsTabs() throws Exception {
        // recreate destroys and rebuilds the activity as a rotation does; the test then checks
        // that the new instance's fragments, reached through the static fields, are attached and
        // still receive the points broadcast.
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class,
                Home.createIntent(WelledorApplication.getInstance(), Home.ListType.PITCOINS, true, true)).setup();
        controller.recreate();
        Home home = controller.get();
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("UserPoints").putExtra("userPoint", 75));
        AppRunner.runUntil(() -> "75".equals(text(home, R.id.toolbar_title_sub)));
        assertTrue(Home.pitcoinsFragment.isAdded() && Home.rewardListFragment.isAdded());
        // The pitcoins tab shows the same pushed balance as the toolbar.
        assertEquals("75", ((TextView) Home.pitcoinsFragment.getView().findViewById(R.id.tvUserPoints)).getText().toString());
    }

    @Test
    public void pitcoinsShowsNoContentRowThenTheEarnedPoints() throws Exception {
        Home home = start(Home.ListType.PITCOINS);
        RecyclerView history = list(Home.pitcoinsFragment);
        // With no history yet, the adapter holds a single row that is not of view type 1, and the
        // tab's balance reads 0.
        AppRunner.runUntil(() -> history.getAdapter().getItemCount() == 1 && history.getAdapter().getItemViewType(0) != 1);
        assertEquals("0", ((TextView) Home.pitcoinsFragment.getView().findViewById(R.id.tvUserPoints)).getText().toString());

        earnPoints();
        // After earning, refresh replaces that row with a type 0 row showing "+20".
        home.findViewById(R.id.refreshButton).performClick();
        AppRunner.runUntil(() -> history.getAdapter().getItemViewType(0) == 0 && history.findViewHolderForAdapterPosition(0) != null
                && "+20".equals(((TextView) history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUserPoints)).getText().toString()));
    }

    @Test
    public void homeBroughtBackAfterASurveyShowsTheNewBalanceAndHistory() throws Exception {
        // Home is built through a controller so its lifecycle can be paused and restarted around
        // the survey.
        ActivityController<Home> controller = Robolectric.buildActivity(Home.class,
                Home.createIntent(WelledorApplication.getInstance(), Home.ListType.POINT_PROVIDER, true, true)).setup();
        Home home = controller.get();
        AppRunner.runUntil(() -> "0".equals(text(home, R.id.toolbar_title_sub)));

        // a survey answered over Home, whose end screen brings Home back as FormEnd does
        controller.pause().stop();
        earnPoints();
        // newIntent followed by restart and resume hands a fresh Home intent to the same instance,
        // which must bring the toolbar, the pitcoins balance and the history up to 20.
        controller.newIntent(Home.createIntent(home, Home.ListType.POINT_PROVIDER, true, true)).restart().resume();
        RecyclerView history = list(Home.pitcoinsFragment);
        AppRunner.runUntil(() -> "20".equals(text(home, R.id.toolbar_title_sub))
                && "20".equals(((TextView) Home.pitcoinsFragment.getView().findViewById(R.id.tvUserPoints)).getText().toString())
                && history.getAdapter().getItemViewType(0) == 0);
    }

    @Test
    public void redeemingChecksPhoneProfileAndPointsThenPlaysVideoAndRedeemsOnce() throws Exception {
        Home home = start(Home.ListType.REWARD);
        RecyclerView rewards = list(Home.rewardListFragment);
        // Waits for both rows to be bound; row 0 is the digital reward and row 1 the physical one
        // used at the end.
        AppRunner.runUntil(() -> rewards.findViewHolderForAdapterPosition(1) != null);
        View digital = rewards.findViewHolderForAdapterPosition(0).itemView;

        digital.performClick();
        // With the phone still unverified, the claim shows VERIFY_ACCOUNT and opens PersonalInfo.
        assertEquals(ErrorMessages.VERIFY_ACCOUNT, ShadowToast.getTextOfLatestToast());
        assertEquals(".presentation.ui.activities.PersonalInfo", nextStarted(home));

        // back from the phone check, Home reloads the user
        session.setMobileVerified(true);
        // Simulates the result of the phone check with request code 1, after which Home reloads
        // the user, observed through isLoading.
        home.onActivityResult(1, Activity.RESULT_OK, null);
        AppRunner.runUntil(home::isLoading);
        digital.performClick();
        // With the phone verified but the profile not, the claim opens Profile.
        assertEquals(".presentation.ui.activities.Profile", nextStarted(home));

        session.setProfileVerified(true);
        home.onActivityResult(1, Activity.RESULT_OK, null);
        // After the second reload the test waits on isEmpty before clicking again.
        AppRunner.runUntil(home::isEmpty);
        digital.performClick();
        // Both checks pass but the balance is 0, so nothing starts and a NOT_ENOUGH_POINTS
        // snackbar appears.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
        AppRunner.runUntil(() -> home.findViewById(R.id.snackbar_text) != null);
        assertEquals(ErrorMessages.NOT_ENOUGH_POINTS, text(home, R.id.snackbar_text));

        earnPoints();
        // refreshUser(true) reloads the user so the toolbar shows the 20 just earned.
        home.refreshUser(true);
        AppRunner.runUntil(() -> "20".equals(text(home, R.id.toolbar_title_sub)));
        digital.performClick();
        View rateBar = Home.rewardListFragment.getView().findViewById(R.id.rateBar);
        // With 20 points the claim goes through and the rate bar appears; its OK hides the bar and
        // opens a store link.
        AppRunner.runUntil(() -> rateBar.getVisibility() == View.VISIBLE);
        rateBar.findViewById(R.id.btnOk).performClick();
        assertEquals(View.GONE, rateBar.getVisibility());
        assertTrue(nextStarted(home).startsWith("market://details?id="));

        // the toolbar still shows 20, so the server's refusal is what stops a second claim
        digital.performClick();
        AppRunner.runUntil(() -> "You have already claimed this reward.".equals(ShadowToast.getTextOfLatestToast()));

        // a physical reward asks for confirmation before its video
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("UserPoints").putExtra("userPoint", 600));
        AppRunner.runUntil(() -> "600".equals(text(home, R.id.toolbar_title_sub)));
        // Pushing 600 points keeps the balance from being what stops the physical claim; the
        // dialog seen before the tap is kept so the wait can detect the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        rewards.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRunner.runUntil(() -> ShadowDialog.getLatestDialog() != before);
        TextView confirm = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The physical reward's confirmation shows its description text before its video.
        assertEquals("A mug sent to your address.", confirm.getText().toString());
    }

    @Test
    public void lostSessionOnTheTabsOpensLogin() throws Exception {
        // The server does not accept this auth token, so Home on the rewards tab must end the
        // session: finish, open Login and clear the stored email.
        SharedPrefStore.getInstance().putString("auth_token", "expired");
        Home home = (Home) AppRunner.start(Home.createIntent(WelledorApplication.getInstance(), Home.ListType.REWARD, true, true));
        AppRunner.runUntil(home::isFinishing);
        assertEquals(".presentation.ui.activities.Login", nextStarted(home));
        assertEquals("", session.getEmail());
    }

    @Test
    public void rewardsAskForTheNextPageUntilTheServerHasNoMore() throws Exception {
        start(Home.ListType.REWARD);
        RecyclerView rewards = list(Home.rewardListFragment);
        AppRunner.runUntil(() -> rewards.getAdapter().getItemCount() == 2 && rewards.getAdapter().getItemViewType(1) == 0);
        // refresh() asks for the next page; a third row shows while it loads, then the list drops
        // back to two once the server has no more, and the no-content text stays hidden.
        Home.rewardListFragment.refresh();
        assertEquals(3, rewards.getAdapter().getItemCount());
        AppRunner.runUntil(() -> rewards.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, Home.rewardListFragment.getView().findViewById(R.id.txtNoContent).getVisibility());
    }

    @Test
    public void offlineRefreshSaysSoAndShowsTheStoredRewards() throws Exception {
        Home home = start(Home.ListType.REWARD);
        RecyclerView rewards = list(Home.rewardListFragment);
        AppRunner.runUntil(() -> rewards.getAdapter().getItemCount() == 2 && rewards.getAdapter().getItemViewType(1) == 0);
        // Clearing the active network makes the app see itself as offline.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        home.findViewById(R.id.refreshButton).performClick();
        AppRunner.runUntil(() -> home.findViewById(R.id.snackbar_text) != null);
        // The offline refresh shows networkError in a snackbar, and the list then settles back to
        // the stored two-item state.
        assertEquals(ErrorMessages.networkError, text(home, R.id.snackbar_text));
        AppRunner.runUntil(() -> rewards.getAdapter().getItemCount() == 2 && rewards.getAdapter().getItemViewType(1) == 0);
    }

    @Test
    public void playAndEarnShowsSyncedDealAndSubCategoriesThatOpenTheirLists() throws Exception {
        Home home = start(Home.ListType.POINT_PROVIDER);
        RecyclerView providers = (RecyclerView) Home.providerListFragment.getView().findViewById(R.id.rvPointProviderList);
        // the server's sub-category and the app's own "Surveys"
        AppRunner.runUntil(() -> providers.getAdapter().getItemCount() == 2 && providers.getAdapter().getItemViewType(1) == 0
                && providers.findViewHolderForAdapterPosition(1) != null);

        // what the deals sync stores, then its finish broadcast
        DealsOfDayData today = new DealsOfDayData();
        // Saves a deal as the deals sync would, then sends its finish broadcast with sync_response
        // 1; the deal image becomes visible and opens PolicyAndTerms with redirect_url as the
        // "url" extra.
        today.setId("51");
        today.setImage(ApiEndpoints.getFaqUrl());
        today.setRedirect_url(ApiEndpoints.getTermsUrl());
        today.save();
        home.sendBroadcast(new Intent("sync_finish_deals_of_day").putExtra("sync_response", 1));
        View deal = Home.providerListFragment.getView().findViewById(R.id.dealsImg);
        AppRunner.runUntil(() -> deal.getVisibility() == View.VISIBLE);
        deal.performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(PolicyAndTerms.class.getName(), web.getComponent().getClassName());
        assertEquals(ApiEndpoints.getTermsUrl(), web.getStringExtra("url"));

        // Every row must read "EARN"; a row titled "Surveys" in any letter case opens FormList,
        // and any other opens ExternalPointProviderList with its title as arg_sub.
        for (int i = 0; i < providers.getAdapter().getItemCount(); i++) {
            View row = providers.findViewHolderForAdapterPosition(i).itemView;
            String name = ((TextView) row.findViewById(R.id.tvTitle)).getText().toString();
            assertEquals("EARN", ((TextView) row.findViewById(R.id.tvEarn)).getText().toString());
            row.performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            if (name.equalsIgnoreCase("Surveys")) {
                assertEquals(FormList.class.getName(), opened.getComponent().getClassName());
            } else {
                assertEquals(ExternalPointProviderList.class.getName(), opened.getComponent().getClassName());
                assertEquals(name, opened.getStringExtra("arg_sub"));
            }
        }
    }

    @Test
    public void providerListOpensEachProviderAndNewsOpenInTheWebView() throws Exception {
        Home home = start(Home.ListType.POINT_PROVIDER);
        RecyclerView providers = (RecyclerView) Home.providerListFragment.getView().findViewById(R.id.rvPointProviderList);
        AppRunner.runUntil(() -> providers.getAdapter().getItemCount() == 2 && providers.findViewHolderForAdapterPosition(1) != null);
        providers.findViewHolderForAdapterPosition(1).itemView.performClick();
        // AppRunner.next runs the activity Home just started, so the test continues inside it.
        ExternalPointProviderList offers = (ExternalPointProviderList) AppRunner.next(home);
        RecyclerView rows = (RecyclerView) offers.findViewById(R.id.rvExternalPointList);
        AppRunner.runUntil(() -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(0) != null);
        // The list holds exactly one offer, and tapping it opens FormStart.
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent start = shadowOf(offers).getNextStartedActivity();
        assertEquals(FormStart.class.getName(), start.getComponent().getClassName());

        Home.providerListFragment.getView().findViewById(R.id.newsCapImg).performClick();
        NewsCapList news = (NewsCapList) AppRunner.next(home);
        RecyclerView caps = (RecyclerView) news.findViewById(R.id.rvNewsCapList);
        AppRunner.runUntil(() -> caps.findViewHolderForAdapterPosition(0) != null);
        TextView story = (TextView) caps.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("New surveys every week.", story.getText().toString());
        // Checking the language switch reloads the stories; the wait ends once the first story's
        // text differs from the first load.
        news.languageSwitch.setChecked(true);
        AppRunner.runUntil(() -> caps.findViewHolderForAdapterPosition(0) != null
                && !"New surveys every week.".equals(((TextView) caps.findViewHolderForAdapterPosition(0).itemView).getText().toString()));

        caps.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent link = shadowOf(news).getNextStartedActivity();
        PolicyAndTerms page = (PolicyAndTerms) AppRunner.start(link);
        // Tapping a story opens PolicyAndTerms, whose web view must have loaded the FAQ URL.
        assertEquals(ApiEndpoints.getFaqUrl(), shadowOf(page.webView).getLastLoadedUrl());
    }
}
