/*
 * Relays completed gestures from an overlay to the activity, but only while the overlay is
 * visible; gestures finished on a hidden or gone overlay are dropped here.
 */
package com.brasalio.photocopilottrial;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.view.View;

final class GestureForwarder implements GestureOverlayView.OnGesturePerformedListener {
	private final BaseViewActivity target;

	public GestureForwarder(BaseViewActivity target) {
		this.target = target;
	}
	
	public void onGesturePerformed(GestureOverlayView view, Gesture gesture) {
		if( view.getVisibility() == View.VISIBLE )
			target.onGesturePerformed(view, gesture);
	}
}
