/*
 * Implements HostBridge by forwarding each call, with its arguments unchanged, to another
 * HostBridge fixed at construction, and returns that bridge's result as is. Views, bitmaps,
 * canvases, events and ids travel as plain Object handles, so the compiler cannot tell a bitmap
 * from a view, and the delegate decides what each handle must be. Every shown method is final, so
 * a subclass can add members but cannot reroute these calls. The class keeps no state besides the
 * delegate, so calls reach the delegate in exactly the order callers make them.
 */
package com.brasalio.photocopilottrial;

import java.util.Stack;

abstract class DelegatingBridge2 implements HostBridge {

	/**
	 * Set once in the constructor and never reassigned, so every forwarded call goes to this one
	 * bridge.
	 */
	private final HostBridge delegate;

	/**
	 * Stores the bridge as given; a null is not caught here and only shows up as a
	 * NullPointerException on the first forwarded call.
	 */
	public DelegatingBridge2(HostBridge hostBridge) {
		this.delegate = hostBridge;
	}

	public final double getViewMeasuredWidth(Object view) {
		return delegate.getViewMeasuredWidth(view);
	}

	public final Object createButton(Object parent) {
		return delegate.createButton(parent);
	}

	public final void enableLongClickListener(Object view) {
		delegate.enableLongClickListener(view);
	}

	public final Object getViewLayoutParams(Object view) {
		return delegate.getViewLayoutParams(view);
	}

	public final void enableClickListener(Object view) {
		delegate.enableClickListener(view);
	}

	/**
	 * Returns whatever position the delegate reports; no range check is made here.
	 */
	public final int getSpinnerPosition(Object spinner) {
		return delegate.getSpinnerPosition(spinner);
	}

	public final void clearSpinner(Object spinner) {
		delegate.clearSpinner(spinner);
	}

	public final String getRawEncoded(Object rawId) {
		return delegate.getRawEncoded(rawId);
	}

	public final Object getGoneValue() {
		return delegate.getGoneValue();
	}

	public final Object getVisibleValue() {
		return delegate.getVisibleValue();
	}

	/**
	 * No new Stack is made here: the caller gets exactly the object the delegate returns, so
	 * whether changes to it are shared depends on the delegate.
	 */
	public final Stack getStack() {
		return delegate.getStack();
	}

	/**
	 * x and y stay doubles on the way through; rounding them to a pixel is left to the delegate.
	 */
	public final int getPixel(Object bitmap, double x, double y) {
		return delegate.getPixel(bitmap, x, y);
	}

	/**
	 * Width and height are passed unchecked, so zero or negative sizes reach the delegate as
	 * given.
	 */
	public final Object createBitmap(int width, int height) {
		return delegate.createBitmap(width, height);
	}

	/**
	 * The index is not checked against getChildCount here.
	 */
	public final Object getChildAt(Object group, int index) {
		return delegate.getChildAt(group, index);
	}

	/**
	 * millis and task go through untouched; ordering and range handling belong to the delegate.
	 */
	public final void runAfterDelay(int millis, Runnable task) {
		delegate.runAfterDelay(millis, task);
	}

	public final void vibrate(long millis) {
		delegate.vibrate(millis);
	}

	/**
	 * The width arrives as a double and is forwarded without rounding; the delegate decides how it
	 * is applied to the params object.
	 */
	public final void setParamsWidth(Object params, double width) {
		delegate.setParamsWidth(params, width);
	}

	/**
	 * The four ints are forwarded by position only, so their order at the call site must match the
	 * order the delegate expects.
	 */
	public final void invalidateRegion(Object view, int l, int t, int r, int b) {
		delegate.invalidateRegion(view, l, t, r, b);
	}

	/**
	 * Argument order is the source bitmap and its rectangle, then the canvas and the destination
	 * rectangle. All are ints, so a swapped pair still compiles and draws the wrong region.
	 */
	public final void drawRegionToCanvas(Object source, int srcX, int srcY, int srcWidth, int srcHeight, Object canvas, int x, int y, int width, int height) {
		delegate.drawRegionToCanvas(source, srcX, srcY, srcWidth, srcHeight, canvas, x, y, width, height);
	}

	/**
	 * The same order as above with the turn in degrees last; the order must match the delegate's
	 * signature exactly.
	 */
	public final void drawRegionToCanvas(Object source, int srcX, int srcY, int srcWidth, int srcHeight, Object canvas, int x, int y, int width, int height, double degrees) {
		delegate.drawRegionToCanvas(source, srcX, srcY, srcWidth, srcHeight, canvas, x, y, width, height, degrees);
	}

	/**
	 * x, y, width and height give the text box; its bottom edge is the baseline.
	 */
	public final void drawText(Object canvas, int x, int y, int width, int height, Object style, Object color, String text) {
		delegate.drawText(canvas, x, y, width, height, style, color, text);
	}

	public final void setViewVisibility(Object view, Object visibility) {
		delegate.setViewVisibility(view, visibility);
	}

	public final void setEditTextValue(Object view, String text) {
		delegate.setEditTextValue(view, text);
	}

	public final void setHapticEnabled(Object view, boolean enabled) {
		delegate.setHapticEnabled(view, enabled);
	}

	/**
	 * The seven arrays are handed over as is; checking that their lengths agree, and what happens
	 * when they do not, is up to the delegate.
	 */
	public final void drawTexts(Object canvas, int[] xs, int[] ys, int[] widths, int[] heights, Object[] styles, Object[] colors, String[] texts) {
		delegate.drawTexts(canvas, xs, ys, widths, heights, styles, colors, texts);
	}

	/**
	 * The returned int array comes straight from the delegate, which defines its length and
	 * meaning.
	 */
	public final int[] measureText(Object canvas, String text, Object style) {
		return delegate.measureText(canvas, text, style);
	}

	/**
	 * Array creation is left to the delegate, so the runtime element type of the returned Object
	 * array is whatever the delegate builds.
	 */
	public final Object[] newStyleArrayBridge(int size) {
		return delegate.newStyleArrayBridge(size);
	}

	public final Object findView(Object id) {
		return delegate.findView(id);
	}

	public final void setParamsHeight(Object params, double height) {
		delegate.setParamsHeight(params, height);
	}

	/**
	 * Same argument layout as drawRegionToCanvas, with a destination bitmap in place of the canvas.
	 */
	public final void drawRegionToBitmap(Object source, int srcX, int srcY, int srcWidth, int srcHeight, Object destination, int x, int y, int width, int height) {
		delegate.drawRegionToBitmap(source, srcX, srcY, srcWidth, srcHeight, destination, x, y, width, height);
	}

	/**
	 * Whether the view is first detached from an old parent is decided by the delegate; this
	 * method only passes both handles.
	 */
	public final void addOrReparentView(Object group, Object view) {
		delegate.addOrReparentView(group, view);
	}

	public final void setTextViewText(Object view, String text) {
		delegate.setTextViewText(view, text);
	}

	/**
	 * The stroke index is forwarded unchecked, and the returned float array is the delegate's.
	 */
	public final float[] getStrokePoints(Object gesture, int stroke) {
		return delegate.getStrokePoints(gesture, stroke);
	}

	public final Object[] newIntegerArrayBridge(int size) {
		return delegate.newIntegerArrayBridge(size);
	}

	public final String getEditTextValue(Object view) {
		return delegate.getEditTextValue(view);
	}

	public final void setViewLeft(Object view, double left) {
		delegate.setViewLeft(view, left);
	}

	/**
	 * The index is not range-checked here, so values such as -1 reach the delegate as given.
	 */
	public final void setSpinnerSelection(Object spinner, int index) {
		delegate.setSpinnerSelection(spinner, index);
	}

	public final void setViewLayoutParams(Object view, Object params) {
		delegate.setViewLayoutParams(view, params);
	}

	public final void setButtonText(Object button, String text) {
		delegate.setButtonText(button, text);
	}

	/**
	 * Unlike the style and integer array factories, this one is typed, so callers get Layer
	 * elements without a cast.
	 */
	public final Layer[] newLayerArray(int size) {
		return delegate.newLayerArray(size);
	}

	public final Object getViewId(Object view) {
		return delegate.getViewId(view);
	}

	public final void setViewTop(Object view, double top) {
		delegate.setViewTop(view, top);
	}

	public final void setImageBitmap(Object imageView, Object bitmap) {
		delegate.setImageBitmap(imageView, bitmap);
	}

	public final void addSpinnerItem(Object spinner, String item) {
		delegate.addSpinnerItem(spinner, item);
	}

	public final double getViewWidth(Object view) {
		return delegate.getViewWidth(view);
	}

	public final void loadHtmlIntoView(Object view, String html) {
		delegate.loadHtmlIntoView(view, html);
	}

	public final double getViewHeight(Object view) {
		return delegate.getViewHeight(view);
	}

	public final double getViewTop(Object view) {
		return delegate.getViewTop(view);
	}

	public final double getViewLeft(Object view) {
		return delegate.getViewLeft(view);
	}

	public final double getViewMeasuredHeight(Object view) {
		return delegate.getViewMeasuredHeight(view);
	}

	public final double getParamsWidth(Object params) {
		return delegate.getParamsWidth(params);
	}

	public final Object getParentGroup(Object view) {
		return delegate.getParentGroup(view);
	}

	public final Object getImageBitmap(Object imageView) {
		return delegate.getImageBitmap(imageView);
	}

	public final double getParamsHeight(Object params) {
		return delegate.getParamsHeight(params);
	}

	public final double getBitmapWidth(Object bitmap) {
		return delegate.getBitmapWidth(bitmap);
	}

	public final int getChildCount(Object group) {
		return delegate.getChildCount(group);
	}

	/**
	 * Back handling lives entirely in the delegate; this bridge adds no step before or after it.
	 */
	public final void onBackPressed() {
		delegate.onBackPressed();
	}

	public final String getButtonText(Object button) {
		return delegate.getButtonText(button);
	}

	public final String getRawString(Object stringId) {
		return delegate.getRawString(stringId);
	}

	public final Object decodeRawBitmap(Object rawId) {
		return delegate.decodeRawBitmap(rawId);
	}

	public final void enableTouchListener(Object view) {
		delegate.enableTouchListener(view);
	}

	public final void enableGestureListener(Object overlay) {
		delegate.enableGestureListener(overlay);
	}

	public final double getBitmapHeight(Object bitmap) {
		return delegate.getBitmapHeight(bitmap);
	}

	/**
	 * Event coordinates come back as doubles, exactly as the delegate returns them.
	 */
	public final double getEventX(Object event) {
		return delegate.getEventX(event);
	}

	public final void clearCanvas(Object canvas) {
		delegate.clearCanvas(canvas);
	}

	public final void fillWhite(Object canvas) {
		delegate.fillWhite(canvas);
	}

	public final Object createCanvas(Object bitmap) {
		return delegate.createCanvas(bitmap);
	}

	public final double getEventY(Object event) {
		return delegate.getEventY(event);
	}
}
