/*
 * Sizes and shows the billboard's video container once its layout can be measured, using the
 * offsets given at construction.
 */
package com.dorvero.android.ads.vast;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dorvero.android.ads.util.Utility;

final class BillBoardLayoutRunnable implements Runnable {
private VastBillBoardFrameActivity activity;
private int offsetX,offsetY;
BillBoardLayoutRunnable(VastBillBoardFrameActivity activity,int x,int y){
	this.activity=activity;
	this.offsetX=x;
	this.offsetY=y;
}
@Override
public void run() {
	// The margin is doubled so it counts on both sides before conversion to pixels; e.g. marginDp
	// 50 converts 100 dp and adds it to each offset.
	activity.resizeVideo(activity.videoContainer,  
    		offsetX + Utility.convertDpToPixel(activity.marginDp + activity.marginDp), 
    		offsetY + Utility.convertDpToPixel(activity.marginDp + activity.marginDp));
    
    // Reads videoWidth and videoHeight after resizeVideo has run, so the container gets the size
    // just computed.
    FrameLayout.LayoutParams vpLayoutParams = new FrameLayout.LayoutParams(
    		activity.videoWidth, 
    		activity.videoHeight);
    vpLayoutParams.gravity = Gravity.CENTER;
    activity.videoContainer.setLayoutParams(vpLayoutParams);
    activity.videoContainer.setVisibility(View.VISIBLE);
}

}
