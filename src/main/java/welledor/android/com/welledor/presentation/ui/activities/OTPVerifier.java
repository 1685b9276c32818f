/*
 * Drives verification by one-time code: the activity reads a phone number from its launch intent,
 * starts a two-minute countdown and hands the number to a ProfilePresenter, whose view callbacks
 * then start the next presenter request. Before every presenter call the code attaches either
 * tokenStorage or otpStorage, so each step depends on which store it passes to attachView. A local
 * broadcast receiver for the "OTP" action is registered only between onResume and onPause. Every
 * finishing path cancels the timer first; most set RESULT_CANCELED, showCityError sets RESULT_OK,
 * and showNameError and clearAvatar set none.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.contracts.PreferenceApi;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.contract.UserContract;
import welledor.android.com.welledor.presentation.presenter.ProfilePresenter;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;
import welledor.android.com.welledor.storage.PhoneVerificationStore;
import welledor.android.com.welledor.storage.UserPointStore;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.threading.SchedulerProvider;

/**
 * The activity is the presenter's view, and many UserContract.UserView callbacks below issue the
 * next presenter request instead of only updating the screen, so changing one callback changes the
 * order of the flow.
 */
public class OTPVerifier extends android.support.v7.app.AppCompatActivity implements UserContract.UserView {
    private final String tag = "OTPVerifier";
    /**
     * Created once in the constructor so that onPause passes unregisterReceiver the same object
     * that onResume registered.
     */
    BroadcastReceiver otpReceiver;
    /**
     * Code to send; submitOtp does nothing while it is null or empty.
     */
    String otpCode;
    PreferenceApi tokenStorage;
    UserPointStore userStorage;
    /**
     * Attached to the presenter instead of tokenStorage for the showDialog and requestOtp steps.
     */
    UserSession otpStorage;
    @Bind(R.id.txtProgress)
    StyledTextView txtProgress;
    /**
     * Set in onCreate before any presenter request starts, so the callbacks that cancel it can
     * rely on it being non-null.
     */
    CountDownTimer timer;
    UserContract presenter;
    /**
     * Counts automatic retries in showPicker; nothing in this class resets it, so each activity
     * instance retries only once.
     */
    private int attempts = 0;

    public OTPVerifier() {
        otpReceiver = new OtpSmsReceiver(this);

    }

    @Bind(R.id.txt1)
    StyledTextView txt1;

    @Bind(R.id.txt2)
    StyledTextView txt2;

    @Bind(R.id.txt3)
    StyledTextView txt3;


    private String phone;

    /**
     * Intent extra key under which createIntent stores the phone number and onCreate reads it
     * back.
     */
    public static String EXTRA_PHONE = "arg_phone";

    /**
     * With CLEAR_TOP and SINGLE_TOP, Android clears any activities above an existing instance of
     * this screen instead of stacking a second copy.
     */
    public static Intent createIntent(Context context, String phone) {
        Intent intent = new Intent(context, OTPVerifier.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_PHONE, phone);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_otpverifier);
        ButterKnife.bind(this);
        WelledorApplication.getTracker().setScreenName("OTP verify");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());
        txt1.setFontTypeFace(TypefaceFactory.FontTypeFace.BOLD);
        txt2.setFontTypeFace(TypefaceFactory.FontTypeFace.BOLD);
        txt3.setFontTypeFace(TypefaceFactory.FontTypeFace.BOLD);
        txtProgress.setFontTypeFace(TypefaceFactory.FontTypeFace.THIN);

        // 120000 ms total with a 1000 ms interval gives one tick per second for two minutes;
        // start() returns the timer itself, so it can be assigned directly.
        timer = new OtpCountdownTimer(this, 120000, 1000).start();

        // If the extra is missing, phone stays null and that null is what startPresenter passes
        // on.
        if (getIntent() != null) {
            phone = getIntent().getStringExtra(EXTRA_PHONE);
        }


        userStorage = new UserPointStore();
        tokenStorage = new PhoneVerificationStore();
        otpStorage = new UserSession();

        // The presenter gets otpStorage in its constructor, but each request below still calls
        // attachView with the store it needs first.
        presenter = new ProfilePresenter(ThreadPoolTaskExecutor.getInstance(), SchedulerProvider.getInstance(), this,
                otpStorage);
        // Must run after the stores and the presenter exist, because it uses both straight away.
        startPresenter();
    }

    /**
     * First step of the flow: attaches tokenStorage and sends the phone number; the results come
     * back through the view callbacks below.
     */
    private void startPresenter() {
        presenter.attachView(tokenStorage);
        presenter.changeEmail(phone);

    }

    /**
     * Sends the received code only when one is present, re-attaching tokenStorage first as every
     * tokenStorage request does.
     */
    final void submitOtp() {
        if (hasOtpCode()) {

            presenter.attachView(tokenStorage);
            presenter.changeName(otpCode);
        }
    }

    /**
     * Reached from hideLoading, so the presenter's own callback decides when this request is sent.
     */
    private void resendOtp() {
        presenter.attachView(tokenStorage);
        presenter.loadUser();
    }

    /**
     * Reached from showLoading and showSpecializationError; both lead to the same updateUser
     * request with tokenStorage attached.
     */
    private void fetchProfile() {
        presenter.attachView(tokenStorage);
        presenter.updateUser();
    }


    public boolean hasOtpCode() {
        // Comparing with "" ignoring case is the same as an empty check, so "" and null both count
        // as no code.
        return otpCode != null && !otpCode.equalsIgnoreCase("");
    }

    @Override
    public void onPause() {
        // Unregistering in onPause pairs with the registration in onResume, so no broadcast
        // reaches a paused screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(otpReceiver);
        super.onPause();
        System.out.println("OTPVerifier:onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println("OTPVerifier:onStop()");
    }

    @Override
    public void onResume() {
        Uri linkUriMMS = Uri.parse("content://sms/inbox");
        Cursor c = getContentResolver().query(linkUriMMS, null, null, null, null);
        // Listens only for local broadcasts with the action "OTP", not for system broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver(otpReceiver, new IntentFilter("OTP"));
        super.onResume();
        System.out.println("OTPVerifier:onResume()");
        c.close();
    }

    @Override
    public void onDestroy() {
        // Stops ticks and onFinish once the activity is gone, even when it was destroyed without
        // one of the finishing callbacks.
        timer.cancel();
        super.onDestroy();
        System.out.println("OTPVerifier:onDestroy()");

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showUser(UserItem userItem) {


        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is only set when the theme provides an action bar; without one the user
            // name is dropped.
            actionBar.setTitle("Hello! " + userItem.getName());
        }

    }

    @Override
    public void showMessage(String message) {
        System.out.println(message);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showDesignationError(String message) {
        // Stops the countdown before leaving, tells the user why and reports RESULT_CANCELED; the
        // same sequence is used by several error callbacks below.
        timer.cancel();
        Toast.makeText(OTPVerifier.this, message, Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_CANCELED, null);
        finish();
    }

    @Override
    public void showDialog(String message) {
        // The message is ignored; this callback switches the presenter to otpStorage and starts
        // the uploadAvatar request.
        presenter.attachView(otpStorage);
        presenter.uploadAvatar();
    }

    @Override
    public void showNameError(String message) {
        // No setResult here, so the caller receives Android's default result, RESULT_CANCELED,
        // with no data.
        timer.cancel();
        Toast.makeText(OTPVerifier.this, message, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showLoading() {
        // Used as a step trigger: the presenter asking to show loading makes the screen request
        // the profile.
        fetchProfile();
    }

    @Override
    public void showEmailError(String message) {
        timer.cancel();
        Toast.makeText(OTPVerifier.this, message, Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_CANCELED, null);
        finish();
    }

    @Override
    public void hideLoading() {
        // Used as a step trigger: hiding loading starts the loadUser request.
        resendOtp();
    }

    @Override
    public void showPhoneError(String message) {
        timer.cancel();
        Toast.makeText(OTPVerifier.this, message, Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_CANCELED, null);
        finish();
    }

    @Override
    public void showCityError(String message) {
        timer.cancel();
        Toast.makeText(OTPVerifier.this, message, Toast.LENGTH_SHORT).show();
        // Unlike the other error callbacks, this one reports RESULT_OK to the caller.
        setResult(Activity.RESULT_OK, null);
        finish();

    }

    @Override
    public void showAddressError(String message) {
        timer.cancel();
        Toast.makeText(OTPVerifier.this, message, Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_CANCELED, null);
        finish();

    }

    @Override
    public void showDobError(String message) {
        timer.cancel();
        Toast.makeText(OTPVerifier.this, message, Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_CANCELED, null);
        finish();
    }

    @Override
    public void showGenderError(String message) {
        timer.cancel();
        Toast.makeText(OTPVerifier.this, message, Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_CANCELED, null);
        finish();


    }

    @Override
    public void showProgress(int points) {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // For example, 250 points shows the subtitle "250 Points".
            actionBar.setSubtitle(points + " Points");
        }
    }

    @Override
    public void showOccupationError(String message) {
        System.out.println(message);
    }

    @Override
    public void clearAvatar() {
        // Leaves for the Login screen without setting a result, so the caller receives
        // RESULT_CANCELED.
        timer.cancel();

        startActivity(Login.createIntent(this));
        finish();
    }

    @Override
    public void showPicker() {
        // Retry once, then give up with a message
        if (attempts == 0) {
            // First call: attempts goes from 0 to 1 and the request is sent again; a second call
            // takes the else branch and only shows OTP_RETRY_FAILED.
            attempts++;
            requestOtp();
        } else {
            hideProgress();
            Toast.makeText(OTPVerifier.this, ErrorMessages.OTP_RETRY_FAILED, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses otpStorage, not tokenStorage, for the removeAvatar request.
     */
    private void requestOtp() {
        presenter.attachView(otpStorage);
        presenter.removeAvatar();
    }

    @Override
    public void showSpecializationError(String message) {
        fetchProfile();
    }

    @Override
    public void showException(Exception e) {
        // A null exception is treated as a network failure; a non-null one that matches none of
        // the three types shows nothing.
        if (e != null) {
            if (e instanceof GooglePlayServicesAvailabilityException) {
                GooglePlayServicesAvailabilityException playEx = (GooglePlayServicesAvailabilityException) e;
                // Request code 1 is passed to the Play Services error dialog; the dialog can be
                // null, so it is only shown when present.
                Dialog alert = GooglePlayServicesUtil.getErrorDialog(playEx.getConnectionStatusCode(), this, 1);


                if (alert != null) {
                    alert.show();
                }
            } else if (e instanceof UserRecoverableAuthException) {
                Toast.makeText(OTPVerifier.this, ErrorMessages.AUTH_ERROR, Toast.LENGTH_SHORT).show();
            } else if (e instanceof IOException) {
                Toast.makeText(OTPVerifier.this, ErrorMessages.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(OTPVerifier.this, ErrorMessages.NETWORK_ERROR, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the screen cancels the timer, reports RESULT_CANCELED
        // and finishes itself.
        timer.cancel();
        setResult(Activity.RESULT_CANCELED, null);
        finish();
    }
}
