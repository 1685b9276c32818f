package welledor.android.com.welledor.presentation.ui.custom.session;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.Poptart;

/**
 * The rewards session of one SessionActivity. Its dialog exists from the start, so the host can set
 * listeners on it before any reward arrives; a reward is shown in it.
 */
public class SessionDelegate implements Kiip.Callback {

    private final SessionActivity activity;
    private final Poptart dialog;

    SessionDelegate(SessionActivity activity) {
        this.activity = activity;
        this.dialog = new Poptart(activity);
    }

    public Poptart getDialog() {
        return dialog;
    }

    void start() {
        Kiip.getInstance().startSession(this);
    }

    void show(Poptart ad) {
        dialog.setNotification(ad.getNotification());
        dialog.setModal(ad.getModal());
        dialog.show();
    }

    @Override
    public void a(Kiip kiip, Poptart poptart) {
        activity.onPointsResult(this, poptart, null);
    }

    @Override
    public void a(Kiip kiip, Exception e) {
        activity.onPointsError(this, e);
    }
}
