/*
 * Empty implementation of ClientTracker, created by each WebViewBridge constructor.
 */
package com.ads.tracking;

class DefaultClientTracker implements ClientTracker {
}
