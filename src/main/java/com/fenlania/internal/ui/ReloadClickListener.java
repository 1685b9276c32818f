/*
 * Reloads the survey page when the retry button is tapped and hides that button until another load
 * error shows it again.
 */
package com.fenlania.internal.ui;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final TRSurveyActivity activity;

    ReloadClickListener(TRSurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.webView.reload();
        this.activity.retryButton.setVisibility(View.GONE);
    }
}
