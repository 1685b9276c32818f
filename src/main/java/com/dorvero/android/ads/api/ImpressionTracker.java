/*
 * Thread that sends the controller's mediation impression URLs. URLs are read by the string keys
 * "0", "1" and so on, up to the map's size. Each one is trimmed and sent as an HTTP request task
 * with the device request headers. The map is then cleared and set to null, so a later run sends
 * nothing.
 */
package com.dorvero.android.ads.api;

import android.util.Log;

import com.dorvero.android.ads.tracking.HttpTaskFactory;
import com.dorvero.android.ads.util.NetworkUtils;

final class ImpressionTracker extends Thread {

    private VmaxAdView adView;

    ImpressionTracker( VmaxAdView adView ) {
        super();
        this.adView = adView;
    }

    @Override
    public final void run() {
        if( adView.adController != null ) {
            try {
                if( adView.adController.mediationImpUrls != null && adView.adController.mediationImpUrls.size() > 0 ) {
                    for( int imp = 0; imp < adView.adController.mediationImpUrls.size(); imp++ ) {
                        // Keys must be contiguous indexes. A missing key gives null, and trim()
                        // throws; the catch logs it, the remaining URLs go unsent, and the map is
                        // kept.
                        String impUrl = ( String ) adView.adController.mediationImpUrls.get( String.valueOf( imp ) );
                        Log.i( "vmax", "Mediation impression url: " + impUrl );
                        Log.i( "vmax", "Mediation impression Request header: " + NetworkUtils.getRequestHeaders( adView.sContext ) );

                        new HttpTaskFactory().new HttpRequestTask( 0, impUrl.trim(), null, null, NetworkUtils.getRequestHeaders( adView.sContext ), 0, adView.sContext ).execute( new String[0] );
                    }
                    adView.adController.mediationImpUrls.clear();
                    adView.adController.mediationImpUrls = null;
                }
            } catch( Exception e ) {
                e.printStackTrace();
            }
        }
    }
}
