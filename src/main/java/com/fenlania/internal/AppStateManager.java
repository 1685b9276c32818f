/*
 * Requests run in order on one background thread; send builds the parameters, prepares the
 * request, and then makes at most three attempts, passing the body of the first 2xx response to
 * onSuccess.
 */
package com.fenlania.internal;

import android.util.Log;

import com.fenlania.internal.request.ApiResponse;
import com.fenlania.internal.request.BaseRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends the SDK's requests one at a time off the main thread, retrying a failed one twice when it
 * allows; once disabled, it sends nothing more.
 */
public class AppStateManager {
    private static final AppStateManager instance = new AppStateManager();
    private final ExecutorService queue = Executors.newSingleThreadExecutor();
    /**
     * Volatile so that a disable from any thread is seen by the worker's loop.
     */
    private volatile boolean disabled;

    public static AppStateManager getInstance() {
        return instance;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void disable() {
        disabled = true;
    }

    public void enqueue(final BaseRequest request) {
        // Requests are dropped after disable; ones already queued still prepare but skip the
        // attempt loop.
        if (!disabled) {
            queue.execute(new Runnable() {
                @Override
                public void run() {
                    send(request);
                }
            });
        }
    }

    private void send(BaseRequest request) {
        request.buildParams();
        request.prepareRequest();
        // A request reporting shouldSucceed needs no network call.
        if (request.shouldSucceed()) {
            return;
        }
        // With retryOnFail set, a failing request makes attempts 0, 1 and 2; without it, it stops
        // after the first failure.
        for (int attempt = 0; attempt < 3 && !disabled; attempt++) {
            try {
                ApiResponse response = request.send();
                // Integer division maps the whole range 200 to 299 to 2.
                if (response.statusCode / 100 == 2) {
                    request.onSuccess(response.body);
                    return;
                }
                Log.d("TRLogTag", request.name + " failed: " + response.statusCode);
            } catch (Exception e) {
                Log.d("TRLogTag", request.name + " failed: " + e);
            }
            if (!request.retryOnFail) {
                return;
            }
        }
    }
}
