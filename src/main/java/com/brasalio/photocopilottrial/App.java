/*
 * Holds the one static reference through which static code, such as AutoFocus, reaches the
 * controller.
 */
package com.brasalio.photocopilottrial;

final class App {
	/**
	 * The controller of the running activity, set when it is created.
	 */
	static CameraController controller;
}
