/*
 * The shared base of the screen presenters, sitting between the host's raw callbacks and each
 * screen's hooks. The final handle methods turn host events into onGesture, onTap, sendMessage and
 * showInfo calls that subclasses override. handleGesture also works out which limit dropdown a
 * swipe started over and which way it went. openScreen keeps the view stack in step with what is
 * visible, so going back can pop it. The many small finals rename inherited host helpers and ids
 * for the presenters.
 */
package com.brasalio.photocopilottrial;

import android.view.MotionEvent;

/**
 * A presenter of one screen: turns the activity's events into onGesture, onTap, sendMessage and
 * showInfo, and gives the presenters the ids and host helpers they share.
 */
abstract class BaseController extends SettingsBase {

	public BaseController(HostContext host, Object subject) {
		super(host, subject);
	}

	/**
	 * message is the limit dropdown the swipe starts over, or null; steps is 1 for a swipe up and
	 * -1 for a swipe down.
	 */
	public void onGesture(Object view, Object gesture, Object message, TouchEvent touchEvent, int steps) {
	}

	public boolean onTap(Object view, Object event) {
		return false;
	}

	public void refreshView() {
	}

	@Override
	public final void handleGesture(Object overlay, Object gesture) {
		// The first two floats of stroke 0 are taken as the start point, and the dropdown bounds
		// below are tested against it.
		float[] points = getStrokePoints(gesture, 0);
		double x = points[0];
		double y = points[1];
		Object over = null;
		// Each dropdown is tested in turn, and a later match overwrites an earlier one, so where
		// bounds overlap the last in this list wins; with no match, over stays null.
		for (Object id : new Object[] { apertureChoice(), isoUpperChoice(), isoLowerChoice(), shutterChoice(), apertureLowerChoice() }) {
			Object view = findView(id);
			Object parent = getParentGroup(view);
			// A view's left and top are relative to its parent, so the parent's offset is added to
			// bring the bounds into the same coordinates as the gesture point.
			double left = getViewLeft(view) + getViewLeft(parent);
			double top = getViewTop(view) + getViewTop(parent);
			// Left and top edges are inclusive and right and bottom exclusive; for example, left
			// 20 and width 100 match x from 20 up to just below 120.
			if (x >= left && x < left + getViewWidth(view) && y >= top && y < top + getViewHeight(view)) over = view;
		}
		// The last float is compared with the start y, and screen y grows downward: a stroke from
		// y 300 ending at 240 gives 240 < 300 and steps 1, a swipe up, while an end at or below
		// the start gives -1.
		onGesture(overlay, gesture, over, new TouchEvent(gesture), points[points.length - 1] < y ? 1 : -1);
	}

	/**
	 * A tap counts when the finger lifts; a swipe over the picture ends in a cancel instead.
	 */
	@Override
	public final boolean handleTouchEvent(Object view, Object event) {
		// Only ACTION_UP reaches onTap; returning true for every action claims the whole stream,
		// down and move events included.
		if (((MotionEvent) event).getActionMasked() == MotionEvent.ACTION_UP) onTap(view, event);
		return true;
	}

	@Override
	public final void handleLongPress(Object view) {
		showInfo(view);
	}

	@Override
	public final void handleTouch(Object view) {
		sendMessage(view);
	}

	@Override
	public final void closeCustomValues() {
		// Gets the custom values grid's presenter through the host and pauses it, whatever screen
		// is current.
		host.getPresenter(getCustomValuesGridId()).onPause();
	}

	@Override
	public final void showCalculator() {
		// Showing the calculator only redraws through the subclass's refreshView; nothing here
		// changes visibility.
		refreshView();
	}

	/**
	 * Shows the screen, hides the one on top of the view stack and pushes the new one.
	 */
	public final void openScreen(Object screenId) {
		// Order matters: peek reads the old top before push adds the new one, so the screen hidden
		// is the one that was showing. On an empty stack, peek throws EmptyStackException.
		setViewVisibility(findView(screenId), getVisibleValue());
		setViewVisibility(findView(getStack().peek()), getGoneValue());
		getStack().push(screenId);
	}

	// screens and views

	public final Object getViewKey(Object view) {
		return getViewId(view);
	}

	/**
	 * These aliases are fixed, and some share a target: the detail and mode list screens both give
	 * the exposure values scroll, and mainPanel and getAlternateScreenId both give the custom
	 * values grid.
	 */
	public final Object getGuideScreenId() {
		return getCalculatorLayoutId();
	}

	public final Object getAlternateScreenId() {
		return getCustomValuesGridId();
	}

	public final Object getDetailScreenId() {
		return getExposureValuesScrollId();
	}

	public final Object getModeListScreenId() {
		return getExposureValuesScrollId();
	}

	public final Object getModeListViewId() {
		return getExposureValuesLayoutId();
	}

	public final Object getImageViewId() {
		return getCalculatorImageId();
	}

	public final Object getHelpButtonId() {
		return getCalculatorInfoId();
	}

	public final Object mainPanel() {
		return getCustomValuesGridId();
	}

	public final Object nextPanel() {
		return getCalculatorLayoutId();
	}

	public final void resetPanel(Object panelId) {
		setViewVisibility(findView(panelId), getVisibleValue());
	}

	public final Object backButton() {
		return getCvBackId();
	}

	public final Object notesButton() {
		return getNotesForSettingsId();
	}

	public final Object switchButton() {
		return getGoToPhotoCalId();
	}

	public final Object firstToggle() {
		return getImageStabilizerLensId();
	}

	public final Object secondToggle() {
		return getDialChangesId();
	}

	public final Object apertureLowerChoice() {
		return getLensFocalLengthId();
	}

	/**
	 * An animation here is only a switch of visibility; getEnterAnimation and getExitAnimation
	 * supply the visible and gone values it takes.
	 */
	public final void startAnimation(Object view, Object mode) {
		setViewVisibility(view, mode);
	}

	public final Object getEnterAnimation() {
		return getVisibleValue();
	}

	public final Object getExitAnimation() {
		return getGoneValue();
	}

	public final java.util.Stack getBackStack() {
		return getStack();
	}

	public final void prepareScreen(Object screenId) {
		setHapticEnabled(findView(screenId), true);
	}

	public final void prepareView(Object view) {
		enableTouchListener(view);
	}

	// rows of the exposure value list

	public final Object createRow(Object list) {
		return createButton(list);
	}

	public final void setViewEnabled(Object view, boolean enabled) {
		setHapticEnabled(view, enabled);
	}

	public final void registerClick(Object view) {
		enableClickListener(view);
	}

	public final void registerLongClick(Object view) {
		enableLongClickListener(view);
	}

	/**
	 * The row's place in the list; a row button sits in a wrapper that is the list's child.
	 */
	public final int getRowIndex(Object rowButton) {
		// Scans from the last child down to index 1 for the button's wrapper. Index 0 is never
		// compared, so a wrapper that is not found and one that is the first child both give 0.
		// With six rows and the button in the third, the loop stops at 2.
		Object list = findView(getModeListViewId());
		Object row = getParentGroup(rowButton);
		int index = getChildCount(list) - 1;
		while (index > 0 && getChildAt(list, index) != row) index--;
		return index;
	}

	// layout

	public final Object getParentView(Object view) {
		return getParentGroup(view);
	}

	public final Object getLayoutParams(Object view) {
		return getViewLayoutParams(view);
	}

	public final void setLayoutParams(Object view, Object params) {
		setViewLayoutParams(view, params);
	}

	public final double getLayoutWidth(Object view) {
		return getParamsWidth(getViewLayoutParams(view));
	}

	public final void setViewX(Object view, double x) {
		setViewLeft(view, x);
	}

	public final void setViewY(Object view, double y) {
		setViewTop(view, y);
	}

	// pictures

	public final Object getViewBitmap(Object imageView) {
		return getImageBitmap(imageView);
	}

	public final void setViewBitmap(Object imageView, Object bitmap) {
		setImageBitmap(imageView, bitmap);
	}

	public final Layer[] createLayerArray(int size) {
		return newLayerArray(size);
	}

	public final Object[] createFontArray(int size) {
		return newStyleArrayBridge(size);
	}

	public final Object[] createColorArray(int size) {
		return newIntegerArrayBridge(size);
	}

	public final Object[] getFonts() {
		return sizeArray();
	}

	public final Object[] getColors() {
		return textColorArray();
	}

	public final int getScaleDivisor() {
		return scaleFactor();
	}

	public final void copyPixels(Object source, int srcX, int srcY, int srcWidth, int srcHeight, Object destination, int x, int y, int destWidth, int destHeight) {
		drawRegionToBitmap(source, srcX, srcY, srcWidth, srcHeight, destination, x, y, destWidth, destHeight);
	}

	public final void releaseCanvas(Object canvas) {
		clearCanvas(canvas);
	}

	// gestures

	public final Object getPointer(Object gesture, int stroke) {
		return getStrokePoints(gesture, stroke);
	}

	public final double getPointX(Object points) {
		// Reads from the float array that getPointer returns: element 0 is x and element 1 is y,
		// the same reading handleGesture uses for the start point.
		return ((float[]) points)[0];
	}

	public final double getPointY(Object points) {
		return ((float[]) points)[1];
	}

	public final void delay(long millis) {
		// delay vibrates for the given number of milliseconds; it does not pause the thread.
		vibrate(millis);
	}
}
