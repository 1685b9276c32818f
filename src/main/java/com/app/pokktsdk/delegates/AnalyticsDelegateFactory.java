/*
 * Maps an AnalyticsType to an AnalyticsDelegate instance. It first checks that the matching
 * third-party SDK class is on the classpath, then loads the delegate class by name through
 * reflection. Loading by name means a delegate class that imports an SDK is only loaded after that
 * SDK's availability check has passed. Each is*Available helper probes one or more SDK classes
 * with Class.forName and treats any Throwable as absent.
 */
package com.app.pokktsdk.delegates;

import com.app.pokktsdk.enums.AnalyticsType;
import com.app.pokktsdk.util.Logger;
import com.app.pokktsdk.util.PokktUtils;

public class AnalyticsDelegateFactory
{

    /**
     * Returns null for a null type or when the delegate cannot be instantiated, but throws when
     * the requested SDK is missing, so callers must handle both outcomes.
     */
    public static AnalyticsDelegate getAnalyticsDelegate(AnalyticsType analyticsType) throws Exception
    {
        if (analyticsType == null)
        {
            return null;
        }
        // A type with no case below leaves this empty, so no delegate class is named.
        String className = "";
        switch (analyticsType)
        {
            case GOOGLE_ANALYTICS:
                if (!isGoogleAnalyticsAvailable()) {
                    throw new Exception("Google Analytics jar not added to project");
                }
                Logger.e("creating com.app.pokktsdk.delegates.GoogleAnalyticsDelegate ...");
                className = "com.app.pokktsdk.delegates.GoogleAnalyticsDelegate";
                break;

            case MIXPANEL:
                if (!isMixPanelAvailable())
                {
                    throw new Exception("Mix Panel SDK not added to project");
                }
                Logger.e("creating com.app.pokktsdk.delegates.MixPanelAnalyticsDelegate ...");
                className = "com.app.pokktsdk.delegates.MixPanelAnalyticsDelegate";
                break;

            case FLURRY:
                if (!isFlurryAvailable())
                {
                    throw new Exception("Flurry Analytics jar not added to project");
                }
                Logger.e("creating com.app.pokktsdk.delegates.FlurryAnalyticsDelegate ...");
                className = "com.app.pokktsdk.delegates.FlurryAnalyticsDelegate";
                break;
            // This is the last case, so the missing break falls through into nothing.
            case FABRIC:
                if(!isFabricAvailable())
                {
                    throw new Exception("Fabric Analytics jar not added to project");
                }
                Logger.i("creating com.app.pokktsdk.delegates.FabricAnalyticsDelegate ...");
                className = "com.app.pokktsdk.delegates.FabricAnalyticsDelegate";
        }

        final AnalyticsDelegate analyticsDelegate;
        if (PokktUtils.hasValue(className))
        {
            try
            {
                // Needs a public no-argument constructor. Any failure here, from a missing class
                // to a constructor exception, is logged and becomes a null return.
                analyticsDelegate = (AnalyticsDelegate) Class.forName(className).newInstance();
                return analyticsDelegate;
            }
            catch (Throwable ignored)
            {
                Logger.printStackTrace(ignored);
            }
        }
        return null;
    }

    private static boolean isGoogleAnalyticsAvailable()
    {
        boolean available = false;
        try
        {
            Class.forName("com.google.android.gms.analytics.GoogleAnalytics");
            available = true;
        }
        catch (Throwable e) {
        }

        return available;
    }

    private static boolean isMixPanelAvailable()
    {
        boolean available = false;
        try
        {
            Class.forName("com.mixpanel.android.mpmetrics.MixpanelAPI");
            available = true;
        }
        catch (Throwable e) {
        }

        return available;
    }

    private static boolean isFlurryAvailable()
    {
        boolean available = false;
        try
        {
            Class.forName("com.flurry.android.FlurryAgent");
            available = true;
        }
        catch (Throwable e) {
        }
        return available;
    }

    private static boolean isFabricAvailable()
    {
        boolean available = false;
        try
        {
            // Fabric counts as available only when both the Fabric core class and the Answers kit
            // class load; if either is missing, the result is false.
            Class.forName("io.fabric.sdk.android.Fabric");
            Class.forName("com.crashlytics.android.answers.Answers");
            Logger.i("Fabric Is Available");
            available = true;
        }
        catch (Throwable e)
        {
            Logger.i("Fabric Is Not Available");
        }
        return available;
    }


}
