package com.ads.tracking;

import com.ads.tracking.base.functional.Maybe;

/**
 * Provides a target for the invocation handler to forward the call to
 *
 * @param <T> the type to proxy
 */
interface TargetProvider<T> {
    /**
     * Called at most once per handler. An absent result makes the handler drop calls from then on.
     */
    Maybe<T> getTarget();
}
