/*
 * Shows the outcome of a submitted form and, when a points provider is switched on, lets the user
 * claim a reward before returning to the Home provider list. onCreate reads the success flag and
 * message from the launch intent, styles and fills the views, then asks a ProviderPresenter to
 * load the provider named "kiip". The presenter answers through showProviders or showMessage,
 * which set pointProviderEnabled. That flag decides what the OK button does: it either saves a
 * moment with the Kiip SDK or goes straight Home. When the session dialog is used, its show and
 * dismiss events come back here, and dismissing it leads Home.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;

import java.util.List;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.Modal;
import me.kiip.sdk.Notification;
import me.kiip.sdk.Poptart;
import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.contracts.PointsApi;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.model.ExternalPointsProvider;
import welledor.android.com.welledor.presentation.contract.ExternalPointsContract;
import welledor.android.com.welledor.presentation.presenter.ProviderPresenter;
import welledor.android.com.welledor.presentation.ui.custom.StyledButton;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.custom.session.SessionActivity;
import welledor.android.com.welledor.presentation.ui.custom.session.SessionDelegate;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;
import welledor.android.com.welledor.storage.PointsStorage;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.threading.SchedulerProvider;

/**
 * The listener overloads are told apart by parameter type; only the DialogInterface ones change
 * behaviour, the Modal and Notification ones just log.
 */
public class FormEnd extends SessionActivity implements
        DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener, Modal.OnDismissListener, Modal.OnShowListener,
        Notification.OnClickListener, Notification.OnDismissListener, Notification.OnShowListener, ExternalPointsContract.ExternalPointsView {
    public static String EXTRA_SUCCESS = "success";
    public static String EXTRA_MESSAGE = "message";

    @Bind(R.id.tvCongratulation)
    StyledTextView tvCongratulation;

    @Bind(R.id.tvUserPoints)
    StyledTextView tvUserPoints;

    @Bind(R.id.txtOk)
    StyledButton txtOk;

    /**
     * User session; its email is handed to Kiip before a moment is saved.
     */
    UserApi storage;

    @Bind(R.id.centerImage)
    ImageView centerImage;

    PointsApi settingsStore;

    ExternalPointsContract presenter;

    /**
     * False until showProviders reports an enabled first provider, so OK pressed before providers
     * load goes straight Home.
     */
    boolean pointProviderEnabled;

    private ProgressDialog progressDialog;

    /**
     * With CLEAR_TOP plus SINGLE_TOP, an existing FormEnd in the task has the activities above it
     * removed and is reused, receiving the intent through onNewIntent instead of being recreated.
     */
    public static Intent createIntent(Context context, boolean success, String message) {
        Intent intent = new Intent(context, FormEnd.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(EXTRA_SUCCESS, success);
        intent.putExtra(EXTRA_MESSAGE, message);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set content view
        setContentView(R.layout.activity_form_end);
        ButterKnife.bind(this);

        WelledorApplication.getTracker().setScreenName("Form End");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        Intent intent = getIntent();
        boolean success = false;
        // These defaults apply only when there is no intent; a missing message extra still yields
        // null from getStringExtra.
        String message = "";
        if (intent != null) {
            success = intent.getBooleanExtra(EXTRA_SUCCESS, false);
            message = intent.getStringExtra(EXTRA_MESSAGE);
        }
        storage = new UserSession();
        tvCongratulation.setFontTypeFace(TypefaceFactory.FontTypeFace.BOLD);
        tvUserPoints.setFontTypeFace(TypefaceFactory.FontTypeFace.LIGHT);
        txtOk.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);
        if (success) {
            tvCongratulation.setText("CONGRATULATIONS!");
            centerImage.setVisibility(View.VISIBLE);
        } else {
            tvCongratulation.setText("SORRY!");
            centerImage.setVisibility(View.INVISIBLE);
        }
        tvUserPoints.setText(message);

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        settingsStore = new PointsStorage();
        // The presenter reports back through the ExternalPointsView methods of this activity, so
        // it must exist before loadKiip is called.
        presenter = new ProviderPresenter(ThreadPoolTaskExecutor.getInstance(), SchedulerProvider.getInstance(), this, settingsStore);
        loadKiip();
    }

    public void loadKiip() {
        presenter.loadProviders("kiip");
    }

    public void onOkButtonClicked(View view) {
        if (pointProviderEnabled) {
            System.out.println("in kiip");
            // The email is set on the shared Kiip instance before the moment with a fixed id is
            // saved; FormEndRequestCallback receives the outcome.
            Kiip.getInstance().setEmail(storage.getEmail());
            Kiip.getInstance().saveMoment("678", new FormEndRequestCallback(this));
        } else {
            startActivity(Home.createIntent(this, Home.ListType.POINT_PROVIDER, true, true));
            finish();
        }
    }

    /**
     * Back always leaves for the Home provider list and finishes, whatever the provider state.
     */
    @Override
    public void onBackPressed() {
        startActivity(Home.createIntent(this, Home.ListType.POINT_PROVIDER, true, true));
        finish();
    }

    @Override
    public void onPointsResult(SessionDelegate sender, Poptart ad, Exception ex) {
        // A returned Poptart is passed on to dispatchMessage; an exception is only printed, and
        // both may be non-null together.
        if (ad != null)
            dispatchMessage(ad);
        if (ex != null) {
            System.out.println(ex.getMessage());
        }

    }

    @Override
    public void onPointsError(SessionDelegate sender, Exception ex) {

    }

    @Override
    public void onShow(DialogInterface dialog) {
        Log.d("POINT_PROVIDER END", "Poptart#onShow");
        // Assumes the shown dialog is a Poptart; the cast throws for any other dialog type.
        Poptart dlg = (Poptart) dialog;

        Notification content = dlg.getNotification();
        Modal loader = dlg.getModal();

        // A Poptart may carry a notification, a modal or both, so each is checked for null before
        // this activity registers as its listener.
        if (content != null) {
            content.setOnShowListener(this);
            content.setOnClickListener(this);
            content.setOnDismissListener(this);
        }

        if (loader != null) {
            loader.setOnShowListener(this);
            loader.setOnDismissListener(this);
        }

    }

    /**
     * Any dismissal reported here ends the reward flow by going Home, the same route the OK button
     * takes when no provider is enabled.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.d("POINT_PROVIDER END", "Poptart#onDismiss");
        startActivity(Home.createIntent(this, Home.ListType.POINT_PROVIDER, true, true));
        finish();
    }

    @Override
    public void onShow(Notification creative) {
        Log.d("POINT_PROVIDER END", "Notification#onShow");
    }

    @Override
    public void onClick(Notification creative) {
        Log.d("POINT_PROVIDER END", "Notification#onClick");
    }

    @Override
    public void onDismiss(Notification creative) {
        Log.d("POINT_PROVIDER END", "Notification#onDismiss");
    }

    @Override
    public void onShow(Modal content) {
        Log.d("POINT_PROVIDER END", "Modal#onShow");
    }

    @Override
    public void onDismiss(Modal content) {
        Log.d("POINT_PROVIDER END", "Modal#onDismiss");
    }

    @Override
    public void showProviders(List<ExternalPointsProvider> pointsProviders) {
        // Only the first provider's state counts, so the list must hold at least one entry. When
        // enabled, the session dialog's show and dismiss events are routed to this activity.
        pointProviderEnabled = pointsProviders.get(0).isState();
        if (pointProviderEnabled) {
            getSession().getDialog().setOnShowListener(this);
            getSession().getDialog().setOnDismissListener(this);
        }
    }

    @Override
    public void showMessage(String message) {
        // Any message from the presenter disables the provider, so OK falls back to going Home.
        pointProviderEnabled = false;
    }

    @Override
    public void showProgress() {
        progressDialog = ProgressDialog.show(this, null, "Loading...", true);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null)
            progressDialog.dismiss();

    }
}
