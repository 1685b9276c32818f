/*
 * Handles the button in the back-press alert that leaves the survey. It loads the offer's abandon
 * URL with the respondent identifier put into it.
 */
package com.fenlania.internal.ui;

import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.CookieManager;

class RetryDialogListener implements DialogInterface.OnClickListener {
    final TRSurveyActivity activity;

    RetryDialogListener(TRSurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Set before loading so that TRSurveyActivity.onUrlLoaded keeps the progress dialog up
        // through any pages that are not survey pages.
        this.activity.fallbackPending = true;
        this.activity.webView.stopLoading();
        this.activity.setProgressVisible(true);
        // The identifier is normally set from a pre-entry URL, but a later survey URL clears it,
        // so the cookie written at that time is the fallback.
        if (this.activity.cpIdentifier == null) {
            // Recover the identifier from the cookies of the offer host.
            String offerUrl = this.activity.surveyConfig.offerUrl;
            String cookies = CookieManager.getInstance().getCookie(offerUrl);
            if (cookies != null) {
                String[] parts = cookies.split(";");
                int count = parts.length;

                for(int index = 0; index < count; ++index) {
                    String cookie = parts[index].trim();
                    int separator = cookie.indexOf('=');
                    // For the cookie header "a=1; cp_identifier=abc", the second part trims to
                    // "cp_identifier=abc", the separator is at 13 and the value is "abc".
                    if (separator >= 0 && cookie.substring(0, separator).trim().equals("cp_identifier")) {
                        this.activity.cpIdentifier = cookie.substring(separator + 1);
                        break;
                    }
                }
            }
        }

        String abandonUrl = this.activity.surveyConfig.abandonUrl;
        // Decoding first turns a percent-encoded placeholder back into literal braces, so the
        // replace below can match it.
        abandonUrl = Uri.decode(abandonUrl);
        // With no identifier found, the placeholder is replaced by an empty string rather than
        // left in the URL.
        abandonUrl = abandonUrl.replace("{CP_IDENTIFIER}", this.activity.cpIdentifier != null ? this.activity.cpIdentifier : "");
        this.activity.webView.loadUrl(abandonUrl);
        dialog.dismiss();
    }
}
