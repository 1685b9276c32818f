/*
 * Handles a tap on the skip text of the third help page: it logs a Skip click event, starts the
 * login activity, and finishes the hosting activity so the help screens are left behind.
 */
package welledor.android.com.welledor.presentation.ui.fragment.help;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.presentation.ui.activities.Login;

class ThirdHelpSkipListener implements View.OnClickListener {

    final ThirdHelp thirdHelp;

    ThirdHelpSkipListener(ThirdHelp thirdHelp) {
        this.thirdHelp = thirdHelp;
    }

    @Override
    public void onClick(View view) {
        WelledorApplication.getTracker().send(new HitBuilders.EventBuilder("Skip", "on click").build());
        // Login is started before finish, with the host activity as the intent's context.
        this.thirdHelp.startActivity(Login.createIntent(this.thirdHelp.getActivity()));
        this.thirdHelp.getActivity().finish();
    }
}
