/*
 * Runs api.changePassword with the device id and maps the callback result onto the LogoutListener.
 * The API answers through onUserResponse, which records the updated flag with setLoggedIn and then
 * calls exactly one view method. These view calls go straight to the view rather than through
 * poster, so they run on whichever thread invokes onUserResponse.
 */
package welledor.android.com.welledor.presenter.action;

import welledor.android.com.welledor.api.ResponseParser;
import welledor.android.com.welledor.executor.MainThreadPoster;
import welledor.android.com.welledor.executor.TaskExecutor;
import welledor.android.com.welledor.core.listener.user.LogoutHandler;
import welledor.android.com.welledor.task.BackgroundTask;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.auth.google.GoogleAuthSource;
import welledor.android.com.welledor.model.ResponseStatus;

public class GcmRegisterPresenter extends BackgroundTask implements LogoutHandler, UserApi.UserCallback  {

    private UserApi api;
    private String deviceId;
    private LogoutListener view;

    public GcmRegisterPresenter(TaskExecutor executor,
                                MainThreadPoster poster,
                                LogoutListener view,
                                GoogleAuthSource authSource,
                                String deviceId) {
        super(executor, poster);
        this.api = (UserApi) authSource;
        this.view = view;
        this.deviceId = deviceId;
    }

    @Override
    public void execute() {
        this.api.changePassword(this, deviceId);
    }

    @Override
    public void onUserResponse(ResponseStatus response) {
        if (response.getStatus() == 200) {
            boolean updated = ResponseParser.getInstance().isUpdated(response.getData());
            // setLoggedIn is called before any view method. It receives false on a 200 response
            // whose data is not parsed as updated.
            api.setLoggedIn(updated);

            if (updated) {
                view.onLoggedOut();
            } else {
                // This check runs only when the data is not updated: already-exists leads to
                // onSessionExpired, and anything else leads to onLogoutFailed.
                boolean exists = ResponseParser.getInstance().isAlreadyExists(response.getData());
                if (exists) {
                    view.onSessionExpired();
                } else {
                    view.onLogoutFailed();
                }
            }
        } else {
            view.onLogoutFailed();
        }
    }
}
