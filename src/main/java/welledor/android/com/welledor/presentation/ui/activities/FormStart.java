/*
 * Shows an intro screen for one survey category or provider. Its start button sends the user
 * either to the built-in form or to a survey, offer or video screen. onCreate reads the launch
 * extras from createIntent or createIntentWithType: title, description, header image, theme
 * colours, content type and provider name. The start handler branches on the last two. onResume
 * sets up the Pollfish overlay and user properties, onActivityResult reads the Obrirex reply sent
 * back under request code 1, and the two Pollfish listener callbacks post tasks onto the UI
 * thread.
 */
package welledor.android.com.welledor.presentation.ui.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privinex.sdk.ui.OffersActivity;
import com.bumptech.glide.Glide;
import com.google.android.gms.analytics.HitBuilders;
import com.obrirex.surveysdk.MphActivity;

import welledor.android.com.welledor.WelledorApplication;
import welledor.android.com.welledor.R;
import welledor.android.com.welledor.util.ErrorMessages;
import welledor.android.com.welledor.contracts.UserApi;
import welledor.android.com.welledor.presentation.ui.custom.StyledButton;
import welledor.android.com.welledor.presentation.ui.custom.StyledTextView;
import welledor.android.com.welledor.presentation.ui.factory.TypefaceFactory;
import welledor.android.com.welledor.storage.UserSession;

public class FormStart extends AppCompatActivity implements com.b.d.SurveyReceivedListener,
		com.b.d.SurveyNotAvailableListener {

	/**
	 * Extra keys shared by both intent builders and onCreate, so changing a value here changes
	 * both sides together.
	 */
	public static String argImage = "arg_image";
	public static String argCategoryName = "arg_category_name";
	public static String argInstruction = "arg_instruction";
	public static String argThemeColor = "arg_theme_color";
	public static String argThemeTitleColor = "arg_theme_title_color";
	public static String argContentType = "arg_content_type";
	public static String argProviderName = "arg_provider_name";

	// Pollfish vars
	private Boolean surveyPending = false;

	@Bind(R.id.btnStart)
	StyledButton btnStart;
	int themeColor;
	int themeTitleColor;
	int contentType;
	String memberId;
	String providerName;
	UserApi userData;
	com.peanutlabs.plsdk.c_2 peanutlabsClient;
	@Bind(R.id.tvDes)
	StyledTextView tvDes;
	@Bind(R.id.tvTitle)
	StyledTextView tvTitle;
	@Bind(R.id.header)
	ImageView header;
	ProgressDialog progressDialog = null;

	/**
	 * Carries no content type or provider name, so onCreate reads contentType as 0 and the start
	 * button opens the built-in Form.
	 */
	public static Intent createIntent(Context context, String image,
									  String categoryName, String intruction, String color,
									  String titleColor) {
		Intent intent = new Intent(context, FormStart.class);
		intent.putExtra(argImage, image);
		intent.putExtra(argCategoryName, categoryName);
		intent.putExtra(argInstruction, intruction);
		intent.putExtra(argThemeColor, color);
		intent.putExtra(argThemeTitleColor, titleColor);
		// CLEAR_TOP with SINGLE_TOP brings an existing FormStart on the back stack to the front
		// and clears the activities above it, instead of stacking a second copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return intent;
	}

	/**
	 * Same extras as createIntent plus contentType and providerName; any non-zero contentType
	 * makes the start button dispatch on providerName.
	 */
	public static Intent createIntentWithType(Context context, String image,
											  String categoryName, String intruction, String color,
											  String titleColor, int contentType, String providerName) {
		Intent intent = new Intent(context, FormStart.class);
		intent.putExtra(argImage, image);
		intent.putExtra(argCategoryName, categoryName);
		intent.putExtra(argInstruction, intruction);
		intent.putExtra(argThemeColor, color);
		intent.putExtra(argThemeTitleColor, titleColor);
		intent.putExtra(argContentType, contentType);
		intent.putExtra(argProviderName, providerName);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		return intent;
	}

	@Override
	public void onResume() {
		// Case-sensitive substring match: a provider name such as "pollfish_daily" qualifies,
		// while "Pollfish" does not.
		if (providerName != null && providerName.contains("pollfish")) {
			com.b.g.OverlayManager.ParamsBuilder paramsBuilder = new com.b.g.OverlayManager.ParamsBuilder("YOUR_POLLFISH_API_KEY")
					.a(50)
					.a(com.b.b.WidgetPosition.MIDDLE_RIGHT)
					.a(memberId)
					.b(true)
					.a(true);
			com.b.g.OverlayManager.a(this, paramsBuilder.a());

		}

		// Runs for every provider, not only Pollfish, and relies on onCreate having already set
		// userData, which the lifecycle order guarantees before onResume.
		com.b.b.UserProperties pollfishUserProperties = new com.b.b.UserProperties();
		pollfishUserProperties.a(userData.getUserInfo());
		com.b.g.OverlayManager.a(pollfishUserProperties);

		super.onResume();
	}

	@Override
	public void onPause() {
		// Reports the pause to the application before the framework's own pause runs.
		WelledorApplication.activityPaused();
		super.onPause();

	}

	/**
	 * Request code 1 must match the check in onActivityResult; the member id is the session email
	 * loaded in onCreate.
	 */
	public void launchObrirex() {
		String clientId = "YOUR_OBRIREX_CLIENT_KEY";
		String backgroundColor = "#4A148C";
		int layoutType = 1;
		Intent mphIntent = new Intent(this, MphActivity.class);
		mphIntent.putExtra("key", clientId);
		mphIntent.putExtra("member_id", memberId);
		mphIntent.putExtra("layout_type", layoutType);
		mphIntent.putExtra("br_color", backgroundColor);

		startActivityForResult(mphIntent, 1);
		System.out.println(" showObrirex()");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// check if the result is from Obrirex
		super.onActivityResult(requestCode, resultCode, data);

		// Only a RESULT_OK reply with data under request code 1 is read. For example, points 20,
		// txid "t9" and status "ok" print "[Points=20][tnasId=t9][status=ok]", and a missing
		// points extra prints 0.
		if (data != null && resultCode == RESULT_OK && requestCode == 1) {
			int points = data.getIntExtra("points", 0);
			String txId = data.getStringExtra("txid");
			String status = data.getStringExtra("status");
			String message = "[Points=" + points + "]" + "[tnasId=" + txId + "]"
					+ "[status=" + status + "]";
			System.out.println(message);
		} else if (resultCode == RESULT_CANCELED && requestCode == 1) {
			System.out.println("onActivityResult: canceled by user");
		} else {
			// Reached for any other request code, and also for RESULT_OK with no data.
			System.out.println("onActivityResult: ooops! invalid response");
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_form_start);
		// Binding must follow setContentView so the four @Bind views exist, and precede the font
		// calls below that use them.
		ButterKnife.bind(this);
		WelledorApplication.getTracker().setScreenName("Form Start");
		WelledorApplication.getTracker().send(new HitBuilders.ScreenViewBuilder().build());
		userData = new UserSession();

		tvTitle.setFontTypeFace(TypefaceFactory.FontTypeFace.BLACK_ITALIC);
		tvDes.setFontTypeFace(TypefaceFactory.FontTypeFace.LIGHT);
		btnStart.setFontTypeFace(TypefaceFactory.FontTypeFace.MEDIUM);

		Intent intent = getIntent();
		if (intent != null) {
			tvTitle.setText(intent.getStringExtra(argCategoryName));
			tvDes.setText(Html.fromHtml(intent.getStringExtra(argInstruction)));
			String image = intent.getStringExtra(argImage);
			// Both colour extras must be strings Color.parseColor accepts, such as "#4A148C".
			// themeTitleColor is only stored here for the Form screen, while themeColor tints the
			// title.
			themeColor = Color.parseColor(intent.getStringExtra(argThemeColor));
			themeTitleColor = Color.parseColor(intent
					.getStringExtra(argThemeTitleColor));
			// Defaults to 0 when the extra is absent, which selects the built-in form path on
			// start.
			contentType = intent.getIntExtra(argContentType, 0);
			providerName = intent.getStringExtra(argProviderName);

			tvTitle.setTextColor(themeColor);
			Glide.with(WelledorApplication.getInstance().getApplicationContext())
					.load(image).into(header);

		}

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		// The session email becomes the user id passed to the provider SDKs and overlay that take
		// one.
		memberId = userData.getEmail();

		//PollFish
		if (providerName != null && providerName.equalsIgnoreCase("pollfish")) {
			// Unlike the contains checks elsewhere, this match is exact and ignores case, so only
			// a provider named pollfish, in any letter case, shows the progress dialog at startup.
			showProgress();
		}


	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home, the up arrow enabled in onCreate, acts as back and reports the item handled; other
		// items go to the superclass.
		boolean isSelected = true;
		switch (item.getItemId()) {
			case android.R.id.home: {
				super.onBackPressed();
				break;
			}
			default: {
				isSelected = super.onOptionsItemSelected(item);
				break;
			}
		}

		return isSelected;
	}


	public void onStartButtonClicked(View v) {
		// Content type 0 replaces this screen with the built-in Form, passing the parsed theme
		// colours, and finish keeps FormStart off the back stack. Otherwise the provider checks
		// below run in order as case-sensitive substring tests, so the first match wins and a name
		// matching none does nothing.
		if (contentType == 0) {
			startActivity(Form.createIntent(FormStart.this, themeColor,
					themeTitleColor));
			finish();
		} else {
			// Provider
			if (providerName.contains("tapreaserach")) {
				if (com.fenlania.a.SurveyWall.e().c()) {
					com.fenlania.a.SurveyWall.e().d();
				} else {
					Toast.makeText(FormStart.this, ErrorMessages.NO_SURVEY_AVAILABLE, Toast.LENGTH_LONG).show();
				}
			} else if (providerName.contains("Woobi")) {
				com.woobi.b_2.a(FormStart.this, "YOUR_WOOBI_APP_ID", memberId, null, null, null, null, null, null);
			} else if (providerName.contains("peanutlabs")) {
				// Kept in a field so the client outlives this click handler; it is configured with
				// the member id and then launched against this activity.
				peanutlabsClient = com.peanutlabs.plsdk.c_2.b();
				peanutlabsClient.a(0);
				peanutlabsClient.a("YOUR_PEANUTLABS_APP_KEY");
				peanutlabsClient.b(memberId);
				peanutlabsClient.a(FormStart.this);
			} else if (providerName.contains("privinex")) {
				startActivity(OffersActivity.a(FormStart.this, "YOUR_ADSCEND_PUBLISHER_ID", "YOUR_ADSCEND_ADWALL_ID", memberId));

			} else if (providerName.contains("pollfish")) {

				// For Pollfish the start button only calls the overlay manager; the overlay
				// parameters were set up in onResume.
				com.b.g.OverlayManager.a();

			} else if (providerName.contains("Obrirex")) {
				launchObrirex();

			} else if (providerName.contains("Video")) {
				// Opens the video list while leaving this screen on the back stack, unlike the
				// Form path.
				startActivity(VideoList.createIntent(this, false, "-1"));

			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	// Pollfish

	@Override
	public void a(boolean flag, int i) {
		// Survey-received callback; the refresh task is posted with runOnUiThread rather than run
		// on the calling thread.
		Log.d("Pollfish", "onPollfishSurveyReceived(" + flag + " , " + i + ")");
		runOnUiThread(new FormStartRefreshTask(FormStart.this));
	}

	@Override
	public void a() {
		Log.d("Pollfish", "onPollfishSurveyNotAvailable");
		// The error task is posted only while this screen serves a provider whose name contains
		// pollfish.
		if (providerName != null && providerName.contains("pollfish")) {
			runOnUiThread(new FormStartErrorTask(FormStart.this));
		}
	}

	/**
	 * Both progress methods post their task through runOnUiThread, so callers on any thread can
	 * use them.
	 */
	public void showProgress() {
		runOnUiThread(new FormStartShowProgressTask(FormStart.this));
	}

	public void hideProgress() {
		runOnUiThread(new FormStartHideProgressTask(FormStart.this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
