/*
 * Passes each click on a view it is registered on to the activity's sendMessage, along with the
 * clicked view.
 */
package com.brasalio.photocopilottrial;

import android.view.View;

final class ClickForwarder implements View.OnClickListener {
	private final BaseViewActivity target;

	public ClickForwarder(BaseViewActivity target) {
		this.target = target;
	}
	public void onClick(View view) {
		target.sendMessage(view);
	}
}
