/*
 * Names the interface a deferred proxy implements; that interface's class loader also defines the
 * proxy.
 */
package com.ads.tracking;

interface ProxyTypeProvider<T> {
    Class<T> getTargetClass();
}
