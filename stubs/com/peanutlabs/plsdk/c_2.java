// Stand-in for the PeanutLabs survey SDK's manager (a survey service outside this project): it
// keeps the user FormStart gives it and only logs the request to open the survey wall.
package com.peanutlabs.plsdk;

import android.content.Context;
import android.util.Log;

public class c_2 {

    private static final c_2 instance = new c_2();
    private String userId;

    public static c_2 b() {
        return instance;
    }

    public void a(int programId) {
    }

    public void a(String appKey) {
    }

    public void b(String userId) {
        this.userId = userId;
    }

    public void a(Context context) {
        Log.i("PeanutLabs", "survey wall requested for " + userId);
    }
}
