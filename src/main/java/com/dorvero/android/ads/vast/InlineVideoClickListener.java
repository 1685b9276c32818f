/*
 * Handles taps on the inline video: when the ad has a non-empty interaction URL that
 * InteractionUtils allows, notifies the video, opens the URL with an ACTION_VIEW intent, then
 * fires the click and interaction trackers.
 */
package com.dorvero.android.ads.vast;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dorvero.android.ads.common.InteractionUtils;

final class InlineVideoClickListener implements
View.OnClickListener {
private Context context;
private VmaxVastInlineVideo video;
InlineVideoClickListener(VmaxVastInlineVideo video,Context context){
	this.video=video;
	this.context=context;
}
@Override

public void onClick(View view) {
	// Any exception, such as startActivity finding no handler, is printed and swallowed, so the
	// steps after the failing one, trackers included, do not run.
	try {

		String url = video.vastAd.getInteractionUrl();

		// All three checks must pass; otherwise only a log line is written and nothing is tracked.
		if (!TextUtils.isEmpty(url)
				&& InteractionUtils.canInteract(context)
				&& InteractionUtils
						.isUrlSupported(context,
								url)) {
			video.handleAdClick();
			Intent intent = new Intent(
					Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			context.startActivity(intent);
			video.vastAd.trackClick();
			video.vastAd.trackInteraction();
		} else {
			Log.d("vmax",
					"Interaction URL is not proper");

		}
	} catch (Exception e1) {
		e1.printStackTrace();
	}

	
}
	
}
