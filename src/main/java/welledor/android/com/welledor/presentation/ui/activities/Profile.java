/*
 * Lists the sections of the current user's profile and opens the matching screen when one is
 * picked. onCreate builds the presenter over a UserSession and sets up the list. onStart asks the
 * presenter for the user item each time the activity becomes visible, and showUser answers by
 * installing a fresh adapter built from the item's two verification flags. Selections arrive in
 * onResult as a label, which is routed to the personal, education or employment screen.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.analytics.HitBuilders;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.model.UserItem;
import welledor.android.com.welledor.presentation.contract.UserItemContract;
import welledor.android.com.welledor.presentation.presenter.UserDetailPresenter;
import welledor.android.com.welledor.presentation.ui.adapter.ProfileListAdapter;
import welledor.android.com.welledor.presentation.ui.b.ResultCallback;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.threading.SchedulerProvider;
import welledor.android.com.welledor.util.ErrorMessages;

public class Profile extends AppCompatActivity implements UserItemContract.UserItemView, ResultCallback {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, Profile.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TOP together with SINGLE_TOP reuses an instance already on top of the cleared
        // stack instead of creating a new one, and delivers the intent to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Bind(R.id.rvList)
    RecyclerView rvList;

    UserItemContract presenter;
    UserSession storage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        WelledorApplication.getTracker().setScreenName("Profile");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        storage = new UserSession();
        this.presenter = new UserDetailPresenter(
                ThreadPoolTaskExecutor.getInstance(),
                SchedulerProvider.getInstance(),
                this,
                storage);

        // A fixed size lets the RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        rvList.setHasFixedSize(true);
        LinearLayoutManager llManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(llManager);
    }

    @Override
    public void onResult(Object result) {
        // The result's text is matched case-insensitively against the localized section labels, so
        // the values passed back must equal those string resources. Only the personal section also
        // sends an analytics event before opening its screen.
        String action = result.toString();
        if (action.equalsIgnoreCase(getString(R.string.label_personal))) {

            WelledorApplication.getTracker()
                    .send(new HitBuilders.EventBuilder()
                            .setCategory("personal information")
                            .setAction("on click personal information")
                            .build());

            startActivity(PersonalInfo.newIntent(this));
        } else if (action.equalsIgnoreCase(getString(R.string.label_education))) {
            startActivity(EducationInfo.newIntent(this));
        } else if (action.equalsIgnoreCase(getString(R.string.label_employment))) {
            startActivity(EmploymentInfo.createIntent(this));
        } else if (action.equalsIgnoreCase(getString(R.string.label_misc))) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so returning from a section screen reloads the user and
        // rebuilds the list.
        this.presenter.loadUserItem();
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showUser(UserItem item) {
        // A new adapter on each load carries the latest verification flags. This activity is
        // passed in both of the first two arguments.
        ProfileListAdapter adapter = new ProfileListAdapter(this, this,
                item.isProfileVerified(), item.isPhoneVerified());
        rvList.setAdapter(adapter);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, ErrorMessages.GENERIC_ERROR, Toast.LENGTH_SHORT).show();
    }
}
