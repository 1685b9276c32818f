/*
 * Hosts an Authenticator built in onCreate and returns its binder on every bind, so all bound
 * clients share that one instance.
 */
package welledor.android.com.welledor.sync.auth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {

    private Authenticator authenticator;

    @Override
    public void onCreate() {
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
