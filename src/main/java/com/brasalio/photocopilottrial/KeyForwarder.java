/*
 * Forwards each key event on a view to the activity as the view and its key code, first loading
 * the activity's shared key map from the event's device if none is loaded yet.
 */
package com.brasalio.photocopilottrial;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;

final class KeyForwarder implements View.OnKeyListener {
	final BaseViewActivity target;

	KeyForwarder(BaseViewActivity viewActivity) {
		target = viewActivity;
	}

	private final void ensureKeyMap(KeyEvent event) {
		if (target.keyCharacterMap == null)
			target.keyCharacterMap = KeyCharacterMap.load(event.getDeviceId());
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		ensureKeyMap(event);
		target.onViewUpdated(view, keyCode);
		// Returning true consumes every key event.
		return true;
	}
}
