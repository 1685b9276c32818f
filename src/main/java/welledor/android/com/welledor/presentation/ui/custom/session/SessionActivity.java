package welledor.android.com.welledor.presentation.ui.custom.session;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import me.kiip.sdk.Poptart;

/**
 * An activity that hosts a rewards session: the session reports its start to onPointsResult or
 * onPointsError, and a reward that arrives is shown in the session's dialog.
 */
public abstract class SessionActivity extends AppCompatActivity {

    private SessionDelegate session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        session = new SessionDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        session.start();
    }

    public SessionDelegate getSession() {
        return session;
    }

    public void showAdDialog(Poptart ad) {
        session.show(ad);
    }

    protected void dispatchMessage(Poptart ad) {
        showAdDialog(ad);
    }

    public abstract void onPointsResult(SessionDelegate sender, Poptart ad, Exception ex);

    public abstract void onPointsError(SessionDelegate sender, Exception ex);
}
