package welledor.android.com.welledor.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SyncService extends Service {

    // Storage for an instance of the sync adapter
    private static SyncAdapter sSyncAdapter = null;
    // Object to use as a thread-safe lock
    private static final Object sSyncAdapterLock = new Object();

    @Override
    public void onCreate(){
        // Every service instance shares one static adapter, and the lock stops overlapping
        // onCreate calls from building two of them.
        synchronized (sSyncAdapterLock) {
            if(sSyncAdapter == null)
                sSyncAdapter = new SyncAdapter(getApplicationContext(), true);
        }
    }

    /**
     * Return Sync Adapter IBinder to Android System when a binding is required.
     * */
    @Override
    public IBinder onBind(Intent intent) {
        return sSyncAdapter.getSyncAdapterBinder();
    }
}
