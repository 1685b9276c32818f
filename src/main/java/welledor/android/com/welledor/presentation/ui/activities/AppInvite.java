/*
 * Shows a referral invitation screen: it loads user and referral data through a ReferralContract
 * presenter, builds a title and a share message from the results, and offers several ways to send
 * that message. onCreate binds the views and builds the presenter; each onResume starts both
 * requests and registers a broadcast receiver that onPause removes again. The presenter reports
 * back through showUser, which stores the name, and showReferral, which sets the title and builds
 * shareText, which every share method sends.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.model.Referral;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.contract.ReferralContract;
import welledor.android.com.welledor.presentation.presenter.SignUpPresenter;
import welledor.android.com.welledor.presentation.ui.adapter.InviteOptionAdapter;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.threading.SchedulerProvider;
import welledor.android.com.welledor.util.ApiEndpoints;

public class AppInvite extends AppCompatActivity implements ReferralContract.ReferralView {

    @Bind(R.id.txtTitle1)
    StyledTextView txtTitle1;
    @Bind(R.id.txtTitle2)
    StyledTextView txtTitle2;
    @Bind(R.id.txtRef)
    StyledTextView txtRef;

    @Bind(R.id.shareOptionList)
    ListView shareOptionList;
    InviteOptionAdapter shareAdapter;
    /**
     * Set by showUser and read by setReferralText, so the name only appears in shareText if
     * showUser ran before showReferral.
     */
    String userName;
    /**
     * titleText holds the heading last shown; shareText is the message every share method sends
     * and stays null until showReferral runs.
     */
    String titleText, shareText;
    UserApi storage;
    ReferralContract presenter;


    private BroadcastReceiver referralReceiver = new AppInviteSyncReceiver(this);
    /**
     * CLEAR_TOP with SINGLE_TOP makes an instance already in the task finish the activities above
     * it and receive the intent through onNewIntent, instead of a new instance being stacked.
     */
    public static Intent createIntent(Context ctx) {
        Intent i = new Intent(ctx, AppInvite.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_invite);
        ButterKnife.bind(this);
        WelledorApplication.getTracker().setScreenName(" App Invitation");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        storage = new UserSession();
        // A SignUpPresenter serves as the ReferralContract here; it reports back to this activity
        // and is given the UserSession as storage.
        presenter = new SignUpPresenter(ThreadPoolTaskExecutor.getInstance(), SchedulerProvider.getInstance(), this, storage);

        txtTitle1.setFontTypeFace(TypefaceFactory.FontTypeFace.BOLD);
        txtTitle2.setFontTypeFace(TypefaceFactory.FontTypeFace.BOLD);
        txtRef.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
        shareAdapter = new InviteOptionAdapter(AppInvite.this);
        shareOptionList.setAdapter(shareAdapter);
        shareOptionList.setOnItemClickListener(new AppInviteItemClickListener(AppInvite.this));
    }

    public void loadUser() {

        presenter.attachView(storage);
        presenter.loadReferralData();

    }

    public void loadReferral() {
        presenter.attachView(storage);
        // Attaches the session storage and then calls the presenter's detachView; onResume runs
        // this before loadUser.
        presenter.detachView();

    }

    private void setTitleForPoints(int points) {

        // Zero points gives the fixed text Invite your friend; any other value is formatted into
        // label_app_invite_title, so 50 yields that string with 50 filled in.
        if (points == 0) {
            titleText = "Invite your friend";
        } else {
            titleText = getResources().getString(R.string.label_app_invite_title, points);
        }

        txtTitle1.setText(titleText);

    }

    private void setReferralText(String source) {
        txtRef.setText(getResources().getString(R.string.label_referral_link, ApiEndpoints.formatUrl(source)));

        // A null or empty user name selects referral_text_without_name; otherwise the name is
        // filled into referral_text. In both cases the formatted URL is appended directly after
        // the text.
        if (userName != null && !userName.equalsIgnoreCase("")) {
            shareText = getResources().getString(R.string.referral_text, userName) + ApiEndpoints.formatUrl(source);
        } else {
            shareText = getResources().getString(R.string.referral_text_without_name) + ApiEndpoints.formatUrl(source);
        }
    }

    /* Share the referral text through the system chooser */


    final void shareGeneric() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        String title = getString(R.string.share);
        // Create intent to show the chooser dialog

        startActivity(Intent.createChooser(sendIntent, title));
    }

    public void shareOnFacebook() {
        shareToApp("com.facebook.katana");
    }

    public void shareToApp(String packageName) {
        final PackageManager pm = getPackageManager();
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // skips the share and shows a toast instead of starting an intent with no target app.
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            i.setPackage(packageName);
            i.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(i, "Share with"));

        } catch (PackageManager.NameNotFoundException e) {

            Toast.makeText(AppInvite.this, "Application not Installed", Toast.LENGTH_SHORT).show();

        }
    }

    public void shareOnWhatsApp() {
        // WhatsApp, SMS and email shares each log a social event before sending; Facebook shares
        // do not.
        WelledorApplication.getTracker().send(new HitBuilders.SocialBuilder()
                .setNetwork("whatsapp")
                .setAction("share")
                .build());
        shareToApp("com.whatsapp");
    }

    public void shareBySms() {
        WelledorApplication.getTracker().
                send(new HitBuilders.SocialBuilder().
                        setNetwork("sms").
                        setAction("message sending").
                        build());
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // SMS uses ACTION_VIEW with the mms-sms type and the sms_body extra rather than
        // ACTION_SEND, so it bypasses shareToApp and the chooser.
        intent.setType("vnd.android-dir/mms-sms");
        intent.putExtra("sms_body", shareText);
        startActivity(intent);
    }


    public void shareByEmail() {
        WelledorApplication.getTracker().send(new HitBuilders.SocialBuilder()
                .setNetwork("email")
                .setAction("mailing")
                .build());
        shareToApp("com.google.android.gm");
    }


    @Override
    public void showUser(UserItem _user) {
        // Only stores the name; it takes effect the next time showReferral rebuilds shareText.
        userName = _user.getName();
    }

    @Override
    public void showMessage(String _message) {
        Toast.makeText(this, _message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showReferral(Referral _referral) {
        setTitleForPoints(_referral.getReferral_points());
        setReferralText(_referral.getReferral_url());

    }

    @Override
    public void showError(String _error) {
        Toast.makeText(this, _error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onResume() {
        loadReferral();
        loadUser();
        registerReceiver(referralReceiver, new IntentFilter("sync_finish_referral_uri"));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume, since unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        unregisterReceiver(referralReceiver);

    }
}
