/*
 * Runs the plain Facebook login screen with no phone step. onCreateView binds four views, styles
 * them, builds the terms text and creates a FacebookPresenter that logs out and registers a
 * callback. The presenter answers through the FacebookView methods here. showCallback registers
 * the Facebook callback, hideLoading and showToken both request loginWithFacebook, and showMessage
 * switches the button to logout and notifies the host Login activity. Every activity result is
 * forwarded to the Facebook CallbackManager.
 */
package welledor.android.com.welledor.presentation.ui.fragment.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.auth.GooglePlayServicesAvailabilityException;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.model.Spannable;
import welledor.android.com.welledor.presentation.contract.FacebookContract;
import welledor.android.com.welledor.presentation.presenter.FacebookPresenter;
import welledor.android.com.welledor.presentation.ui.custom.StyledButton;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.threading.SchedulerProvider;
import welledor.android.com.welledor.util.ApiEndpoints;
import welledor.android.com.welledor.util.ErrorMessages;

/**
 * Facebook Login Screen Handler Fragment
 */
public class LoginNew extends Fragment implements FacebookContract.FacebookView {

    /**
     * Rebuilt in each onCreateView, so login and the presenter callbacks can only run once a view
     * has been created.
     */
    FacebookContract presenter;
    @Bind(R.id.bottomView)
    StyledTextView txtBottom;
    @Bind(R.id.txtTerms)
    StyledTextView txtTerms;
    @Bind(R.id.txtLogin)
    StyledTextView txtLogin;
    @Bind(R.id.btnLogin)
    StyledButton loginButton;

    /**
     * Assigned only in showCallback. onActivityResult passes every result to it, so showCallback
     * must have run before any result arrives.
     */
    private CallbackManager callbackManager;
    private ProgressDialog progressDialog;
    protected AppCompatActivity activity;
    private FacebookCallback<LoginResult> facebookCallback;
    /**
     * Gives onLoginSuccess a single retry: 0 means it is still available. Nothing here resets it.
     */
    private int retryCount = 0;
    UserSession session;


    /**
     * The button stays disabled until showLoading or showMessage enables it. An existing Facebook
     * session leads to the presenter's cancelLogin; otherwise attachFragment receives this
     * fragment.
     */
    public void login(){
        loginButton.setEnabled(false);
        if(WelledorApplication.getInstance().isFacebookLoggedIn()) {
            presenter.cancelLogin();
        }else {
            presenter.attachFragment(LoginNew.this);
        }
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            // The activity field stays null if the host is not an AppCompatActivity. Toasts, the progress dialog
            // and showMessage all use it.
            this.activity = (AppCompatActivity) context;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only onCreate creates the session, so a retained fragment keeps one session for all of
        // its views.
        setRetainInstance(true);
        session = new UserSession();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager places the returned view in the
        // container.
        View view = inflater.inflate(R.layout.fragment_login_new, container, false);
        // Fills the four @Bind fields, so nothing below may use them before this call.
        ButterKnife.bind(this, view);
        WelledorApplication.getTracker().setScreenName("Login Fragment");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());
        txtBottom.setFontTypeFace(TypefaceFactory.FontTypeFace.THIN);
        txtLogin.setFontTypeFace(TypefaceFactory.FontTypeFace.BLACK_ITALIC);
        loginButton.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);

        // The terms link only reacts to taps with a LinkMovementMethod, which is set unless one is
        // already in place.
        MovementMethod movementMethod = txtTerms.getMovementMethod();
        if ((movementMethod == null) || !(movementMethod instanceof LinkMovementMethod)) {
            txtTerms.setMovementMethod(LinkMovementMethod.getInstance());
        }

        txtTerms.setSpannable(buildTermsSpannables());
        // A new presenter is wired to this fragment and the retained session for every view.
        // logout is called before registerCallback.
        presenter = new FacebookPresenter(ThreadPoolTaskExecutor.getInstance(),
                SchedulerProvider.getInstance(), this, session);
        presenter.logout();
        // Facebook's answer reaches the session only through a registered callback.
        presenter.registerCallback();
        return view;
    }

    /**
     * Both Spannables cover the same full text, the two strings joined by one space, so parts "A"
     * and "B" give "A B". Only the second part is regular weight, flagged true and carries the
     * terms link.
     */
    private Spannable[] buildTermsSpannables() {
        String stTermPart1 = getString(R.string.label_terms_first_Part);
        String stTermPart2 = getString(R.string.label_terms_second_Part);
        String fullText = stTermPart1 + " " + stTermPart2;
        Spannable spannable[] = new Spannable[2];
        spannable[0] = new Spannable(TypefaceFactory.FontTypeFace.THIN, fullText, stTermPart1, false, R.color.black, null);
        spannable[1] = new Spannable(TypefaceFactory.FontTypeFace.REGULAR, fullText, stTermPart2, true, R.color.black, ApiEndpoints.getTermsLink());
        return spannable;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every tap calls login, whose own session check chooses between cancelLogin and
        // attachFragment, whatever the label shows.
        loginButton.setOnClickListener(new LoginNewButtonListener(LoginNew.this));
        // With an existing Facebook session, the host is told at once. The cast requires
        // activities.Login.
        if (WelledorApplication.getInstance().isFacebookLoggedIn()) {
            loginButton.setText(getText(R.string.logout));
            ((welledor.android.com.welledor.presentation.ui.activities.Login)getActivity()).onLoginSuccess();
        } else {
            loginButton.setText(getText(R.string.login));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // There is no request-code filter here, so every result is handed to the CallbackManager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("Login:onPause()");
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println("Login:onStop()");
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("Login:onResume()");
    }

    @Override
    public void onDestroyView() {
        // A dialog still showing is dismissed with the view. The cleared field then stops
        // hideProgress from acting again.
        hideProgress();
        progressDialog = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("Login:onDestroy()");
    }

    /**
     * Re-registers the Facebook callback through the presenter. onLoginSuccess calls it for its
     * one retry.
     */
    private void cancelLogin() {
        presenter.registerCallback();
    }

    /**
     * Keeps the callback and manager from the presenter's model object and registers them with
     * LoginManager. onActivityResult forwards to the manager stored here.
     */
    @Override
    public void showCallback(welledor.android.com.welledor.model.FacebookCallback facebookCallback) {
        this.facebookCallback = facebookCallback.getCallback();
        callbackManager = facebookCallback.getCallbackManager();
        LoginManager.getInstance().registerCallback(callbackManager, this.facebookCallback);
    }

    /**
     * Resets the label to login and re-enables the button that login disabled.
     */
    @Override
    public void showLoading() {
        loginButton.setText(getText(R.string.login));
        loginButton.setEnabled(true);
    }

    /**
     * Asks the presenter for loginWithFacebook, the same call that showToken makes.
     */
    @Override
    public void hideLoading() {
        presenter.loginWithFacebook();
    }

    @Override
    public void showMessage(String message) {
        com.fenlania.a.SurveyWall.e().a(message);
        WelledorApplication.getTracker().set("&uid", message);
        // getText needs the fragment attached. The host callback below runs regardless, and its
        // cast requires activities.Login.
        if (activity != null && isAdded()) {
            loginButton.setText(getText(R.string.logout));
            loginButton.setEnabled(true);
        }
        ((welledor.android.com.welledor.presentation.ui.activities.Login)activity).onLoginSuccess();
    }

    /**
     * The login is cancelled in the presenter first, then the error is shown as a short toast. The
     * button is not re-enabled here.
     */
    @Override
    public void showError(String error) {
        presenter.cancelLogin();
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmail(String email) {
        Toast.makeText(activity, email, Toast.LENGTH_SHORT).show();
    }

    /**
     * The first call moves retryCount from 0 to 1 and registers the callback again. Later calls
     * hide the progress dialog and show LOGIN_FAILED.
     */
    @Override
    public void onLoginSuccess() {
        if (retryCount == 0) {
            retryCount++;
            cancelLogin();
        } else {
            hideProgress();
            Toast.makeText(activity, ErrorMessages.LOGIN_FAILED, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The token argument is not used here.
     */
    @Override
    public void showToken(String token) {
        presenter.loginWithFacebook();
    }

    /**
     * A null exception is reported as a network error. Types other than the three checked produce
     * no message.
     */
    @Override
    public void showException(Exception ex) {
        if (ex != null) {
            if (ex instanceof GooglePlayServicesAvailabilityException) {
                // The Google Play services APK is old, disabled, or not present.
                // Show a dialog created by Google Play services that allows
                // the user to update the APK
                int statusCode = ((GooglePlayServicesAvailabilityException) ex)
                        .getConnectionStatusCode();
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(statusCode,
                        getActivity(),
                        1);
                // getErrorDialog returns null for status codes it cannot offer a dialog for.
                if (dialog != null) {
                    dialog.show();
                }
            } else if (ex instanceof IOException) {
                // No network
                Toast.makeText(getActivity(), ErrorMessages.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
            } else if (ex instanceof UserRecoverableAuthException) {
                // Unable to authenticate, such as when the user has not yet granted
                // the app access to the account, but the user can fix this.
                Toast.makeText(getActivity(), ErrorMessages.AUTH_ERROR, Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(getActivity(), ErrorMessages.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs a non-null activity. Overwriting the field means an earlier dialog still showing is no
     * longer reachable by hideProgress.
     */
    @Override
    public void showProgress() {
        progressDialog = ProgressDialog.show(activity, null,
                "Loading...", true);
    }

    @Override
    public void hideProgress() {
        // This is a no-op when nothing has been shown, or after onDestroyView has cleared the
        // field.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
