/*
 * An IntentService that, on each start, launches GcmRegisterPresenter with an empty token and
 * itself as the LogoutListener. A static counter caps launches at ten per process, after which the
 * service stops itself.
 */
package welledor.android.com.welledor.service;

import android.app.IntentService;
import android.content.Intent;

import welledor.android.com.welledor.executor.impl.ThreadPoolTaskExecutor;
import welledor.android.com.welledor.core.listener.user.LogoutHandler;
import welledor.android.com.welledor.presenter.action.GcmRegisterPresenter;
import welledor.android.com.welledor.storage.UserSession;
import welledor.android.com.welledor.threading.SchedulerProvider;

public class MobileDetailsService extends IntentService implements LogoutHandler.LogoutListener {
    public MobileDetailsService() {
        super("");
    }

    /**
     * Because it is static, the count survives across service instances and rises to 10 over the
     * life of the process; this class never resets it.
     */
    static int callCount = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        updateMobileDetails();
    }

    public void updateMobileDetails() {
        // At most 10 attempts, then the service stops itself
        if (callCount < 10) {
            System.out.println("updateMobileDetail(String token)");
            new GcmRegisterPresenter(
                    ThreadPoolTaskExecutor.getInstance(), SchedulerProvider.getInstance(),
                    this, new UserSession(), "").start();
            callCount++;
        } else {
            this.stopSelf();
        }
    }

    @Override
    public void onLoggedOut() {
        this.stopSelf();
    }

    @Override
    public void onLogoutFailed() {
        // A failed logout triggers another attempt, still bounded by callCount; e.g. after ten
        // launches this call just stops the service.
        updateMobileDetails();
    }

    @Override
    public void onSessionExpired() {
        this.stopSelf();
    }
}
