/*
 * Plays one video ad campaign full screen, from a cached file or a streamed URL, then shows the
 * campaign's follow-up: a banner image, a survey web page, a calendar event, or nothing. onCreate
 * reads the campaign and request config from the intent and resolves the skip, mute, back-button
 * and message settings, then initVideoView and setUpVideoEventListeners wire the VideoView
 * callbacks. A CountDownTimer, started when the player is prepared, ticks every 100 ms and through
 * VideoHandler drives onProgressUpdate, which updates the progress bar, skip controls, survey
 * prefetch and quartile trackers. playerState is shared by the lifecycle callbacks, the timer and
 * the listeners to decide when playback may resume and when the user is rewarded. Most exit paths
 * end in onVideoClosed, which may pay a partial reward, clears the campaign, notifies the ad
 * delegate and finishes.
 */
package com.app.pokktsdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.ads.tracking.JsBridgeFactory;
import com.ads.tracking.VideoAdListener;
import com.app.pokktsdk.delegates.PokktCustomNetworkAdDelegate;
import com.app.pokktsdk.enums.FollowUpType;
import com.app.pokktsdk.enums.PokktEvents;
import com.app.pokktsdk.enums.VideoPlayerState;
import com.app.pokktsdk.exceptions.PokktException;
import com.app.pokktsdk.model.AdCampaign;
import com.app.pokktsdk.session.SessionManager;
import com.app.pokktsdk.util.AndroidDeviceInfo;
import com.app.pokktsdk.util.DataBase;
import com.app.pokktsdk.util.FileUtils;
import com.app.pokktsdk.util.HttpUtils;
import com.app.pokktsdk.util.Logger;
import com.app.pokktsdk.util.ManifestData;
import com.app.pokktsdk.util.PokktStorage;
import com.app.pokktsdk.util.PokktUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Main CN activity, for playing video campaigns, followed by showing the follow up obtained with those campaigns
 *
 */
public class PlayVideoCampaignActivity extends Activity {

	/**
	 * Keeps the mute state in step with the device music volume: onResume registers it and onPause
	 * unregisters it, so it reacts only between those two calls.
	 */
	@SuppressWarnings("ucd")
	private class SettingsContentObserver extends ContentObserver {

		public SettingsContentObserver(Handler handler) {
			super(handler);
		}

		@Override
		public boolean deliverSelfNotifications() {
			return super.deliverSelfNotifications();
		}

		@Override
		public void onChange(boolean selfChange) {
			try {
				super.onChange(selfChange);
				Logger.i("Audio Change called "+selfChange);
				// Any system setting change lands here, not only a volume change, so the music
				// stream volume is reread each time; 0 mutes the player and anything above unmutes
				// it. audioValue is also the volume that onVideoClosed writes back to the stream.
				audioValue = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				Logger.i("Audio Current value "+audioValue);
				if(audioValue > 0) {
					Logger.d("UnMute The Player");
					muteButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
					isMute = false;
					// mediaPlayer stays null until the first prepare; a change before then throws
					// here, after the icon and isMute have already changed, and the catch below
					// only logs it. onPrepared later applies isMute to the player.
					mediaPlayer.setVolume(1f, 1f);
				} else if(audioValue == 0) {
					Logger.i("Mute The Player");
					muteButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode);
					isMute = true;
					mediaPlayer.setVolume(0f, 0f);
				}
			} catch(Exception e) {
				Logger.printStackTrace("Setting observer failed",e);
			}
		}
	}

	/**
	 * JavaScript interface letting the survey page close the activity
	 */
	@SuppressWarnings("ucd")
	class CloseVideoInterface {
		Context mContext;

		/**
		 * @param c current context
		 */
		CloseVideoInterface(Context c) {
			mContext = c;
		}

		/**
		 * close video activity
		 * @noinspection unused
		 */
		@JavascriptInterface
		public void closeVideoActivity() {
			Logger.i("PlayVideoCampaignActivity Closed");
			// Called by page script as Android.closeVideoActivity(). WebView runs such methods on
			// its own thread, so the close is handed to the main thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Closes without the back-button flag, the same path the survey's own cancel
					// button takes.
					onVideoClosed(PlayVideoCampaignActivity.this, pokktConfig, false);
				}
			});
		}
	}

	/**
	 * A local var to store the current playback position
	 */
	int currentVideoTime = 0;

	/**
	 * is banner visible
	 */
	private boolean isBannerVisible = false;

	/**
	 * is survey visible
	 */
	private boolean isSurveyVisible = false;

	/**
	 * whether the video may be skipped
	 */
	private boolean shouldSkip = true;

	/**
	 * Is the video incentivised
	 */
	private boolean isIncentivised = false;

	/**
	 * Current pokkt config
	 */
	PokktConfig pokktConfig;
	/**
	 * ProgressBar for showing the progress
	 */
	ProgressBar progressBar;

	/**
	 * VideoView playing the cached or streamed video
	 */
	VideoView videoView;

	/**
	 * Text view to show the remaining video time in seconds
	 */
	private TextView tvTotalDuration;

	/**
	 * The video campaign displayed in the current instance
	 */
	AdCampaign videoCampaign = new AdCampaign();

	/* webView for showing survey page */
	WebView webview;

	/* survey view, inflated from the survey layout */
	private View surveyLayout;

	/**
	 * for video caching, foldername
	 */
	private String videoFoldername;
	/**
	 * Folder for the campaign's banner image, passed to getBannerUrl when a banner follow-up is
	 * shown.
	 */
	String imageFoldername;

	/**
	 * flag for checking if the survey has already been fetched
	 */
	private boolean isSurveyFetched = false;
	/**
	 * skip button, displayed when skip time elapses
	 */
	private ImageButton skipButton;
	/**
	 * skip text displayed on skip time
	 */
	private TextView skipText;
	/**
	 * video play back state for video completion
	 */
	VideoPlayerState playerState;
	/**
	 * video for 0, 25, 50, 75, track quartiles position
	 */
	private byte quartile = 0;
	/**
	 * Campaign Request for the current request
	 */
	AdConfig adConfig;
	/**
	 * is video for show case app
	 */
	boolean isForShowCaseApp = false;
	/**
	 * isVideo is cached or not
	 */
	boolean isCached;
	/**
	 * Moat Video Tracker
	 */
	VideoAdListener moatVideoTracker;
	/**
	 * skipMessage is a template whose ## is replaced with the seconds left until skipping;
	 * incentMessage is shown beside the skip button on rewarded ads. Both are resolved with
	 * fallbacks in onCreate.
	 */
	private String skipMessage, incentMessage;

	/**
	 * Whether skipping asks for confirmation first; set from the campaign's three-state flag in
	 * onCreate.
	 */
	boolean isAllowSkipConfirm;
	/**
	 * When true, back presses during playback are ignored; banner and survey screens still close
	 * on back.
	 */
	private boolean backButtonDisabled;
	/**
	 * Last URL built by buildSurveyUrl; it stays null if the campaign has no survey URL.
	 */
	private String surveyUrl;
	private SettingsContentObserver settingsContentObserver;
	/**
	 * Receives one message per timer tick while playing and calls onProgressUpdate on the main
	 * thread.
	 */
	VideoHandler videoHandler;
	private TextView incentText;
	private TextView brandingText;
	private AudioManager audioManager;
	/**
	 * Last music stream volume read at creation or by the settings observer; written back to the
	 * stream when the activity closes.
	 */
	private int audioValue;
	ImageButton muteButton;
	/**
	 * The user's mute choice; onPrepared applies it to each newly prepared player, and the mute
	 * button changes the volume at once only while PLAYING.
	 */
	boolean isMute = false;
	/**
	 * Spinner shown while a streamed video buffers; each place that shows it checks isCached
	 * first, so cached playback never shows it.
	 */
	ProgressBar bufferProgress;
	/**
	 * Set in onPrepared; null until the first prepare.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Assigned only below API 17, where buffering is tracked by percentage; on newer versions it
	 * stays null and the info listener is used instead.
	 */
	MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
	/**
	 * Milliseconds left and total length of the video. Remaining is 0 until the first prepare,
	 * which is how onPrepared tells a first prepare from a later one; the timer counts it down
	 * afterwards.
	 */
	int videoRemainingDuration = 0;
	int videoTotalDuration = 0;
	/**
	 * At most one countdown runs at a time; stopTimer clears it so startTimer can create a fresh
	 * one.
	 */
	private CountDownTimer timer;

	/**
	 * On Create
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.e("creating PlayVideoCampaignActivity...");
		// Views are looked up by name through getIdentifier, so the host app must ship these
		// resources; a missing layout throws in setContentView and lands in the catch, which
		// releases the play lock and finishes.
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(getResources().getIdentifier("video_layout", "layout", getApplicationContext().getPackageName()));
			getWindow().setFlags(1024,1024);
			tvTotalDuration = (TextView) findViewById(getResources().getIdentifier("id_tvduration", "id", getApplicationContext().getPackageName()));
			skipButton = (ImageButton) findViewById(getResources().getIdentifier("id_btn_skip", "id", getApplicationContext().getPackageName()));
			skipText = (TextView) findViewById(getResources().getIdentifier("id_skiptext", "id", getApplicationContext().getPackageName()));
			progressBar = (ProgressBar) findViewById(getResources().getIdentifier("id_progress_bar", "id", getApplicationContext().getPackageName()));
			videoView = (VideoView) findViewById(getResources().getIdentifier("id_videoview", "id", getApplicationContext().getPackageName()));
			incentText =(TextView)findViewById(getResources().getIdentifier("id_incent_text", "id", getApplicationContext().getPackageName()));
			muteButton = (ImageButton) findViewById(getResources().getIdentifier("id_mute_button", "id", getApplicationContext().getPackageName()));
			brandingText =(TextView)findViewById(getResources().getIdentifier("id_branding_text", "id", getApplicationContext().getPackageName()));
			bufferProgress = (ProgressBar)findViewById(getResources().getIdentifier("id_video_progress", "id", getApplicationContext().getPackageName()));
		} catch (final Exception e) {
			Logger.printStackTrace("Video Player Resources Not Found !",e);
			PokktState.releasePokktPlayLock();
			finish();
		}
		try {
			// The intent must carry the serialized adConfig and videoCampaign; a missing one makes
			// a later call here throw, and the catch finishes the activity.
			pokktConfig = PokktState.getPokktConfig();
			adConfig=(AdConfig)getIntent().getSerializableExtra("adConfig");
			isIncentivised =adConfig.isRewarded();
			isCached = getIntent().getBooleanExtra("isCaching",false);
			// A streamed video starts with the buffering spinner showing and the progress bar
			// hidden; the bar is made visible when buffering ends.
			if(!isCached) {
				bufferProgress.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
			}
			isForShowCaseApp = getIntent().getBooleanExtra("isShowCaseApp", false);
			videoCampaign = (AdCampaign) getIntent().getSerializableExtra("videoCampaign");
			videoFoldername = FileUtils.getVideoFolderName(pokktConfig.getApplicationId());
			imageFoldername = FileUtils.getImageFolderName(pokktConfig.getApplicationId());
			// Each session starts INCOMPLETE, which tells onPrepared to start playback and send
			// the impression and start events.
			playerState = VideoPlayerState.INCOMPLETE;
			shouldSkip = adConfig.isShouldAllowSkip();
			Logger.e("videoUrl: "+videoCampaign.getVideoUrl(this,videoFoldername));
			Logger.d("video skip time is: "+videoCampaign.getSkip());

			// A campaign skip time of 0 falls back to the request's default when that is positive,
			// and -1 means the video can't be skipped. Example: campaign 0 with default 5 gives
			// skip 5; campaign -1 gives skip 0 with shouldSkip false, so no skip listener is
			// attached.
			if (videoCampaign.getSkip() == 0 && adConfig.getDefaultSkipTime() > 0) {
				videoCampaign.setSkip(adConfig.getDefaultSkipTime());
				Logger.d("video skip time is set to default skip time: "+videoCampaign.getSkip());
			} else if (videoCampaign.getSkip() == -1) {
				videoCampaign.setSkip(0);
				shouldSkip = false;
			} 
			// The campaign's three-state flags: -1 forces the setting one way (back disabled, mute
			// hidden, no skip confirmation), 0 defers to adConfig and 1 forces the other way. Any
			// other value leaves the default: back enabled, mute visibility from the layout, no
			// confirmation.
			switch (videoCampaign.getBackButtonDisableFlag()) {
			case -1:
				backButtonDisabled = true;
				break;
			case 0:
				backButtonDisabled = adConfig.isBackButtonDisabled();
				break;
			case 1:
				backButtonDisabled = false;
				break;
			}
			switch (videoCampaign.getAllowMute()) {
			case -1:
				muteButton.setVisibility(View.GONE);
				break;
			case 0:
				muteButton.setVisibility(adConfig.isAllowMute() ? View.VISIBLE
						: View.GONE);
				break;
			case 1:
				muteButton.setVisibility(View.VISIBLE);
				break;
			}
			switch (videoCampaign.getAllowSkipConfirm()) {
			case -1:
				isAllowSkipConfirm = false;
				break;
			case 0:
				isAllowSkipConfirm = adConfig.getShouldSkipConfirm();
				break;
			case 1:
				isAllowSkipConfirm = true;
				break;
			}
			// Skip message fallback goes campaign, then adConfig, then built-in text; any result
			// lacking the ## placeholder is replaced by the built-in text, because
			// onProgressUpdate substitutes the countdown into ##.
			skipMessage = videoCampaign.getSkipTimerMessage();
			if (!PokktUtils.hasValue(skipMessage)) {
				skipMessage = adConfig.getSkipTimerMessage();
				if (!PokktUtils.hasValue(skipMessage))
					skipMessage = "You can skip video in ## seconds";
			}
			if (!skipMessage.contains("##"))
				skipMessage = "You can skip video in ## seconds";
			// Reward message fallback goes gratification message, then the campaign incentive
			// message, then adConfig, then built-in text that reads as a suffix to a number.
			incentMessage=videoCampaign.getGratificationMessage();
			if (!PokktUtils.hasValue(incentMessage)) {
			incentMessage=videoCampaign.getIncentiveMessage();
			if(!PokktUtils.hasValue(incentMessage))
			     incentMessage = adConfig.getIncentiveMessage();
			if(!PokktUtils.hasValue(incentMessage)){
				incentMessage =" more seconds only for your reward !";
			}
			}
			//set the branding text if it has vaue
			if(PokktUtils.hasValue(videoCampaign.getBranding())){
				brandingText.setVisibility(View.VISIBLE);
				brandingText.setText(videoCampaign.getBranding());
			}
			//init video view
			initVideoView();
			//init moat tracker
			try {
				// The tracking bridge is created only when its library classes load and the
				// campaign has a partner id; Throwable is caught so a missing or failing library
				// doesn't stop playback.
				if(isMoatSDKEnabled() && PokktUtils.hasValue(videoCampaign.getMoatPartnerId())){
					Logger.i("Moat Initializing with partner Id "+videoCampaign.getMoatPartnerId());
					moatVideoTracker = JsBridgeFactory.create(PlayVideoCampaignActivity.this).getBridge(videoCampaign.getMoatPartnerId());
					if(Logger.getShouldLog()) {
						Logger.d("Moat Logging Set");
						moatVideoTracker.setDebug(true);
					}
				}
			} catch (Throwable e) {
				Logger.printStackTrace("Moat Tracker Init Failed",e);
			}
			//set the audio and updated the view
			if(audioManager == null) {
				audioManager =  (AudioManager) getSystemService(AUDIO_SERVICE);
				audioValue = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				if(audioValue == 0)
					muteButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode);
				else
					muteButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
			}
			// The observer is created here but only registered in onResume; the handler must exist
			// before the first timer tick sends it a message.
			settingsContentObserver = new SettingsContentObserver(new Handler());
			videoHandler = new VideoHandler(this);
		} catch (final Exception e) {
			Logger.printStackTrace(e);
			PokktState.releasePokktPlayLock();
			finish();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Initialize the video view with the local video downloaded uri
	 */
	private void initVideoView() {
		// Listeners are attached before the URI is set so they are in place for the preparation
		// that setVideoURI begins.
		Logger.e("initializing video view...");
		setUpVideoEventListeners();
		try {
			if(!isCached){
			// Streaming plays the campaign form URL directly; buffering is tracked through info
			// codes on API 17 and newer and through buffering percentage on older versions.
			Uri uri=Uri.parse(videoCampaign.getCampaignFormUrl());
				if(videoView!=null){
					videoView.setVideoURI(uri);
					if(Build.VERSION.SDK_INT >= 17) {
						videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
							@Override
							public boolean onInfo(MediaPlayer mp, int what, int extra) {
									// Codes 701 and 702 mark buffering start and end, as the logs
									// say: start shows the spinner and stops the countdown, end
									// hides it and restarts the countdown from the remaining
									// milliseconds, so the timer doesn't run while the picture is
									// stalled.
									if (what == 701) {
										Logger.i("Buffering Started");
										if (!bufferProgress.isShown()) {
											bufferProgress.setVisibility(View.VISIBLE);
											stopTimer();
										}
									} else if (what == 702) {
										Logger.i("Buffering End");
										if (bufferProgress.isShown())
											bufferProgress.setVisibility(View.GONE);
										progressBar.setVisibility(View.VISIBLE);
										startTimer(videoRemainingDuration);
									}
								return true;
							}
						});
					} else {
						// Below API 17 this listener is attached to the player only in onPrepared;
						// any percentage under 100 counts as buffering, so the countdown stays
						// stopped until the whole stream has buffered.
						bufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
							@Override
							public void onBufferingUpdate(MediaPlayer mp, int percent) {
								if(percent < 100) {
									Logger.i("Buffering Started");
									if (!bufferProgress.isShown()) {
										bufferProgress.setVisibility(View.VISIBLE);
										stopTimer();
									}
								} else if(percent == 100) {
									Logger.i("Buffering End");
									if (bufferProgress.isShown())
										bufferProgress.setVisibility(View.GONE);
									progressBar.setVisibility(View.VISIBLE);
									startTimer(videoRemainingDuration);
								}
							}
						};
					}
				}
			}else{
				// Cached playback needs the file on disk; if it's gone, a file-error event is sent
				// and the activity closes through onVideoClosed without playing.
				String path=videoCampaign.getVideoUrl(this,videoFoldername);
				if(new File(path).exists()){
					Uri uri=Uri.parse(path);
					if(videoView!=null){
						videoView.setVideoURI(uri);
					}
				}else{
					Logger.e("Video File does not exist");
					PokktUtils.callTracker(this, PokktEvents.VIDEO_EVENT_FILE_ERROR, videoCampaign);
					onVideoClosed(this, pokktConfig, false);
				}
			}
		} catch (final Exception e) {
			Logger.printStackTrace("Video Player Initialization Failed !", e);
			PokktState.releasePokktPlayLock();
			finish();
		}
	}
	/**
	 * Set up the video view event listeners for player state change, video player error, for video completion
	 * and also set up the hand shake between the Video View and the MOAT tracker
	 */
	private void setUpVideoEventListeners() {
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(final MediaPlayer player) {
				Logger.e("video player is prepared, video duration is: "+videoView.getDuration());
				// Only the first prepare, while still INCOMPLETE, starts playback and sends the
				// impression and start events; a later prepare skips them and only restarts the
				// countdown and volume below. Example: a 30500 ms video records a video time of
				// "30".
				if(playerState == VideoPlayerState.INCOMPLETE) {
					Logger.i("Start Player prepare. State "+String.valueOf(playerState));
					videoView.start();
					playerState = VideoPlayerState.PLAYING;
					videoCampaign.setVideoTime(Integer.toString(
							(videoView.getDuration()) / 1000));
					PokktUtils.callTracker(PlayVideoCampaignActivity.this, PokktEvents.VIDEO_EVENT_IMPRESSION, videoCampaign);
					PokktUtils.callTracker(PlayVideoCampaignActivity.this, PokktEvents.VIDEO_EVENT_START, videoCampaign);
					//start moat tracker when the video impressed event
					try {
						if(isMoatSDKEnabled() && PokktUtils.hasValue(videoCampaign.getMoatPartnerId())){
							Logger.i("Moat Video Player Prepared Event");
							Logger.d("Moat Tracking : "+ moatVideoTracker.trackVideoAd(videoCampaign.getMoatAdIds(),player,videoView));
						}
					} catch (Throwable e) {
						Logger.printStackTrace("Moat Tracker Failed",e);
					}
				}
				// stopTimer comes first because startTimer does nothing while a timer exists.
				// Total and remaining are set only while remaining is 0, so a later prepare
				// continues from the time left instead of restarting the count.
				stopTimer();
				if(videoRemainingDuration == 0)
					videoTotalDuration = videoRemainingDuration = videoView.getDuration();
				startTimer(videoRemainingDuration);
				// The delegate hears of the display on every prepare, not just the first.
				PokktCustomNetworkAdDelegate.onAdDisplayed(PlayVideoCampaignActivity.this,
						videoCampaign.getNetwork(), adConfig);
				if(!isCached && bufferProgress.isShown()) {
					Logger.i("Prepared. Hide Buffering Dialog.");
					bufferProgress.setVisibility(View.GONE);
				}
				// On API 17 and newer bufferingUpdateListener is null, so this attaches no
				// buffering listener there.
				player.setOnBufferingUpdateListener(bufferingUpdateListener);
				mediaPlayer=player;
				if(isMute)
					mediaPlayer.setVolume(0f, 0f);
				else
					mediaPlayer.setVolume(1f, 1f);
			}
		});
		// release video session when completed, check if any banner / survey needs to be loaded
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(final MediaPlayer player) {
				// The state becomes COMPLETE before gratifyUser, which rewards only in that state.
				playerState = VideoPlayerState.COMPLETE;
				Logger.e("video playback completed!");
				Logger.e("------------------------------");
				Logger.e("current position is: "
						+ player.getCurrentPosition());
				Logger.e("video duration is: "
						+ player.getDuration());
				Logger.e("video playback: "+videoView.isPlaying());
				Logger.e("------------------------------");
				if (bufferingUpdateListener != null) {
					Logger.i("Stopping buffering bufferingUpdateListener");
					player.setOnBufferingUpdateListener(null);
				}
				if (videoView.isPlaying())
					videoView.stopPlayback();
				// The watched count rises only outside the showcase app and only for campaigns
				// whose network name matches the checked name.
				if(!isForShowCaseApp){
					if("POKKT".equalsIgnoreCase(videoCampaign.getNetwork().getName())){
						SessionManager.increaseVideoWatchedCount(PlayVideoCampaignActivity.this, pokktConfig);
					}
				}
				// Order: reward first, then the complete tracker and the delegate's completed
				// callback, then the countdown stops.
				gratifyUser();
				PokktUtils.callTracker(PlayVideoCampaignActivity.this,
						PokktEvents.VIDEO_EVENT_COMPLETE, videoCampaign);
				PokktCustomNetworkAdDelegate.onRewardedAdCompleted(PlayVideoCampaignActivity.this,
						videoCampaign.getNetwork(), adConfig);
				stopTimer();
				try {
					if(isMoatSDKEnabled() && PokktUtils.hasValue(videoCampaign.getMoatPartnerId())){
						Logger.i("Moat Video Player Completed Event");
						final Map<String, Object> params = new HashMap<String, Object>();
						params.put("type","AdVideoComplete");
						moatVideoTracker.dispatchEvent(params);
					}
				} catch (Throwable e) {
					Logger.printStackTrace("Moat Completion Tracker Failed",e);
				}
				// Follow-up after completion: BANNER and CALENDAR need a banner file on disk and
				// close without one; the banner's click then opens a link or adds an event. NONE
				// and any failure close the activity.
				switch (videoCampaign.getFollowUpType()) {
				case BANNER:
				case CALENDAR:
					Logger.e("checking for banner to show...");
					try {
						if (videoCampaign.isBannerAvailable()) {
							Logger.e("banner available, displaying!");
							String bannerUrl = videoCampaign.getBannerUrl(
									PlayVideoCampaignActivity.this, imageFoldername);
							if (new File(bannerUrl).exists()) {
								showBanner(bannerUrl);
							} else {
								Logger.e("no banner is available!");
								onVideoClosed(PlayVideoCampaignActivity.this,
										pokktConfig, false);
							}
						} else {
							Logger.e("no banner is available!");
							onVideoClosed(PlayVideoCampaignActivity.this,
									pokktConfig, false);
						}
					} catch (Exception e) {
						Logger.printStackTrace(e);
						onVideoClosed(PlayVideoCampaignActivity.this,
								pokktConfig, false);
					}
					break;
				case SURVEY:
					try {
					// For SURVEY, an available banner is shown first and its click opens the
					// survey; a campaign without a banner goes straight to the survey instead of
					// closing.
					if (videoCampaign.isBannerAvailable()) {
						String bannerUrl = videoCampaign.getBannerUrl(
								PlayVideoCampaignActivity.this, imageFoldername);
							if (new File(bannerUrl).exists()) {
								showBanner(bannerUrl);
							} else {
								onVideoClosed(PlayVideoCampaignActivity.this,
										pokktConfig, false);
							}				
					}else{	showSurvey();

					}
					} catch (Exception e) {
						Logger.printStackTrace(e);
						onVideoClosed(PlayVideoCampaignActivity.this,
								pokktConfig, false);
					}
					break;
				case NONE:
					Logger.e("no followup is available!");
					onVideoClosed(PlayVideoCampaignActivity.this,
							pokktConfig, false);
					break;
				}
			}
		});
		// open url on video click
		videoView.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility") @Override
			public boolean onTouch(final View v, final MotionEvent event) {
				Logger.e("tap detected during video play, checking for url to open...");
				// Only the finger lift acts, and the work runs 100 ms later on a new Handler. The
				// listener returns true for every event, so the VideoView's own touch handling
				// never runs.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Handler h = new Handler();
					h.postDelayed(new Runnable() {
						@Override
						public void run() {
							// A tap does nothing unless the click URL is a valid URL. Otherwise
							// playback pauses, the state becomes PAUSED so onResume resumes it on
							// return, and the URL opens in another app.
							if (PokktUtils.hasValue(videoCampaign
									.getVideoClickUrl())
									&& URLUtil.isValidUrl(videoCampaign
											.getVideoClickUrl())) {
								Logger.e("url found, opening it...");
								videoView.pause();
								playerState = VideoPlayerState.PAUSED;
								stopTimer();
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(Uri.parse(videoCampaign
										.getVideoClickUrl()));
								startActivity(intent);
								PokktUtils.callTracker(
										PlayVideoCampaignActivity.this,
										PokktEvents.VIDEO_EVENT_VIEW_CLICK,
										videoCampaign);
							}
						}
					}, 100);
				}
				return true;
			}
		});

		// set up error listener for video player
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				Logger.e("Media Player Error. what : " + what + " extra : " + extra);
				Logger.e("error playing video media, try again later!");
				// The true returned below tells VideoView the error is handled, so it shows no
				// error dialog of its own.
				if (videoView.isPlaying())
					videoView.stopPlayback();
				if(!isCached && bufferProgress.isShown()) {
					Logger.i("Error. Hide Buffering Dialog.");
					bufferProgress.setVisibility(View.GONE);
				}
				// For campaigns whose network name matches the checked name, the stored offer is
				// deleted on the executor, off the main thread.
				if("POKKT".equalsIgnoreCase(videoCampaign.getNetwork().getName())){
					PokktUtils.execute(new Runnable() {
					@Override
					public void run() {
						PokktUtils.deleteVideoOffer(PlayVideoCampaignActivity.this, videoCampaign.getOfferId(), adConfig);
					}
				});
				}
				stopTimer();
				PokktUtils.callTracker(PlayVideoCampaignActivity.this,
						PokktEvents.VIDEO_EVENT_PLAY_ERROR, videoCampaign);
				onVideoClosed(PlayVideoCampaignActivity.this, pokktConfig,
						false);
				return true;
			}
		});

		// The skip listener is attached only when skipping is allowed; onProgressUpdate decides
		// when the button is visible.
		if (shouldSkip)
			skipButton.setOnClickListener(new OnClickListener() {
				@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1) @Override
				public void onClick(final View v) {
					Logger.e("video skip requested! confirming...");
					// The countdown stops at once; if the user backs out of the dialog,
					// resumeVideoPlayback restarts it.
					stopTimer();
					// With confirmation, playback pauses and a dialog asks; its message and both
					// button labels each fall back from campaign to adConfig to built-in text.
					if (isAllowSkipConfirm) {
						videoView.pause();
						playerState = VideoPlayerState.PAUSED;
						AlertDialog.Builder builder = new AlertDialog.Builder(
								PlayVideoCampaignActivity.this);
						String skipConfirmMsg = videoCampaign
								.getCustomSkipMessage();
						if (!PokktUtils.hasValue(skipConfirmMsg)) {
							skipConfirmMsg = adConfig.getSkipConfirmMessage();
							if (!PokktUtils.hasValue(skipConfirmMsg)) {
								skipConfirmMsg = "Skipping this video will earn you NO rewards. Are you sure?";
							}
						}
						builder.setMessage(skipConfirmMsg);
						String skipPositive = videoCampaign
								.getSkipConfirmYesLabel();
						if (!PokktUtils.hasValue(skipPositive)) {
							skipPositive = adConfig.getSkipConfirmYesLabel();
							if (!PokktUtils.hasValue(skipPositive))
								skipPositive = "Yes";
						}
						String skipNegative = videoCampaign
								.getSkipConfirmNoLabel();
						if (!PokktUtils.hasValue(skipNegative)) {
							skipNegative = adConfig.getSkipConfirmNoLabel();
							if (!PokktUtils.hasValue(skipNegative))
								skipNegative = "No";
						}
						builder.setPositiveButton(skipPositive,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											final DialogInterface dialog,
											final int which) {
										Logger.e("video skip confirmed!");
										// SKIPPED is set before gratifyUser, so that call pays
										// nothing, since it pays only in state COMPLETE.
										playerState = VideoPlayerState.SKIPPED;
										PokktUtils
												.callTracker(
														PlayVideoCampaignActivity.this,
														PokktEvents.VIDEO_EVENT_SKIP,
														videoCampaign);
										gratifyUser();
										PokktCustomNetworkAdDelegate.onRewardedAdSkipped(PlayVideoCampaignActivity.this,
												videoCampaign.getNetwork(),
												adConfig);
										onVideoClosed(
												PlayVideoCampaignActivity.this,
												pokktConfig, false);

									}
								});
						builder.setNegativeButton(skipNegative,
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											final DialogInterface dialog,
											final int which) {
										Logger.e("video skip rejected! resuming video...");
										resumeVideoPlayback();
									}
								});
						// Back or an outside tap cancels the dialog and resumes playback; on API
						// 17 and newer the dismiss listener also resumes, and resumeVideoPlayback
						// does nothing once the state is SKIPPED.
						builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								Logger.e("video skip rejected! resuming video...");
								resumeVideoPlayback();
							}
						});
						if (AndroidDeviceInfo.getApiVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
							builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialog) {
									Logger.e("video skip rejected! resuming video...");
									resumeVideoPlayback();
								}
							});
						}
						builder.show();
					} else {
						// Without confirmation the skip is immediate: playback stops, the delegate
						// hears of the skip and the activity closes.
						playerState = VideoPlayerState.SKIPPED;
						videoView.stopPlayback();
						PokktCustomNetworkAdDelegate.onRewardedAdSkipped(PlayVideoCampaignActivity.this,
								videoCampaign.getNetwork(), adConfig);
						onVideoClosed(PlayVideoCampaignActivity.this,
								pokktConfig, false);
					}
				}
			});
		// Toggles isMute and sends the matching tracker event. The volume changes now only while
		// PLAYING; otherwise onPrepared applies it at the next prepare. The device stream volume
		// is left as it is.
		muteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
				if(isMute){
					Logger.d("UnMute The Player");
					PokktUtils.callTracker(PlayVideoCampaignActivity.this,
							PokktEvents.VIDEO_EVENT_UNMUTE, videoCampaign);
					if(mediaPlayer != null && playerState==VideoPlayerState.PLAYING)
						mediaPlayer.setVolume(1f, 1f);
					muteButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
					isMute = false;
				}
				else{
					Logger.i("Mute The Player");
					PokktUtils.callTracker(PlayVideoCampaignActivity.this,
							PokktEvents.VIDEO_EVENT_MUTE, videoCampaign);
					if(mediaPlayer!=null && playerState==VideoPlayerState.PLAYING)
						mediaPlayer.setVolume(0f, 0f);
					muteButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode);
					isMute = true;
				}
				}catch (Throwable e) {
					Logger.e("Mute Failed");
				}
			}	
		});
	}
	/**
	 * Resume Video Playback based on the previous playback state
	 */
	final void resumeVideoPlayback() {
		// Any state other than COMPLETE, SKIPPED, INCOMPLETE and OBSCURED, such as PAUSED or
		// PLAYING, restarts playback; INCOMPLETE is left to the prepare listener. The seek goes to
		// currentVideoTime, which trails the real position by about one 100 ms tick.
		Logger.i("Player Resume. State "+playerState);
		if(playerState != VideoPlayerState.COMPLETE 
				&& playerState != VideoPlayerState.SKIPPED
				&& playerState != VideoPlayerState.INCOMPLETE
				&& playerState != VideoPlayerState.OBSCURED) {
			videoView.start();
			videoView.seekTo(currentVideoTime);
			playerState = VideoPlayerState.PLAYING;
			// startTimer does nothing if a timer is still running, so a repeated resume keeps the
			// existing countdown.
			startTimer(videoRemainingDuration);
		}
		//hide buffering progress if already shown
		if(!isCached && videoView.isPlaying() && bufferProgress.isShown()) {
			Logger.i("Player Resume. Hide buffering progress");
			bufferProgress.setVisibility(View.GONE);
		}
		// Any return to the foreground after completion closes the activity, including a return
		// from a banner or survey link.
		if(playerState == VideoPlayerState.COMPLETE)
			onVideoClosed(this, pokktConfig, false);
	}

	/**
	 * Pause Video Playback
	 */
	@Override
	protected void onPause() {
		// The observer is dropped on every pause. Playback pauses only from a running state, so an
		// OBSCURED or already PAUSED video keeps its state.
		Logger.i("Paused Play Video Activity. State "+playerState);
		super.onPause();
		 getContentResolver().unregisterContentObserver(settingsContentObserver);
		if(playerState != VideoPlayerState.COMPLETE
				&& playerState != VideoPlayerState.SKIPPED 
				&& playerState != VideoPlayerState.PAUSED
				&& playerState != VideoPlayerState.OBSCURED) {
			videoView.pause();
			playerState = VideoPlayerState.PAUSED;
			stopTimer();
		}
	}

	/**
	 * Logs the activity stop
	 */
	@Override
	protected void onStop() {
		Logger.i("Stopped Play Video Activity."+"State "+playerState);
		super.onStop();
	}

	/**
	 * Pauses the survey web view on destroy
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the survey web view is paused; it exists only once a survey has been loaded.
		if (webview != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webview.onPause();
		}
	}

	@Override
	public void onBackPressed() {
		// On a banner or survey screen, back runs the default handling and then closes; the CLOSED
		// event is sent only for the banner. During playback, back closes only when it isn't
		// disabled, and gratifyUser first gets a chance to pay for a completed video.
		if (isBannerVisible || isSurveyVisible) {
			super.onBackPressed();
			if (isBannerVisible)
				PokktUtils.callTracker(this, PokktEvents.VIDEO_EVENT_CLOSED,
						videoCampaign);
			onVideoClosed(this, pokktConfig, true);
		} else {
			if (!backButtonDisabled) {
				stopTimer();
				gratifyUser();
				onVideoClosed(this, pokktConfig, true);
			} else {
				Logger.d("Back button is disabled ... no action taken !!");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered for every system setting and its descendants, since volume changes are caught
		// through the settings observer; paired with the unregister in onPause.
		getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsContentObserver);
		Logger.i("Resumed Play Video Activity. State "+playerState);
		if(!isCached) {
			Logger.i("Player Resume. Show buffering progress");
			bufferProgress.setVisibility(View.VISIBLE);
		}
		resumeVideoPlayback();
	}
	/**
	 * video play progress update the time in the set interval
	 */
	public void onProgressUpdate() {
		// set time remaining to progress text view, as well as update the
		// progress text,percent
		try {
			// Progress in whole percent. Example: currentVideoTime 7500 of a 30000 ms video gives
			// 25, and (30000 - 7500) / 1000 = 22 seconds left, truncated from 22.5.
			int progressStatus = (int) ((float) currentVideoTime
					/ videoTotalDuration * 100.0);
			// set the progress bar
			progressBar.setMax(100);
			progressBar.setProgress(progressStatus);
			// set time remaining
			int secsRemaining = ((videoTotalDuration) - (currentVideoTime)) / 1000;
			if (secsRemaining < 0) {
				secsRemaining = 0;
			}
			tvTotalDuration.setText(String.valueOf(secsRemaining));
			// if marked to show skip button semi-displayed skip message
			if (shouldSkip && videoCampaign.getSkip() >= 0
					&& currentVideoTime > 0 && videoTotalDuration > 0) {
				if (currentVideoTime >= (videoCampaign.getSkip() * 1000)) {
					skipText.setVisibility(View.GONE);
					skipButton.setVisibility(View.VISIBLE);
					if(isIncentivised){
					     incentText.setVisibility(View.VISIBLE);
					     incentText.setText(incentMessage);
					}
				} else {
					skipText.setVisibility(View.VISIBLE);
					String skipCountDown = skipMessage.replace("##", Integer
							.toString((videoCampaign.getSkip() * 1000 - currentVideoTime) / 1000));
					skipText.setText(skipCountDown);
					skipButton.setVisibility(View.GONE);
				}
			}
			// Prefetch starts the survey load during playback once progress reaches the campaign's
			// percentage, for example at 80 percent; 100 or more leaves loading to showSurvey.
			// isSurveyFetched keeps it to one load.
			if (videoCampaign.getSurveyPrefetchProgress() < 100
					&& !isSurveyFetched
					&& progressStatus >= videoCampaign
							.getSurveyPrefetchProgress()
					&& videoCampaign.getFollowUpType() == FollowUpType.SURVEY) {
				Logger.i("Start Survey Pre Fetching");
				isSurveyFetched = true;
				loadSurvey(buildSurveyUrl());
				PokktUtils.callTracker(this, PokktEvents.SURVEY_FETCH_EVENT,
						videoCampaign);
			}

				// quartile counts the events already sent, 0 to 3. The else-if chain sends at most
				// one per tick, so a jump past 50 percent sends the first quartile now and the
				// midpoint on the next tick. Example: a 20000 ms video sends them at or after
				// 5000, 10000 and 15000 ms.
				if (quartile == 0 && videoTotalDuration > 0
						&& currentVideoTime >= videoTotalDuration * .25) {
					int neededTime = (int) (videoTotalDuration * .25);
					Logger.d("Sending first quartile current time " + currentVideoTime + " needed time " + neededTime);
					quartile++;
					PokktUtils
							.callTracker(this,
									PokktEvents.VIDEO_EVENT_FIRSTQUARTILE,
									videoCampaign);
				} else if (quartile == 1 && videoTotalDuration > 0
						&& currentVideoTime >= videoTotalDuration * .50) {
					int neededTime = (int) (videoTotalDuration * .50);
					Logger.d("Sending mid point current time " + currentVideoTime + " needed time " + neededTime);
					quartile++;
					PokktUtils.callTracker(this,
							PokktEvents.VIDEO_EVENT_MIDPOINT, videoCampaign);
				} else if (quartile == 2 && videoTotalDuration > 0
						&& currentVideoTime >= videoTotalDuration * .75) {
					int neededTime = (int) (videoTotalDuration * .75);
					Logger.d("Sending third quartile current time " + currentVideoTime + " needed time " + neededTime);
					quartile++;
					PokktUtils.callTracker(this,
							PokktEvents.VIDEO_EVENT_THIRDQUARTILE, videoCampaign);
				}
		} catch (Exception e) {
			// Release pokkt Play Lock Here
			PokktState.releasePokktPlayLock();
			Logger.printStackTrace(e);
		}
	}

	/**
	 * load the survey from the url , show progress bar and load webchromeclient for tracking loading of campaign
	 * @param url survey url
	 * @throws PokktException if the survey cannot be loaded
	 */
	private void loadSurvey(final String url)
			throws PokktException {
		// Inflates the survey layout without attaching it, so loading can start during playback;
		// showSurvey later sets it as the content view.
		LayoutInflater inflater = getLayoutInflater();
		surveyLayout = inflater.inflate(getResources().getIdentifier("survey_layout", "layout", getPackageName()), null);
		webview = (WebView) surveyLayout
				.findViewById(getResources().getIdentifier("id_web", "id", getPackageName()));
		webview.getSettings().setJavaScriptEnabled(true);
		// Page script can call Android.closeVideoActivity() through this bridge to close the
		// activity.
		webview.addJavascriptInterface(new CloseVideoInterface(this), "Android");
		ImageButton imgButton = (ImageButton) surveyLayout
				.findViewById(getResources().getIdentifier("id_cancel_button", "id", getPackageName()));
		imgButton.setVisibility(View.VISIBLE);
		imgButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onVideoClosed(PlayVideoCampaignActivity.this,
						pokktConfig, false);
			}
		});
		final ProgressBar bar = (ProgressBar) surveyLayout
				.findViewById(getResources().getIdentifier("id_progress", "id", getPackageName()));
		// The bar starts at 10 so loading shows before the first progress report; it hides at 100
		// and reappears on any later load.
		bar.setProgress(10);
		bar.setMax(100);
		webview.setWebChromeClient(new WebChromeClient() {
			public void setValue(int progress) {
				bar.setProgress(progress);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (bar.getVisibility() == ProgressBar.GONE)
					bar.setVisibility(ProgressBar.VISIBLE);
				Logger.i("Survey loading : " + newProgress);
				setValue(newProgress);
				if (newProgress == 100) {
					bar.setVisibility(ProgressBar.GONE);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
					String newUrl) {
				// The true returned below means the WebView never navigates itself: tel opens the
				// dialer, mailto the mail composer, intent: URLs are parsed and limited to
				// browsable targets, and other valid URLs open in a viewer app.
				Logger.i("Override :" + newUrl);
				try {
					Uri url = Uri.parse(newUrl);
					if ("tel".equalsIgnoreCase(url.getScheme())) {
						webview.stopLoading();
						Intent intent = new Intent(Intent.ACTION_DIAL);
						intent.setData(url);
						startActivity(intent);
					} else if ("mailto".equalsIgnoreCase(url.getScheme())) {
						webview.stopLoading();
						Intent intent = new Intent(Intent.ACTION_SENDTO);
						intent.setData(url);
						startActivity(intent);
					} else if ("intent".equalsIgnoreCase(url.getScheme())) {
						webview.stopLoading();
						try{
							Intent intent = Intent.parseUri(newUrl, Intent.URI_INTENT_SCHEME);
							limitToBrowsableTargets(intent);
							if(intent!=null && intent.resolveActivity(getPackageManager()) != null){
								startActivity(intent);
							} else {
								Logger.i("Invalid Survey Follow up action!");
							}
						} catch(Exception e){
							Logger.printStackTrace(e);
							String fallbackUrl = videoCampaign.getSurveyFallbackUrl();
							Logger.i("Survey fallback URL is: "+fallbackUrl);
							try {
								if(PokktUtils.hasValue(fallbackUrl)){
									if(URLUtil.isValidUrl(fallbackUrl) ) {
										Intent intent = new Intent(Intent.ACTION_VIEW);
										intent.setData(Uri.parse(fallbackUrl));
										startActivity(intent);
									}
								} else {
									Logger.e("Survey fallback URL is empty");
								}
							} catch (Exception e1) {
								Logger.i("Could not start Activity for " + fallbackUrl);
							}
						}
					} else {
						try {
							if(URLUtil.isValidUrl(newUrl)) {
								Intent intent = new Intent(Intent.ACTION_VIEW);
								intent.setData(url);
								startActivity(intent);
							}
						} catch (Exception e) {
							Logger.i("Could not start Activity for " + url);
						}
					}
				} catch (Exception e) {
					Logger.printStackTrace(
							"Survey Overriding URL Failed !", e);
				}
				return true;
			}
		});
		// Loading starts here even during prefetch; the page runs off screen until showSurvey
		// attaches the layout.
		webview.loadUrl(url);
		Logger.i("survey url: " + url);
	}

	/**
	 * build survey url with query params
	 * @return returns the final survey URL
	 * @throws PokktException in case of request parameters preparation failed it throws exception
	 */
	private String buildSurveyUrl() throws PokktException{
		// The separator depends on whether the survey URL already has a query: ".../s" gets
		// "?key=...", ".../s?a=1" gets "&key=...". Campaign, offer, event type and track id
		// follow, then the shared request string unless this is the showcase app.
		if (PokktUtils.hasValue(videoCampaign.getSurveyUrl())) {
			StringBuilder url = new StringBuilder(videoCampaign.getSurveyUrl());
			if(videoCampaign.getSurveyUrl().contains("?"))
				url.append("&");
			else
				url.append("?");
			HttpUtils.appendRequestParam(url, "key=", PokktStorage.getStore(
					PlayVideoCampaignActivity.this).getAccessKey());
			HttpUtils.appendRequestParam(url, "&campaign_id=", videoCampaign.getCampaignId());
			HttpUtils.appendRequestParam(url, "&offer_id=",
					videoCampaign.getOfferId());
			HttpUtils.appendRequestParam(url, "&event_type=", Integer.toString(PokktEvents.SURVEY_FETCH_EVENT.getValue()));
			HttpUtils.appendRequestParam(url, "&track_id=", videoCampaign.getTrackId());
			if (!isForShowCaseApp) {
				url.append(PokktPackage.getPokktPackage().prepareRequestString(PlayVideoCampaignActivity.this,
						pokktConfig, false));
			}
			surveyUrl = url.toString();
		}
		// Without a campaign survey URL the previous surveyUrl is returned, null if none was ever
		// built.
		return surveyUrl;
	}
	/**
	 * check if survey is ready, go for loading the surveys, and display the survey if server does send the valid url
	 */
	final void showSurvey() {
		Logger.i("Survey URL is :" + videoCampaign.getSurveyUrl());
		// Without a survey URL the activity just closes. A prefetched survey isn't loaded again;
		// the orientation lock is released and the survey replaces the current content, which
		// makes back close the activity.
		if (!PokktUtils.hasValue(videoCampaign.getSurveyUrl())) {
			Logger.i("Survey can not be loaded!");
			onVideoClosed(PlayVideoCampaignActivity.this, pokktConfig, false);
		} else {
			try {
				if (!isSurveyFetched) {
					loadSurvey(buildSurveyUrl());
					PokktUtils.callTracker(PlayVideoCampaignActivity.this,
							PokktEvents.SURVEY_FETCH_EVENT, videoCampaign);

				}
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				setContentView(surveyLayout);
				isSurveyVisible = true;
				PokktUtils.callTracker(PlayVideoCampaignActivity.this,
						PokktEvents.SURVEY_SHOWN_EVENT, videoCampaign);
			} catch (final Exception e) {
				Logger.printStackTrace(e.getMessage(), e);
				onVideoClosed(PlayVideoCampaignActivity.this, pokktConfig,
						false);
			}
		}
	}

	/**
	 * show the banner with the local uri, closing the activity if it cannot be shown
	 * @param bannerPath banner path from where you have to load banner image to image view
	 */
	@SuppressLint("NewApi") final void showBanner(String bannerPath){
			try {
				// The banner replaces the video layout with any orientation allowed; its click
				// acts by follow-up type: BANNER opens the click URL, SURVEY opens the survey,
				// CALENDAR adds an event. Any setup failure closes the activity.
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				setContentView(getResources().getIdentifier("banner_layout", "layout", getPackageName()));
				ImageView imageView = (ImageView) findViewById(getResources().getIdentifier("id_imageview", "id", getPackageName()));
				imageView.setScaleType(ScaleType.FIT_CENTER);
				imageView.setImageBitmap(BitmapFactory.decodeFile(bannerPath));
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						if (videoCampaign.getFollowUpType() == FollowUpType.BANNER) {
							try {
								handleBannerClick(videoCampaign.getBannerClickUrl());
								PokktUtils.callTracker(PlayVideoCampaignActivity.this,
										PokktEvents.VIDEO_EVENT_BANNER_CLICK, videoCampaign);
							} catch(Exception e) {
								Logger.printStackTrace(e.getMessage(), e);
							}
						} else if (videoCampaign.getFollowUpType() == FollowUpType.SURVEY) {
							showSurvey();
						} else if (videoCampaign.getFollowUpType() == FollowUpType.CALENDAR) {
							addBannerEventInCalendar();
						}
					}
				});
				ImageButton imageButton = (ImageButton) findViewById(getResources().getIdentifier("id_closebutton", "id", getPackageName()));
				imageButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						// The close button sends the CLOSED event before onVideoClosed.
						PokktUtils.callTracker(PlayVideoCampaignActivity.this,
								PokktEvents.VIDEO_EVENT_CLOSED, videoCampaign);
						onVideoClosed(PlayVideoCampaignActivity.this, pokktConfig, false);
					}
				});
				// isBannerVisible makes back close the activity and send CLOSED.
				this.isBannerVisible = true;
				PokktUtils.callTracker(this, PokktEvents.VIDEO_EVENT_CREATIVE_VIEW, videoCampaign);
			} catch (final Exception e) {
				Logger.printStackTrace(e.getMessage(), e);
				onVideoClosed(PlayVideoCampaignActivity.this, pokktConfig, false);
			}
	}

	/**
	 * Restricts an intent parsed from an intent: URL to browsable activities resolved by the system
	 * @param intent intent parsed from a URL
	 */
	private static void limitToBrowsableTargets(Intent intent) {
		// Adding CATEGORY_BROWSABLE and clearing the component and selector makes the system
		// resolve the intent only to activities that accept browsable intents, never to an
		// explicit class named in the URL; the selector exists from API 15.
		if (intent == null)
			return;
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setComponent(null);
		if (Build.VERSION.SDK_INT >= 15) {
			intent.setSelector(null);
		}
	}

	/**
	 * Dispatches the banner click URL by scheme the same way the survey WebView does; failures are
	 * logged and rethrown as the SDK's exception type, which the banner click listener logs.
	 */
	final void handleBannerClick(String clickUrl) throws Exception {
		try	{
			Uri url = Uri.parse(clickUrl);
			if ("tel".equalsIgnoreCase(url.getScheme())) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(url);
				startActivity(intent);
			} else if ("mailto".equalsIgnoreCase(url.getScheme())) {
				Intent intent = new Intent(Intent.ACTION_SENDTO);
				intent.setData(url);
				startActivity(intent);
			} else if ("intent".equalsIgnoreCase(url.getScheme())) {
				// Intent.parseUri throws on a malformed intent: URL; that reaches the outer catch
				// and is rethrown.
				Intent intent = Intent.parseUri(clickUrl, Intent.URI_INTENT_SCHEME);
				limitToBrowsableTargets(intent);
				if(intent!=null && intent.resolveActivity(getPackageManager()) != null) {
					startActivity(intent);
				} else {
					Logger.i("Invalid Banner Follow Up Action!");
				}
			} else {
				try {
					if(URLUtil.isValidUrl(clickUrl)) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(url);
						startActivity(intent);
					}
				} catch (Exception e) {
					Logger.i("Could not start Activity for " + url);
				}
			}
		} catch (final Exception e)	{
			Logger.printStackTrace(e.getMessage(), e);
			throw new PokktException(e.getMessage());
		}
	}
	/**
	 * gratify user, and show respective messages
	 */
	final void gratifyUser() {
		// Pays at most once per campaign: only in state COMPLETE and while the campaign isn't
		// marked gratified. It marks it gratified even for non-rewarded ads, so later calls from
		// back or close do nothing.
		Logger.i("gratifying the user...");
		try {
			if (playerState == VideoPlayerState.COMPLETE
					&& videoCampaign != null && !videoCampaign.isGratified()) {
				Logger.i("video playback completed but not yet gratified! checking if incentivised...");
				if (isIncentivised){
					Logger.i("video is incentivised!");
					PokktUtils.callTracker(this,
							PokktEvents.VIDEO_EVENT_GRATIFICATION, videoCampaign);
					//notify gratification only when the vc is positive
					Logger.i("finally, video vc is "+videoCampaign.getVc()+"! notify user...");
						// A vc of 0 or less still sends the gratification event but doesn't call
						// the delegate.
						if(videoCampaign.getVc()>0){
							PokktCustomNetworkAdDelegate.onRewardedAdGratified(PlayVideoCampaignActivity.this,
									videoCampaign.getVc(), videoCampaign.getNetwork(), adConfig);
						}else{
							Logger.i("Not gratifying to user as vc is :" + videoCampaign.getVc());
						}
				   }else {
					Logger.i("video is not incentivised!");
				}
				videoCampaign.setGratified(true);
			} else {
				Logger.e("------------------------------");
				Logger.e("video playback status is: "+playerState);
				if (videoCampaign != null) Logger.e("video is gratified: "+videoCampaign.isGratified());
				Logger.e("video is incentivised and vc is: "+videoCampaign.getVc());
				Logger.e("------------------------------");
			}
		} catch (final Exception e) {
			Logger.printStackTrace(e.getMessage(), e);
		}
	}

	/**
	 * close video playback activity, gratify if eligible, clear the campaign and send the ad_closed callback
	 * @param context - current activity
	 * @param config - current pokkt config
	 * @param isBackButtonPressed - if 'back' button has been pressed by the user or not
	 */
	final void onVideoClosed(Context context, PokktConfig config, boolean isBackButtonPressed) {
		Logger.i("Video Closed");
		// For other networks the video file is deleted on close. For the network matching the
		// checked name, an ungratified campaign with a gratification message pays once the watched
		// whole seconds reach its gratification time: 12400 ms against a time of 10 gives 12 >=
		// 10, so the state becomes COMPLETE and gratifyUser pays.
		if(!"POKKT".equalsIgnoreCase(videoCampaign.getNetwork().getName())){
			try {
				String path=videoCampaign.getVideoUrl(this, videoFoldername);
				FileUtils.deleteFiles(new File(path));
			} catch (Exception e) {
				Logger.printStackTrace(e.getMessage(), e);
			}
		} else if(!videoCampaign.isGratified() && PokktUtils.hasValue(videoCampaign.getGratificationMessage())) {
			if(currentVideoTime/1000 >= videoCampaign.getGratificationTime()) {
				Logger.i("Gratify user for watching only "+videoCampaign.getGratificationTime());
				playerState = VideoPlayerState.COMPLETE;
				gratifyUser();
			} else {
				Logger.i("Not Gratifying. User watched "+currentVideoTime+" seconds out of "+videoCampaign.getGratificationTime());
			}
		}
		// After the reward check: clear the stored campaign, report the close with the back flag,
		// write the last read music volume back, then finish.
		PokktState.clearAdCampaign(adConfig);
		PokktCustomNetworkAdDelegate.onAdClosed(context, isBackButtonPressed, videoCampaign.getNetwork(),
				adConfig);
		if(audioManager!=null)
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioValue,0);
		finish();
	}

	/**
	 * Handler to update progress
	 */
	static class VideoHandler extends Handler {

		/**
		 * Holds the activity weakly so a queued message doesn't keep a finished activity alive;
		 * messages that arrive after it is collected are dropped.
		 */
		private final WeakReference<PlayVideoCampaignActivity> referenceActivity;

		public VideoHandler(PlayVideoCampaignActivity playVideoCampaignActivity) {
			referenceActivity = new WeakReference<PlayVideoCampaignActivity>(playVideoCampaignActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			PlayVideoCampaignActivity activity = referenceActivity.get();
			if(activity!=null)
				activity.onProgressUpdate();
		}
	};
	/**
	 * Timer For Updating Progress
	 * */
	final void startTimer(int duration) {
		// Counts down duration ms in 100 ms ticks. Each tick while playing queues a progress
		// message, sets currentVideoTime from the previous tick's remaining time, then stores the
		// new remaining time; the queued message runs after onTick returns, so onProgressUpdate
		// sees both values. Ticks while not playing change nothing.
		Logger.i("start timer at "+ duration);
		if (timer == null) {
			timer = new CountDownTimer(duration, 100) {
				public void onTick(long millisUntilFinished) {
					if(videoView.isPlaying()) {
						Logger.i("Update Progress request "+videoHandler.sendEmptyMessage(0));
						currentVideoTime = videoTotalDuration-videoRemainingDuration;
						videoRemainingDuration = (int)millisUntilFinished;
						Logger.i("timer ticked "+millisUntilFinished+" current time: "+currentVideoTime);
					} else {
						Logger.i("timer ticked "+millisUntilFinished+" current time: "+currentVideoTime + " Player Not Playing");
					}
				}

				public void onFinish() {
					Logger.i("Timer Finished");
				}
			};
			timer.start();
		}
	}

	/**
	 * Cancel and drop the timer so the next startTimer builds one from the current remaining time.
	 */
	final void stopTimer() {
		Logger.i("stop timer");
		if(timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * add the banner event in calendar for calendar followup
	 */
	final void addBannerEventInCalendar() {
		try {
			// With write-calendar permission the event is written straight through the calendar
			// provider; without it, openCalendarApp hands the details to a calendar app.
			if(ManifestData.checkPermission(this, "android.permission.WRITE_CALENDAR")) {
				ContentValues values =new ContentValues();
				TimeZone timeZone=TimeZone.getDefault();
				// Start and end times must match "yyyy-MM-dd HH:mm". A parse error goes to the
				// outer catch and closes the activity.
				DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH); 
				Date startDate =formatter.parse(videoCampaign.getCalendarEventInfo().getStartTime());
				Date endDate =formatter.parse(videoCampaign.getCalendarEventInfo().getEndTime());
				// API 14 and newer use CalendarContract column names, older versions the same
				// columns by literal name. The event goes into calendar id 1, and a frequency adds
				// a rule: frequency WEEKLY with count 4 gives FREQ=WEEKLY;COUNT=4.
				if(Build.VERSION.SDK_INT>=14){
					values.put(CalendarContract.Events.DTSTART,startDate.getTime());
					values.put(CalendarContract.Events.DTEND,endDate.getTime());
					values.put(CalendarContract.Events.EVENT_TIMEZONE,timeZone.getID());
					values.put(CalendarContract.Events.TITLE, videoCampaign.getCalendarEventInfo().getTitle());
					values.put(CalendarContract.Events.DESCRIPTION, videoCampaign.getCalendarEventInfo().getDescription());
					values.put(CalendarContract.Events.CALENDAR_ID, 1);
					if(PokktUtils.hasValue(videoCampaign.getCalendarEventInfo().getFrequency())){
						values.put(CalendarContract.Events.RRULE, "FREQ="+videoCampaign.getCalendarEventInfo().getFrequency()+";COUNT="+videoCampaign.getCalendarEventInfo().getFrequencyCount());
					}
				}else{
					values.put("dtstart",startDate.getTime());
					values.put("dtend",endDate.getTime());
					values.put("eventTimezone",timeZone.getID());
					values.put("title", videoCampaign.getCalendarEventInfo().getTitle());
					values.put("description", videoCampaign.getCalendarEventInfo().getDescription());
					values.put("calendar_id",1);
					if(PokktUtils.hasValue(videoCampaign.getCalendarEventInfo().getFrequency())){
						values.put("rrule", "FREQ="+videoCampaign.getCalendarEventInfo().getFrequency()+";COUNT="+videoCampaign.getCalendarEventInfo().getFrequencyCount());
					}
				}
				DataBase db=new DataBase(this);
				Cursor cursor = null ;
				try {
				ContentResolver cr = getContentResolver();
				db.open();
				// The offer's row keeps the URI of an event already added: if one is stored the
				// event is updated in place, else a new one is inserted and its URI stored, so a
				// second tap doesn't add a duplicate.
				cursor=db.query("tbl_offer", 1, "offer_id=?", new String[]{videoCampaign.getOfferId()}, null, null, null);
						if(cursor!=null && cursor.getCount()>0){
							cursor.moveToFirst();
							String eventUri=cursor.getString(cursor.getColumnIndex("event_uri"));
							Uri url;
							if(PokktUtils.hasValue(eventUri)){
								Logger.i("Updating Event into Calendar !");
								url=Uri.parse(eventUri);
								cr.update(url, values, null, null);
								Toast.makeText(this, "Event Has Been Successfully Updated In Calendar.",Toast.LENGTH_LONG).show(); 
							}else{
								Logger.i("Adding Event into Calendar !");
								if(Build.VERSION.SDK_INT>=16){
								url =cr.insert(CalendarContract.Events.CONTENT_URI, values);
								}
								else{
									url =cr.insert(Uri.parse("content://com.android.calendar/events"), values);	
								}
								Toast.makeText(this, "Event Has Been Successfully Added In Calendar.",Toast.LENGTH_LONG).show();
							}
							if(url!=null){
								PokktUtils.callTracker(this, PokktEvents.CALENDAR_EVENT_ADDED, videoCampaign);
								db.update("tbl_offer", new String[]{"event_uri"}, new String[]{url.toString()}, "offer_id=?", new String[]{videoCampaign.getOfferId()});
							}else{
								Logger.e("Event Uri is null");
							}
						}else{
							Logger.e("Offer id not Found in DB!");
						} 
				}catch (Exception e) {
					Logger.printStackTrace(e.getMessage(), e);
				}finally{
					if(cursor!=null)
					cursor.close();
					db.close();
				}
				// Errors in the database or provider work above are only logged, so the activity
				// closes here whether or not the write succeeded.
				onVideoClosed(this, pokktConfig, false);
			} else {
				openCalendarApp();
			}
		} catch (final Exception e) {
			Logger.printStackTrace(e.getMessage(), e);
			onVideoClosed(this, pokktConfig, false);
		}
	}

	/**
	 * open calendar application, add event details, if current android OS have a calendar app
	 */
	private void openCalendarApp() {
		// Same parsing and fields as the direct write, sent as an insert intent through a chooser.
		// The event is tracked as added and the activity closes even when no calendar app resolves
		// the intent.
		try {
			TimeZone timeZone=TimeZone.getDefault();
			java.text.DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH); 
			Date startDate =formatter.parse(videoCampaign.getCalendarEventInfo().getStartTime());
			Date endDate =formatter.parse(videoCampaign.getCalendarEventInfo().getEndTime());
			Intent intent = new Intent(Intent.ACTION_INSERT);
			if(Build.VERSION.SDK_INT>=14){
				intent.putExtra(CalendarContract.Events.TITLE,videoCampaign.getCalendarEventInfo().getTitle());
				intent.putExtra(CalendarContract.Events.DESCRIPTION,videoCampaign.getCalendarEventInfo().getDescription());
				intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate.getTime());
				intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate.getTime());
				intent.putExtra(CalendarContract.Events.EVENT_TIMEZONE,timeZone.getID());
				if(PokktUtils.hasValue(videoCampaign.getCalendarEventInfo().getFrequency())){
					intent.putExtra(CalendarContract.Events.RRULE, "FREQ="+videoCampaign.getCalendarEventInfo().getFrequency()+";COUNT="+videoCampaign.getCalendarEventInfo().getFrequencyCount());
				}
			}else{
				intent.putExtra("title",videoCampaign.getCalendarEventInfo().getTitle());
				intent.putExtra("description",videoCampaign.getCalendarEventInfo().getDescription());
				intent.putExtra("dtstart",startDate.getTime());
				intent.putExtra("dtend", endDate.getTime());
				intent.putExtra("eventTimezone",timeZone.getID());
				if(PokktUtils.hasValue(videoCampaign.getCalendarEventInfo().getFrequency())){
					intent.putExtra("rrule", "FREQ="+videoCampaign.getCalendarEventInfo().getFrequency()+";COUNT="+videoCampaign.getCalendarEventInfo().getFrequencyCount());
				}
			}
			if(Build.VERSION.SDK_INT>=16){
			  intent.setData(CalendarContract.Events.CONTENT_URI);
			}
			else{
			  intent.setData(Uri.parse("content://com.android.calendar/events"));
			}
			if(intent.resolveActivity(getPackageManager()) != null){
				startActivity(Intent.createChooser(intent, "Please Add The Event To Calendar")); 
			}else{
				Logger.e("Could Not Find Calendar Application");
			}
			PokktUtils.callTracker(this, PokktEvents.CALENDAR_EVENT_ADDED, videoCampaign);
			onVideoClosed(this, pokktConfig, false);
		} catch (final Exception e) {
			Logger.printStackTrace(e.getMessage(), e);
			onVideoClosed(this, pokktConfig, false);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Logger.d("View Foreground "+hasFocus);
		// Focus changes before the first prepare, and after completion or skip, are ignored, so a
		// dialog or shade at launch doesn't mark the video obscured and a finished video stays so.
		if(playerState != VideoPlayerState.INCOMPLETE
				&& playerState != VideoPlayerState.COMPLETE
				&& playerState != VideoPlayerState.SKIPPED) {
			// Losing focus mid-play pauses, stops the countdown and sends a pause event under
			// OBSCURED, which onPause and resumeVideoPlayback leave alone; regaining focus sets
			// PLAYING first so resumeVideoPlayback passes its state check.
			if(!hasFocus) {
				playerState = VideoPlayerState.OBSCURED;
				videoView.pause();
				stopTimer();
				PokktUtils.callTracker(PlayVideoCampaignActivity.this,
						PokktEvents.VIDEO_EVENT_PAUSE, videoCampaign);
			} else {
				playerState = VideoPlayerState.PLAYING;
				resumeVideoPlayback();
			}
		}
	}

	/**
	 * Checks by reflection that both tracking classes can be loaded; if either is missing it
	 * returns false. Each call repeats the lookups.
	 */
	final boolean isMoatSDKEnabled() {
		boolean moatSDKEnabled = true;
		try {
			Class.forName("com.ads.tracking.JsBridgeFactory");
			Class.forName("com.ads.tracking.VideoAdListener");
		} catch (Throwable e) {
			Logger.e("MOAT SDK Not Available !");
			moatSDKEnabled = false;
		}
		return moatSDKEnabled;
	}
}
