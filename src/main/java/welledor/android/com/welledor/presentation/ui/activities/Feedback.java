/*
 * Takes a feedback text and submits it through an AuthContract presenter, switching the source the
 * presenter is attached to: FormSubmitStorage for sending the text, UserSession for the login
 * path. The AuthView callbacks drive what happens next. showMessage and showEmailError show a
 * toast and go up to the parent screen. showLoading opens Login and finishes. hideLoading retries
 * once through login and then reports RETRY_FAILED. showPasswordError submits the text again.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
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
import welledor.android.com.welledor.contracts.VerificationApi;
import welledor.android.com.welledor.presentation.contract.AuthContract;
import welledor.android.com.welledor.presentation.presenter.SignInPresenter;
import welledor.android.com.welledor.presentation.ui.custom.StyledButton;
import welledor.android.com.welledor.presentation.ui.custom.StyledEditText;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;
import welledor.android.com.welledor.storage.FormSubmitStorage;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.threading.SchedulerProvider;

public class Feedback extends AppCompatActivity implements AuthContract.AuthView {
    @Bind(R.id.txtFeedBack)
    StyledEditText txtFeedBack;
    AuthContract presenter;
    @Bind(R.id.btnSubmit)
    StyledButton btnSubmit;
    VerificationApi feedback;
    UserSession prefs;
    private ProgressDialog progressDialog = null;
    /**
     * Starts at 0 and is never reset, so hideLoading allows one retry for each activity instance.
     */
    private int retryCount = 0;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, Feedback.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Must follow setContentView so the bound views exist before the typefaces are set on
        // them.
        ButterKnife.bind(this);

        WelledorApplication.getTracker().setScreenName("Feedback");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());
        txtFeedBack.setFontTypeFace( TypefaceFactory.FontTypeFace.REGULAR);
        btnSubmit.setFontTypeFace( TypefaceFactory.FontTypeFace.REGULAR);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        feedback = new FormSubmitStorage();
        prefs = new UserSession();
        // The presenter starts with prefs as its source. Later calls to attachView switch the
        // source before each request.
        presenter = new SignInPresenter(ThreadPoolTaskExecutor.getInstance(), SchedulerProvider.getInstance(), this, prefs);


    }

    public void onSubmitClick(View view) {
        if (isInputValid()) {
            // Attaching the form storage first sends the text through FormSubmitStorage and not
            // the session.
            presenter.attachView(feedback);
            presenter.loginWithToken(txtFeedBack.getText().toString());
        }
    }

    public boolean isInputValid() {
        boolean isValid = false;
        // Input made only of spaces counts as valid. Only an empty string shows EMPTY_INPUT and
        // returns false.
        String email = txtFeedBack.getText().toString();

            if (email != null && !email.equalsIgnoreCase("")) {
                isValid = true;
            } else {
                Toast.makeText(Feedback.this, ErrorMessages.EMPTY_INPUT, Toast.LENGTH_SHORT).show();
            }


        return isValid;
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(Feedback.this, msg, Toast.LENGTH_SHORT).show();
        // Goes up to the parent activity after the toast, leaving this screen.
        android.support.v4.app.NavUtils.navigateUpFromSameTask(Feedback.this);

    }

    @Override
    public void showError(String msg) {
        // Switches the presenter back to the session source and detaches the view. No message is
        // shown.
        presenter.attachView(prefs);
        presenter.detachView();
    }

    @Override
    public void showEmailError(String email) {
        Toast.makeText(Feedback.this, email, Toast.LENGTH_SHORT).show();
        android.support.v4.app.NavUtils.navigateUpFromSameTask

                (Feedback.this);
    }

    @Override
    public void showLoading() {
        startActivity(Login.createIntent(this));
        finish();
    }

    @Override
    public void hideLoading() {
        // The first call raises retryCount to 1 and submits again through login. Every later call
        // hides the progress dialog and shows RETRY_FAILED.
        if (retryCount == 0) {
            retryCount++;
            submitFeedback();
        } else {
            hideProgress();
            Toast.makeText(Feedback.this, ErrorMessages.RETRY_FAILED, Toast.LENGTH_SHORT).show();
        }
    }

    private void submitFeedback() {
        // Unlike onSubmitClick, this attaches the session source and calls login with no text.
        presenter.attachView(prefs);
        presenter.login();
    }

    @Override
    public void showPasswordError(String passwordMessage) {
        if (isInputValid()) {
            presenter.attachView(feedback);
            presenter.loginWithToken(txtFeedBack.getText().toString());
        }
    }

    @Override
    public void showException(Exception ex) {
        if (ex != null) {
            // GooglePlayServicesAvailabilityException is a subclass of
            // UserRecoverableAuthException, so it must be tested first to get the dialog rather
            // than the AUTH_ERROR toast. Other exception types show nothing, and a null exception
            // shows IO_ERROR.
            if (ex instanceof GooglePlayServicesAvailabilityException) {
                int statusCode = ((GooglePlayServicesAvailabilityException) ex).getConnectionStatusCode();
                // Request code 1. The dialog can be null, so it is shown only when present.
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(statusCode, Feedback.this, 1);

                if (dialog != null) {
                    dialog.show();
                }
            } else if (ex instanceof IOException) {
                Toast.makeText(Feedback.this, ErrorMessages.IO_ERROR, Toast.LENGTH_SHORT).show();

            } else if (ex instanceof UserRecoverableAuthException) {

                Toast.makeText(Feedback.this, ErrorMessages.AUTH_ERROR, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(Feedback.this, ErrorMessages.IO_ERROR, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showProgress() {
        // Replaces the reference, so hideProgress dismisses only the most recently shown dialog.
        progressDialog = ProgressDialog.show(this, null, "Loading...", true);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }
}
