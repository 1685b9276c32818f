/*
 * Runs the one-time-code check through a LoginPresenter built with a PhoneVerificationStore:
 * onCreate reads the phone number, starts a two-minute countdown and immediately asks the
 * presenter to send a code for that number. submitOtp later sends the number and the received code
 * together. The presenter answers through three SettingsView callbacks that each cancel the timer,
 * show the message and finish: showTitle with RESULT_OK, showError and showValue with
 * RESULT_CANCELED. A local "OTP" broadcast receiver is registered only while the screen is
 * resumed.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.app.Activity;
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

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.contracts.PreferenceApi;
import welledor.android.com.welledor.presentation.contract.SettingsContract;
import welledor.android.com.welledor.presentation.presenter.LoginPresenter;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;
import welledor.android.com.welledor.storage.PhoneVerificationStore;
import welledor.android.com.welledor.threading.SchedulerProvider;

/**
 * The presenter reports only through SettingsContract.SettingsView, and the three message
 * callbacks that end the screen are its only exits besides Back.
 */
public class OuterOTPVerifier extends android.support.v7.app.AppCompatActivity implements SettingsContract.SettingsView {
    private final String tag = "OTPVerifier";
    /**
     * Built once in the constructor so that onPause unregisters the same object that onResume
     * registered.
     */
    BroadcastReceiver otpReceiver;
    /**
     * Sent as-is by submitOtp; there is no null or empty check in this class.
     */
    String otpCode;
    PreferenceApi tokenStorage;
    SettingsContract presenter;
    @Bind(R.id.txtProgress)
    StyledTextView txtProgress;
    CountDownTimer timer;

    public OuterOTPVerifier() {
        otpReceiver = new OuterOtpSmsReceiver(this);

    }

    @Bind(R.id.txt1)
    StyledTextView txt1;

    @Bind(R.id.txt2)
    StyledTextView txt2;

    @Bind(R.id.txt3)
    StyledTextView txt3;


    private String phone;


    public static String EXTRA_PHONE = "arg_phone";

    /**
     * The extra and the flags are independent, so their order does not matter; CLEAR_TOP with
     * SINGLE_TOP reuses an existing instance instead of stacking a new one.
     */
    public static Intent createIntent(Context context, String phone) {
        Intent intent = new Intent(context, OuterOTPVerifier.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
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

        // Same timing as OTPVerifier: 120000 ms in 1000 ms steps, 120 ticks over two minutes.
        timer = new OuterOtpCountdownTimer(this, 120000, 1000).start();

        // Without the extra, phone stays null and requestOtp sends null.
        if (getIntent() != null) {
            phone = getIntent().getStringExtra(EXTRA_PHONE);
        }


        tokenStorage = new PhoneVerificationStore();

        // Unlike OTPVerifier, the store is fixed in the constructor and there are no attachView
        // calls.
        presenter = new LoginPresenter(ThreadPoolTaskExecutor.getInstance(), SchedulerProvider.getInstance(), this,
                tokenStorage);

        // Runs last in onCreate, after presenter and timer exist, because the presenter's answer
        // may cancel the timer.
        requestOtp();
    }

    private void requestOtp() {
        presenter.saveSetting(phone);
    }


    /**
     * Needs phone again because updateSetting takes both the number and the code.
     */
    final void submitOtp() {

        presenter.updateSetting(phone, otpCode);


    }


    @Override
    public void onPause() {
        // Pairs with the registration in onResume.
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
        // Only local broadcasts with the action "OTP" reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(otpReceiver, new IntentFilter("OTP"));
        super.onResume();
        System.out.println("OTPVerifier:onResume()");
        c.close();
    }

    @Override
    public void onDestroy() {
        // Stops the countdown even when the activity is destroyed without going through a
        // finishing callback.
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
    public void showMessage(String message) {

    }

    @Override
    public void showError(String message) {

        // Error outcome: cancels the timer, shows the message and returns RESULT_CANCELED.
        timer.cancel();
        Toast.makeText(OuterOTPVerifier.this, message, Toast.LENGTH_SHORT).show();
        setResult(Activity.RESULT_CANCELED, null);
        finish();

    }

    @Override
    public void showTitle(String message) {
        timer.cancel();
        Toast.makeText(OuterOTPVerifier.this, message, Toast.LENGTH_SHORT).show();
        // The only callback that returns RESULT_OK, so the caller treats this path as success.
        setResult(Activity.RESULT_OK, null);
        finish();

    }

    @Override
    public void showValue(String message) {
        timer.cancel();
        Toast.makeText(OuterOTPVerifier.this, message, Toast.LENGTH_SHORT).show();
        // Same outcome as showError: cancelled timer, toast, RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED, null);
        finish();


    }

    @Override
    public void onBackPressed() {
        // Overrides Back without calling super, so leaving always cancels the timer and reports
        // RESULT_CANCELED.
        timer.cancel();
        setResult(Activity.RESULT_CANCELED, null);
        finish();
    }
}
