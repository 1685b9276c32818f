/*
 * Shows a loading percentage while a presenter loads startup data, then moves on after a fixed
 * pause. Each onResume builds a new presenter, reports stage 1 of readyStage 2 through notifyStage
 * and starts loading; onPause resets that presenter. The presenter reports progress to showPage
 * and reaches showError either directly or through showException for I/O and recoverable auth
 * failures. showError sets stage 2 and, two seconds later, runs one of two runnables chosen by the
 * application's help-screen flag.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.presentation.contract.PagedContract;
import welledor.android.com.welledor.presentation.presenter.SettingsPresenter;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.threading.SchedulerProvider;
import welledor.android.com.welledor.util.ErrorMessages;

public class Splash extends AppCompatActivity implements PagedContract.PagedView {

    /**
     * stage counts toward readyStage, and notifyStage passes both to the presenter: 1 of 2 while
     * loading, and 2 of 2 once showError has run.
     */
    int stage = 0;
    int readyStage = 2;

    PagedContract presenter;
    UserApi storage;

    StyledTextView progressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        WelledorApplication.getTracker().setScreenName("Splash");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        progressText = (StyledTextView) findViewById(R.id.txtProgress);
        progressText.setFontTypeFace(TypefaceFactory.FontTypeFace.THIN);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String action = intent.getAction();
        String data = intent.getDataString();
        // If the link has no slash, lastIndexOf gives -1 and the substring starts at 0, so the
        // whole string shows; for a/b/c it shows c.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            // shows the last path segment of the opened link
            Toast.makeText(this, data.substring(data.lastIndexOf("/") + 1), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The presenter is built fresh on every resume, after onPause has reset the previous
        // instance, so the stage goes back to 1 and loading restarts each time the screen returns.
        initPresenter();
        stage = 1;
        notifyStage();

        startPresenter();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopPresenter();
    }

    final void goToLogin() {
        Intent intent = Login.createIntent(this);
        startActivity(intent);
        // finish removes the splash, so pressing back on the next screen does not return to it;
        // goToHelp does the same.
        finish();
    }

    final void goToHelp() {
        Intent intent = Help.createIntent(this);
        startActivity(intent);
        finish();
    }

    final void notifyStage() {
        this.presenter.onPageScrolled(this.stage, this.readyStage);
    }

    //----------Paging Contract----------------
    private void initPresenter() {
        this.storage = new UserSession();
        this.presenter = new SettingsPresenter(
                ThreadPoolTaskExecutor.getInstance(),
                SchedulerProvider.getInstance(),
                this,
                this.storage);
    }

    private void startPresenter() {
        this.presenter.loadPage();
    }

    final void stopPresenter() {
        this.presenter.reset();
    }

    @Override
    public void showPage(int result) {
        progressText.setText(result + "%");
    }

    @Override
    public void showMessage(String message) {
        System.out.println(message);
    }

    @Override
    public void showError(String token) {
        this.stage = 2;
        notifyStage();

        if (WelledorApplication.getInstance().isShowHelpScreen()) {
            // new Handler() binds to the calling thread's looper, so showError must run on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(new SplashLoadRunnable(this), 2000);
        } else {
            new Handler().postDelayed(new SplashFinishRunnable(this), 2000);
        }
    }

    @Override
    public void showException(Exception exception) {
        if (exception != null) {
            // This check must come first because the availability exception is a subclass of
            // UserRecoverableAuthException and would otherwise fall into that branch. The dialog
            // uses request code 1 and may be null, in which case nothing is shown.
            if (exception instanceof GooglePlayServicesAvailabilityException) {
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(
                        ((GooglePlayServicesAvailabilityException) exception).getConnectionStatusCode(), this, 1);
                if (dialog != null) {
                    dialog.show();
                }
            } else if (exception instanceof IOException) {
                showError("");
            } else if (exception instanceof UserRecoverableAuthException) {
                Toast.makeText(this, ErrorMessages.AUTH_ERROR, Toast.LENGTH_SHORT).show();
                showError("");
            }
        } else {
            // Only a null exception gets the generic toast. A non-null exception of any other type
            // matches no branch and produces no feedback.
            Toast.makeText(this, ErrorMessages.GENERIC_ERROR, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setLoading(boolean value) {
        //not implementing this
    }

    @Override
    public void showProgress() {
        //not implementing this
    }

    @Override
    public void hideProgress() {
        //not implementing this
    }
}
