/*
 * Records one proxied call for later replay. Its arguments are held only through weak references,
 * so a queued call does not keep them reachable.
 */
package com.ads.tracking;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

class DeferredCall {
    final WeakReference[] argRefs;
    final Method method;
    final DeferredInvocationHandler owner;

    DeferredCall(DeferredInvocationHandler owner, Method method, Object... args) {
        this.owner = owner;

        // A null argument array becomes the shared empty array, giving zero-argument calls a
        // zero-length reference array.
        args = (args == null) ? DeferredInvocationHandler.NO_ARGS : args;
        WeakReference[] refs = new WeakReference[args.length];
        int idx = 0;
        for (Object o : args) {
            refs[idx++] = new WeakReference(o);
        }
        argRefs = refs;
        this.method = method;
    }
}
