/*
 * A static hook that reaches the activity through App.controller, so CameraController must have
 * been built first.
 */
package com.brasalio.photocopilottrial;

final class AutoFocus {
	/**
	 * Region 8 of the calculator: switches the red night-vision filter.
	 */
	static void trigger() {
		App.controller.activity.toggleRedFilter();
	}
}
