/*
 * Sends each long press to the activity's sendLong and returns true, so the press counts as
 * handled and no ordinary click follows.
 */
package com.brasalio.photocopilottrial;

import android.view.View;

final class LongClickForwarder implements View.OnLongClickListener {
	private final BaseViewActivity target;

	public LongClickForwarder(BaseViewActivity target) {
		this.target = target;
	}

	public boolean onLongClick(View view) {
		target.sendLong(view);
		return true;
	}
}
