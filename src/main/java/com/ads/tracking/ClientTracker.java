/*
 * Empty marker interface that declares no methods; WebViewBridge holds an instance of it.
 */
package com.ads.tracking;

interface ClientTracker {
}
