/*
 * Static helpers that take the SDK from configuration checks to a displayed ad. Registration posts
 * user details, and its callback stores the returned access key, uploads session data and then
 * loads the network list, which ends in the init callback. Ad requests either go to a
 * server-to-server network through `startFetchingAd`, whose callback caches video and banner
 * files, or are delegated to an SDK network created by reflection in `setUpNetworks`.
 * `showAdCampaign` takes the play lock and routes to the playback or interstitial activity, or to
 * the network's own `showAd`. Shared state sits in `PokktState`, `PokktStorage` and the offer
 * table, and the cache, play and init locks held there are released on the success and failure
 * paths.
 */
package com.app.pokktsdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.app.pokktsdk.AdConfig;
import com.app.pokktsdk.AdNetwork;
import com.app.pokktsdk.InterstitialActivity;
import com.app.pokktsdk.PlayVideoCampaignActivity;
import com.app.pokktsdk.PokktConfig;
import com.app.pokktsdk.PokktPackage;
import com.app.pokktsdk.PokktState;
import com.app.pokktsdk.delegates.AnalyticsDelegate;
import com.app.pokktsdk.delegates.AnalyticsDelegateFactory;
import com.app.pokktsdk.delegates.DelegateFactory;
import com.app.pokktsdk.delegates.PokktCustomNetworkAdDelegate;
import com.app.pokktsdk.delegates.ToastMessageDelegate;
import com.app.pokktsdk.enums.DownloadType;
import com.app.pokktsdk.enums.ErrorCode;
import com.app.pokktsdk.enums.PokktEvents;
import com.app.pokktsdk.exceptions.PokktException;
import com.app.pokktsdk.listeners.TaskCallback;
import com.app.pokktsdk.model.AdCampaign;
import com.app.pokktsdk.model.AdRequest;
import com.app.pokktsdk.model.DownloaderInfo;
import com.app.pokktsdk.model.EventInfo;
import com.app.pokktsdk.model.Network;
import com.app.pokktsdk.model.Profile;
import com.app.pokktsdk.session.SessionManager;
import com.app.pokktsdk.tasks.DownloadTask;
import com.app.pokktsdk.tasks.FetchNetworksTask;
import com.app.pokktsdk.tasks.GetVideoListTask;
import com.app.pokktsdk.tasks.RemoveExpiredOffersTask;
import com.app.pokktsdk.tasks.SendTrackerTask;
import com.app.pokktsdk.tasks.SendUserInfoTask;
import com.app.pokktsdk.tasks.SuccessfulCompletionTask;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.json.JSONObject;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PokktUtils {	
	/**
	 * Returns false for null, for text that is empty after trimming, and for the word "null" in
	 * any case. For example, " NULL " gives false while "0" gives true.
	 */
	public static boolean hasValue(String param) {
		return !((param == null) || ("".equalsIgnoreCase(param.trim())) || "null"
				.equalsIgnoreCase(param.trim()));
	}
	
	/**
	 * Checks run in a fixed order: INTERNET permission, then ACCESS_NETWORK_STATE, then live
	 * connectivity. The first check that fails throws a PokktException carrying that ErrorCode's
	 * description.
	 */
	public static void checkPermissions(Context context) throws PokktException
	{
		Logger.e("checking permissions...");
		boolean isInternet = ManifestData.checkPermission(context , "android.permission.INTERNET");
		if(!isInternet)
			throw new PokktException( ErrorCode.PERMISSSION_ERROR_INTERNET.getErrorDescription());
		
		// check network access is added in android manifest
		boolean isNetworkAcess = ManifestData.checkPermission(context , "android.permission.ACCESS_NETWORK_STATE");
		if(!isNetworkAcess)
			throw new PokktException( ErrorCode.PERMISSSION_ERROR_ACCESS_NETWORK_STATE.getErrorDescription());
		
		// Only this third check also shows a toast before throwing, so the user sees a reason when
		// the device is offline.
		boolean canResolveNetworkHost = AndroidDeviceInfo.isNetworkAvailable(context);
		if(!canResolveNetworkHost)
		{
			Logger.e("Problem connecting to the internet. Please Check your Internet connection.");
			ToastMessageDelegate.sendMessage(context, "Problem connecting to the internet. Please Check your Internet connection.");
			throw new PokktException(ErrorCode.ERROR_NO_CONNECTION.getErrorDescription());
		}
	}
	
	/**
	 * errorCode starts at 0, which is the library's success code. If the availability call throws,
	 * the code stays 0 and no dialog is attempted; the error is only logged.
	 */
	public static void initGooglePlayServices(Context context)
	{
		Logger.e("initialising Google Play services...");
		int errorCode = 0;
		try
		{
			errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		}
		catch(Throwable e)
		{
			Logger.printStackTrace("Google Play service Error 1 " , e);
			Logger.e(ErrorCode.ERROR_GOOGLEPLAY_API_EXCEPTION.getErrorDescription());
		}
		Logger.e("Google Play service Error Code is " + errorCode);
		
		if(errorCode != 0) 
		{
			try
			{
				// The cast requires the context to be an Activity. Any other context type fails
				// here, and the Throwable handler below only logs it.
				GooglePlayServicesUtil.getErrorDialog(errorCode, (Activity)context, 99).show();
			}
			catch(Throwable e)
			{
				Logger.printStackTrace("Google Play service Error 2" , e);
				Logger.e(ErrorCode.ERROR_GOOGLEPLAY_API_EXCEPTION.getErrorDescription());
			}
		}
	}
	
	/**
	 * Blocking call that must run off the main thread; `fetchGoogleAdSetting` runs it inside
	 * `execute`. Any Throwable, for example when Play services are missing, is logged and gives
	 * null.
	 */
	public static AdvertisingIdClient.Info getAdvertisingIdThread(Context context) 
	{
		AdvertisingIdClient.Info idInfo = null;
		try 
		{
		    idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
		} 
		catch(Throwable e)
		{
			Logger.printStackTrace(e);
	    }
		Logger.e("getAdvertisingIdThread() :: got Info " + idInfo);
		
		return idInfo;
	}
	
	/**
	 * Shared callback for the registration request. result[0] must be a JSON object with "status"
	 * and "others", and "others" is itself a JSON string that holds "accesskey".
	 */
	private static TaskCallback sendUserInfoTaskCallback = new TaskCallback() {

		@Override
		public void success(Context context, PokktConfig pokktConfig,
				String[] result) {
			String status = "";
			String others = "";
			try {
				JSONObject jsonObject = new JSONObject(result[0]);
				status = jsonObject.getString("status").trim();
				others = jsonObject.getString("others").trim();

				// Status "1" is the only success value. The key is stored before the network fetch
				// because `getAdFromNetwork` refuses server-to-server requests while no access key
				// is stored. The init callback here is left to `fetchNetworks`.
				if (PokktUtils.hasValue(status) && status.equalsIgnoreCase("1")) {

					jsonObject = new JSONObject(others);
					String accessKey = jsonObject.getString("accesskey").trim();							

					PokktStorage.getStore(context).setAccessKey(accessKey);				
					SessionManager.sendSessionDataToServer(context , pokktConfig);								
					PokktUtils.fetchNetworks(context , pokktConfig) ;					
				} 
				else 
				{
					Logger.i("Register User Information Error !"
							+ " Status: " + status);
					// Any status other than "1" ends initialisation as failed, which also releases
					// the init lock.
					sendPokktInitializedCallback(context, false);
				}
			} 
			catch (Exception e) {
				
				Logger.printStackTrace("Failed to Parse Register User Response ! ", e);
				// Missing keys or malformed JSON throw from JSONObject and end up here as an init
				// failure.
				sendPokktInitializedCallback(context, false);
			}
		}

		@Override
		public void failure(Context context, PokktConfig pokktConfig,
				String[] result) {
			// Failure results carry the error text in result[0].
			Logger.e(result[0]);
			sendPokktInitializedCallback(context, false);
		}
	};
	
	/**
	 * The application id and security key are mandatory and throw PokktException when absent. All
	 * other fields are copied into storage only when `hasValue` accepts them, so an absent field
	 * leaves any earlier stored value in place.
	 */
	public static void populateConfigOptionalParams(Context context,
			PokktConfig pokktConfig) throws PokktException {

		// The application id is rejected only when null or exactly "", while the security key
		// below uses `hasValue`. So " " passes as an id but fails as a key. The id is already
		// stored when a bad key throws.
		if(pokktConfig.getApplicationId() == null || pokktConfig.getApplicationId().equalsIgnoreCase(""))
			throw new PokktException(ErrorCode.ERROR_APPLICATION_ID.getErrorDescription());		
		else
			PokktStorage.getStore(context).setApplicationId(
					pokktConfig.getApplicationId());
		
		if (!PokktUtils.hasValue(pokktConfig.getSecurityKey()))
			throw new PokktException(ErrorCode.ERROR_SECURITY_KEY.getErrorDescription());
		else
			PokktStorage.getStore(context).setSecurityKey(
					pokktConfig.getSecurityKey());
				
		if (PokktUtils.hasValue(pokktConfig.getThirdPartyUserId()))
			PokktStorage.getStore(context).setThirdPartyUserId(
					pokktConfig.getThirdPartyUserId());

		if (PokktUtils.hasValue(pokktConfig.getEmailAddress()))
			PokktStorage.getStore(context).setEmailAddress(
					pokktConfig.getEmailAddress());

		if (PokktUtils.hasValue(pokktConfig.getMaturityRating()))
			PokktStorage.getStore(context).setMaturityRating(
					pokktConfig.getMaturityRating());

		if (PokktUtils.hasValue(pokktConfig.getMobileNo()))
			PokktStorage.getStore(context).setMobileNumber(
					pokktConfig.getMobileNo());

		// For name, age, sex, marital status, birthday and the social id, a usable SNS profile
		// value wins. The config value is used only when the profile value fails `hasValue`.
		if (PokktUtils.hasValue(Profile.getSNSProfile().name))
			PokktStorage.getUserDetails(context).setName(
					Profile.getSNSProfile().name);
		else if (PokktUtils.hasValue(pokktConfig.getName()))
			PokktStorage.getUserDetails(context)
					.setName(pokktConfig.getName());
		
		if (PokktUtils.hasValue(Profile.getSNSProfile().age))
			PokktStorage.getUserDetails(context).setAge(Profile.getSNSProfile().age);
		else if (PokktUtils.hasValue(pokktConfig.getAge()))
			PokktStorage.getUserDetails(context).setAge(
					pokktConfig.getAge());
		
		if (PokktUtils.hasValue(Profile.getSNSProfile().sex))
			PokktStorage.getUserDetails(context).setSex(Profile.getSNSProfile().sex);
		else if (PokktUtils.hasValue(pokktConfig.getSex()))
			PokktStorage.getUserDetails(context).setSex(
					pokktConfig.getSex());

		// Location, twitter handle, education, nationality and employment come only from the
		// config, never from the SNS profile.
		if (PokktUtils.hasValue(pokktConfig.getLocation()))
			PokktStorage.getUserDetails(context).setLocation(
					pokktConfig.getLocation());

		if (PokktUtils.hasValue(Profile.getSNSProfile().maritalStatus))
			PokktStorage.getUserDetails(context).setMartialStatus(
					Profile.getSNSProfile().maritalStatus);
		else if (PokktUtils.hasValue(pokktConfig.getMaritalStatus()))
			PokktStorage.getUserDetails(context).setMartialStatus(
					pokktConfig.getMaritalStatus());

		if (PokktUtils.hasValue(Profile.getSNSProfile().birthday))
			PokktStorage.getUserDetails(context).setBirthday(
					Profile.getSNSProfile().birthday);
		else if (PokktUtils.hasValue(pokktConfig.getBirthday()))
			PokktStorage.getUserDetails(context).setBirthday(
					pokktConfig.getBirthday());

		if (PokktUtils.hasValue(Profile.getSNSProfile().facebookId))
			PokktStorage.getUserDetails(context).setFacebookID(
					Profile.getSNSProfile().facebookId);
		else if (PokktUtils.hasValue(pokktConfig.getFacebookId()))
			PokktStorage.getUserDetails(context).setFacebookID(
					pokktConfig.getFacebookId());

		if (PokktUtils.hasValue(pokktConfig.getTwitterHandle()))
			PokktStorage.getUserDetails(context).setTwitter_Handle(
					pokktConfig.getTwitterHandle());

		if (PokktUtils.hasValue(pokktConfig.getEducation()))
			PokktStorage.getUserDetails(context).setEducationInformation(
					pokktConfig.getEducation());

		if (PokktUtils.hasValue(pokktConfig.getNationality()))
			PokktStorage.getUserDetails(context).setNationality(
					pokktConfig.getNationality());

		if (PokktUtils.hasValue(pokktConfig.getEmployment()))
			PokktStorage.getUserDetails(context).setEmploymentStatus(
					pokktConfig.getEmployment());
	}

	public static String getSdkVersion() {
		return "4.1.1";
	}
	
	/**
	 * The delegate is chosen by the analytics type set in the current config, and `init` is called
	 * again before every event. A null delegate skips sending, and any Throwable, including a
	 * missing config, is only logged.
	 */
	public static void sendAnalyticsEvent(Context context , String event , Map<String, String> param)
	{
		try
		{
			AnalyticsDelegate trackerInstance = AnalyticsDelegateFactory.getAnalyticsDelegate(PokktState.getPokktConfig().getSelectedAnalyticsType());
			
			if(trackerInstance != null)
			{
				trackerInstance.init(context ,PokktState.getPokktConfig());
				trackerInstance.sendEvent(event, param);
			}
		}
		catch(Throwable t)
		{
			Logger.printStackTrace("Analytics Exception::" , t);
		}
	}
	
	/**
	 * Queues the campaign video on a `DownloadTask` and reports the result through
	 * `PokktCustomNetworkAdDelegate`. Callers reach this only after `isVideoExists` returned
	 * false.
	 */
	private static void downloadVideo(final Context context , PokktConfig pokktConfig , final AdCampaign adCampaign , final Network network , final AdConfig adConfig)
	{
		Logger.e("GetVideoListTask results :: new DownloadTask :: " + adCampaign.getCampaignFormUrl().trim());
		
		String videoUrl = adCampaign.getCampaignFormUrl().trim();
		
		TaskCallback videoTaskCallback = new TaskCallback() 
		{
			@Override
			public void success(Context context, PokktConfig pokktConfig,
					String[] result) 
			{
				// result[0] from the download is passed where `checkVideoCached` passes "0" for an
				// already cached file.
				PokktCustomNetworkAdDelegate.onAdCachingCompleted(context, network ,adCampaign.getVc() , result[0] , adConfig);
				// Only for the network whose name matches this literal are old offers pruned, on a
				// background thread so the callback returns at once.
				if("POKKT".equalsIgnoreCase(adCampaign.getNetwork().getName()))
				{
					PokktUtils.execute(new Runnable() {
						
						@Override
						public void run()
						{
							deleteExtraCachedCampaigns(context, adCampaign, adConfig);
						}
					});
				}
			}

			@Override
			public void failure(Context taskContext, PokktConfig pokktConfig,
					String[] result) 
			{
				PokktCustomNetworkAdDelegate.onAdCachingFailed(context , result[0] , network ,adConfig ,true ,false);
			}
		} ;		
		
		if (PokktUtils.hasValue(videoUrl)) 
		{					
			DownloaderInfo downloaderInfo = new DownloaderInfo();
			downloaderInfo.setCampaign(adCampaign);
			downloaderInfo.setUrl(videoUrl);
			downloaderInfo.setDownLoadType(DownloadType.VIDEO_DOWNLOAD);
			downloaderInfo.setOfferId(adCampaign.getOfferId());
			downloaderInfo.setExpiryDays(adCampaign.getExpiryDays());
			// The connect timeout comes from the HTTP timeout held in the store.
			downloaderInfo.setConnectTimeOut( PokktStorage.getStore(context).getHttpTimeout());
			downloaderInfo.setAdConfig(adConfig);
			// Goes through `submitSerial`, unlike the `submitParallel` used for tracker and list
			// requests.
			new DownloadTask(context, pokktConfig, videoTaskCallback)
					.submitSerial(downloaderInfo);
		} 
		else 
		{
			// An empty URL fails the caching, which also releases the cache lock.
			Logger.i("Campaign URL Not Found !");
			PokktCustomNetworkAdDelegate.onAdCachingFailed(context , "Campaign URL Not Found !" , network ,adConfig ,true ,false);
		}
	}
	
	
	/**
	 * Called from `showAdCampaign` after the play lock is taken, so every path that cannot start
	 * an activity releases that lock. An interstitial creative takes precedence over video.
	 */
	private static void showPokktAd(final Context context , AdConfig adConfig)
	{
		try
		{
			final AdCampaign adCampaign = PokktState.getAdCampaign(adConfig);
			PokktConfig pokktConfig = PokktState.getPokktConfig();
			
			if(adCampaign != null)
			{
				if(PokktUtils.hasValue(adCampaign.getInterstitialCreative()))
					showInterstitial(context , adCampaign , adConfig);
				else
				{							
					if(PokktUtils.isVideoExists(context, pokktConfig, adCampaign))
					{
						// Refreshing use_date matters because `deleteExtraCachedCampaigns` walks
						// offers in use_date order and deletes from the start of that order.
						if ("POKKT".equalsIgnoreCase(adCampaign.getNetwork().getName())) 
						{
							PokktUtils.execute(new Runnable() {

								@Override
								public void run() {
									DbManager
											.updateCampaignUseDate(context, adCampaign);
								}
							});
						}
						// The play tracker fires before the activity starts, and regardless of
						// whether the start succeeds.
						callTracker(context, PokktEvents.VIDEO_EVENT_PLAY_BUTTON_CLICK, adCampaign);
						
						Intent playVideoIntent = new Intent(context , PlayVideoCampaignActivity.class);
						playVideoIntent.putExtra("videoCampaign" , adCampaign);
						playVideoIntent.putExtra("isCaching" , true);
						playVideoIntent.putExtra("adConfig", adConfig);
						// NEW_TASK is needed when this context is not an Activity; CLEAR_TOP
						// brings an existing player instance to the top.
						playVideoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						playVideoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(playVideoIntent);
					}
					else
					{
						Logger.i("Ad is Not cached. Play directly.");
						// No cached file means the video is streamed; `playWithoutCaching`
						// re-checks the cache and sets isCaching false.
						PokktUtils.playWithoutCaching(context, pokktConfig , adConfig,adCampaign);
					}
				}							
			}
			else
			{
				// A missing campaign frees the play lock and marks this adConfig unavailable, so
				// the next show request fetches again.
				PokktState.releasePokktPlayLock();
				PokktState.setAvailability(adConfig, false);				
				Logger.e("No video campaign cached !");
			}
		}
		catch(Exception e)
		{
			PokktState.setAvailability(adConfig, false);
			PokktState.releasePokktPlayLock();
			Logger.printStackTrace("Inside showPokktAd :: " , e);
		}
	}
	
	/**
	 * Fire-and-forget: the task gets no callback, so tracker failures never reach the caller. The
	 * tracker type is the enum's description string.
	 */
	public static void callTracker(Context context ,final PokktEvents events ,final AdCampaign adCampaign)
	{		
		EventInfo eventInfo = new EventInfo();
		eventInfo.setAdCampaign(adCampaign);
		eventInfo.setTrackerType(events.getDescription());
		
		new SendTrackerTask(context, PokktState.getPokktConfig(), null).submitParallel(eventInfo);
	}
	
	/**
	 * Server-to-server fetch for one adConfig. The two flags pick the mode: caching when
	 * isCaching, else an availability query when isAdAvailability, else showing at once. The list
	 * callback reads the new campaign from `PokktState` by adConfig, not from result.
	 */
	public static void startFetchingAd(final Context context , PokktConfig pokktConfig , final Network network , final AdConfig adConfig , final boolean isCaching , final boolean isAdAvailability)
	{
		try
		{
			
			// Prepares the request package before any task is built; an exception here skips both
			// tasks and is reported by the catch below.
			PokktPackage.getPokktPackage().prepare(context, pokktConfig, false );		
			// Create Call Back		
			TaskCallback getVideoListTaskCallback = new TaskCallback() 
			{
				@Override
				public void success(Context context, PokktConfig pokktConfig, String[] result)
				{					
					
					AdCampaign adCampaign ;
					adCampaign = PokktState.getAdCampaign(adConfig);
					
					if (adCampaign != null) 
					{
						// A freshly fetched campaign starts as not gratified.
						adCampaign.setGratified(false);
						
						if(PokktUtils.hasValue(adCampaign.getInterstitialCreative()))
						{
							// Interstitials have no video file, so caching completes at once with
							// "0". The cache lock is released here only in availability and show
							// modes.
							if(isCaching)
								PokktCustomNetworkAdDelegate.onAdCachingCompleted(context , network ,adCampaign.getVc() ,"0" , adConfig);
							else
							{
								if(isAdAvailability)
									PokktCustomNetworkAdDelegate.onAdAvailabilityStatus(context, network, adConfig, true);
								else
									PokktUtils.showInterstitial(context, adCampaign, adConfig);
								
								PokktState.releaseCacheTaskLock(adConfig);								
							}
								
						}
						else
						{				
							// Video campaigns in caching mode go through `checkVideoCached`, which
							// either reports the existing file or downloads it.
							if(isCaching)
								PokktUtils.checkVideoCached(context, pokktConfig, adCampaign , network ,adConfig ,true);
							else
							{
								if(isAdAvailability)
									PokktCustomNetworkAdDelegate.onAdAvailabilityStatus(context, network, adConfig, true);
								else
									PokktUtils.playWithoutCaching(context, pokktConfig, adConfig,adCampaign);
								
								PokktState.releaseCacheTaskLock(adConfig);
							}
							
							// The banner check runs for every video campaign in every mode,
							// downloading the banner in the background with no callback.
							PokktUtils.checkBannerCached(context, pokktConfig, adCampaign);
						}
						
						// Each successful fetch for this network name also queues removal of
						// expired offers for the adConfig.
						if ("POKKT".equalsIgnoreCase(adCampaign.getNetwork().getName())) 
						{
							new RemoveExpiredOffersTask(context, pokktConfig, null)
									.submitParallel(adConfig);
						}
					}
					else
						PokktCustomNetworkAdDelegate.onAdCachingFailed(context , "Invalid Campaign !" , network , adConfig ,isCaching , isAdAvailability);
				}

				@Override
				public void failure(Context context, PokktConfig pokktConfig,
						String[] result)
				{					
					// The stored campaign for this adConfig is cleared before the failure is
					// reported.
					PokktState.clearAdCampaign(adConfig);
					PokktCustomNetworkAdDelegate.onAdCachingFailed(context , result[0] , network , adConfig ,isCaching , isAdAvailability);
				}
			};
			
			Logger.e("Start GetVideoListTask in startFetchingAd()");
			// Whenever a pending success parameter is stored, it is sent to the status endpoint in
			// parallel, before the new list request.
			if (PokktUtils.hasValue(PokktStorage.getStore(context)
					.getPendingSuccessParam())) {
				new SuccessfulCompletionTask(context, pokktConfig, null)
						.submitParallel(new String[] { "https://vdo.adserver.example/index.php/api/getVideoStatus" , 
								PokktStorage.getStore(context).getPendingSuccessParam() });
			}			
			
			new GetVideoListTask(context, pokktConfig, getVideoListTaskCallback).submitParallel(new AdRequest(network, adConfig));				
		}
		catch (Exception e) 
		{
			// Errors thrown while preparing or submitting are reported with the same mode flags as
			// callback failures.
			PokktCustomNetworkAdDelegate.onAdCachingFailed(context , e.getMessage() , network ,adConfig ,isCaching , isAdAvailability);
			Logger.printStackTrace("startFetchingAd() :: ", e);
		}
	}
	
	/**
	 * The isCaching extra reflects whether the file is on disk at launch. This path also passes
	 * pokktConfig to the player, which `showPokktAd` does not.
	 */
	static void playWithoutCaching(Context context , PokktConfig pokktConfig , AdConfig adConfig , AdCampaign adCampaign)
	{
		callTracker(context, PokktEvents.VIDEO_EVENT_PLAY_BUTTON_CLICK, adCampaign);
		
		Intent playVideoIntent = new Intent(context , PlayVideoCampaignActivity.class);
		
		if (PokktUtils.isVideoExists(context, pokktConfig, adCampaign))
			playVideoIntent.putExtra("isCaching", true);
		else
			playVideoIntent.putExtra("isCaching", false);

		playVideoIntent.putExtra("videoCampaign", adCampaign);
		playVideoIntent.putExtra("adConfig", adConfig);
		playVideoIntent.putExtra("pokktConfig" , pokktConfig);
		
		playVideoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		playVideoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);		
		
		
		context.startActivity(playVideoIntent);		
	}
	
	/**
	 * Starts `InterstitialActivity` with the campaign and adConfig. A failure to start it releases
	 * the play lock so another show can be tried.
	 */
	public static void showInterstitial(Context context , AdCampaign adCampaign , AdConfig adConfig)
	{
		try
		{
			Intent interstitialIntent = new Intent(context,InterstitialActivity.class);
			interstitialIntent.putExtra("adCampaign", adCampaign);
			interstitialIntent.putExtra("adConfig" , adConfig); 
			interstitialIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			interstitialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(interstitialIntent);
		}
		catch(Exception e)
		{
			PokktState.releasePokktPlayLock();
			Logger.printStackTrace("Inside Show Interstitial :: ", e);
		}
	}
	
	/**
	 * Posts the prepared request string to the registration endpoint. The outcome arrives only
	 * through `sendUserInfoTaskCallback`, and a failure while preparing ends init as failed right
	 * away.
	 */
	public static void registerUser(final Context context
			, PokktConfig pokktConfig) 
	{
		try
		{
			String params = PokktPackage.getPokktPackage().prepareRequestString(context, pokktConfig, false);
			new SendUserInfoTask(context, pokktConfig, sendUserInfoTaskCallback)
					.submitParallel(new String[] { "https://vdo.adserver.example/index.php/api/userInfo/register" , 
							params });
		}
		catch(Exception e)
		{			
			Logger.printStackTrace("Register User failed !",e);
			sendPokktInitializedCallback(context, false);
		}
	}
	
	/**
	 * Builds the expected local file name from the trimmed campaign URL, the application's video
	 * folder and the network name. It compares only the last path segment with the folder listing,
	 * so a path a/b/c.mp4 is found when c.mp4 is listed.
	 */
	public static boolean isVideoExists(Context context, PokktConfig pokktConfig,
			AdCampaign adCampaign) {
		boolean fileExist = false;
		try {
			String campaignFormUrl = adCampaign.getCampaignFormUrl().trim();
			String videoFolder = FileUtils
					.getVideoFolderName(pokktConfig.getApplicationId());
			String videoPath = FileUtils.getFileName(context, campaignFormUrl,
					videoFolder , false, adCampaign.getNetwork().getName());

			Logger.e("Inside isVideoExists: check if file is cached earlier : "
					+ videoPath);

			List<String> files = FileUtils.getAllFiles(context, videoFolder);

			String videoFile = videoPath.substring(videoPath.lastIndexOf("/") + 1).trim();

			if (files.contains(videoFile))
				fileExist = true;

		} catch (Exception e) {
			// Any exception, such as a null URL or network, counts as not cached, so the caller
			// streams.
			Logger.i("File is not cached earlier. Stream It.");
		}
		return fileExist;
	}
	
	/**
	 * isVideo is passed as the isCaching flag when an exception is reported.
	 */
	public static void checkVideoCached(final Context context,
			final PokktConfig pokktConfig, final AdCampaign adCampaign , final Network network ,final AdConfig adConfig ,boolean isVideo)
	{
		
		Logger.e("Inside isVideoCached ");
		// Check Video Files and load if not cached already		
		try {
			// A null campaign returns without any callback or lock release.
			if(adCampaign == null)
				return;
			
			if (isVideoExists(context, pokktConfig, adCampaign)) 
			{
				// An existing file completes caching at once with "0" in place of a download
				// result.
				PokktCustomNetworkAdDelegate.onAdCachingCompleted(context, network ,adCampaign.getVc() ,"0" , adConfig);
				
				if("POKKT".equalsIgnoreCase(adCampaign.getNetwork().getName()))
				{	
					PokktUtils.execute(new Runnable() {
						
						@Override
						public void run()
						{
							deleteExtraCachedCampaigns(context, adCampaign, adConfig);
						}
					});					
				}
			} 
			else 
			{
				downloadVideo(context, pokktConfig, adCampaign , network ,adConfig);
			}

		} catch (Exception e) 
		{
			PokktCustomNetworkAdDelegate.onAdCachingFailed(context , e.getMessage() , network ,adConfig ,isVideo ,false);
			
			Logger.printStackTrace("CheckVideoCached Failed" , e);
		}
	}
	
	/**
	 * Downloads the campaign's banner image when it is missing locally. It has no callback, so the
	 * result never affects caching status.
	 */
	public static void checkBannerCached(Context context,
			PokktConfig pokktConfig, final AdCampaign adCampaign) {
		Logger.e("Inside isBannerCached ");
		if(adCampaign == null)
		{
			Logger.i("Banner Source Not Found !");
			return;
		}
		
		String bannerUrl = adCampaign.getBannerSrc();		
		// A campaign without a banner source needs nothing cached.
		if(!PokktUtils.hasValue(bannerUrl))
			return;
			
		try 
		{
			String imageFolder = FileUtils
					.getImageFolderName(pokktConfig.getApplicationId());
			String imagePath = FileUtils.getFileName(context,
					adCampaign.getBannerSrc().trim(), imageFolder , false,
					adCampaign.getNetwork().getName());
			
			Logger.e("Banner path: "+imagePath);

			List<String> imageFiles = FileUtils.getAllFiles(context, imageFolder);
			String imageFile = imagePath.substring(imagePath.lastIndexOf("/") + 1).trim();

			// As with videos, only the last path segment is compared with the folder listing.
			if (imageFiles.contains(imageFile)) 
			{
				Logger.e("Banner is cached : ");				
				return;
			} 
			else 
			{				
					DownloaderInfo downloaderInfo = new DownloaderInfo();
					downloaderInfo.setCampaign(adCampaign);
					downloaderInfo.setUrl(bannerUrl);
					downloaderInfo.setDownLoadType(DownloadType.IMAGE_DOWNLOAD);
					downloaderInfo.setOfferId(adCampaign.getOfferId());
					downloaderInfo.setExpiryDays(adCampaign.getExpiryDays());
					// Unlike the video download, no AdConfig is set on this DownloaderInfo.
					downloaderInfo.setConnectTimeOut(PokktStorage.getStore(context).getHttpTimeout());

					new DownloadTask(context, pokktConfig, null)
							.submitSerial(downloaderInfo);
			}
		} 
		catch (Exception e) 
		{
			Logger.printStackTrace("checkBannerCached Failed !" , e);
		}
	}
	
	/**
	 * Keeps the cached offers within the stored max-cached-videos limit; a limit of 0 or below
	 * turns pruning off.
	 */
	public static void deleteExtraCachedCampaigns(Context context ,AdCampaign adCampaign , AdConfig adConfig)
	{
		Cursor offerCursor = null;
		Logger.e("deleteExtraCachedCampaigns if any");
		
		int videoCacheLimit = Integer.parseInt(PokktStorage.getStore(context).getMaxCachedVideos());
		
		DataBase dbHelper = new DataBase(context);
		
		Logger.e("videoCacheLimit: " + videoCacheLimit);

		if (videoCacheLimit > 0)
		{
			try
			{
				dbHelper.open();
				// Rows are walked in the order returned for use_date, so offers at the start of
				// that order are deleted first.
				offerCursor = dbHelper.query("tbl_offer", 1, null, "use_date");

				// Pruning is entered when the count reaches the limit, but the loop runs only
				// while the count exceeds it. With limit 3, five offers and the current campaign
				// in row two, row one goes (4 left), row two is kept, row three goes (3 left), and
				// the walk stops.
				if (offerCursor != null && offerCursor.getCount() >= videoCacheLimit) 
				{
					int countOffers = offerCursor.getCount();

					Logger.e("Cached offers count: " + countOffers);

					boolean success;
					String offerId;
					int offerIdX;			
				
					offerCursor.moveToFirst();
					success = true;
					offerIdX = offerCursor.getColumnIndex("offer_id");

					while (success && countOffers > videoCacheLimit) {

						offerId = offerCursor.getString(offerIdX);

						// A null campaign makes every row a candidate. Otherwise the campaign
						// being cached is never deleted, matched case-insensitively by offer id.
						if (adCampaign == null
								|| !offerId.equalsIgnoreCase(adCampaign
										.getOfferId())) {
							Logger.e("Deleting offer : " + offerId);
							deleteVideoOffer(context, offerId, adConfig);
							countOffers--;
						} 
						else 
						{
							Logger.e("Exceeding caching limit"
									+ " but not deleting current campaign."
									+ " Moving to next");
						}

						// The walk also stops when the cursor runs out of rows.
						success = offerCursor.moveToNext();
					}
				}
			}
			catch (Exception e) 
			{
				Logger.printStackTrace("Inside deleteExtraCachedCampaigns() :: ", e);
			}
			finally
			{
				// The cursor and database are closed on every path, including exceptions.
				if (offerCursor != null) 
					offerCursor.close();				
				
				dbHelper.close();
			}
		}
	}
	
	/**
	 * Removes one offer: the in-memory campaign for this adConfig if it matches, the stored video
	 * and image files, then the table row. Blank ids return early, and the finally block still
	 * runs.
	 */
	public static void deleteVideoOffer(Context context,String offerId ,AdConfig adConfig)
	{
		DataBase dbHelper = new DataBase(context);
		Cursor offerCursor = null;		
		
		try
		{			
			if(!PokktUtils.hasValue(offerId))
				return;
			
			// The in-memory campaign is cleared first so the offer cannot be shown once its file
			// is gone.
			if(PokktState.getAdCampaign(adConfig) != null)
			{
				if(offerId.equalsIgnoreCase(PokktState.getAdCampaign(adConfig).getOfferId()))
					PokktState.clearAdCampaign(adConfig);
			}
				
			
			dbHelper.open();		
			offerCursor = dbHelper.query("tbl_offer", 1, "offer_id=?",
					new String[] { offerId }, null, null, null);
			
			if(offerCursor != null && offerCursor.getCount() > 0)
			{
				offerCursor.moveToFirst();
				
				// File paths are read from the row before it is deleted, because the row is the
				// only place they are kept.
				String videoPath = offerCursor.getString(offerCursor
						.getColumnIndex("video_file_name"));
				
				String imagePath = offerCursor.getString(offerCursor
						.getColumnIndex("image_file_name"));
				
				if(PokktUtils.hasValue(videoPath))						{
					FileUtils.deleteFiles(new File(videoPath));
					
					Logger.e("Deleted file: "+videoPath);
					
				}
				
				if(PokktUtils.hasValue(imagePath))						{
					FileUtils.deleteFiles(new File(imagePath));
					
					Logger.e("Deleted file: "+imagePath);
				}
				
				// The row is deleted only after both file deletions have run.
				int count = dbHelper.delete("tbl_offer", "offer_id=?",
						new String[] { offerId });
				
				Logger.e("Deleted offer with id:"+offerId+count);
			}
			else
				Logger.e("No Offers To Delete !");
						
		}
		catch(Exception e)
		{
			Logger.printStackTrace("Inside deleteVideoOffer() :: ", e);
		}
		finally
		{
			if (offerCursor != null) 
				offerCursor.close();

			dbHelper.close();
		}
	}
	
	/**
	 * Each call creates its own single-thread executor. shutdown lets the submitted task finish
	 * and then the thread ends, and the caller never waits. Exceptions thrown by r stay in the
	 * discarded Future and are not logged here.
	 */
	public static void execute(Runnable r)
	{
		ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(r);
        executor.shutdown();
	}

	/**
	 * Reads the advertising id off the calling thread. A null result stores an empty id with
	 * limited tracking false, so a failed lookup still overwrites earlier values.
	 */
	public static void fetchGoogleAdSetting(final Context context) {

		PokktUtils.execute(new Runnable() {

			@Override
			public void run() {
				Logger.e("Inside run of Thread after gettng getAdvertisingIdThread 2 :: ");
				AdvertisingIdClient.Info result = PokktUtils
						.getAdvertisingIdThread(context);
				PokktStorage.getStore(context).setAdId(
						result != null ? result.getId() : "");
				PokktStorage.getStore(context).setLimitedTracking(
						result != null ? result.isLimitAdTrackingEnabled()
								: false);
			}
		});
	}	
	
	/**
	 * Only SDK-integrated networks are set up: each is created by reflection, initialised, then
	 * mapped by name for `getAdFromNetwork`. Other integration types are left untouched.
	 */
	public static void setUpNetworks(Context context , PokktConfig pokktConfig)
	{
		Network tempNetwork;
		Iterator<Network> itr = PokktState.getNetworkList().iterator();
		AdNetwork adNetworkInstance;

		while (itr.hasNext()) 
		{
			tempNetwork = itr.next();
			
			Logger.i(tempNetwork.getName()
					+ " Integration Type : "
					+ tempNetwork.getIntegrationType());
			
			if ("SDK".equalsIgnoreCase(tempNetwork.getIntegrationType())) 
			{
				try
				{					
					if ((adNetworkInstance = getAdNetworkInstance(tempNetwork)) != null) 
					{						
						adNetworkInstance.initNetwork(context ,pokktConfig , tempNetwork);
						PokktState.putNetworkInMap(tempNetwork.getName(),adNetworkInstance);
					} 
					else 
					{
						Logger.i(tempNetwork.getName()
								+ " network has configuration issues!!");
						// A null instance or a Throwable from `initNetwork` drops the network
						// through `PokktState`. The list is synced once after the loop.
						PokktState.removeNetwork(tempNetwork);
					}
				}
				catch(Throwable e)
				{
					Logger.printStackTrace("Setup Network Failed !", e);
					PokktState.removeNetwork(tempNetwork);
				}
			}
		}
		PokktState.syncNetworkList();
	}
	
	/**
	 * Routes one request by integration type. The mode order is caching, then availability, then
	 * show. A null network, an unknown type or an unsupported ad type all fail with "Invalid
	 * Network".
	 */
	public static void getAdFromNetwork(Context context , Network network , AdConfig adConfig , boolean isCaching , boolean isAvailability) 
	{
		try 
		{
			// if it is s2s network then making a call to server			
			if (network != null && "S2S".equalsIgnoreCase(network.getIntegrationType())) 
			{
				// The access key is stored by the registration callback, so server-to-server
				// fetches cannot start until registration succeeds.
				if (PokktUtils.hasValue(PokktStorage.getStore(context).getAccessKey()))
					PokktUtils.startFetchingAd(context , PokktState.getPokktConfig() , network , adConfig , isCaching , isAvailability);
				else
				{
					PokktCustomNetworkAdDelegate.onAdCachingFailed(context , "Register user Not Done !" , network ,adConfig ,isCaching , isAvailability);
					return;
				}
			} 
			// SDK based networks
			else if (network != null && "SDK".equalsIgnoreCase(network.getIntegrationType()) && network.isAdTypeSupported(adConfig))			
			{ 
				// The map is filled by `setUpNetworks`. A missing entry throws, so it is reported
				// like any network error.
				AdNetwork adNetworkInstance = PokktState.getNetworkFromMap(network.getName());
				
				try
				{
					if(adNetworkInstance != null)
					{
						if(isCaching)
							adNetworkInstance.fetchAd(network , adConfig);
						else if(isAvailability)
							adNetworkInstance.checkAdAvailable(adConfig);
						else
							adNetworkInstance.showAd(network ,adConfig, false);
					}
					else 
						throw new Exception("Network Configuration Issue!!");	
				}
				catch(Throwable e)
				{
					Logger.printStackTrace("Failed To Get Ad From Network: "+network.getName() , e);		
					PokktCustomNetworkAdDelegate.onAdCachingFailed(context , e.getMessage() , network , adConfig ,isCaching , isAvailability);
				}
			}			
			else
			{
				PokktCustomNetworkAdDelegate.onAdCachingFailed(context , " Invalid Network !" , network , adConfig ,isCaching , isAvailability);
			}
		}
		catch (Exception e)
		{
			Logger.printStackTrace("Getting Ad Failed " , e);
			PokktCustomNetworkAdDelegate.onAdCachingFailed(context , "Get Ad Failed !" , network ,adConfig ,isCaching , isAvailability);
		}
	}
	
	/**
	 * A "className" entry in the network's custom data overrides its own class name. The class is
	 * built through its no-arg constructor, and any Throwable, including a class that is not an
	 * AdNetwork, gives null.
	 */
	public static AdNetwork getAdNetworkInstance(Network myNetwork) 
	{
		AdNetwork tempNetwork;

		try 
		{
			String className = "";
			
			if (myNetwork.getCustomData() != null
					&& myNetwork.getCustomData().containsKey("className")) 
			{
				className = (String) myNetwork.getCustomData().get("className");
			}

			className = PokktUtils.hasValue(className) ? className : myNetwork
					.getClassName();
			tempNetwork = (AdNetwork) Class.forName(className).newInstance();

		} 
		catch(Throwable t) 
		{			
			Logger.printStackTrace(t);
			tempNetwork = null;
		}

		return tempNetwork;
	}
	
	/**
	 * Expects the network in the map. A null there throws, and the Throwable handler in
	 * `showAdCampaign` releases the play lock.
	 */
	private static void showAd(Network network , AdConfig adConfig)
	{		
		PokktState.getNetworkFromMap(network.getName()).showAd(network ,adConfig, true);
	}
	
	/**
	 * getIdentifier returns 0 for a missing resource, so the first of the four layouts not found
	 * in the host package throws.
	 */
	public static void checkResources(Context context) throws Exception 
	{
		int bannerLayout = context.getResources().getIdentifier("banner_layout", "layout", context.getPackageName());
		if (bannerLayout == 0)
			throw new PokktException("Please add banner layout in resources !");

		int videoLayout = context.getResources().getIdentifier("video_layout", "layout", context.getPackageName());
		if (videoLayout == 0)
			throw new PokktException("Please add video layout in resources !");

		int surveyLayout = context.getResources().getIdentifier("survey_layout", "layout", context.getPackageName());
		if (surveyLayout == 0)
			throw new PokktException("Please add survey layout in resources !");	

		int webLayout = context.getResources().getIdentifier("web_layout", "layout", context.getPackageName());
		if (webLayout == 0)
			throw new PokktException("Please add web layout in resources !");
	}
	
	/**
	 * Both branches report init as successful, so a failed network list still completes
	 * initialisation; `setUpNetworks` runs only on success.
	 */
	public static void fetchNetworks(final Context context ,PokktConfig pokktConfig)
	{
		try
		{
			TaskCallback fetchNetworkTaskCallback = new TaskCallback()
			{
				@Override
				public void success(Context context, PokktConfig pokktConfig, String[] result) {
					Logger.i("FetchNetworkTask Success " + result[0]);
					PokktUtils.setUpNetworks(context , pokktConfig);					
					sendPokktInitializedCallback(context, true);
				}
				
				@Override
				public void failure(Context context, PokktConfig pokktConfig,
						String[] result) {
					Logger.i("FetchNetworkTask Failed " + result[0]);			
					sendPokktInitializedCallback(context, true);
				}
			};
			new FetchNetworksTask(context, pokktConfig, fetchNetworkTaskCallback).submitParallel();
		}
		catch(Exception e)
		{
			Logger.printStackTrace("Fetch Networks Failed !", e);
		}
		
	}
	
	
	/**
	 * Does nothing when no ad delegate is registered. Exceptions thrown by the delegate are logged
	 * and not passed on.
	 */
	public static void callPokktInitializedDelegate(Context context ,boolean isSuccess)
	{
		try
		{
			if(DelegateFactory.getAdDelegate() != null)
				DelegateFactory.getAdDelegate().onPokktInitialised(isSuccess);
		}
		catch(Exception e)
		{
			Logger.printStackTrace("Could not send delegate for pokkt init" , e);
		}
	}
	
	/**
	 * The state flag is set and the init lock released before the delegate is called, so the
	 * delegate sees the final state.
	 */
	public static void sendPokktInitializedCallback(Context context, boolean isSuccess) {
		PokktState.setPokktInitialized(isSuccess);
		PokktState.releasePokktInitLock();
		callPokktInitializedDelegate(context, isSuccess);
	}	
	
	/**
	 * A nonzero timeout from the network wins. Otherwise it is chosen by connection class: 2G
	 * gives 300000 (5×60×1000), 3G gives 180000, and 4G or any other class keeps the default
	 * 120000.
	 */
	public static long getCachingTimeOut(Context context ,Network network)
	{
		long timeOut = 2 * 60 * 1000;
		long cachingTimeOut = network.getCachingTimeOut();
		
		if(cachingTimeOut == 0)
		{
			String networkType = AndroidDeviceInfo.getNetworkClass(context);
			
			if("2G".equalsIgnoreCase(networkType))
				timeOut = 5 * 60 * 1000;
			else if("3G".equalsIgnoreCase(networkType))
				timeOut = 3 * 60 * 1000;
			else if("4G".equalsIgnoreCase(networkType))
				timeOut = 2 * 60 * 1000;
		}
		else
			timeOut = cachingTimeOut;
		
		return timeOut;
	}
	
	/**
	 * Deletes every file in the notification image folder and in its part folder, leaving the
	 * folders themselves. An exception stops the sweep and is only logged.
	 */
	public static void cleanNotificationFolder(Context context ,PokktConfig pokktConfig)
	{
		try
		{	
			String imagePath = FileUtils.getNotiImageFolderName(pokktConfig.getApplicationId());
			String imagePartPath = FileUtils.getNotiImagePartFolderName(pokktConfig.getApplicationId());
		
			List<String> allImages = FileUtils.getAllFiles(context, imagePath);
			List<String> allPartImages = FileUtils.getAllFiles(context, imagePartPath);			
			
			if(!allImages.isEmpty())
			{
				for(String iterator : allImages)
					FileUtils.deleteFiles(new File(FileUtils.getFilePath(context,imagePath)+"/"+iterator));
			}
			
			if(!allPartImages.isEmpty())
			{
				for(String iterator : allPartImages)
					FileUtils.deleteFiles(new File(FileUtils.getFilePath(context,imagePartPath)+"/"+iterator));
			}

		}
		catch(Exception e)
		{
			Logger.printStackTrace("Failed To Clean Notification Data !" , e);
		}
	}
	
	/**
	 * Entry point for caching and availability requests; both flags false means fetch and show.
	 * Fetching runs only when no ad is available and this adConfig's cache lock can be taken.
	 */
	public static void getAdCampaign(final Context context , AdConfig adConfig , boolean isCaching , boolean isAdAvailability)
	{
		try
		{
			if(!PokktState.isAdAvailable(adConfig)) // ad is not cached already
			{
				// fetch ads from the networks
				if (PokktState.acquireCacheTaskLock(adConfig))
				{
					// The iterator obtained with true is used only to test whether a network
					// remains. The network actually requested comes from a second call with false.
					Iterator<Network> networkItr = PokktState.getNetworkCachingIterator(true , adConfig);
					if (networkItr.hasNext())
						getAdFromNetwork(context, (Network) PokktState.getNetworkCachingIterator(false ,adConfig).next(), adConfig, isCaching, isAdAvailability);				
				}
				else
				{
					Logger.e("SDK is in process of fetching Ad list !!");
					// While a fetch is running, only availability queries get an answer (false).
					// Caching and show requests are dropped with a log line.
					if(isAdAvailability && DelegateFactory.getAdDelegate() != null)
						DelegateFactory.getAdDelegate().onAdAvailabilityStatus(adConfig, false);
				}
			}
			else // Ad is already cached
			{
				Network network = PokktState.getCurrentNetwork(adConfig);
				
				if(isCaching)
				{
					Logger.i("Ad is already cached !!");
					// An ad that is already available completes caching at once with the stored
					// points and "0". Availability and show modes only log.
					PokktCustomNetworkAdDelegate.onAdCachingCompleted(context , network ,PokktState.getPoints(adConfig) ,"0" , adConfig);
				}
				else
					Logger.i("Ad is Available !");
			}
		}
		catch(Exception e)
		{
			Logger.printStackTrace(e.getMessage() , e);
			// Failures are reported against the current network for this adConfig.
			PokktCustomNetworkAdDelegate.onAdCachingFailed(context , "Failed to get Ad !" , PokktState.getCurrentNetwork(adConfig) , adConfig , isCaching , isAdAvailability);
		}
	}
	
	/**
	 * Entry point for showing. The play lock is global rather than per adConfig, and a busy lock
	 * makes the call do nothing. A stored campaign means a server-to-server ad, otherwise the SDK
	 * network shows its own.
	 */
	public static void showAdCampaign(final Context context , AdConfig adConfig)
	{
		try
		{			
			if(PokktState.isAdAvailable(adConfig))
			{
				
				if(PokktState.acquirePokktPlayLock())
				{
					Network currentNetwork = PokktState.getCurrentNetwork(adConfig);
					
					if(currentNetwork == null)
					{
						Logger.d("No Ad Network Available!!");
						// With no current network, the lock just taken is released so later show
						// calls can proceed.
						PokktState.releasePokktPlayLock();
					}
					else
					{
						if(PokktState.getAdCampaign(adConfig) != null)
							PokktUtils.showPokktAd(context,adConfig);
						else
							PokktUtils.showAd(currentNetwork ,adConfig);						
					}	
				}
			}
			else
			{
				Logger.d("No Ads Available ! Stream Now !");
				// Nothing is cached, so a fetch in show mode (both flags false) is started; a
				// server-to-server network then plays or streams from the list callback.
				PokktUtils.getAdCampaign(context , adConfig , false  ,false);
			}
			
		}
		catch(Throwable e)
		{
			// Any Throwable, including a network missing from the map in `showAd`, releases the
			// play lock.
			PokktState.releasePokktPlayLock();
			Logger.printStackTrace(e.getMessage() , e);
		}
	}
}
