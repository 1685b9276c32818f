/*
 * Web client for the policy and terms screen. http and https links load inside the WebView, while
 * any other scheme goes to an ACTION_VIEW intent and the screen closes. The loading spinner is
 * swapped for the WebView each time a page finishes.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PolicyWebViewClient extends WebViewClient {
    final PolicyAndTerms terms;

    PolicyWebViewClient(PolicyAndTerms t) {
        terms = t;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = false;
        if (url.startsWith("http:") || url.startsWith("https:")) {
            result = false;
        } else {
            // Non-web links are handed to another app
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                terms.startActivity(intent);
                terms.finish();
            } catch (ActivityNotFoundException e) {
                // No app handles this link; the screen stays open.
            }
            // true is returned even when no app was found, so the WebView never loads a non-web
            // link itself.
            result = true;
        }
        return result;

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        terms.progressBar1.setVisibility(View.GONE);
        terms.webView.setVisibility(View.VISIBLE);
    }
}
