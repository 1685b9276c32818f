/*
 * Records the install referrer broadcast in SharedPrefStore, then starts MobileDetailsService. A
 * referrer containing "utm_source=" is blanked and marked as already sent, so it is never stored.
 * Any other non-empty value is saved under "referred_by" with the sent flag cleared.
 */
package welledor.android.com.welledor.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import welledor.android.com.welledor.service.MobileDetailsService;
import welledor.android.com.welledor.storage.SharedPrefStore;

public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String referrer = intent.getStringExtra("referrer");
        System.out.println("referrer=" + referrer);
        SharedPrefStore pref = SharedPrefStore.getInstance(context);
        // Example: "utm_source=x" becomes "" here, so the next block skips it.
        if (referrer != null && referrer.contains("utm_source=")) {
            referrer = "";
            pref.putBoolean("is_referred_by_sent", true);
        }
        if (referrer != null && !referrer.equalsIgnoreCase("")) {
            pref.putString("referred_by", referrer);
            pref.putBoolean("is_referred_by_sent", false);
        }
        System.out.println("referrered by=" + pref.getString("referred_by") + ",sent=" + pref.getBoolean("is_referred_by_sent"));

        //start mobile details service
        Intent i = new Intent(context, MobileDetailsService.class);
        context.startService(i);

    }
}
