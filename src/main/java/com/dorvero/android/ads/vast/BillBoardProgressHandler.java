/*
 * Shows and refreshes the billboard's progress view. Message 1 hides the view; message 2 shows it,
 * updates progress and, while the video plays, schedules itself again.
 */
package com.dorvero.android.ads.vast;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class BillBoardProgressHandler extends Handler {
	private VastBillBoardFrameActivity activity;
	BillBoardProgressHandler(VastBillBoardFrameActivity activity){
		this.activity=activity;
	}

@Override
public void handleMessage(Message msg) {
	switch (msg.what) {

	case 1:
		activity.progressView.setVisibility(View.INVISIBLE);
		

		break;

	case 2:
		activity.progressView.setVisibility(View.VISIBLE);

		
		int pos = activity.updateProgress();
		if (activity.videoView != null && activity.videoView.isPlaying()) {
			Message mes = obtainMessage(2);

			// Lands the next update on the next whole second of playback; e.g. position 2300 ms
			// gives a 700 ms delay.
			sendMessageDelayed(mes, 1000 - (pos % 1000));

		}

		break;
	}
		
}
}
