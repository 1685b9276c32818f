/*
 * Declares the operations exposed to the overlay's web content. Two of them, getData and
 * getSettings, return strings to the caller; the rest return nothing.
 */
package com.b.d;

/** What the overlay's web content can call in the app. */
public interface WebCallbacks {
    void init();

    void openUrl(String url);

    void postData(String endpoint, String params);

    void postJson(String endpoint, String json, String showLoading);

    void setVisible(boolean isVisible);

    void reload();

    void postWithExtras(String endpoint, String params, String extras);

    void notifyClose();

    void syncDeviceInfo();

    String getData();

    void onDismiss();

    String getSettings();

    void refreshSilently();
}
