/*
 * Runs the inline video's progress updates: each message 2 calls updateProgress and sends itself
 * again.
 */
package com.dorvero.android.ads.vast;

import android.os.Handler;
import android.os.Message;

final class InlineVideoHandler extends Handler {
private VmaxVastInlineVideo video;
InlineVideoHandler(VmaxVastInlineVideo video){
	this.video=video;
}
public void handleMessage(Message msg) {
	Message mes;
	int pos;
	switch (msg.what) {
	case 2:

		pos = video.updateProgress();

		mes = msg;

		if (video.videoPlayer != null) {

			mes = obtainMessage(2);
		}
		// Aligns the next update to the next whole second; e.g. position 4250 ms gives a 750 ms
		// delay.
		sendMessageDelayed(mes, 1000 - (pos % 1000));

		break;
	}
	

	
}
}
