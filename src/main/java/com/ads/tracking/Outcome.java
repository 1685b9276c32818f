/*
 * Two-valued success or failure result, which WebViewClientFactory pairs with an optional client.
 */
package com.ads.tracking;

public enum Outcome {
    OKAY,
    FAIL
}
