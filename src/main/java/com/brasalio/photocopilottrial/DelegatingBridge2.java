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

	public final double getViewMeasuredWidth(Object infoObj) {
		return delegate.getViewMeasuredWidth(infoObj);
	}

	public final Object createButton(Object obj) {
		return delegate.createButton(obj);
	}

	public final void enableLongClickListener(Object resObj) {
		delegate.enableLongClickListener(resObj);
	}

	public final Object getViewLayoutParams(Object object) {
		return delegate.getViewLayoutParams(object);
	}

	public final void enableClickListener(Object ref) {
		delegate.enableClickListener(ref);
	}

	public final int getSpinnerPosition(Object countObj) {
		return delegate.getSpinnerPosition(countObj);
	}

	public final void clearSpinner(Object listObj) {
		delegate.clearSpinner(listObj);
	}

	public final String getRawEncoded(Object descObj) {
		return delegate.getRawEncoded(descObj);
	}

	public final Object getGoneValue() {
		return delegate.getGoneValue();
	}

	public final Object getVisibleValue() {
		return delegate.getVisibleValue();
	}

	/**
	 * Returns exactly what the delegate returns, with no wrapping here, so callers that push onto
	 * it act on the delegate's stack object.
	 */
	public final Stack getStack() {
		return delegate.getStack();
	}

	public final int getPixel(Object listObj, double xPos, double yPos) {
		return delegate.getPixel(listObj, xPos, yPos);
	}

	public final Object createBitmap(int groupIdx, int rowIdx) {
		return delegate.createBitmap(groupIdx, rowIdx);
	}

	public final Object getChildAt(Object listObj, int rowIdx) {
		return delegate.getChildAt(listObj, rowIdx);
	}

	/**
	 * delayMs and task go through untouched; ordering and range handling belong to the delegate.
	 */
	public final void runAfterDelay(int delayMs, Runnable task) {
		delegate.runAfterDelay(delayMs, task);
	}

	public final void vibrate(long sleepMs) {
		delegate.vibrate(sleepMs);
	}

	public final void setParamsWidth(Object node, double scale) {
		delegate.setParamsWidth(node, scale);
	}

	public final void invalidateRegion(Object rectObj, int x1, int y1, int x2, int y2) {
		delegate.invalidateRegion(rectObj, x1, y1, x2, y2);
	}

	/**
	 * Argument order is source rectangle (sx1..sy2), then the image, then destination rectangle
	 * (dx1..dy2). All are ints, so a swapped pair still compiles and draws the wrong region.
	 */
	public final void drawRegionToCanvas(Object bmpObj, int sx1, int sy1, int sx2, int sy2, Object img, int dx1, int dy1, int dx2, int dy2) {
		delegate.drawRegionToCanvas(bmpObj, sx1, sy1, sx2, sy2, img, dx1, dy1, dx2, dy2);
	}

	/**
	 * cx, cy and rx, ry come before the bitmap, and the source rectangle and angle follow it; the
	 * order must match the delegate's signature exactly.
	 */
	public final void drawRegionToCanvas(Object node, int cx, int cy, int rx, int ry, Object bmp, int sx1, int sy1, int sx2, int sy2, double angle) {
		delegate.drawRegionToCanvas(node, cx, cy, rx, ry, bmp, sx1, sy1, sx2, sy2, angle);
	}

	/**
	 * l, t, r, b are the text box edges in that order.
	 */
	public final void drawText(Object rectObj, int l, int t, int r, int b, Object font, Object brush, String text) {
		delegate.drawText(rectObj, l, t, r, b, font, brush, text);
	}

	public final void setViewVisibility(Object container, Object child) {
		delegate.setViewVisibility(container, child);
	}

	public final void setEditTextValue(Object handle, String value) {
		delegate.setEditTextValue(handle, value);
	}

	public final void setHapticEnabled(Object handle, boolean enabled) {
		delegate.setHapticEnabled(handle, enabled);
	}

	public final void drawTexts(Object pixelData, int[] xArr, int[] yArr, int[] wArr, int[] hArr, Object[] srcArr, Object[] dstArr, String[] nameArr) {
		delegate.drawTexts(pixelData, xArr, yArr, wArr, hArr, srcArr, dstArr, nameArr);
	}

	public final int[] measureText(Object viewsObj, String filter, Object outArray) {
		return delegate.measureText(viewsObj, filter, outArray);
	}

	public final Object[] newStyleArrayBridge(int size) {
		return delegate.newStyleArrayBridge(size);
	}

	public final Object findViewById3(Object obj) {
		return delegate.findViewById3(obj);
	}

	public final void setParamsHeight(Object node, double alpha) {
		delegate.setParamsHeight(node, alpha);
	}

	/**
	 * Same argument layout as drawRegionToCanvas: source rectangle, image, destination rectangle.
	 */
	public final void drawRegionToBitmap(Object bmpObj, int sx1, int sy1, int sx2, int sy2, Object img, int dx1, int dy1, int dx2, int dy2) {
		delegate.drawRegionToBitmap(bmpObj, sx1, sy1, sx2, sy2, img, dx1, dy1, dx2, dy2);
	}

	public final void addOrReparentView(Object parent, Object child) {
		delegate.addOrReparentView(parent, child);
	}

	public final void setTextViewText(Object node, String text) {
		delegate.setTextViewText(node, text);
	}

	public final float[] getStrokePoints(Object infoObj, int offset) {
		return delegate.getStrokePoints(infoObj, offset);
	}

	public final Object[] newIntegerArrayBridge(int count) {
		return delegate.newIntegerArrayBridge(count);
	}

	public final String getEditTextValue(Object entry) {
		return delegate.getEditTextValue(entry);
	}

	public final void setViewLeft(Object node, double angle) {
		delegate.setViewLeft(node, angle);
	}

	public final void setSpinnerSelection(Object listObj, int index) {
		delegate.setSpinnerSelection(listObj, index);
	}

	public final void setViewLayoutParams(Object parent, Object child) {
		delegate.setViewLayoutParams(parent, child);
	}

	public final void setButtonText(Object node, String tag) {
		delegate.setButtonText(node, tag);
	}

	public final Layer[] newWidgetArrayBridge(int count) {
		return delegate.newWidgetArrayBridge(count);
	}

	public final Object getViewId(Object view) {
		return delegate.getViewId(view);
	}

	public final void setViewTop(Object node, double x) {
		delegate.setViewTop(node, x);
	}

	public final void setImageBitmap(Object target, Object newChild) {
		delegate.setImageBitmap(target, newChild);
	}

	public final void addSpinnerItem(Object handle, String text) {
		delegate.addSpinnerItem(handle, text);
	}

	public final double getViewWidth(Object node) {
		return delegate.getViewWidth(node);
	}

	public final void loadHtmlIntoView(Object imageView, String media) {
		delegate.loadHtmlIntoView(imageView, media);
	}

	public final double getViewHeight(Object node) {
		return delegate.getViewHeight(node);
	}

	public final double getViewTop(Object node) {
		return delegate.getViewTop(node);
	}

	public final double getViewLeft(Object node) {
		return delegate.getViewLeft(node);
	}

	public final double getViewMeasuredHeight(Object node) {
		return delegate.getViewMeasuredHeight(node);
	}

	public final double getParamsWidth(Object node) {
		return delegate.getParamsWidth(node);
	}

	public final Object getParentGroup(Object ref) {
		return delegate.getParentGroup(ref);
	}

	public final Object getImageBitmap(Object group) {
		return delegate.getImageBitmap(group);
	}

	public final double getLayoutHeight(Object node) {
		return delegate.getLayoutHeight(node);
	}

	public final double getBitmapWidth(Object node) {
		return delegate.getBitmapWidth(node);
	}

	public final int getChildCount(Object listObj) {
		return delegate.getChildCount(listObj);
	}

	public final void onBackPressed() {
		delegate.onBackPressed();
	}

	public final String getButtonText(Object view) {
		return delegate.getButtonText(view);
	}

	public final String getRawString(Object view) {
		return delegate.getRawString(view);
	}

	public final Object decodeRawBitmap(Object resObj) {
		return delegate.decodeRawBitmap(resObj);
	}

	public final void enableTouchListener(Object res) {
		delegate.enableTouchListener(res);
	}

	public final void enableGestureListener(Object queue) {
		delegate.enableGestureListener(queue);
	}

	public final double getBitmapHeight(Object node) {
		return delegate.getBitmapHeight(node);
	}

	public final double getEventX(Object mediaObj) {
		return delegate.getEventX(mediaObj);
	}

	public final void clearCanvas(Object mediaObj) {
		delegate.clearCanvas(mediaObj);
	}

	public final void fillWhite(Object mediaObj) {
		delegate.fillWhite(mediaObj);
	}

	public final Object createCanvas(Object eventArgs) {
		return delegate.createCanvas(eventArgs);
	}

	public final double getEventY(Object mover) {
		return delegate.getEventY(mover);
	}
}
