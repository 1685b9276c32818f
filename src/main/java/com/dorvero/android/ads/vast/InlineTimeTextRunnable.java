/*
 * Writes "Ad:(...)" into the inline video's time label, formatting the position given at
 * construction minus the video's positionOffset.
 */
package com.dorvero.android.ads.vast;

import com.dorvero.android.ads.util.Utility;

final class InlineTimeTextRunnable implements Runnable {
private VmaxVastInlineVideo video;
private int position;
InlineTimeTextRunnable(VmaxVastInlineVideo video,int position){
	this.video=video;
	this.position=position;
}
public void run() {
	video.adTimeText.setText("Ad:("
			+ Utility.stringForTime(position - video.positionOffset,
					video.formatBuilder, video.formatter) + ")");

	
}
}
