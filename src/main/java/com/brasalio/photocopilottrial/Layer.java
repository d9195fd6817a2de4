/*
 * A contract of two calls around one frame's bitmap; LayerImage implements it with a release that
 * does nothing.
 */
package com.brasalio.photocopilottrial;

/**
 * One frame of a picture layer: acquire hands out its bitmap, release gives it back.
 */
interface Layer {
	Object acquire();

	void release();
}
