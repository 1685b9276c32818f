/*
 * Static entry points the host app calls to initialise the SDK, check, cache and show ads, run
 * offerwall coin flows, and report installs and purchases. Apart from the setup helpers, each
 * operation first checks PokktState.isPokktInitialized and reports failure through a delegate
 * instead of throwing. The ad calls pass a clone of the caller's AdConfig downstream, while their
 * delegate callbacks receive the caller's original object. Under the offerwall-only integration
 * type, the video-ad calls fail at once. Network work is handed to task objects, whose
 * TaskCallback results reach the offerwall delegate.
 */
package com.app.pokktsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.pokktsdk.delegates.AdCampaignDelegate;
import com.app.pokktsdk.delegates.DelegateFactory;
import com.app.pokktsdk.delegates.ToastMessageDelegate;
import com.app.pokktsdk.enums.PokktEvents;
import com.app.pokktsdk.enums.PokktIntegrationType;
import com.app.pokktsdk.listeners.TaskCallback;
import com.app.pokktsdk.model.EventInfo;
import com.app.pokktsdk.model.InAppPurchaseDetail;
import com.app.pokktsdk.model.Network;
import com.app.pokktsdk.model.NetworkTrackerInfo;
import com.app.pokktsdk.notification.NotificationScheduler;
import com.app.pokktsdk.session.SessionManager;
import com.app.pokktsdk.tasks.CheckCampaignAvailableTask;
import com.app.pokktsdk.tasks.CheckTransactionOperationTask;
import com.app.pokktsdk.tasks.RemoveExpiredOffersTask;
import com.app.pokktsdk.tasks.SendAppInstallEventTask;
import com.app.pokktsdk.tasks.SendIAPDetailsTask;
import com.app.pokktsdk.tasks.SendNetworkTrackerTask;
import com.app.pokktsdk.util.AndroidDeviceInfo;
import com.app.pokktsdk.util.Logger;
import com.app.pokktsdk.util.PokktStorage;
import com.app.pokktsdk.util.PokktUtils;

public class PokktManager {

	/**
	 * Initialises Pokkt. This must be called first for any integration.
	 * 
	 * @param context
	 * @param pokktConfig
	 */
	public static void initPokkt(final Context context, PokktConfig pokktConfig) {

		Logger.e("pokkt is initialising...");
		try {

			// A repeat call re-sends the initialised callback instead of running setup again.
			if (PokktState.isPokktInitialized()) {
				Logger.e("Please call init only once!!");
				PokktUtils.callPokktInitializedDelegate(context, PokktState.isPokktInitialized());
				return;
			}
			
			// Guards against a second init arriving while one is still in progress; that caller
			// just returns.
			if(!PokktState.acquirePokktInitLock()){
				Logger.e("Pokkt initializing !");
				return;
			}
			
			//check permission
			PokktUtils.checkPermissions(context);

			// check resources
			PokktUtils.checkResources(context);
			
			// update location info
			AndroidDeviceInfo.updateLocationInfo(context);
			
			PokktUtils.initGooglePlayServices(context);

			// update pokkt config 
			updatePokktConfig(pokktConfig);
			// The config is stored in PokktState first, so the steps below that read it see the
			// new value.
			PokktUtils.populateConfigOptionalParams(context, pokktConfig);
			
			// clean the networks and remove any old entries.
			PokktState.cleanNetworks();

			// if session is not started, start session.
			if(!SessionManager.hasSessionStarted()){
				// A session must exist before session data is sent a few lines below.
				startSession(context);
			}
			
			// A stored access key means the user is already registered, so networks are fetched
			// and session data sent; without one, registration runs instead.
			if(PokktUtils.hasValue(
					PokktStorage.getStore(context).getAccessKey())){
				//Fetch networks and send status.
				PokktUtils.fetchNetworks(context,pokktConfig);
				SessionManager.sendSessionDataToServer(context, pokktConfig);
			}else{
				// register the user.
				PokktUtils.registerUser(context, pokktConfig);
			}


			// Remove expired offers.
			new RemoveExpiredOffersTask(context, pokktConfig,null).submitParallel();

			
			// Records the current time as last seen, in milliseconds since the epoch.
			PokktStorage.getStore(context).setLastSeen(
					System.currentTimeMillis());

			// Remove cached notification images.
			PokktUtils.cleanNotificationFolder(context, pokktConfig);

			// Start scheduler
			NotificationScheduler scheduler = new NotificationScheduler(context);
			scheduler.scheduleNotificationPull();
			
			PokktUtils.fetchGoogleAdSetting(context);


		} catch (Exception e) {
			Logger.printStackTrace("Failed To Initialize Pokkt ! ", e);
			// Any exception during setup is reported to the app as a failed initialisation.
			PokktUtils.sendPokktInitializedCallback(context, false);
		}

	}
	
	public static void updatePokktConfig(PokktConfig pokktConfig) {
		PokktState.setPokktConfig(pokktConfig);
		
	}

	/**
	 * To make the logs in pokkt visible.
	 * 
	 * @param context
	 * @param shouldLog
	 */
	public static void setDebug(Context context, boolean shouldLog){
		Logger.setShouldLog(context, shouldLog);
		}

	
	/**
	 * Starts a user session.
	 */
	public static void startSession(Context context){
		SessionManager.startSession(context);
	}
	
	/**
	 * Ends the current user session.
	 */
	public static void endSession(){
		SessionManager.endSession();
		}
	
	
	/**
	 * This method can be used to get the points of a Rewarded Ad. 
	 *  
	 */	
	
	public static float getRewardedAdVc (AdConfig adConfig) {
		// Stays 0 when not initialised, when the config is null, when no ad is available, or when
		// an exception occurs.
		float vc = 0;
		try {
			if (!PokktState.isPokktInitialized()) {
				Logger.e("Getting Rewarded Ad Vc failed: Init Failed");
			} else if (adConfig == null) {
				Logger.e("AdConfig is Null");
				
			} else {
				AdConfig loadConfiguration = adConfig.clone();
				if(PokktState.isAdAvailable(loadConfiguration))
				{
				vc = PokktState.getPoints(loadConfiguration);
				}
				
			
			}
		} catch (Exception e) {
			Logger.printStackTrace("Could not get Rewarded Ad Vc", e);
		}
		
		return vc;
	}
	
	public static void checkAdAvailability(final Context context, AdConfig adConfig) {
		try {
			if (!PokktState.isPokktInitialized()) {
				PokktUtils.callPokktInitializedDelegate(context, false);
				Logger.e("Check Ad Availability failed: Init Failed");
			} else if (adConfig == null) {
				Logger.e("AdConfig is Null");
				if(DelegateFactory.getAdDelegate()!=null){
					DelegateFactory.getAdDelegate().onAdAvailabilityStatus(adConfig, false);
				}
			} else {
				AdConfig loadConfiguration = adConfig.clone();
				// Offerwall-only integrations have no video ads, so availability is reported
				// false.
				if(PokktState.getPokktConfig().getIntegrationType() == PokktIntegrationType.INTEGRATION_TYPE_OFFERWALL_ONLY){
					if(DelegateFactory.getAdDelegate()!=null){
						DelegateFactory.getAdDelegate().onAdAvailabilityStatus(adConfig, false);
					}
				}else{
					if(PokktState.isAdAvailable(loadConfiguration))
					{	
						Network currentNetwork =PokktState.getCurrentNetwork(loadConfiguration);
						try{
							// The static flag makes the ad-available tracker go out at most once
							// while the flag stays set, across all calls.
							if(!PokktState.isAdAvailableTrackerSent && currentNetwork != null){
								// A network id that is not numeric makes parseInt throw; the
								// finally block still reports availability as true.
								NetworkTrackerInfo tracker = new NetworkTrackerInfo(Integer.parseInt(currentNetwork.getNetworkId()),PokktEvents.VIDEO_EVENT_AD_AVAILABLE.getValue(), 1);
								new SendNetworkTrackerTask(
										context,
										PokktState.getPokktConfig(),null).submitParallel(tracker);		
								PokktState.isAdAvailableTrackerSent = true;
							}
						}catch(Exception e){
							Logger.printStackTrace("Could not send ad available tracker", e);
						}finally{
							if(DelegateFactory.getAdDelegate()!=null){
								DelegateFactory.getAdDelegate().onAdAvailabilityStatus(adConfig, true);
							}
						}
							
					}
					else
					{
						
						// No ad is ready, so a campaign fetch starts (the same call cacheAd makes
						// with its two flags reversed); this method itself reports no status on
						// this path.
						PokktUtils.getAdCampaign(
								context,
								loadConfiguration, false, true);
					
					}
				}
				
				
				
			}
		} catch (Exception e) {
			Logger.printStackTrace(e);	
			if(DelegateFactory.getAdDelegate()!=null){
				DelegateFactory.getAdDelegate().onAdAvailabilityStatus(adConfig, false);
			}
		}		
	}
	
	public static void showAd(final Context context, AdConfig adConfig) {
		Logger.i("Show Ad");
		try {
			if (!PokktState.isPokktInitialized()) {
				PokktUtils.callPokktInitializedDelegate(context, false);
				Logger.e("Show Ad failed: Init Failed");
			} else if (adConfig == null) {
				Logger.e("AdConfig is Null");
				if(DelegateFactory.getAdDelegate()!=null){
					// With no config to echo back, the close callback receives null.
					DelegateFactory.getAdDelegate().onAdClosed(null, false);
				}
			} else {
				AdConfig loadConfiguration = adConfig.clone();
				if(PokktState.getPokktConfig().getIntegrationType() == PokktIntegrationType.INTEGRATION_TYPE_OFFERWALL_ONLY){
					if(DelegateFactory.getAdDelegate()!=null){
						DelegateFactory.getAdDelegate().onAdClosed(adConfig, false);
					}
				}else{
					// Showing, and every result after it, is left to PokktUtils.showAdCampaign;
					// this method only reports errors thrown before or during that call.
					PokktUtils.showAdCampaign(
							context,
							loadConfiguration);
				}
				
				
			}
		} catch (Exception e) {
			Logger.printStackTrace(e);
			if(DelegateFactory.getAdDelegate()!=null){
				DelegateFactory.getAdDelegate().onAdClosed(adConfig, false);
			}
		}		
	}
	
	public static void cacheAd(final Context context, AdConfig adConfig) {
		Logger.i("Start caching Ad ");
		try {
			if (!PokktState.isPokktInitialized()) {
				PokktUtils.callPokktInitializedDelegate(context, false);
				Logger.e("Cache Ad failed: Init Failed");
			} else if (adConfig == null) {
				Logger.e("AdConfig is Null");
				if(DelegateFactory.getAdDelegate()!=null){
					DelegateFactory.getAdDelegate().onAdCachingFailed(null, "AdConfig is null");
				}
			} else {
				AdConfig loadConfiguration = adConfig.clone();
				if(PokktState.getPokktConfig().getIntegrationType() == PokktIntegrationType.INTEGRATION_TYPE_OFFERWALL_ONLY){
					if(DelegateFactory.getAdDelegate()!=null){
						DelegateFactory.getAdDelegate().onAdCachingFailed(adConfig, "Invalid Integration");
					}
				}else{
					// Uses the same fetch as checkAdAvailability, with its two flags reversed.
					PokktUtils.getAdCampaign(
							context,
							loadConfiguration, true, false);
				}
				
				
			}
		} catch (Exception e) {
			Logger.printStackTrace(e);
			if(DelegateFactory.getAdDelegate()!=null){
				DelegateFactory.getAdDelegate().onAdCachingFailed(adConfig,"Caching Failed");
			}
		}		
	}
	
	/**
	 * This method must be called to fetch all the pending coins of the user.
	 * 
	 * @param pokktConfig
	 */
	public static void getPendingCoins(final Context context, PokktConfig pokktConfig){
		Logger.d("getting pending coins...");
		
		if (!PokktState.isPokktInitialized()) {
			PokktUtils.callPokktInitializedDelegate(context, false);
			Logger.e("Getting Pendign Coins failed: Init Failed");
		} else {
			// Clears the stored asset value and close-on-success flag so this fetch is not tied to
			// a previous getCoins call.
			PokktStorage.getStore(context).setPreAssetValue("");
			PokktStorage.getStore(context).setPreCloseOnSuccessFlag(false);
			TaskCallback callback = new TaskCallback() {
				@Override
				public void success(Context taskContext, PokktConfig config,
						String[] result) {
					if (DelegateFactory
							.getOfferwallDelegate(context) != null) {
						DelegateFactory
								.getOfferwallDelegate(context)
								.earnedCoins(Integer.valueOf(result[0]),
										result[1]);
					} else {
						Logger.e("getPendingCoins: CheckTransactionOperationTaskCoinResponseListener is null");
					}
					PokktUtils
							.sendAnalyticsEvent(context,
									"Parsing transaction response", null);
				}
	
				@Override
				public void failure(Context taskContext, PokktConfig config,
						String[] result) {
					if (DelegateFactory
							.getOfferwallDelegate(context) != null) {
						DelegateFactory
								.getOfferwallDelegate(context).requestFailed(result[0]);
					}
					PokktUtils.sendAnalyticsEvent(context,
							"getPendingCoins call failed", null);
				}
			};
			
	
			new CheckTransactionOperationTask(context, pokktConfig, callback)
					.execute();
		}
	}
	
	/**
	 * This method must be called to fetch all the coins of the user from offerwall.
	 * 
	 * @param pokktConfig
	 */
	public static void getCoins(Context context, PokktConfig pokktConfig){
		// The asset value must not be null, because equals is called on it before the init check.
		Logger.d(pokktConfig.getOfferWallAssetValue().equals("")?" Get Coins Called!!":" Get Coins with asset value Called!!");
		
		if (!PokktState.isPokktInitialized()) {
			PokktUtils.callPokktInitializedDelegate(context, false);
			Logger.e("get Coins failed: Init Failed");
		} else {
			// Saves the asset value and close-on-success flag so the offerwall screen and later
			// coin checks can read them.
			PokktStorage.getStore(context).setPreAssetValue(pokktConfig.getOfferWallAssetValue());
			PokktStorage.getStore(context).setPreCloseOnSuccessFlag(pokktConfig.isCloseOnSuccessFlag());
			
			try {
				Intent intent = new Intent(context, ShowOfferwallActivity.class);
				// NEW_TASK lets a non-Activity context start the screen; CLEAR_TOP reuses an
				// instance already on the stack instead of stacking another one.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("firstTimeLaunch", true);	
				intent.putExtra("pokktConfig", pokktConfig);				
				context.startActivity(intent);
			} catch (Exception e) {
				Logger.printStackTrace(e);
			}
		}
		
		
	}



	public static void checkCampaignAvailable(final Context context, PokktConfig pokktConfig) {
		
			
			Logger.e("Offerwall checkCampaignAvailable called");
			if (!PokktState.isPokktInitialized()) {
				PokktUtils.callPokktInitializedDelegate(context, false);
				Logger.e("Check Campaign Available failed: Init Failed");
			} else {
				TaskCallback callback = new TaskCallback() {
					
					@Override
					public void success(Context taskContext, PokktConfig config, String[] result) {
						if(DelegateFactory.getOfferwallDelegate(context) != null){
							// result[0] is a campaign count; any value above 0, for example 3,
							// means an offerwall campaign is available.
							int abvail = Integer.parseInt(result[0]);
							DelegateFactory.getOfferwallDelegate(context).onOfferwallCampaignCheck(context, abvail>0?true:false);
						}
						PokktUtils.sendAnalyticsEvent(context,
								"checkCampaignAvailable success", null);
					}
					
					@Override
					public void failure(Context taskContext, PokktConfig config, String[] result) {
						if(DelegateFactory.getOfferwallDelegate(context) != null){
							DelegateFactory.getOfferwallDelegate(context).onOfferwallCampaignCheck(context, false);
						}
						PokktUtils.sendAnalyticsEvent(context, "checkCampaignAvailable failed", null);
					}
				};
				
				
				
				new CheckCampaignAvailableTask(context, pokktConfig,
						callback).execute();
			}
		
	}
     
	/**
	 * This method is used to notify app install.
	 */
	public static void notifyAppInstall(final Context context){
		if (!PokktState.isPokktInitialized()) {
			PokktUtils.callPokktInitializedDelegate(context, false);
			Logger.e("Sending App Info failed: Init Failed");
		} else {
			try {
				EventInfo appEvent = new EventInfo();
				appEvent.setEventType(PokktEvents.APP_INSTALLED_SUCCESS);
				// Sent on a parallel task with no callback, so a failed send is not reported to
				// the app.
				new SendAppInstallEventTask(context , PokktState.getPokktConfig(), null).submitParallel(appEvent);
			} catch (Exception e) {
				Logger.printStackTrace("Notify App Install failed", e);
			}
			

		}
	}
	
	
	/**
	 * This method exports the logs.
	 */
	public static void exportLog(Activity activity){
		Logger.exportLog(activity);
	}
	
	
	/**
	 * This method is used to show a toast.
	*/
	public void showToast(Activity activity , String toastMsg){
		ToastMessageDelegate.showToast(activity, toastMsg);		
	}

	/**
	 * This method is used to track in-app purchases by users.
	 */
	public static void trackIAP(Context context, InAppPurchaseDetail iapDetails){
		if (!PokktState.isPokktInitialized()) {
			PokktUtils.callPokktInitializedDelegate(context, false);
			Logger.e("Tracking In App Purchase failed: Init Failed");
		} else {
			try {
				if(iapDetails != null){
					// The price is saved into the session before the purchase details are sent.
					SessionManager.saveIAPDetails(
							context,
							PokktState.getPokktConfig(), 
							iapDetails.getPrice());
					new SendIAPDetailsTask(context , PokktState.getPokktConfig(), null).submitParallel(iapDetails);	
				}else{
					Logger.d("InAppPurchaseDetails not provided !");
				}				
			} catch (Exception e) {
				Logger.printStackTrace("Track IAP Failed",e);
			}

		}
	}

	/**
	 * returns caching timeout for a specific network.
	 * @param network
	 */
	public static long getCachingTimeOutDuration(Context context, Network network) {
		return PokktUtils.getCachingTimeOut(context,network);
	}
	
	
	/**
	 * This method returns the Pokkt SDK Version.
	*/
	public static String getSdkVersion(){
		// Returned as a fixed string; it is not read from build metadata.
		return "4.1.1";
	}

	public static void setAdDelegate(AdCampaignDelegate adDelegate) {
		// The delegate is stored process-wide and receives the availability, caching and close
		// callbacks from the ad methods above.
		DelegateFactory.setAdCampaignDelegate(adDelegate);
		
	}

}
