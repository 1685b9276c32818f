/*
 * Drives an offer wall inside the host activity's layout. A main WebView loads the offer list with
 * request parameters appended, and a JavaScript bridge lets that page hand back a raw campaign
 * list for filtering. Each link tapped in the main view is loaded in a second redirect WebView
 * instead, whose client inspects every URL. Redirect URLs carry points and a transaction id in
 * their path and a package name in their query; these are saved to PokktStorage and queued for
 * DbManager. A later store URL for that same package opens the store app. The fields
 * transactionID, points and packageName carry state from one redirect URL to the next, so a
 * webredirect URL must be seen before a matching store URL is recorded as an install.
 */
package com.app.pokktsdk;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.app.pokktsdk.exceptions.PokktException;
import com.app.pokktsdk.util.AndroidDeviceInfo;
import com.app.pokktsdk.util.DbManager;
import com.app.pokktsdk.util.HttpUtils;
import com.app.pokktsdk.util.Logger;
import com.app.pokktsdk.util.Parser;
import com.app.pokktsdk.util.PokktStorage;
import com.app.pokktsdk.util.PokktUtils;

public class GetCoinScreen {
	WebView adview;
	WebView webRedirect;
	ProgressBar progress;
	ProgressBar indeterminateProgress;
	/**
	 * Progress value at which the main page counts as fully loaded and the determinate bar is
	 * hidden.
	 */
	int ProgressBar_DONE = 100;
	ShowOfferwallActivity offerwallActivity;
	PokktPackage pokktPackage;
	/**
	 * Set from the path of the last webredirect or selfredirect URL, and copied to storage again
	 * when a store URL for packageName follows.
	 */
	String transactionID,points;
	/**
	 * Package named by the last webredirect URL's package parameter; null until one is seen, and
	 * compared with the id of a later store URL.
	 */
	String packageName;
	public GetCoinScreen(ShowOfferwallActivity offerWallActivity, PokktPackage pokktPackage) 
	{
		super();
		this.offerwallActivity = offerWallActivity;
		this.pokktPackage = pokktPackage;
		Logger.e("GetCoinScreen:: isAboveICS " + (AndroidDeviceInfo.getApiVersion() >= 14));
	}

	@SuppressLint("SetJavaScriptEnabled") void show(PokktConfig config) throws PokktException
	{
        // Layout and view ids are looked up by name at run time in the host app's package, so
        // those resources must exist there under exactly these names.
        int web_layout = offerwallActivity.getResources().getIdentifier("web_layout","layout", offerwallActivity.getApplicationContext().getPackageName());
		offerwallActivity.setContentView(web_layout);
		int id_web = offerwallActivity.getResources().getIdentifier("id_web","id", offerwallActivity.getApplicationContext().getPackageName());
		adview = (WebView) offerwallActivity.findViewById(id_web);
		int id_progress = offerwallActivity.getResources().getIdentifier("id_progress","id", offerwallActivity.getApplicationContext().getPackageName());
		int id_web_redirect = offerwallActivity.getResources().getIdentifier("id_web_redirect","id", offerwallActivity.getApplicationContext().getPackageName());
		webRedirect = (WebView) offerwallActivity.findViewById(id_web_redirect);
		int id_indeterminate_progress = offerwallActivity.getResources().getIdentifier("id_indeterminate_progress","id", offerwallActivity.getApplicationContext().getPackageName());
		indeterminateProgress = (ProgressBar)offerwallActivity.findViewById(id_indeterminate_progress);
		progress = (ProgressBar)offerwallActivity.findViewById(id_progress);
		progress.setProgress(10);
		progress.setMax(100);
		// The determinate bar tracks the main page's load; the redirect view's spinner is hidden
		// as soon as the main view reports progress, and the bar disappears at 100.
		adview.setWebChromeClient(new 
				WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				Logger.e("GetCoinScreen:: WebChromeClient onProgressChanged ...");
				if(progress.getVisibility()==View.GONE)
				    progress.setVisibility(View.VISIBLE);
				if(indeterminateProgress.getVisibility()==View.VISIBLE)
					indeterminateProgress.setVisibility(View.INVISIBLE);
				setValue(newProgress);
				if(newProgress == ProgressBar_DONE)
				    progress.setVisibility(View.GONE);
				super.onProgressChanged(view, newProgress);
			}
			public void setValue(int progress) {
				GetCoinScreen.this.progress.setProgress(progress);
			}
		}
				);
		adview.setWebViewClient(new WebViewClient() {
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Logger.e("Offerwall load failed: " + description + ":" + failingUrl);
				// A load error in the main view ends the offer wall by finishing the activity.
				offerwallActivity.finish();
			}
			public void onPageFinished(WebView view, String url) {
				Logger.e("GetCoinScreen:: WebViewClient onPageFinished " + url);
				if(progress.getVisibility()==View.VISIBLE)
				    progress.setVisibility(View.GONE);
				// Store URLs skip the superclass callback; all others pass through to it.
				if(url.startsWith("market://details?"));
				else super.onPageFinished(view, url);
				return;
			}
			public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
				Logger.e("GetCoinScreen:: onPageStarted url is " + url);
				if(url.startsWith("market://details?"));
				else super.onPageStarted(view, url, favicon);
				return;
			}
			/**
			 * Load the URL in the redirect web view
			 * @return always return true
			 */
			public boolean shouldOverrideUrlLoading(WebView web_view, String url){
				Logger.e("GetCoinScreen:: shouldOverrideUrlLoading url is " + url);
				// Returning true keeps the main view on the offer list while the tapped URL loads
				// in the redirect view.
				redirectWebView(url);
				return true;
			}
		});
		
		// prepare package and convert to as request
		String sParams = PokktPackage.getPokktPackage().prepareRequestString(offerwallActivity, offerwallActivity.pokktConfig, true);
		/* An instance of this class will be registered as a JavaScript interface */
		MyJavaScriptInterface mjsi = new MyJavaScriptInterface(offerwallActivity);
		// Registered before the first load, so the page can call AndroidFunction.getCampaignList
		// once its scripts run.
		adview.addJavascriptInterface(mjsi, "AndroidFunction");
		adview.getSettings().setJavaScriptEnabled(true);
		
		// The prepared parameter string follows the query mark, and HttpUtils.resolve receives the
		// full URL before it is loaded.
		String url = HttpUtils.resolve(offerwallActivity, "http://www.offerwall.example/mobile/userInfo?" + sParams);
		
		Logger.e("GetCoinScreen:: calling get campaign list with url " + url);
		adview.loadUrl(url);
		// One analytics event is sent for each call to show.
		PokktUtils.sendAnalyticsEvent(offerwallActivity, "offer wall open", null);
	}

	/**
	 * JavaScript interface
	 */
	public class MyJavaScriptInterface {

		Context mContext;
		/** Instantiate the interface and set the context */
		MyJavaScriptInterface(Context c) {
			mContext = c;
		}
		/**
		 * Filter the list of campaigns and send it to the WebView JavaScript
		 * @param campaign_list_json - list of campaigns from the API response
		 */
		@JavascriptInterface()
		public void getCampaignList(final String campaign_list_json) {
			Logger.e("MyJavaScriptInterface:: raw campaign_list_json start ...");
			Logger.e(campaign_list_json);
			Logger.e("MyJavaScriptInterface:: raw campaign_list_json end ...");
			// Parser.getCampaignAvailable filters the raw list using the context; a null result
			// means nothing is sent back to the page.
			final String campaignAvailable = Parser.getCampaignAvailable(campaign_list_json,mContext);
			
			if (campaignAvailable == null)
				Logger.e("Filtered Campaign List is empty");
			else {
				Logger.e("MyJavaScriptInterface:: filtering campaign_list_json after filtering " + campaignAvailable);
				// JavascriptInterface methods run off the UI thread, so loading the javascript:
				// URL that calls updateCampaignList is posted to the activity's UI thread.
				GetCoinScreen.this.offerwallActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// The filtered string is spliced in unquoted, so it must already be a
						// valid JavaScript expression such as a JSON array or object.
						adview.loadUrl("javascript:updateCampaignList("+campaignAvailable+")"); 
						
					}
				});
				Logger.e("MyJavaScriptInterface:: filtering campaign_list_json end ...");
			}
		}
	}
	
	/**
	 * Redirect a webview to a redirected URL
	 * @param url
	 */
	final void redirectWebView(final String url){
		Logger.i("Redirected URL is :"+url);
		// Each call installs a fresh client on the redirect view before loading, replacing the one
		// from the previous call.
		webRedirect.getSettings().setJavaScriptEnabled(true);
		webRedirect.setWebViewClient(new WebViewClient() {

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Logger.i("Redirected URL inside is :"+url);
				// Three URL kinds are checked in order: store or appinstall URLs, then
				// webredirect, then selfredirect; a URL that matches the first is never checked
				// against the others.
				if(url.contains("appinstall") || url.contains("market://details?") || url.contains("https://play.google.com/store/apps/")){
					
					Logger.e("shouldOverrideUrlLoading appinstall/market trying to load market url " + url);

					boolean install = false;
				
					// With no query mark, indexOf gives -1 and the whole URL is split as the
					// query. Example: a query id=com.x&hl=en gives the pairs id=com.x and hl=en,
					// and packageinstall becomes com.x; a pair with no value or an extra equals
					// sign does not split into exactly two parts and is ignored.
					String values = url.substring(url.indexOf("?")+1);
					String[] pairs = values.split("&");
					String packageinstall="";
					for (String query : pairs) {
						Logger.e("shouldOverrideUrlLoading webredirect query string pair found " + query);
	
						String[] queryparms = query.split("=");
						Logger.e("shouldOverrideUrlLoading webredirect query string pair parts are " + queryparms.length);
						if("id".equalsIgnoreCase(queryparms[0]) && queryparms.length == 2){
							Logger.e("shouldOverrideUrlLoading webredirect query string found package " + queryparms[1]);
							packageinstall = queryparms[1];
							
						}
					}
					// The install is recorded only when the store URL names the package taken from
					// the last webredirect URL; otherwise nothing is stored and returning true
					// cancels the load.
					if(packageinstall.equals(packageName)){
						
						try{
							Logger.e("shouldOverrideUrlLoading appinstall/market package name : " + packageinstall);
							Logger.e("shouldOverrideUrlLoading appinstall/market t_id : " + transactionID);
							Logger.e("shouldOverrideUrlLoading appinstall/market points : " + points);
						
							// Storage is filled before the DbManager job is queued, and the job
							// reads the store when it runs.
							PokktStorage.getStore(offerwallActivity).setPackageInstall(packageinstall);
							PokktStorage.getStore(offerwallActivity).setPoints(points);
							PokktStorage.getStore(offerwallActivity).setTransactionId(transactionID);
							PokktStorage.getStore(offerwallActivity).setWebdirect(false);
							PokktStorage.getStore(offerwallActivity).setAppInstall(true);
							}
						catch (Exception e) {
							Logger.printStackTrace("shouldOverrideUrlLoading"+" appinstall/market Error:", e);
						}
						
						Logger.e("shouldOverrideUrlLoading"+" appinstall/market install open true");
						PokktUtils.execute(new Runnable() {

							@Override
							public void run() {
								try{
								
								DbManager.add(offerwallActivity,PokktStorage.getStore(offerwallActivity),"0");
								}
								catch (Exception e) {
									Logger.printStackTrace(e);
								}

							}

						});
						
						if(url.contains("https://play.google.com/store/apps/")){
							 // The store's web prefix is swapped for the market scheme, so a web
							 // details path becomes a market details URL that the store app
							 // handles.
							 String secondaryurl=url.replace("https://play.google.com/store/apps/","market://");
							webRedirect.stopLoading();
							Intent intent = new Intent("android.intent.action.VIEW",Uri.parse(secondaryurl));
							try {
								offerwallActivity.startActivity(intent);
								// install stays false if no activity can handle the intent, and
								// returning false then lets the redirect view load the URL itself.
								install = true;
							} catch (ActivityNotFoundException e) {
								Logger.printStackTrace("shouldOverrideUrlLoading"+" appinstall/market Error:", e);
							}
							
						} else{
							webRedirect.stopLoading();
							Intent intent = new Intent("android.intent.action.VIEW",Uri.parse(url));
							try {
								offerwallActivity.startActivity(intent);
								install = true;
							} catch (ActivityNotFoundException e) {
								Logger.printStackTrace("shouldOverrideUrlLoading"+" appinstall/market Error:", e);
							}
							
						}
						
						}
					else{
						Logger.e(packageName+" not equal to "+packageinstall);
						install = true;
					
				} 
					
					return install;
					
				}
				
				else if(url.contains("webredirect")){
					Logger.e("shouldOverrideUrlLoading webredirect trying to load web url " + url);

						try{

								// Points and transaction id are read from the path, counting from
								// the end. Example: a path ending /178/50/300758/webredirect
								// splits so that the last part is webredirect, transactionID is
								// 300758 and points is 50; URLs with three or fewer
								// slash-separated parts are only logged.
								String[] arr = url.split("/");
								
								if(arr.length > 3 ){
									transactionID = arr[arr.length-2];
									points = arr[arr.length-3];
						
									Logger.e("shouldOverrideUrlLoading webredirect t_id : " + transactionID);
									Logger.e("shouldOverrideUrlLoading webredirect points : " + points);
									
									PokktStorage.getStore(offerwallActivity).setPoints(points);
									PokktStorage.getStore(offerwallActivity).setTransactionId(transactionID);
									// The flags tell stored records apart: webredirect sets
									// webdirect true, selfredirect sets both false, and a matched
									// store URL sets appInstall true.
									PokktStorage.getStore(offerwallActivity).setWebdirect(true);
									PokktStorage.getStore(offerwallActivity).setAppInstall(false);
								
								}
								else
									Logger.e("shouldOverrideUrlLoading webredirect url " + url + " is not proper. expecting like http://www.offerwall.example/mobile/proceed/178/50/300758/webredirect");
								
							} catch (Exception e) {
								Logger.printStackTrace("shouldOverrideUrlLoading"+" webredirect Error:", e);
							}
					
					try {
						
						String values = url.substring(url.indexOf("?")+1);
						String[] pairs = values.split("&");
						
						for (String query : pairs) {
							Logger.e("shouldOverrideUrlLoading webredirect query string pair found " + query);
		
							String[] queryparms = query.split("=");
							Logger.e("shouldOverrideUrlLoading webredirect query string pair parts are " + queryparms.length);
							if("package".equalsIgnoreCase(queryparms[0]) && queryparms.length == 2){
								Logger.e("shouldOverrideUrlLoading webredirect query string found package " + queryparms[1]);
								// A later store URL must match this package name to be recorded as
								// an install.
								packageName = queryparms[1];
								PokktStorage.getStore(offerwallActivity).setPackageInstall(queryparms[1]);
								
							}
						}
					} 
					catch (Exception e) {
						Logger.printStackTrace("shouldOverrideUrlLoading"+" webredirect query string parsing Error:", e);
					}
					

					// A record is queued even when path parsing failed, using whatever the store
					// holds when the job runs.
					PokktUtils.execute(new Runnable() {
					
						@Override
						public void run() {
							try {
									DbManager.add(GetCoinScreen.this.offerwallActivity,PokktStorage.getStore(GetCoinScreen.this.offerwallActivity),"0");
							
							} catch (Exception e) {
								Logger.printStackTrace(e);
							}
						}
					});
									
				} 

				else if(url.contains("selfredirect")){
					Logger.e("shouldOverrideUrlLoading selfredirect trying to load web url " + url);

					try{

							String[] arr = url.split("/");
							
							// Same path layout as webredirect, but no package name is read from
							// the query.
							if(arr.length > 3 ){
								transactionID = arr[arr.length-2];
								points = arr[arr.length-3];
					
								Logger.e("shouldOverrideUrlLoading selfredirect t_id : " + transactionID);
								Logger.e("shouldOverrideUrlLoading selfredirect points : " + points);
								
								PokktStorage.getStore(offerwallActivity).setPoints(points);
								PokktStorage.getStore(offerwallActivity).setTransactionId(transactionID);
								PokktStorage.getStore(offerwallActivity).setWebdirect(false);
								PokktStorage.getStore(offerwallActivity).setAppInstall(false);
							
							}
							else
								Logger.e("shouldOverrideUrlLoading selfredirect url " + url + " is not proper. expecting like http://www.offerwall.example/mobile/proceed/178/50/300758/webredirect");
							
						} catch (Exception e) {
							Logger.printStackTrace("shouldOverrideUrlLoading"+" selfredirect Error:", e);
						}
				
					PokktUtils.execute(new Runnable() {
					
						@Override
						public void run() {
							try {
									DbManager.add(GetCoinScreen.this.offerwallActivity,PokktStorage.getStore(GetCoinScreen.this.offerwallActivity),"0");
							
							} catch (Exception e) {
								Logger.printStackTrace(e);
							}
						}
					});
									
				} 
				
				// Returning false lets the redirect view load webredirect, selfredirect and any
				// other URL itself.
				return false;
			}
			public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
				Logger.e("onPageStarted = " + url);
				// The spinner shows while the redirect view loads and is hidden on finish or on
				// error.
				if(indeterminateProgress.getVisibility()==View.INVISIBLE)
					indeterminateProgress.setVisibility(View.VISIBLE);
				if(url.startsWith("market://details?"));
				else super.onPageStarted(view, url, favicon);
				return;
			}
			public void onPageFinished(WebView view, String url) {
				Logger.e("onPageFinished = " + url);
				if(indeterminateProgress.getVisibility()==View.VISIBLE)
					indeterminateProgress.setVisibility(View.INVISIBLE);
				if(url.startsWith("market://details?"));
				else super.onPageFinished(view, url);
				return;
			}
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// Unlike the main view, an error here only hides the spinner and leaves the
				// activity open.
				indeterminateProgress.setVisibility(View.INVISIBLE);
				Logger.e("onReceivedError = " + failingUrl);
				super.onReceivedError(view, errorCode, description, failingUrl);
			}
			
		});
		webRedirect.loadUrl(url);
	}
}
