/*
 * Hands each touch event to the activity's onViewTouch, whose boolean decides whether the touch is
 * consumed or passed on to the view.
 */
package com.brasalio.photocopilottrial;

import android.view.MotionEvent;
import android.view.View;

public final class TouchForwarder implements View.OnTouchListener {
	
	private final BaseViewActivity target;

	public TouchForwarder(BaseViewActivity target) {
		this.target = target;
	}

	public boolean onTouch(View view, MotionEvent event) {
		return target.onViewTouch(view, event);
	}
}
