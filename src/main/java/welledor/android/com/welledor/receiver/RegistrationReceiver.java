/*
 * Handles local registration result broadcasts. On "RegistrationSuccess" it compares the new token
 * with the one held by WelledorApplication. Only when they differ does it store the token and
 * start GcmIdUpdatePresenter to send it. The error actions only show a toast.
 */
package welledor.android.com.welledor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.presenter.action.GcmIdUpdatePresenter;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.threading.SchedulerProvider;

/**
 * A {@link BroadcastReceiver} to receive the response from a registration
 * request, and to update the UI.
 */
public class RegistrationReceiver extends BroadcastReceiver {

    WelledorApplication application = WelledorApplication.getInstance();


    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals("RegistrationSuccess")) {
            String token = intent.getStringExtra("token");
            // Skipping a token that is already known avoids handing the same id to
            // GcmIdUpdatePresenter on every registration.
            if (!isStoredToken(token)) {
                application.setGcmRegId(token);
                new GcmIdUpdatePresenter(ThreadPoolTaskExecutor.getInstance(), SchedulerProvider.getInstance(),
                        new UserSession(), token).start();
            }
            System.out.println("Registration token:" + token);

        } else if (intent.getAction().equals("RegistrationError")) {
            // Show Error Message
            Toast.makeText(context, "GCM registration error!", Toast.LENGTH_SHORT).show();
        } else {
            // Show Error Message
            Toast.makeText(context, "Error occurred", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns false when nothing usable is stored (null, empty, or the text "null"), so a first
     * token is always treated as new. Otherwise it compares ignoring case, e.g. "ABC" matches a
     * stored "abc".
     */
    public boolean isStoredToken(String token) {
        String savedToken = application.getGcmRegId();
        if (savedToken == null || savedToken.length() == 0 ||
                savedToken.equalsIgnoreCase("null") || savedToken.equalsIgnoreCase(""))
            return false;
        return token.equalsIgnoreCase(savedToken);
    }
}
