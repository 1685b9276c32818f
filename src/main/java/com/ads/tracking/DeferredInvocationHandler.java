/*
 * Proxies an interface so that calls reach a lazily obtained target only while a state source
 * reports ON, and are queued while it reports OFF. Every proxy call runs through invoke and then
 * dispatch. The listener registered in the constructor turns an ON notification into a flushQueue
 * call, which looks the target up once and replays queued calls in order. Until a call can be
 * forwarded, the caller gets TRUE for boolean methods and null otherwise.
 */
package com.ads.tracking;

import com.ads.tracking.base.util.ArgumentChecks;
import com.ads.tracking.base.exception.ExceptionReporter;
import com.ads.tracking.base.functional.Maybe;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings({"SameParameterValue", "WeakerAccess", "unused"})
class DeferredInvocationHandler<T> implements InvocationHandler {

    // Looked up at most once, by the first flushQueue; it stays null if the provider throws or has
    // none.
    private T target;
    private boolean initialized;

    private final StateSource stateSource;
    private final TargetProvider<T> targetProvider;
    private final ProxyTypeProvider<T> typeProvider;
    // Holds the first five deferred calls; later ones go to overflowQueue, which keeps only the
    // ten most recent.
    private final LinkedList queue;
    private final LinkedList overflowQueue;

    static final Object[] NO_ARGS = {};

    DeferredInvocationHandler(StateSource source, TargetProvider<T> targetProvider, ProxyTypeProvider<T> typeProvider) {
        ArgumentChecks.checkNotNull(source);
        ArgumentChecks.checkNotNull(targetProvider);
        ArgumentChecks.checkNotNull(typeProvider);

        stateSource = source;
        this.targetProvider = targetProvider;
        this.typeProvider = typeProvider;

        source.addListener(new ProxyStateListener(this));

        queue = new LinkedList();
        overflowQueue = new LinkedList();
    }

    // The proxy implements only the provider's interface and is defined in that interface's
    // loader, which is why the unchecked cast to T holds.
    static <T> T create(StateSource source, TargetProvider<T> targetProvider, ProxyTypeProvider<T> typeProvider) {
        Class<T> typeConfigKey = typeProvider.getTargetClass();
        ClassLoader cl = typeConfigKey.getClassLoader();
        InvocationHandler handler = new DeferredInvocationHandler<>(source, targetProvider, typeProvider);
        return (T) Proxy.newProxyInstance(cl, new Class[]{typeConfigKey}, handler);
    }

    private Object defaultReturn(Method method) {
        try {
            if (boolean.class.equals(method.getReturnType())) {
                return Boolean.TRUE;
            }
        } catch (Exception ex) {
            ExceptionReporter.report(ex);
        }
        return null;
    }

    private Object dispatch(Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object returnValue = null;

        if (Object.class.equals(method.getDeclaringClass())) {
            final String methodName = method.getName();
            final Class<T> typeConfigKey = typeProvider.getTargetClass();
            if ("getClass".equals(methodName)) {
                returnValue = typeConfigKey; // return the target object's type
            } else if ("toString".equals(methodName)) {
                // For example, com.ads.tracking.DeferredInvocationHandler@1b2c3 becomes
                // com.ads.tracking.VideoAdListener@1b2c3, so the string names the proxied
                // interface.
                final Object temp = method.invoke(this, args);
                final String proxyName = DeferredInvocationHandler.class.getName();
                final String targetName = typeConfigKey.getName();
                returnValue = ("" + temp).replace(proxyName, targetName);
            } else {
                returnValue = method.invoke(this, args);
            }
        } else if (initialized && target == null) {
            // no target could be obtained: queued calls are dropped
            clearQueue();
            returnValue = defaultReturn(method);
        } else {
            // Pending calls are replayed first, so they reach the target before the current call.
            if (stateSource.getState() == SwitchState.ON) {
                flushQueue();
                if (target != null) {
                    return method.invoke(target, args);
                }
            }

            // Calls are queued only while OFF and while a target may still come; when ON without a
            // target, the call is answered with the default and nothing is kept.
            if ((stateSource.getState() == SwitchState.OFF) && ((!initialized || target != null))) {
                enqueue(method, args);
            }
            returnValue = defaultReturn(method);
        }
        return returnValue;
    }

    final void flushQueue() {
        if (!initialized) {
            // A provider that throws counts as having no target, and the lookup is never retried.
            try {
                Maybe<T> targetRef = targetProvider.getTarget();
                target = targetRef.orElse(null);
            } catch (Exception ignored) {
            }

            initialized = true;
        }

        if (target == null) {
            return;
        }

        List masterQueues = new LinkedList();
        masterQueues.add(queue);
        masterQueues.add(overflowQueue);
        List list;

        for (Object queueObj : masterQueues) {
            list = (LinkedList) queueObj;
            calls:
            for (Object o : list) {
                DeferredCall call = (DeferredCall) o;
                try {
                    final Object[] args = new Object[call.argRefs.length];
                    int argIndex = 0;
                    for (WeakReference ref : call.argRefs) {
                        // Null arguments were stored as references that return null, so a call
                        // recorded with a null argument is skipped here as well.
                        if (ref.get() != null) {
                            args[argIndex++] = ref.get();
                        } else {
                            // an argument was already collected - skip this call
                            continue calls;
                        }
                    }
                    // A failing replayed call is ignored so that the remaining calls still run.
                    call.method.invoke(target, args);
                } catch (Exception ex) {
                }
            }
            list.clear();
        }
    }

    // Keeps at most fifteen calls: the first five, plus the latest ten after them. With 20 calls
    // while OFF, calls 1 to 5 and 11 to 20 survive.
    private void enqueue(Method method, Object[] args) {
        if (queue.size() < 5) {
            queue.add(new DeferredCall(this, method, args));
        } else {
            if (overflowQueue.size() >= 10) {
                overflowQueue.removeFirst();
            }
            overflowQueue.add(new DeferredCall(this, method, args));
        }
    }

    private void clearQueue() {
        queue.clear();
        overflowQueue.clear();
    }

    // An exception from dispatch, including one thrown by the target, is reported and replaced
    // with the default return.
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        Object returnValue;

        try {
            returnValue = dispatch(method, args);
        } catch (Exception ex) {
            ExceptionReporter.report(ex);
            returnValue = defaultReturn(method);
        }

        return returnValue;
    }
}
