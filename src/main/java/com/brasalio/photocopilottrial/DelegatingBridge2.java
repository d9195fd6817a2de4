package com.brasalio.photocopilottrial;

import java.util.Stack;

/**
 * Implements every HostBridge call by forwarding it with unchanged arguments to the wrapped bridge
 * and returning its result. All methods are final, so a subclass can add its own members but
 * cannot reroute or alter any bridge call.
 */
abstract class DelegatingBridge2 implements HostBridge {

	/**
	 * Set once at construction and never checked; a null bridge fails with NullPointerException on
	 * the first forwarded call.
	 */
	private final HostBridge delegate;

	public DelegatingBridge2(HostBridge hostBridge) {
		this.delegate = hostBridge;
	}

	public final double measureObject(Object infoObj) {
		return delegate.measureObject(infoObj);
	}

	public final Object wrapObject(Object obj) {
		return delegate.wrapObject(obj);
	}

	public final void releaseObject(Object resObj) {
		delegate.releaseObject(resObj);
	}

	public final Object cloneObject(Object object) {
		return delegate.cloneObject(object);
	}

	public final void disposeObject(Object ref) {
		delegate.disposeObject(ref);
	}

	public final int countObject(Object countObj) {
		return delegate.countObject(countObj);
	}

	public final void resetObject(Object listObj) {
		delegate.resetObject(listObj);
	}

	public final String describeObject(Object descObj) {
		return delegate.describeObject(descObj);
	}

	public final Object currentState() {
		return delegate.currentState();
	}

	public final Object pendingState() {
		return delegate.pendingState();
	}

	/**
	 * Returns exactly what the delegate returns, with no wrapping here, so callers that push onto
	 * it act on the delegate's stack object.
	 */
	public final Stack historyStack() {
		return delegate.historyStack();
	}

	public final int indexAt(Object listObj, double xPos, double yPos) {
		return delegate.indexAt(listObj, xPos, yPos);
	}

	public final Object fetchByPair(int groupIdx, int rowIdx) {
		return delegate.fetchByPair(groupIdx, rowIdx);
	}

	public final Object fetchByIndex(Object listObj, int rowIdx) {
		return delegate.fetchByIndex(listObj, rowIdx);
	}

	/**
	 * delayMs and task go through untouched; ordering and range handling belong to the delegate.
	 */
	public final void scheduleTask(int delayMs, Runnable task) {
		delegate.scheduleTask(delayMs, task);
	}

	public final void sleepFor(long sleepMs) {
		delegate.sleepFor(sleepMs);
	}

	public final void setScale(Object node, double scale) {
		delegate.setScale(node, scale);
	}

	public final void drawRect(Object rectObj, int x1, int y1, int x2, int y2) {
		delegate.drawRect(rectObj, x1, y1, x2, y2);
	}

	/**
	 * Argument order is source rectangle (sx1..sy2), then the image, then destination rectangle
	 * (dx1..dy2). All are ints, so a swapped pair still compiles and draws the wrong region.
	 */
	public final void drawBitmap(Object bmpObj, int sx1, int sy1, int sx2, int sy2, Object img, int dx1, int dy1, int dx2, int dy2) {
		delegate.drawBitmap(bmpObj, sx1, sy1, sx2, sy2, img, dx1, dy1, dx2, dy2);
	}

	/**
	 * cx, cy and rx, ry come before the bitmap, and the source rectangle and angle follow it; the
	 * order must match the delegate's signature exactly.
	 */
	public final void drawBitmapRotated(Object node, int cx, int cy, int rx, int ry, Object bmp, int sx1, int sy1, int sx2, int sy2, double angle) {
		delegate.drawBitmapRotated(node, cx, cy, rx, ry, bmp, sx1, sy1, sx2, sy2, angle);
	}

	/**
	 * l, t, r, b are the text box edges in that order.
	 */
	public final void drawText(Object rectObj, int l, int t, int r, int b, Object font, Object brush, String text) {
		delegate.drawText(rectObj, l, t, r, b, font, brush, text);
	}

	public final void attachChild(Object container, Object child) {
		delegate.attachChild(container, child);
	}

	public final void setLabel(Object handle, String value) {
		delegate.setLabel(handle, value);
	}

	public final void setEnabled(Object handle, boolean enabled) {
		delegate.setEnabled(handle, enabled);
	}

	public final void loadSpriteSheet(Object pixelData, int[] xArr, int[] yArr, int[] wArr, int[] hArr, Object[] srcArr, Object[] dstArr, String[] nameArr) {
		delegate.loadSpriteSheet(pixelData, xArr, yArr, wArr, hArr, srcArr, dstArr, nameArr);
	}

	public final int[] queryIndices(Object viewsObj, String filter, Object outArray) {
		return delegate.queryIndices(viewsObj, filter, outArray);
	}

	public final Object[] newObjectArray(int size) {
		return delegate.newObjectArray(size);
	}

	public final Object unwrapObject(Object obj) {
		return delegate.unwrapObject(obj);
	}

	public final void setAlpha(Object node, double alpha) {
		delegate.setAlpha(node, alpha);
	}

	/**
	 * Same argument layout as drawBitmap: source rectangle, image, destination rectangle.
	 */
	public final void blitRegion(Object bmpObj, int sx1, int sy1, int sx2, int sy2, Object img, int dx1, int dy1, int dx2, int dy2) {
		delegate.blitRegion(bmpObj, sx1, sy1, sx2, sy2, img, dx1, dy1, dx2, dy2);
	}

	public final void addChild(Object parent, Object child) {
		delegate.addChild(parent, child);
	}

	public final void setText(Object node, String text) {
		delegate.setText(node, text);
	}

	public final float[] readFloats(Object infoObj, int offset) {
		return delegate.readFloats(infoObj, offset);
	}

	public final Object[] newObjectRow(int count) {
		return delegate.newObjectRow(count);
	}

	public final String nameOf(Object entry) {
		return delegate.nameOf(entry);
	}

	public final void setRotation(Object node, double angle) {
		delegate.setRotation(node, angle);
	}

	public final void setIndex(Object listObj, int index) {
		delegate.setIndex(listObj, index);
	}

	public final void removeChild(Object parent, Object child) {
		delegate.removeChild(parent, child);
	}

	public final void setTag(Object node, String tag) {
		delegate.setTag(node, tag);
	}

	public final Layer[] newChannelArray(int count) {
		return delegate.newChannelArray(count);
	}

	public final Object getParentNode(Object view) {
		return delegate.getParentNode(view);
	}

	public final void setPositionX(Object node, double x) {
		delegate.setPositionX(node, x);
	}

	public final void replaceChild(Object target, Object newChild) {
		delegate.replaceChild(target, newChild);
	}

	public final void setCaption(Object handle, String text) {
		delegate.setCaption(handle, text);
	}

	public final double getWidth(Object node) {
		return delegate.getWidth(node);
	}

	public final void setSource(Object imageView, String media) {
		delegate.setSource(imageView, media);
	}

	public final double getHeight(Object node) {
		return delegate.getHeight(node);
	}

	public final double getTop(Object node) {
		return delegate.getTop(node);
	}

	public final double getLeft(Object node) {
		return delegate.getLeft(node);
	}

	public final double getRight(Object node) {
		return delegate.getRight(node);
	}

	public final double getBottom(Object node) {
		return delegate.getBottom(node);
	}

	public final Object resolveNode(Object ref) {
		return delegate.resolveNode(ref);
	}

	public final Object getFirstChild(Object group) {
		return delegate.getFirstChild(group);
	}

	public final double getScale(Object node) {
		return delegate.getScale(node);
	}

	public final double getAngle(Object node) {
		return delegate.getAngle(node);
	}

	public final int getIndex(Object listObj) {
		return delegate.getIndex(listObj);
	}

	public final void onBackPressed() {
		delegate.onBackPressed();
	}

	public final String getLabel(Object view) {
		return delegate.getLabel(view);
	}

	public final String getTag(Object view) {
		return delegate.getTag(view);
	}

	public final Object getOwner(Object resObj) {
		return delegate.getOwner(resObj);
	}

	public final void recycle(Object res) {
		delegate.recycle(res);
	}

	public final void flush(Object queue) {
		delegate.flush(queue);
	}

	public final double getOpacity(Object node) {
		return delegate.getOpacity(node);
	}

	public final double getDuration(Object mediaObj) {
		return delegate.getDuration(mediaObj);
	}

	public final void pause(Object mediaObj) {
		delegate.pause(mediaObj);
	}

	public final void resume(Object mediaObj) {
		delegate.resume(mediaObj);
	}

	public final Object getSource(Object eventArgs) {
		return delegate.getSource(eventArgs);
	}

	public final double getVelocity(Object mover) {
		return delegate.getVelocity(mover);
	}
}
