/*
 * Hosts the main screen: a drawer, a toolbar that shows the user's points, and a three-page pager
 * of provider, pitcoin and reward fragments. The first page is chosen by the intent extras or by a
 * saved index. All data calls go through one presenter, which is built with this activity. Each
 * loader first attaches one of the store objects and then makes one presenter call, and the
 * ProfileView methods implemented here update the toolbar, the drawer header and the fragments.
 * The fragments live in static fields that setupViewPager fills, so onNewIntent, showPoints and
 * the refresh callbacks depend on onCreate having built the pager. Receivers built around this
 * activity are registered in onResume and removed in onPause, so they are active only between
 * those calls.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.analytics.HitBuilders;

import java.util.List;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.util.ApiEndpoints;
import welledor.android.com.welledor.contracts.PointsApi;
import welledor.android.com.welledor.contracts.ToggleApi;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.model.ExternalPointsProvider;
import welledor.android.com.welledor.model.FormItem;
import welledor.android.com.welledor.model.PushBanner;
import welledor.android.com.welledor.model.Referral;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.contract.ProfileContract;
import welledor.android.com.welledor.presentation.presenter.AccountPresenter;
import welledor.android.com.welledor.presentation.ui.adapter.TabPagerAdapter;
import welledor.android.com.welledor.presentation.ui.custom.BannerDialog;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;
import welledor.android.com.welledor.presentation.ui.fragment.pitcoin.Pitcoins;
import welledor.android.com.welledor.presentation.ui.fragment.point_providers.ProviderList;
import welledor.android.com.welledor.presentation.ui.fragment.reward.RewardList;
import welledor.android.com.welledor.presentation.ui.b.NavigationView2;
import welledor.android.com.welledor.receiver.RegistrationReceiver;
import welledor.android.com.welledor.storage.PointsStorage;
import welledor.android.com.welledor.storage.PushNotificationStore;
import welledor.android.com.welledor.storage.SettingsStorage;
import welledor.android.com.welledor.storage.SharedPrefStore;
import welledor.android.com.welledor.storage.UserPointStore;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.threading.SchedulerProvider;

public class Home extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ProfileContract.ProfileView,
        NavigationView2 {

    /**
     * These are the pager fragments built by setupViewPager. Because they are static, each new
     * Home replaces them, and the methods here reach the current pages through these fields rather
     * than through the adapter.
     */
    static RewardList rewardListFragment;
    static Pitcoins pitcoinsFragment;
    static ProviderList providerListFragment;
    static String countryCode = "+91";
    UserPointStore userStorage;
    NavigationView navigationView;
    EditText phoneEditText;
    DrawerLayout drawerLayout;
    SettingsStorage settingsStorage;
    UserSession cacheStorage;
    ToggleApi referralStorage;
    PointsApi formStorage;
    /**
     * The page meant to be showing. It comes from the "showList" extra or the saved index,
     * setRefreshDone changes it, and saveListType persists it.
     */
    ListType listType;
    /**
     * The last count passed to showPoints, which getCurrentPage returns.
     */
    int points;
    String phone;
    ProfileContract presenter;
    /**
     * Both flags are set from the user by bindUser; isLoading returns phoneVerified and isEmpty
     * returns profileVerified.
     */
    boolean phoneVerified = false;
    boolean profileVerified = false;
    /**
     * Both refresh flags are true unless the intent says otherwise. onCreate puts them into the
     * fragments' arguments, and onNewIntent passes them to the live fragments.
     */
    boolean refreshRewards;
    boolean refreshPitcoins;
    /**
     * Every onNewIntent that has extras overwrites this value. Bundle.getInt gives 0 when "formId"
     * is absent, so -1 survives only when no extras arrived.
     */
    int formId = -1;
    int pendingCount = 0;
    CoordinatorLayout mainContent;
    RegistrationReceiver registrationReceiver;
    RequestManager requestManager;

    /**
     * Both receivers are built with this activity when the fields are initialised, and they are
     * registered only between onResume and onPause.
     */
    BroadcastReceiver rewardReceiver = new HomePushNotificationReceiver(this);
    private TextView userNameView;
    private StyledTextView subtitleView;
    private StyledTextView titleView;
    ImageView profileImageView;
    private ImageView refreshButton;
    private BroadcastReceiver syncReceiver = new HomeSyncReceiver(this);

    /**
     * CLEAR_TOP together with SINGLE_TOP means that a Home already in the task comes to the front,
     * the activities above it are removed, and it gets this intent through onNewIntent instead of
     * being created again. For example, createIntent(ctx, REWARD, false, true) opens on the
     * rewards page without a pitcoin refresh.
     */
    public static Intent createIntent(Context context, ListType listType, boolean refreshPitcoins, boolean refreshReward) {
        Intent i = new Intent(context, Home.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        i.putExtra("showList", listType);
        i.putExtra("refreshPitcoins", refreshPitcoins);
        i.putExtra("refreshReward", refreshReward);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupViewPager builds the pages anew and keeps them in the static fields; restored
        // fragments would take their place in the pager.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        WelledorApplication.getTracker().setScreenName("Home Screen");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        mainContent = (CoordinatorLayout) findViewById(R.id.main_content);

        Intent intent = getIntent();
        // The extras are read before setupViewPager so that the fragment arguments carry these
        // values. Missing refresh extras default to true, so a plain launch refreshes both pages.
        if (intent != null) {
            listType = (ListType) intent.getSerializableExtra("showList");
            refreshPitcoins = intent.getBooleanExtra("refreshPitcoins", true);
            refreshRewards = intent.getBooleanExtra("refreshReward", true);
        }

        requestManager = Glide.with(this);
        userStorage = new UserPointStore();
        settingsStorage = new SettingsStorage();
        cacheStorage = new UserSession();
        referralStorage = new PushNotificationStore();
        formStorage = new PointsStorage();

        // The presenter starts with userStorage attached. Every later call site first attaches the
        // store it needs, so the attached store is whichever was set last.
        presenter = new AccountPresenter(
                ThreadPoolTaskExecutor.getInstance(),
                SchedulerProvider.getInstance(),
                this,
                userStorage
        );


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setHomeButtonEnabled(true);

        subtitleView = (StyledTextView) findViewById(R.id.toolbar_title_sub);
        subtitleView.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
        titleView = (StyledTextView) findViewById(R.id.toolbar_title);
        titleView.setFontTypeFace(TypefaceFactory.FontTypeFace.LIGHT);
        titleView.setVisibility(View.GONE);
        titleView.setOnClickListener(new HomeAppInviteClickListener(this));

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        assert drawerLayout != null;
        if (drawerLayout != null) {
            drawerLayout.addDrawerListener(toggle);
        }
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);

        if (navigationView != null) {
            profileImageView = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.profileImageView);
            userNameView = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvUser);
            // Marks the first drawer entry as current. setupNavigation then installs
            // HomeNavListener, so onNavigationItemSelected below is not the listener the drawer
            // calls.
            navigationView.getMenu().getItem(0).setChecked(true);
            setupNavigation(navigationView);
        }


        viewPager = (ViewPager) findViewById(R.id.homeViewPager);


        if (viewPager != null) {
            setupViewPager(viewPager);

            // Without a "showList" extra, the page saved by saveListType is used. fromIndex maps
            // anything outside 0..2 to POINT_PROVIDER, so a stored 5 opens page 0.
            if (listType == null) {
                listType = ListType.fromIndex(SharedPrefStore.getInstance().getInt("home_list_type"));
            }

            if (listType != null) {

                // The cases follow the order in which setupViewPager adds fragments: providers at
                // 0, pitcoins at 1, rewards at 2.
                switch (listType) {
                    case POINT_PROVIDER:
                        viewPager.setCurrentItem(0);
                        break;

                    case PITCOINS:

                        viewPager.setCurrentItem(1);
                        break;

                    case REWARD:

                        viewPager.setCurrentItem(2);

                        break;
                }
            }
        }


        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);

        // This must follow setupViewPager, because the tabs take their titles from the adapter
        // already set on the pager.
        tabLayout.setupWithViewPager(viewPager);
        // loadCachedData runs here and again in onResume, so a fresh launch calls it twice.
        loadCachedData();
        refreshUser(true);
        registrationReceiver = new RegistrationReceiver();
        // The launch extras are handled the same way as later intents. Because this intent is
        // getIntent(), the refreshUser call inside is skipped, which avoids repeating the call
        // just above. This needs the pager and fragments to be set up first.
        onNewIntent(getIntent());
        refreshProviderList();

    }


    ViewPager viewPager;

    @Override
    protected void onNewIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // A missing "formId" reads as 0. notificationType defaults to -1, which matches no
            // case.
            formId = extras.getInt("formId");
            int notificationType = extras.getInt("notificationType", -1);
            // Type 3 opens the rewards page (index 2), and type 4 shows a banner dialog built from
            // the intent's banner extras. Any other value only updates the refresh flags below.
            switch (notificationType) {

                case 3:
                    viewPager.setCurrentItem(2);
                    break;

                case 4:

                    showPushBanner(intent);

                    break;
            }
            // The refresh flags are read as in onCreate; the pages reload when Home starts again.
            refreshPitcoins = extras.getBoolean("refreshPitcoins", true);
            refreshRewards = extras.getBoolean("refreshReward", true);
            // The static fragments must exist here, which holds once onCreate has run
            // setupViewPager.
            pitcoinsFragment.setRefreshing(refreshPitcoins);
            rewardListFragment.setRefreshReward(refreshRewards);
            // This method does not call setIntent, so getIntent() remains the launch intent and
            // only intents arriving later trigger this refresh.
            if (refreshPitcoins && intent != getIntent()) {
                refreshUser(true);
            }
        }

        super.onNewIntent(intent);
    }

    public void showPushBanner(Intent intent) {

        String imageUrl = intent.getStringExtra("bannerImageUrl");
        String redirectUrl = intent.getStringExtra("bannerRedirectUrl");
        String message = intent.getStringExtra("bannerText");
        // A missing "clickable" extra gives a banner without a link. The string extras may be
        // null.
        boolean link = intent.getBooleanExtra("clickable", false);

        PushBanner pushBanner = new PushBanner(imageUrl, message, null, false, redirectUrl, link);

        new BannerDialog(this, pushBanner).show();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void saveListType() {

        // listType must be non-null here, because toIndex switches on it and a switch on a null
        // enum throws NullPointerException. onCreate reads the index back when no "showList" extra
        // is given.
        SharedPrefStore.getInstance().putInt("home_list_type", ListType.toIndex(listType));
    }

    private void loadCachedData() {
        presenter.attachView(cacheStorage);
        presenter.refreshProfile();
    }

    private void loadProfileImage(String imageUri) {


        // Skips the load once the activity is finishing. Both Glide caches are bypassed, so each
        // call downloads the picture again. The target receives the bitmap for the drawer header
        // image.
        if (this != null && !isFinishing()) {

            requestManager.load(imageUri)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(new HomeRoundedImageTarget(this, profileImageView));
        }
    }

    /**
     * After attaching userStorage, forceLoad goes to the presenter's setRefreshing. This is called
     * with true from onCreate, from later intents that ask for a pitcoin refresh, and from
     * setLogoutVisible.
     */
    public void refreshUser(boolean forceLoad) {

        presenter.attachView(userStorage);
        presenter.setRefreshing(forceLoad);
    }

    @Override
    public void onResume() {
        WelledorApplication.setRegistrationDone();

        // Each registerReceiver call adds one more filter for the same receiver, and the single
        // unregisterReceiver in onPause removes all of that receiver's registrations.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(registrationReceiver,
                        new IntentFilter("RegistrationSuccess"));

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(registrationReceiver,
                        new IntentFilter("RegistrationError"));

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(rewardReceiver,
                        new IntentFilter("NewReward"));

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(rewardReceiver,
                        new IntentFilter("UserPoints"));

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(rewardReceiver,
                        new IntentFilter("custom_notification"));
        super.onResume();

        // Every resume reruns these five presenter calls, in this order.
        loadCachedData();
        loadUserRewards();
        loadProviders();
        loadPitcoins();
        loadRewards();

        // The sync receiver uses the context's global registration rather than
        // LocalBroadcastManager, so it gets broadcasts sent through Context.sendBroadcast.
        registerReceiver(
                syncReceiver, new IntentFilter("sync_finish_referral_uri"));
        registerReceiver(
                syncReceiver, new IntentFilter("sync_finish_app_version"));
        registerReceiver(
                syncReceiver, new IntentFilter("sync_finish_external_point_provider"));
        registerReceiver(
                syncReceiver, new IntentFilter("sync_finish_deals_of_day"));

    }

    /**
     * loadRewards, loadProviders, loadPitcoins and the two setters below each attach a store and
     * then call one presenter method. Keep the attach before the call.
     */
    public void loadRewards() {
        presenter.attachView(cacheStorage);
        presenter.loadProviders();
    }

    public void loadProviders() {
        presenter.attachView(referralStorage);
        presenter.loadProfile();
    }


    public void loadPitcoins() {
        presenter.attachView(referralStorage);
        presenter.saveProfile();
    }

    public void setPitcoinsRefreshing(boolean refresh) {
        presenter.attachView(referralStorage);
        presenter.setSaving(refresh);
    }

    public void setRewardsRefreshing(boolean refresh) {
        presenter.attachView(referralStorage);
        presenter.setEditable(refresh);
    }

    @Override
    public void onPause() {
        // Removes what onResume registered, which keeps every receiver active only while Home is
        // in the foreground.
        WelledorApplication.resetRegistrationDone();
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(rewardReceiver);
        unregisterReceiver(syncReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        hideProgress();
    }

    public void setSubtitle(String string) {

        subtitleView.setText(string);
    }

    /**
     * Stores the phone number and verification flags for isLoading, isEmpty and the phone dialogs.
     * A null or empty picture leaves the current header image in place.
     */
    public void bindUser(UserItem user) {

        userNameView.setText(user.getName());
        phoneVerified = user.isPhoneVerified();
        profileVerified = user.isProfileVerified();
        phone = user.getPhone();
        String profilePic = user.getProfilePic();
        if (profilePic != null && !profilePic.equalsIgnoreCase("")) {
            loadProfileImage(profilePic);
        }

    }

    /**
     * Adds the three pages in the order the rest of this class indexes them. Reordering these
     * calls would break the indexes used in onCreate, onNewIntent, onOptionsItemSelected and
     * setRefreshDone.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), this);

        providerListFragment = new ProviderList();


        pitcoinsFragment = new Pitcoins();
        // Each fragment gets its refresh flag as onCreate read it from the intent.
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("refreshPitcoins", refreshPitcoins);
        pitcoinsFragment.setArguments(bundle1);
        rewardListFragment = new RewardList();
        Bundle bundle = new Bundle();
        bundle.putBoolean("refreshReward", refreshRewards);
        rewardListFragment.setArguments(bundle);


        adapter.addFragment(providerListFragment, "Play & Earn");
        adapter.addFragment(pitcoinsFragment, "Pitcoins");
        adapter.addFragment(rewardListFragment, "Today's Rewards");

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new HomePageChangeListener(this));
    }

    private void setupNavigation(NavigationView navigationView) {

        navigationView.setNavigationItemSelectedListener(new HomeNavListener(this));
    }

    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // With the drawer closed, back sends the whole task to the background instead of finishing
        // Home, so the activity and its static fragments stay alive.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.home, menu);
        // The refresh item uses a custom action view. Its clicks go to the view's own listener and
        // not to onOptionsItemSelected, so the button gets RefreshClickListener here.
        // refreshButton stays null until this runs, which goBack checks for.
        MenuItem item = menu.findItem(R.id.action_refresh);
        item.setActionView(R.layout.action_item_refresh);
        refreshButton = (ImageView) item.getActionView().findViewById(R.id.refreshButton);

        refreshButton.setOnClickListener(new RefreshClickListener(this, item));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = false;
        if (item.getItemId() == R.id.action_refresh) {

            // The rotation keeps running until goBack clears it; showProviders and showDesignation
            // both call goBack.
            Animation rotation = AnimationUtils.loadAnimation(this, R.anim.rotate);
            refreshButton.startAnimation(rotation);

            // Only the visible page is refreshed, using the same indexes as setupViewPager.
            switch (viewPager.getCurrentItem()) {

                case 0:
                    refreshProviderList();
                    break;

                case 1:

                    pitcoinsFragment.refreshHistory();
                    break;

                case 2:
                    rewardListFragment.refreshList();
                    break;
            }

            result = true;


        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Returning false leaves the item unchecked if this is ever invoked.
        return false;
    }

    @Override
    public void showUser(UserItem user) {
        bindUser(user);

        // Dismisses a verify dialog left from an earlier call before a new one may open, so
        // repeated results don't stack dialogs. Only showVerifyDialog stores into phoneDialog.
        if (phoneDialog != null) phoneDialog.dismiss();

        if (!user.isPhoneVerified()) {
            showVerifyDialog();
        }
    }

    @Override
    public void showMessage(String string) {

        System.out.println(string);
    }

    @Override
    public void showError(String error) {

        reloadData();
    }

    final void reloadData() {

        presenter.attachView(cacheStorage);
        presenter.loadReferral();
    }

    @Override
    public void showPoints(int points) {

        // The count goes to the toolbar subtitle and to both fragments as text, so 250 becomes
        // "250". Both fragments must already exist.
        setSubtitle(points + "");

        rewardListFragment.setUserPoints(points + "");

        pitcoinsFragment.showPoints(points + "");

        this.points = points;
    }

    @Override
    public void showName(String name) {
        System.out.println(name);
    }

    @Override
    public void showLoading() {

        // Opens the login screen and finishes Home, since finish is passed as true.
        navigate(Screen.LOGIN, true, null, false, null);
    }

    /**
     * The indexes match the pager positions. fromIndex maps unknown indexes to POINT_PROVIDER, so
     * toIndex(fromIndex(i)) equals i only for 0, 1 and 2.
     */
    public static enum ListType {
        POINT_PROVIDER,
        PITCOINS,
        REWARD;


        public static ListType fromIndex(int index) {

            ListType listType;

            switch (index) {
                case 0:
                    listType = POINT_PROVIDER;
                    break;

                case 1:
                    listType = PITCOINS;
                    break;

                case 2:
                    listType = REWARD;
                    break;

                default:
                    listType = POINT_PROVIDER;
            }

            return listType;
        }

        public static int toIndex(ListType listType) {
            int index = 0;

            switch (listType) {

                case POINT_PROVIDER:
                    index = 0;
                    break;

                case PITCOINS:

                    index = 1;
                    break;

                case REWARD:

                    index = 2;
                    break;


            }

            return index;
        }
    }

    @Override
    public int getCurrentPage() {


        // Returns the last points value, which is 0 before showPoints is called.
        return points;

    }

    @Override
    public boolean isLoading() {


        return phoneVerified;
    }

    @Override
    public boolean isEmpty() {


        return profileVerified;
    }

    @Override
    public void showMessage(String message, int duration) {

        // The duration argument is not used: every message shows for LENGTH_LONG, and the text
        // view allows up to five lines.
        Snackbar snackbar = Snackbar.make(mainContent, message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        TextView tv = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        tv.setMaxLines(5);
        snackbar.show();
    }

    @Override
    public void navigate(Screen screen, boolean finish, FormItem formItem, boolean shortlisted, String extra) {

        // Starts the matching screen, except POLICY, TERMS and FAQ, which open a URL through
        // showTitle. When finish is true, Home closes after starting it, as showLoading does for
        // LOGIN.
        switch (screen) {

            case LOGIN:


                Intent login = Login.createIntent(this);
                startActivity(login);

                break;

            case OTP:
                Intent otpRequest = PersonalInfo.newFocusIntent(this, true);
                startActivity(otpRequest);
                break;

            case PROFILE:
                Intent profileIntent = Profile.createIntent(this);
                startActivity(profileIntent);
                break;

            case POLICY:

                showTitle(ApiEndpoints.getPolicyUrl());
                break;

            case TERMS:

                showTitle(ApiEndpoints.getTermsUrl());
                break;

            case FEEDBACK:

                Intent intent = Feedback.createIntent(this);
                startActivity(intent);
                break;

            case FAQ:

                showTitle(ApiEndpoints.getFaqUrl());
                break;

            case CONTACT:
                Intent intent1 = ContactUs.newIntent(this);
                startActivity(intent1);

                break;

            case FORM_LIST:

                Intent intent2 = FormList.createIntent(this, shortlisted);
                startActivity(intent2);
                break;
            case EXTERNAL_POINT_PROVIDER:
                startActivity(ExternalPointProviderList.createIntent(this,extra));

            default:
                break;
        }

        if (finish) {

            finish();
        }
    }

    

    @Override
    public void showTitle(String shortlistUrl) {

        // With no activity able to view the URI, nothing opens.
        Intent i = new Intent(android.content.Intent.ACTION_VIEW);
        i.setData(Uri.parse(shortlistUrl));
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goBack() {

        // refreshButton is null until the options menu has been created.
        if (refreshButton != null) {
            refreshButton.clearAnimation();
        }

    }

    @Override
    public void setRefreshDone(boolean refreshDone) {

        // A false argument does nothing. If the rewards page is already the list type, the list
        // reloads at once. Otherwise Home switches to page 2, records REWARD and flags the
        // fragment to refresh.
        if (refreshDone) {
            setPitcoinsRefreshing(false);

            System.out.println("push notification background message:" + "NEW_REWARD");
            if (listType != null && listType == ListType.REWARD) {

                rewardListFragment.refreshList();
            } else {
                listType = ListType.REWARD;
                viewPager.setCurrentItem(2);
                this.refreshRewards = true;
                rewardListFragment.setRefreshReward(true);
            }
        }
    }

    @Override
    public void setLogoutVisible(boolean logoutVisible) {

        // Only a true argument does anything: after the presenter setter it refreshes the user and
        // the pitcoin history.
        if (logoutVisible) {
            setRewardsRefreshing(false);

            System.out.println("push notification background message:" + "USER_POINTS");
            refreshUser(true);
            pitcoinsFragment.refreshHistory();
        }
    }

    @Override
    public void showEmail(String email) {

        System.out.println("new reward push save");
    }

    @Override
    public void showPhone(String phone) {

        System.out.println("point push save");
    }

    @Override
    public void showRank(int rank) {

        // Compares the installed version code with the given number. For example, version 12 with
        // rank 14 shows the dialog, while a rank of 12 or lower does not.
        if (WelledorApplication.getInstance().getVersionCode() < rank) {

            showMandatoryUpdate("A new update is available for LARKSPUR. This is a mandatory update. Please update the app to continue.");
        }
    }

    @Override
    public void showAvatar(String url) {

        System.out.println(url);
    }

    @Override
    public void showReferral(Referral referral) {

    }

    @Override
    public void showCity(String city) {

    }

    /**
     * The dialog can't be cancelled and its only button is YES, so it stays up until that button's
     * listener runs.
     */
    public void showMandatoryUpdate(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("YES", new HomeMandatoryUpdateListener(this))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public void refreshProviderList() {
        // Attaches formStorage and then detaches; keep this order.
        presenter.attachView(formStorage);
        presenter.detachView();
    }

    @Override
    public void showProviders(List<ExternalPointsProvider> externalPointsProviderList) {
        goBack();
        // The list must be non-null, because its size is printed.
        System.out.println("ExternalPointProvider:" + externalPointsProviderList.size());
        providerListFragment.reloadProviders();

    }

    @Override
    public void showDesignation(String message) {
        goBack();
        showMessage(message, 1);
        System.out.println("ExternalPointProvider:" + message);

    }

    /**
     * Builds the same input as showVerifyDialog but adds a Cancel button and prefills phone as is.
     * The dialog is not kept in phoneDialog, so showUser does not dismiss it.
     */
    public void showPhoneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCancelable(false);

        phoneEditText = new EditText(this);
        phoneEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Thirteen characters fit "+91" plus ten digits, such as "+919876543210", which
        // isPhoneValid accepts.
        phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);


        phoneEditText.setLayoutParams(lp);
        phoneEditText.setText(phone);


        builder.setView(phoneEditText);
        // Places the cursor after the prefilled text.
        android.text.Selection.setSelection(phoneEditText.getText(), phoneEditText.getText().length());
        builder.setTitle("Verify Your Number");
        phoneEditText.addTextChangedListener(new HomePrefixWatcher2(this));
        builder.setPositiveButton("Verify", new HomeOtpDialogListener2(this)).setNegativeButton("Cancel", new DismissClickListener(this));
        builder.show();
    }


    public void loadUserRewards() {
        presenter.attachView(cacheStorage);
        presenter.logout();
    }


    AlertDialog phoneDialog;

    /**
     * The dialog can't be cancelled and has no Cancel button. An empty or missing phone is
     * prefilled with "+91", and the dialog is kept in phoneDialog so that showUser can dismiss it.
     */
    public void showVerifyDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setCancelable(false);

        phoneEditText = new EditText(this);
        phoneEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);


        phoneEditText.setLayoutParams(lp);
        if (phone != null && !phone.equalsIgnoreCase("")) {
            phoneEditText.setText(phone);
        } else {
            phoneEditText.setText("+91");
        }


        builder.setView(phoneEditText);
        android.text.Selection.setSelection(phoneEditText.getText(), phoneEditText.getText().length());
        builder.setTitle("Verify Your Number");
        phoneEditText.addTextChangedListener(new HomePrefixWatcher2(this));
        builder.setPositiveButton("Verify", new HomeOtpDialogListener2(this));
        phoneDialog = builder.show();

    }

    /**
     * phoneEditText is set only by the two dialog methods, so this must run after one of them.
     * Empty text gives false. Otherwise the regex needs "+9", an optional "1" and eleven digits,
     * so "+919876543210" matches (the "1" counts among the eleven digits), while "9876543210"
     * fails because it lacks the "+".
     */
    public boolean isPhoneValid() {

        if (phoneEditText.getText() != null && phoneEditText.getText().toString().equalsIgnoreCase("")) {
            return false;
        } else {

            return phoneEditText.getText().toString().matches("^\\+91?[0-9]{11}$");
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 reloads cached data; other results are ignored.
        if (requestCode == 1) {
            loadCachedData();
        }
    }

}
