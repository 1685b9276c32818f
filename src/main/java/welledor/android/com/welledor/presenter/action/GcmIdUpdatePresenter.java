/*
 * Sends the stored gcmId through the user API and reports the outcome only on standard output.
 * execute passes this object as the callback to api.login, and the API answers later through
 * onUserResponse; no view is involved.
 */
package welledor.android.com.welledor.presenter.action;

import welledor.android.com.welledor.api.ResponseParser;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;

public class GcmIdUpdatePresenter extends BackgroundTask implements UserApi.UserCallback {

    private UserApi api;
    private String gcmId;

    public GcmIdUpdatePresenter(TaskExecutor executor,
                                MainThreadPoster poster,
                                GoogleAuthSource authSource,
                                String gcmId) {
        super(executor, poster);
        // The cast throws ClassCastException unless the supplied GoogleAuthSource also implements
        // UserApi.
        this.api = (UserApi) authSource;
        this.gcmId = gcmId;
    }

    @Override
    public void execute() {
        this.api.login(this, gcmId);
    }

    @Override
    public void onUserResponse(ResponseStatus response) {
        // Only status 200 is inspected, and any other status prints nothing. The response must be
        // non-null, because getStatus is called on it directly.
        if (response.getStatus() == 200) {
            if (ResponseParser.getInstance().isUpdated(response.getData())) {
                // Gcm id updated
                System.out.println("Gcm id updated");
            } else {
                // Gcm id not updated
                System.out.println("Gcm id not updated");
            }
        }
    }
}
