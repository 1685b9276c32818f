/*
 * Shows a three-page help walkthrough in a ViewPager and logs a Help Screen view to the analytics
 * tracker when created.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.adapter.TabPagerAdapter;
import welledor.android.com.welledor.presentation.ui.fragment.help.FirstHelp;
import welledor.android.com.welledor.presentation.ui.fragment.help.SecondHelp;
import welledor.android.com.welledor.presentation.ui.fragment.help.ThirdHelp;

public class Help extends AppCompatActivity {
    /**
     * Same flags as the other screens: an existing Help on the stack is brought to the front with
     * the activities above it cleared.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, Help.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        WelledorApplication.getTracker().setScreenName("Help Screen");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        ViewPager viewPager = (ViewPager) findViewById(R.id.helpViewPager);
        // The pager is filled only if the layout contains helpViewPager; otherwise the bare layout
        // is shown.
        if (viewPager != null) {
            setupPager(viewPager);
        }

    }

    private void setupPager(ViewPager viewPager) {

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), this);
        FirstHelp firstHelp = new FirstHelp();
        SecondHelp secondHelp = new SecondHelp();
        ThirdHelp thirdHelp = new ThirdHelp();
        // Pages appear in the order added, so first, second and third become pager positions 0, 1
        // and 2, each added with its title.
        adapter.addFragment(firstHelp, "first");
        adapter.addFragment(secondHelp, "second");
        adapter.addFragment(thirdHelp, "third");
        viewPager.setAdapter(adapter);

    }
}
