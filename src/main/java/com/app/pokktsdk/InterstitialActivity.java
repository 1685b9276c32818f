/*
 * Shows an interstitial ad whose HTML creative arrives in the launching intent as an AdCampaign,
 * rendering it in a full-screen WebView. The page's script talks back through an
 * InterstitialInterface bridge, which can close the ad or request a reward first. The back key can
 * also close the ad unless the campaign flag or the AdConfig disables it. Every close path goes
 * through onInterstitialClosed, and the adClosed flag makes its cleanup run once. If setup throws,
 * the play lock is released and the activity finishes without the close callbacks.
 */
package com.app.pokktsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.app.pokktsdk.delegates.PokktCustomNetworkAdDelegate;
import com.app.pokktsdk.model.AdCampaign;
import com.app.pokktsdk.util.Logger;
import com.app.pokktsdk.util.PokktUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class InterstitialActivity extends Activity{
	
private AdCampaign adCampaign;	
private boolean backButtonDisabled ;
private AdConfig adConfig;
/**
 * Set on the first close and never cleared; atomic because the bridge calls arrive on a WebView
 * thread while back presses arrive on the main thread.
 */
private final AtomicBoolean adClosed = new AtomicBoolean(false);

	@SuppressLint({ "AddJavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {

			// Must run before setContentView below, or the window feature request is rejected.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			adCampaign = (AdCampaign) getIntent().getSerializableExtra("adCampaign");
			WebView web = new WebView(this);
			web.setBackgroundColor(Color.BLACK);
			web.getSettings().setJavaScriptEnabled(true);
			// The page reaches the bridge as the global object Android, for example
			// Android.closeInterstitial().
			web.addJavascriptInterface(new InterstitialInterface(this),
					"Android");
			// These file-URL setters only exist from API 16, hence the version checks.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
				web.getSettings().setAllowUniversalAccessFromFileURLs(false);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
				web.getSettings().setAllowFileAccessFromFileURLs(false);

			// Alerts are confirmed at once so the page's alert call returns instead of waiting for
			// a dialog that is never shown.
			web.setWebChromeClient(new WebChromeClient() {
				@Override
				public boolean onConsoleMessage(ConsoleMessage cmsg) {
					Logger.d("FROM JS Console :: " + cmsg.message());
					return true;

				}
				
				@Override
				public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
	                Logger.d("FROM JS Console :: " +message);
	                result.confirm();
	                return true;
	            }
				

			});
			Logger.d("Creative:"
					+ adCampaign.getInterstitialCreative());
			// A base URL, when given, lets relative links in the creative resolve; otherwise the
			// HTML loads with no base.
			if(PokktUtils.hasValue(adCampaign.getInterstitialBaseUrl())){
				web.loadDataWithBaseURL(adCampaign.getInterstitialBaseUrl(), adCampaign.getInterstitialCreative(), "text/html", "UTF-8", "");
			}else{
				web.loadDataWithBaseURL(null, adCampaign.getInterstitialCreative(), "text/html",
						"UTF-8", null);
			}
			
			setContentView(web);
			
			adConfig = (AdConfig) getIntent().getSerializableExtra("adConfig");
			
			// Flag mapping: 0 defers to the AdConfig, -1 forces the back key off, 1 forces it on;
			// any other value leaves the field at false, so back stays enabled.
			switch(adCampaign.getBackButtonDisableFlag()){
			case 0:
				backButtonDisabled = adConfig.isBackButtonDisabled();
				break;
			case -1:
				backButtonDisabled = true;
				break;
			case 1:
				backButtonDisabled = false;
				break;
			default:
				break;
					
			}
				

			// Reached only when every setup step above succeeded.
			PokktCustomNetworkAdDelegate.onAdDisplayed(this, adCampaign.getNetwork(), adConfig);
			
		} catch (Exception e) {
			// The play lock is released here because the close path that normally releases it
			// never runs on failure.
			PokktState.releasePokktPlayLock();
			this.finish();

		}
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

	class InterstitialInterface {
		Context context;

		InterstitialInterface(Context context) {
			this.context = context;
		}

		@JavascriptInterface
		public void closeInterstitial() {
			Logger.i(" InterstitialActivity Closed");
			// A plain close never grants a reward.
			onInterstitialClosed(false);
		}
		
		@JavascriptInterface
		public void gratifyInterstitial() {
			Logger.i(" InterstitialActivity gratify");
			// Once the ad is closed, a late gratify call grants nothing.
			if (adClosed.get()) {
				return;
			}
			if (adConfig.isRewarded()) {
				Logger.i("Interstitial is incentivised!");

								// Gratify the user only for vc > 0.
								if (adCampaign.getVc() > 0) {
									Logger.i("finally, Interstitial vc is "+adCampaign.getVc()+"! notify user...");
									PokktCustomNetworkAdDelegate.onRewardedAdGratified(
											InterstitialActivity.this, adCampaign.getVc(),
											adCampaign.getNetwork(), adConfig);
								} else {
									Logger.i("Not gratifying to user as vc is :"+adCampaign.getVc());
								}

			} else {
				Logger.i("Interstitial is not incentivised!");

			
			}
			// The ad closes after gratification whether or not a reward was granted.
			onInterstitialClosed(false);

		}

		
	}
	
	@Override
	public void onBackPressed() {
		// While disabled, the press is swallowed and the ad stays open.
		if(!backButtonDisabled){
			super.onBackPressed();
			onInterstitialClosed(true);
		}else{
			Logger.d("Back button is disabled ... no action taken !!");
		}
	}
	
		private void onInterstitialClosed(final boolean backPressed) {
		// Only the first caller passes; for example, a script close and a back press arriving
		// together produce one close callback.
		if (!adClosed.compareAndSet(false, true)) {
			return;
		}
		// The page's script calls in on the WebView's thread; the close runs on the main thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The campaign is cleared and the delegate told before the play lock is released,
				// so the next ad cannot start while this one is being torn down.
				PokktState.clearAdCampaign(adConfig);

				PokktCustomNetworkAdDelegate.onAdClosed(InterstitialActivity.this, backPressed,
						adCampaign.getNetwork(), adConfig);

				PokktState.releasePokktPlayLock();
				InterstitialActivity.this.finish();
			}
		});
	}

}
