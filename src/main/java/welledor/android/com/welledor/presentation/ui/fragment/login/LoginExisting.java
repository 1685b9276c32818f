/*
 * Runs a Facebook login screen that first asks for a phone number. The user either validates the
 * number and sends it to OuterOTPVerifier, or ticks a checkbox to skip that step, and either path
 * reveals the login button. onCreateView binds and styles the views, prefills the "+91" prefix and
 * builds a FacebookPresenter that logs out and registers a callback. The presenter answers through
 * the FacebookView methods here, which register the Facebook callback, ask for token login and
 * tell the host Login activity about success. Results for request code 1 come from the OTP screen,
 * and all other results go to the Facebook CallbackManager.
 */
package welledor.android.com.welledor.presentation.ui.fragment.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.Selection;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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
import welledor.android.com.welledor.presentation.ui.activities.OuterOTPVerifier;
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
public class LoginExisting extends Fragment implements FacebookContract.FacebookView {

    /**
     * A new presenter is created in each onCreateView, so login and the view callbacks can only
     * work after a view has been created.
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
    @Bind(R.id.btnVerify)
    StyledButton btnVerify;
    @Bind(R.id.txtPhone)
    EditText txtPhone;
    @Bind(R.id.chkChoice)
    CheckBox chkChoice;

    /**
     * Static, and also read by PhonePrefixWatcher, which puts it back whenever the phone text
     * stops containing it.
     */
    static String countryCode = "+91";

    /**
     * Assigned only in showCallback. onActivityResult forwards every non-OTP result to it, so
     * showCallback must run before such a result arrives.
     */
    private CallbackManager callbackManager;
    private ProgressDialog progressDialog;
    protected AppCompatActivity activity;
    private FacebookCallback<LoginResult> facebookCallback;
    /**
     * Allows onLoginSuccess one retry: 0 means the retry is still available, and the first call
     * raises it to 1. Nothing here sets it back to 0, and the retained instance keeps it across
     * recreation.
     */
    private int retryCount = 0;
    UserSession session;


    /**
     * The button stays disabled until showLoading or showMessage enables it again. With an
     * existing Facebook session the presenter's cancelLogin runs; otherwise attachFragment
     * receives this fragment.
     */
    public void login(){
        loginButton.setEnabled(false);
        if(WelledorApplication.getInstance().isFacebookLoggedIn()) {
            presenter.cancelLogin();
        }else {
            presenter.attachFragment(LoginExisting.this);
        }
    }

    /**
     * Request code 1 marks this as the OTP request that onActivityResult checks for. An invalid
     * number only shows a short toast.
     */
    public void verifyPhone(){
        if(isPhoneValid()){
            startActivityForResult(OuterOTPVerifier.createIntent(activity,txtPhone.getText().toString()),1);
        }else{
            Toast.makeText(activity, ErrorMessages.INVALID_PHONE,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The pattern needs "+9", an optional "1", then exactly eleven digits and nothing else. For
     * example, "+919876543210" matches, because with the optional "1" skipped, "19876543210"
     * supplies the eleven digits. The bare prefix "+91" fails.
     */
    public boolean isPhoneValid(){
        return txtPhone.getText().toString().matches("^\\+91?[0-9]{11}$");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity field stays null if the host is not an AppCompatActivity. Toasts, the progress dialog and
        // showMessage all use this field.
        if (context instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) context;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because onCreate is not repeated for a retained fragment, the session and retryCount
        // survive rotation. The views and the presenter are rebuilt in onCreateView.
        setRetainInstance(true);
        session = new UserSession();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is not attached here, because the fragment manager adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.fragment_login_existing, container, false);
        // Fills the @Bind fields, so no view field may be touched before this call.
        ButterKnife.bind(this, view);
        WelledorApplication.getTracker().setScreenName("Login Fragment");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());
        txtBottom.setFontTypeFace(TypefaceFactory.FontTypeFace.THIN);
        txtLogin.setFontTypeFace(TypefaceFactory.FontTypeFace.BLACK_ITALIC);
        loginButton.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);
        btnVerify.setFontTypeFace(TypefaceFactory.FontTypeFace.REGULAR);

        // Links in a TextView only respond to taps when it has a LinkMovementMethod. One is
        // installed unless the view already uses one.
        MovementMethod movementMethod = txtTerms.getMovementMethod();
        if ((movementMethod == null) || !(movementMethod instanceof LinkMovementMethod)) {
            txtTerms.setMovementMethod(LinkMovementMethod.getInstance());
        }

        txtTerms.setSpannable(buildTermsSpannables());

        // The field starts as the country code with the cursor after it. The watcher added next
        // restores the prefix if an edit removes it.
        txtPhone.setText(countryCode);
        Selection.setSelection(txtPhone.getText(), txtPhone.getText().length());
        txtPhone.addTextChangedListener(new PhonePrefixWatcher(this));


        // The screen starts in verification mode. The login button stays hidden until an OTP
        // success or a checkbox tick reveals it.
        loginButton.setVisibility(View.GONE);
        btnVerify.setVisibility(View.VISIBLE);
        // Each view gets a new presenter wired to this fragment and to the session kept since
        // onCreate.
        presenter = new FacebookPresenter(ThreadPoolTaskExecutor.getInstance(),
                SchedulerProvider.getInstance(), this, session);
        presenter.logout();
        // Facebook's answer reaches the session only through a registered callback.
        presenter.registerCallback();
        return view;
    }

    /**
     * Both Spannables share one full text made of the two strings joined by a single space, so
     * parts "A" and "B" give "A B". Only the second part is regular weight, flagged true and given
     * the terms link.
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
        // Each of the three listeners keeps a reference to this fragment and reads its bound
        // fields when clicked.
        loginButton.setOnClickListener(new LoginButtonListener(LoginExisting.this));
        // With an existing Facebook session, the host activity is told at once. The cast requires
        // the host to be activities.Login.
        if (WelledorApplication.getInstance().isFacebookLoggedIn()) {
            loginButton.setText(getText(R.string.logout));
            ((welledor.android.com.welledor.presentation.ui.activities.Login)getActivity()).onLoginSuccess();
        } else {
            loginButton.setText(getText(R.string.login));
        }
        btnVerify.setOnClickListener(new VerifyButtonListener(LoginExisting.this));
        chkChoice.setOnClickListener(new ChoiceToggleListener(LoginExisting.this));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the OTP request from verifyPhone. On success the login button appears in
        // exactly the way a checkbox tick produces, and a cancelled OTP leaves the screen as it
        // was.
        if (requestCode == 1) {
            if (resultCode == activity.RESULT_OK) {
                btnVerify.setVisibility(View.GONE);
                loginButton.setVisibility(View.VISIBLE);
                txtPhone.setVisibility(View.INVISIBLE);
            }
        } else {
            // Any other request code is handed to the Facebook CallbackManager, which is only set
            // once showCallback has run.
            callbackManager.onActivityResult(requestCode, resultCode, data);

        }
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
        // A dialog still showing is dismissed along with the view. Clearing the field then turns
        // later hideProgress calls into no-ops.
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
     * Only re-registers the Facebook callback through the presenter. onLoginSuccess calls it for
     * its single retry.
     */
    private void cancelLogin() {
        presenter.registerCallback();
    }

    /**
     * Stores the callback and its manager from the presenter's model object and registers them
     * with LoginManager. onActivityResult depends on the callbackManager stored here.
     */
    @Override
    public void showCallback(welledor.android.com.welledor.model.FacebookCallback facebookCallback) {
        this.facebookCallback = facebookCallback.getCallback();
        callbackManager = facebookCallback.getCallbackManager();
        LoginManager.getInstance().registerCallback(callbackManager, this.facebookCallback);
    }

    /**
     * Restores the login label and re-enables the button that login disabled.
     */
    @Override
    public void showLoading() {
        loginButton.setText(getText(R.string.login));
        loginButton.setEnabled(true);
    }

    /**
     * Sends the whole phone text, "+91" prefix included, to the presenter's loginWithToken.
     */
    @Override
    public void hideLoading() {
        presenter.loginWithToken(txtPhone.getText().toString());
    }

    @Override
    public void showMessage(String message) {
        com.fenlania.a.SurveyWall.e().a(message);
        WelledorApplication.getTracker().set("&uid", message);
        // getText needs the fragment attached, so the button update is skipped when detached. The
        // host callback below still runs, and the cast requires activities.Login.
        if (activity != null && isAdded()) {
            loginButton.setText(getText(R.string.logout));
            loginButton.setEnabled(true);
        }
        ((welledor.android.com.welledor.presentation.ui.activities.Login)activity).onLoginSuccess();
    }

    /**
     * The login is cancelled in the presenter before the error is shown as a long toast. This
     * method does not re-enable the login button.
     */
    @Override
    public void showError(String error) {
        presenter.cancelLogin();
        Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showEmail(String email) {
        Toast.makeText(activity, email, Toast.LENGTH_SHORT).show();
    }

    /**
     * On the first call retryCount goes from 0 to 1 and the callback is registered again. On the
     * second and later calls the progress dialog is hidden and LOGIN_FAILED is shown.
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
     * The token argument is not used; receiving it only makes the presenter start
     * loginWithFacebook.
     */
    @Override
    public void showToken(String token) {
        presenter.loginWithFacebook();
    }

    /**
     * A null exception is reported as a network error. Exception types other than the three
     * checked produce no message at all.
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
                // getErrorDialog returns null for a status code it has no dialog for, which is why
                // the result is checked before use.
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(statusCode,
                        getActivity(),
                        1);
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
     * Needs a non-null activity. Each call overwrites the field, so an earlier dialog that is
     * still showing can no longer be reached by hideProgress.
     */
    @Override
    public void showProgress() {
        progressDialog = ProgressDialog.show(activity, null,
                "Loading...", true);
    }

    @Override
    public void hideProgress() {
        // Does nothing before the first showProgress, or after onDestroyView has cleared the
        // field.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
