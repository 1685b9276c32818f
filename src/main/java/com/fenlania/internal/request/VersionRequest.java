/*
 * Sends a fixed SDK version and acts on the status the server returns, with retryOnFail off. The
 * integer "status" selects a VersionStatus by ordinal and picks a log message.
 * TRVersionStatusUpdateNow also disables AppStateManager and logs at error level; the other
 * statuses log at info.
 */
package com.fenlania.internal.request;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionRequest extends BaseRequest {

    public VersionRequest() {
        this.name = "Versions";
        this.endpoint = "postVersions";
        this.key = "versions";
        this.retryOnFail = false;
    }

    @Override
    public void buildParams() {
        this.params.put("version", "1.2.0");
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        if (this.response != null) {
            int status;

            try {
                // A missing or non-integer "status" ends the handler without logging or disabling
                // anything.
                status = this.response.getInt("status");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }

            // Maps by ordinal: 0 is OK, 1 is update available and 2 is update now. A status
            // outside 0 to 2 throws ArrayIndexOutOfBoundsException, which this method does not
            // catch.
            VersionStatus statusEnum = (VersionStatus.values()[status]);

            String message = "";

            switch (statusEnum) {
                case TRVersionStatusOK:
                    message = "PollKit is up to date";
                    break;
                case TRVersionStatusUpdateAvailable:
                    message = "There is a new version of the PollKit available. Please visit www.pollkit.example for more information.";
                    break;
                case TRVersionStatusUpdateNow:
                    message = "Your version of the PollKit is no longer supported and all features have been turned off. Please visit www.pollkit.example for more information. ";
                    com.fenlania.internal.AppStateManager.getInstance().disable();
                    break;
            }
            // Only the update-now status logs at error level; the other two log at info.
            if (statusEnum == VersionStatus.TRVersionStatusUpdateNow) {
                Log.e("TRLogTag", message);
            } else {
                Log.i("TRLogTag", message);
            }
        }
    }

    /**
     * Declaration order sets the ordinals that server status codes map onto, so reordering the
     * constants changes what each code means.
     */
    public enum VersionStatus {
        TRVersionStatusOK, TRVersionStatusUpdateAvailable, TRVersionStatusUpdateNow
    };
}
