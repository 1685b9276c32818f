/*
 * Builds the two sign-in tabs and reports the screen view to analytics. On success it starts a
 * sync and hands over to Home, finishing itself so back does not return here. Back is guarded by a
 * flag that the first press sets and a task posted on the main thread handles two seconds later,
 * so only a second press inside that window reaches the default back handling.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.presentation.ui.adapter.TabPagerAdapter;
import welledor.android.com.welledor.presentation.ui.fragment.login.LoginExisting;
import welledor.android.com.welledor.presentation.ui.fragment.login.LoginNew;
import welledor.android.com.welledor.sync.SyncAdapter;

/**
 * Sign-in screen: two tabs, Facebook sign-in for a new user and phone sign-in for an existing one.
 * Back twice within two seconds exits.
 */
public class Login extends AppCompatActivity {

    /**
     * Set by the first back press; a second press passes through to the default handling only
     * while this is still true.
     */
    boolean backPressed = false;

    /**
     * CLEAR_TOP with SINGLE_TOP removes any activities stacked above an existing Login and
     * delivers the intent to that instance instead of creating a new one.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, Login.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        WelledorApplication.getTracker().setScreenName("Login Screen");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        ViewPager viewPager = (ViewPager) findViewById(R.id.loginViewPager);
        // Fragment order sets the tab positions: index 0 is LoginNew, index 1 is LoginExisting.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), this);
        adapter.addFragment(new LoginNew(), getString(R.string.tab_new_user));
        adapter.addFragment(new LoginExisting(), getString(R.string.tab_existing_user));
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.loginTabs)).setupWithViewPager(viewPager);
    }

    /** Called by the login fragments once the user is signed in. */
    public void onLoginSuccess() {
        // The signed-in user's app version, referral, deals and offer providers come with a sync.
        SyncAdapter.requestExpeditedSync(this);
        // Finishing right after starting Home drops Login from the back stack, so back from Home
        // cannot return to the sign-in tabs.
        startActivity(Home.createIntent(this, Home.ListType.POINT_PROVIDER, true, true));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Second press inside the window: the default handling finishes the activity.
        if (backPressed) {
            super.onBackPressed();
            return;
        }
        backPressed = true;
        Toast.makeText(this, R.string.press_back_again, Toast.LENGTH_SHORT).show();
        // A Handler made here posts to the main thread's looper; LoginFlagResetter runs 2000 ms
        // after the first press.
        new Handler().postDelayed(new LoginFlagResetter(this), 2000);
    }
}
