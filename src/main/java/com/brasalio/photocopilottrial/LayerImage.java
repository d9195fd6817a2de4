/*
 * The bitmap is fixed at construction and returned by every acquire.
 */
package com.brasalio.photocopilottrial;

/**
 * A layer frame that holds its bitmap for as long as it lives.
 */
final class LayerImage implements Layer {
	private final Object bitmap;

	LayerImage(Object bitmap) {
		this.bitmap = bitmap;
	}

	@Override
	public Object acquire() {
		return bitmap;
	}

	@Override
	public void release() {
	}
}
