/*
 * Turns an Appnext ad error string into a message for the user. It first hides the screen's
 * progress display, then maps the text to an ErrorMessages constant and shows it as a short toast.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.widget.Toast;

import com.appnext.core.callbacks.OnAdError;

import welledor.android.com.welledor.util.ErrorMessages;

class AppnextAdErrorListener implements OnAdError {
    final ExternalPointProviderList activity;

    AppnextAdErrorListener(ExternalPointProviderList activity) {
        this.activity = activity;
    }
    @Override
    public void adError(String error) {
        // Hidden before the message so progress stops showing once the ad request has failed.
        activity.hideProgress();
        String message;
        // Matching is exact and case-sensitive. Any unlisted text, like a missing market app,
        // falls back to INTERNAL_ERROR. A null error would throw a NullPointerException, since the
        // switch is on a String.
        switch (error) {
            case "Connection Error":
                message = ErrorMessages.CONNECTION_ERROR;
                break;
            case "Too Slow Connection":
                message = ErrorMessages.SLOW_CONNECTION_ERROR;
                break;
            case "Ad Not Ready":
                message = ErrorMessages.AD_NOT_READY;
                break;
            case "No Ads":
                message = ErrorMessages.NO_ADS;
                break;
            case "Internal error":
                message = ErrorMessages.INTERNAL_ERROR;
                break;
            case "No market installed on the device":
                message = ErrorMessages.INTERNAL_ERROR;
                break;
            case "Timeout":
                message = ErrorMessages.TIMEOUT;
                break;
            default:
                message = ErrorMessages.INTERNAL_ERROR;
                break;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
