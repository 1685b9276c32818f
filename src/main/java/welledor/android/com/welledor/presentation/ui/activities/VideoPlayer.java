/*
 * Receives the embed code, an optional title and the video id as intent extras from createIntent,
 * and renders the embed code inside a minimal HTML page in a WebView. The video id is kept so that
 * leaving the player can hand it back to VideoList.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.google.android.gms.analytics.HitBuilders;

import welledor.android.com.welledor.R;
import welledor.android.com.welledor.WelledorApplication;

/**
 * Plays one video from its embed code. Leaving the player returns to the video list with the
 * video marked as watched, which credits its points.
 */
public class VideoPlayer extends AppCompatActivity {

    /**
     * Extra keys shared by createIntent and onCreate; both must use the same names or the extras
     * read back as null.
     */
    private static final String EXTRA_IFRAME = "iframe_code";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_VIDEO_ID = "video_id";

    /**
     * Kept from the launching intent because onBackPressed needs it after onCreate has returned.
     */
    private String videoId;

    public static Intent createIntent(Context context, String iframeCode, String title, String videoId) {
        Intent intent = new Intent(context, VideoPlayer.class);
        intent.putExtra(EXTRA_IFRAME, iframeCode);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_VIDEO_ID, videoId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        WelledorApplication.getTracker().setScreenName("Video Player");
        WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        videoId = getIntent().getStringExtra(EXTRA_VIDEO_ID);
        // Without a title extra the activity keeps its default label.
        if (getIntent().getStringExtra(EXTRA_TITLE) != null) {
            setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }
        WebView webView = (WebView) findViewById(R.id.videoWebView);
        // Embedded video players run JavaScript, so the page would not play without it.
        webView.getSettings().setJavaScriptEnabled(true);
        // A WebChromeClient is set because a WebView without one does not play HTML5 video.
        webView.setWebChromeClient(new WebChromeClient());
        // The zero body margin lets the embedded player sit flush with the view edges; with a null
        // base URL the page has no origin of its own.
        webView.loadDataWithBaseURL(null, "<html><body style=\"margin:0\">"
                + getIntent().getStringExtra(EXTRA_IFRAME) + "</body></html>", "text/html", "utf-8", null);
    }

    @Override
    public void onBackPressed() {
        // Back does not just pop the stack: it starts VideoList with true and the video id, then
        // finishes the player.
        startActivity(VideoList.createIntent(this, true, videoId));
        finish();
    }
}
