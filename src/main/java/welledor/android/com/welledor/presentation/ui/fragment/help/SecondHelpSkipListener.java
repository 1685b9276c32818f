/*
 * Handles a tap on the skip text of the second help page: it logs a Skip click event, starts the
 * login activity, and finishes the hosting activity so the help screens are left behind.
 */
package welledor.android.com.welledor.presentation.ui.fragment.help;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.presentation.ui.activities.Login;

class SecondHelpSkipListener implements View.OnClickListener {

    final SecondHelp secondHelp;

    SecondHelpSkipListener(SecondHelp secondHelp) {
        this.secondHelp = secondHelp;
    }

    @Override
    public void onClick(View view) {
        WelledorApplication.getTracker().send(new HitBuilders.EventBuilder("Skip", "on click").build());
        // Login is started before finish, with the host activity as the intent's context.
        this.secondHelp.startActivity(Login.createIntent(this.secondHelp.getActivity()));
        this.secondHelp.getActivity().finish();
    }
}
