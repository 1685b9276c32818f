/*
 * Handles drawer menu selections on Home. Each known item records an analytics event under its own
 * category. It then switches the pager page, opens a screen through Home.navigate, shows the phone
 * dialog, or reloads data. After the switch the drawer is closed and the selection is reported as
 * handled, so every item, known or not, closes the drawer.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import com.google.android.gms.analytics.HitBuilders;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.presentation.ui.b.NavigationView2;

class HomeNavListener implements NavigationView.OnNavigationItemSelectedListener {
    final Home home;

    HomeNavListener(Home h) {
        home = h;
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem i) {
        // The item is checked before dispatch, so the drawer highlights it even when it opens
        // another screen.
        i.setChecked(true);
        switch (i.getItemId()) {
            case R.id.nav_home: {
                WelledorApplication.getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("home")
                        .setAction("on click")
                        .build());
                // The first three items map to pager pages 0, 1 and 2, so their order must match
                // the pager's page order.
                home.viewPager.setCurrentItem(0);
                break;
            }

            case R.id.nav_pitcoins: {
                WelledorApplication.getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("pitcoins")
                        .setAction("on click")
                        .build());
                home.viewPager.setCurrentItem(1);
                break;
            }

            case R.id.nav_reward: {
                WelledorApplication.getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("rewards")
                        .setAction("on click")
                        .setLabel("reward")
                        .build());
                home.viewPager.setCurrentItem(2);
                break;
            }

            case R.id.nav_profile: {
                WelledorApplication.getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("editing profile")
                        .setAction("on click")
                        .build());
                // Every drawer screen passes the same trailing arguments (false, null, false,
                // null). A change to navigate's signature therefore touches all six navigate
                // calls.
                home.navigate(NavigationView2.Screen.PROFILE, false, null, false, null);
                break;
            }

            case R.id.nav_verify_phone: {
                WelledorApplication.getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("verification phone")
                        .setAction("on click")
                        .build());
                // Phone verification stays on Home as a dialog rather than a separate screen.
                home.showPhoneDialog();
                break;
            }

            case R.id.nav_feedback: {
                WelledorApplication.getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("feedback")
                        .setAction("on click")
                        .build());
                home.navigate(NavigationView2.Screen.FEEDBACK, false, null, false, null);
                break;
            }

            case R.id.nav_faq: {
                WelledorApplication.getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("frequenlty asked question")
                        .setAction("on click")
                        .build());
                home.navigate(NavigationView2.Screen.FAQ, false, null, false, null);
                break;
            }

            case R.id.nav_policy: {
                WelledorApplication.getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("privacy policy")
                        .setAction("on click")
                        .build());
                home.navigate(NavigationView2.Screen.POLICY, false, null, false, null);
                break;
            }

            case R.id.nav_terms: {
                WelledorApplication.getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("terms and conditions")
                        .setAction("on click")
                        .build());
                home.navigate(NavigationView2.Screen.TERMS, false, null, false, null);
                break;
            }

            case R.id.nav_contact: {
                // Unlike the other items, contact navigates before logging and builds its event
                // with the category/action constructor.
                home.navigate(NavigationView2.Screen.CONTACT, false, null, false, null);
                WelledorApplication.getTracker().send(new HitBuilders.EventBuilder("contact us", "on click").build());
                break;
            }

            case R.id.nav_logout: {
                WelledorApplication.getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("logout")
                        .setAction("on click")
                        .build());
                // Logout is handled here only by reloading Home's data.
                home.reloadData();
                break;
            }
            // Unknown ids skip dispatch but still fall through to closing the drawer and returning
            // true.
            default: {
                break;
            }
        }

        home.drawerLayout.closeDrawers();
        // Returning true tells NavigationView the selection was handled, so the item is shown as
        // selected.
        return true;
    }
}
