/*
 * Keeps the app's AdCampaignDelegate in a static field, which is null until set, so callers check
 * it before use. The offerwall delegate is not stored but is looked up from a context on each
 * call.
 */
package com.app.pokktsdk.delegates;

import android.content.Context;

public class DelegateFactory {
    private static AdCampaignDelegate adDelegate;

    public static AdCampaignDelegate getAdDelegate() {
        return adDelegate;
    }

    public static void setAdCampaignDelegate(AdCampaignDelegate delegate) {
        adDelegate = delegate;
    }

    /**
     * The given context if it implements OfferwallDelegate, else its application if that does.
     */
    public static OfferwallDelegate getOfferwallDelegate(Context context) {
        if (context instanceof OfferwallDelegate) {
            return (OfferwallDelegate) context;
        }
        // A null context yields null instead of a call on it.
        Context application = context == null ? null : context.getApplicationContext();
        return application instanceof OfferwallDelegate ? (OfferwallDelegate) application : null;
    }
}
