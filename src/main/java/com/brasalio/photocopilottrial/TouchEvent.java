/*
 * A final wrapper that keeps its source as given; BaseController.handleGesture builds one from
 * each gesture.
 */
package com.brasalio.photocopilottrial;

/**
 * The host event behind a presenter's onGesture call.
 */
final class TouchEvent {
	final Object source;

	TouchEvent(Object source) {
		this.source = source;
	}
}
