// Stand-in for the Woobi offer wall SDK (a survey/offer service outside this project): opening the
// wall only logs the request, since no offer wall can be shown here.
package com.woobi;

import android.content.Context;
import android.util.Log;

public class b_2 {

    public static void a(Context context, String appId, String clientId, Object a, Object b, Object c,
                         Object d, Object e, Object f) {
        Log.i("Woobi", "offer wall requested for " + clientId);
    }
}
