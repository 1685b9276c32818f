// Stand-in for Google Cloud Messaging's GcmListenerService (a push service that can't be had here).
// A push message reaches the service as GCM delivers it: an intent whose extras are the message's
// data (the app's GcmBroadcastReceiver hands the broadcast on to the service); "deleted_messages"
// as the message type tells that the server dropped pending messages.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {

    public void onMessageReceived(String from, Bundle data) {
    }

    public void onDeletedMessages() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if ("deleted_messages".equals(intent.getStringExtra("message_type"))) {
                onDeletedMessages();
            } else {
                Bundle data = intent.getExtras() == null ? new Bundle() : intent.getExtras();
                onMessageReceived(data.getString("from"), data);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
