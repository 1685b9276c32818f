/*
 * Connects a state source to a deferred proxy handler: an ON notification replays the handler's
 * queued calls, while OFF changes nothing.
 */
package com.ads.tracking;

class ProxyStateListener implements StateListener {
    final DeferredInvocationHandler handler;

    ProxyStateListener(DeferredInvocationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onEnabled() {
        handler.flushQueue();
    }

    @Override
    public void onDisabled() {
        //noop
    }
}
