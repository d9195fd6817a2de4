/*
 * Robolectric tests that drive the real activity through clicks, taps, long presses, back presses
 * and synthetic swipes. They then check which layouts are visible, the calculator's state and the
 * guide's labels. start builds the activity and idles the main looper for three seconds, so the
 * delayed splash hiding has already run. Each helper idles after acting, so posted work finishes
 * before the asserts. region reads the calculator picture's region list to aim taps, and label
 * reads the guide's private label map by reflection.
 */
package com.brasalio.photocopilottrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CameraCalc4ActivityTest {
	private ActivityController<CameraCalc4Activity> controller;
	private CameraCalc4Activity activity;
	/**
	 * The calculator is a shared singleton, so its state carries across activities within a test.
	 */
	private final ExposureCalculator calculator = ExposureCalculator.INSTANCE;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(CameraCalc4Activity.class).setup();
		activity = controller.get();
		idle(3);
	}

	private static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private void click(int id) {
		assertTrue(activity.findViewById(id).performClick());
		// performClick returns true only when a click listener ran, so the assert also checks the
		// wiring.
		idle(1);
	}

	private boolean shown(int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private View row(int index) {
		// Each row's button sits in a wrapper inside the list, so the button is the wrapper's
		// first child.
		return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.llExposureValues)).getChildAt(index)).getChildAt(0);
	}

	private String notes() {
		return ((TextView) activity.findViewById(R.id.tvNotes)).getText().toString();
	}

	private String lastPage() {
		// Reads the data most recently given to the web view's load call, as the shadow records
		// it.
		return shadowOf((WebView) activity.findViewById(R.id.wvNotes)).getLastLoadData().data;
	}

	private void openRow(int index) {
		click(R.id.bExposureValueGuide);
		row(index).performClick();
		idle(1);
	}

	/** The centre of a region of the calculator picture, in the image view's coordinates. */
	private float[] region(int id) {
		View image = activity.findViewById(R.id.ivCalculatorHW);
		// Region coordinates are mapped into the view by the larger of 218 over width and 318 over
		// height; a 436 by 636 view gives 0.5, so coordinate 20 lands at 40.
		double ratio = Math.max(218.0 / image.getWidth(), 318.0 / image.getHeight());
		for (String entry : activity.getString(R.string.r8s1).split(";")) {
			// Each entry reads id=x1,y1,x2,y2, split on = and commas. The centre uses integer
			// division before the ratio, so x1 10 and x2 31 give 20.
			String[] parts = entry.split("[=,]");
			if (Integer.parseInt(parts[0]) == id) {
				return new float[] { (float) ((Integer.parseInt(parts[1]) + Integer.parseInt(parts[3])) / 2 / ratio),
						(float) ((Integer.parseInt(parts[2]) + Integer.parseInt(parts[4])) / 2 / ratio) };
			}
		}
		// An id with no region fails the test, with the id as the message.
		throw new AssertionError(id);
	}

	private void tap(float x, float y) {
		View image = activity.findViewById(R.id.ivCalculatorHW);
		long now = SystemClock.uptimeMillis();
		// Down and up come at the same point 50 ms apart; the up is what reaches the presenter's
		// onTap.
		image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle(1);
	}

	private void tapRegion(int id) {
		float[] point = region(id);
		tap(point[0], point[1]);
	}

	/** A swipe up (rise > 0) or down over an overlay, starting at x, y. */
	private void swipe(int overlayId, float x, float y, float rise) {
		View overlay = activity.findViewById(overlayId);
		long now = SystemClock.uptimeMillis();
		overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// Ten moves 20 ms apart shift x by one pixel each and y by a tenth of the rise. With rise
		// 60 the finger ends 60 pixels higher, which handleGesture reads as steps 1.
		for (int i = 1; i <= 10; i++) {
			overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x + i, y - rise * i / 10, 0));
		}
		overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x + 10, y - rise, 0));
		idle(2);
	}

	private Object label(int id) throws Exception {
		Object guide = App.controller.presenters.get(R.id.alCalculator);
		// labelMap is private to ExposureGuide, hence the reflection; the guide is found in the
		// presenters map by the calculator layout's id.
		Field labels = ExposureGuide.class.getDeclaredField("labelMap");
		labels.setAccessible(true);
		return ((Map) labels.get(guide)).get(id);
	}

	private String selected(int spinnerId) {
		return ((Spinner) activity.findViewById(spinnerId)).getSelectedItem().toString();
	}

	@Test
	public void startShowsTheSplashThenHomeWithTheTrialTitle() {
		assertFalse(shown(R.id.alSplash));
		assertTrue(shown(R.id.glHome));
		assertTrue(((TextView) activity.findViewById(R.id.tvTitle2)).getText().toString().endsWith("\n30 Day Trial"));
		// Only the home grid is on the stack once start-up ends.
		assertEquals(1, activity.getStack().size());
	}

	@Test
	public void homeButtonsOpenTheirScreensAndBackReturns() {
		click(R.id.bExposureValueGuide);
		assertTrue(shown(R.id.svExposureValues));
		assertFalse(shown(R.id.glHome));
		activity.onBackPressed();
		assertTrue(shown(R.id.glHome));
		assertFalse(shown(R.id.svExposureValues));

		click(R.id.bCustomCameraSettings);
		assertTrue(shown(R.id.glCustomValues));
		activity.onBackPressed();
		assertTrue(shown(R.id.glHome));
		assertFalse(activity.isFinishing());

		// Back from home, with nothing else on the stack, finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anExposureValueRowSetsTheCalculatorAndOpensIt() throws Exception {
		click(R.id.bExposureValueGuide);
		// The list holds six rows, and a row's text is the exposure value followed by the name.
		assertEquals(6, ((ViewGroup) activity.findViewById(R.id.llExposureValues)).getChildCount());
		assertEquals("15 Sunny day", ((TextView) row(0)).getText().toString());

		row(0).performClick();
		idle(1);
		assertTrue(shown(R.id.alCalculator));
		assertFalse(shown(R.id.svExposureValues));
		assertEquals("Sunny day", activity.getTitle().toString());
		// Row 0 leaves the calculator in auto EV; labels 13, 12, 16 and 17 show the aperture,
		// shutter, ISO and exposure value from the row.
		assertTrue(calculator.isAutoEv());
		assertEquals("16", label(13));
		assertEquals("1/125", label(12));
		assertEquals("100", label(16));
		assertEquals("15", label(17));

		activity.onBackPressed();
		// After going back, row 2 switches to auto TV and its shutter of 1/60.
		row(2).performClick();
		idle(1);
		assertTrue(calculator.isAutoTv());
		assertEquals("1/60", label(12));
	}

	@Test
	public void aLongPressOnARowShowsItsNotes() {
		click(R.id.bExposureValueGuide);
		// A long press opens the row's notes as plain text, not as a page.
		assertTrue(row(3).performLongClick());
		assertTrue(shown(R.id.llNotes));
		assertEquals("Light fades quickly, so meter often.", notes());
		click(R.id.bNotesBack);
		assertTrue(shown(R.id.svExposureValues));
		assertFalse(shown(R.id.llNotes));

		row(2).performLongClick();
		// A row without notes shows the default text from ExposureEntry.
		assertEquals("No notes for this value.", notes());
	}

	@Test
	public void theNotesScreenShowsPagesAsHtmlAndOtherTextAsText() {
		openRow(4);
		// The calculator's info button opens a named page, so the web view shows and the text view
		// is hidden.
		click(R.id.ivCalculatorInfo);
		assertTrue(shown(R.id.llNotes));
		assertTrue(shown(R.id.wvNotes));
		assertFalse(shown(R.id.tvNotes));
		assertTrue(lastPage().contains("Exposure calculator"));
		activity.onBackPressed();
		assertTrue(shown(R.id.alCalculator));

		// Text that matches no page name falls through to post and the plain text view.
		Analytics.INSTANCE.show("not a page");
		assertTrue(shown(R.id.tvNotes));
		assertFalse(shown(R.id.wvNotes));
		assertEquals("not a page", notes());
	}

	@Test
	public void tapsOnTheCalculatorStepAndSwitchThroughItsRegions() throws Exception {
		openRow(4); // EV 8, 1/15, f4, ISO 400, no auto
		// Regions 0 and 1 step the aperture one entry each way with the coupled shutter following:
		// f4 with 1/15 goes to f4.5 with 1/13, then back.
		tapRegion(0);
		assertEquals("4.5", label(13));
		assertEquals("1/13", label(12));
		tapRegion(1);
		assertEquals("4.0", label(13));
		assertEquals("1/15", label(12));
		// Regions 3 and 2 step the shutter instead, and the aperture follows.
		tapRegion(3);
		assertEquals("1/20", label(12));
		assertEquals("3.5", label(13));
		tapRegion(2);
		assertEquals("1/15", label(12));

		// Regions 4 and 5 set the auto flags, and each one clears the other.
		tapRegion(4);
		assertTrue(calculator.isAutoTv());
		tapRegion(5);
		assertTrue(calculator.isAutoEv());
		assertFalse(calculator.isAutoTv());

		ExposureSettings before = calculator.getSettings();
		// A tap at 2,2 hits no region, and every setting stays as it was, compared through
		// toString.
		tap(2, 2);
		assertEquals(before.toString(), calculator.getSettings().toString());

		// Region 7 opens a notes page, region 9 the camera settings, and region 14 the exposure
		// value list in place of the calculator.
		tapRegion(7);
		assertTrue(shown(R.id.llNotes));
		assertTrue(lastPage().contains("Filter factors"));
		activity.onBackPressed();
		tapRegion(9);
		assertTrue(shown(R.id.glCustomValues));
		activity.onBackPressed();
		tapRegion(14);
		assertTrue(shown(R.id.svExposureValues));
		assertFalse(shown(R.id.alCalculator));
	}

	@Test
	public void whileLockedASwipeOverTheLockStepsIso() throws Exception {
		openRow(4);
		float[] lock = region(15);
		// Before the lock is on, a swipe over the lock region leaves the ISO at 400.
		swipe(R.id.alCalculator, lock[0], lock[1], 60);
		assertEquals("400", label(16));

		// Region 5 and then region 15 leave auto EV off with the lock on. Each swipe then steps
		// the ISO one entry: up from 400 to 500, then down twice to 320.
		tapRegion(5);
		tapRegion(15);
		assertFalse(calculator.isAutoEv());
		swipe(R.id.alCalculator, lock[0], lock[1], 60);
		assertEquals("500", label(16));
		swipe(R.id.alCalculator, lock[0], lock[1], -60);
		swipe(R.id.alCalculator, lock[0], lock[1], -60);
		assertEquals("320", label(16));
	}

	@Test
	public void theRedFilterRegionTogglesTheFilterOnTheDisplay() {
		openRow(4);
		tapRegion(8);
		assertTrue(App.controller.redFilterEnabled);
		// With the filter on, the display layout runs on a hardware layer.
		assertEquals(View.LAYER_TYPE_HARDWARE, activity.findViewById(R.id.alDisplay).getLayerType());
		tapRegion(8);
		assertFalse(App.controller.redFilterEnabled);
	}

	@Test
	public void aChosenLimitIsKeptAcrossRunsAndOnTheDeviceBackKey() {
		click(R.id.bCustomCameraSettings);
		// These are the first run's limits as the dropdowns show them.
		assertEquals("2.8", selected(R.id.etMaxAperture));
		assertEquals("3200", selected(R.id.etMaxISO));
		assertEquals("100", selected(R.id.etMinISO));
		assertEquals("1/8000", selected(R.id.etMaxShutterSpeedTV));

		((Spinner) activity.findViewById(R.id.etMaxISO)).setSelection(31);
		((Spinner) activity.findViewById(R.id.etMaxAperture)).setSelection(37);
		// Leaving by the back button stores the chosen limits in the calculator.
		click(R.id.bCVBack);
		assertTrue(shown(R.id.glHome));
		assertEquals("4000", calculator.getIsoUpperLabel());
		// Destroying the activity and building a new one checks that the limits come back from the
		// preferences.
		controller.pause().stop().destroy();

		start();
		click(R.id.bCustomCameraSettings);
		assertEquals("4000", selected(R.id.etMaxISO));
		assertEquals("128", selected(R.id.etMaxAperture));

		((Spinner) activity.findViewById(R.id.etMaxAperture)).setSelection(12);
		// The device back key applies a new limit the same way the back button does.
		activity.onBackPressed();
		assertTrue(shown(R.id.glHome));
		assertEquals("4.0", calculator.getApertureUpperLabel());
	}

	@Test
	public void aSwipeOverALimitStepsItOneEntryAndStopsAtTheEnd() {
		click(R.id.bCustomCameraSettings);
		View aperture = activity.findViewById(R.id.etMaxAperture);
		View shutter = activity.findViewById(R.id.etMaxShutterSpeedTV);
		// Swipes start 5 pixels below a dropdown's top so handleGesture finds it under the start
		// point. A swipe up moves one entry, for example f2.8 to f3.2 or 1/8000 to 1/6400.
		swipe(R.id.glCustomValues, 20, aperture.getTop() + 5, 60);
		assertEquals("3.2", selected(R.id.etMaxAperture));
		swipe(R.id.glCustomValues, 20, shutter.getTop() + 5, 60);
		assertEquals("1/6400", selected(R.id.etMaxShutterSpeedTV));
		swipe(R.id.glCustomValues, 20, shutter.getTop() + 5, -60);
		// The first swipe down returns to 1/8000, and the second leaves it there at the end of the
		// list.
		swipe(R.id.glCustomValues, 20, shutter.getTop() + 5, -60);
		assertEquals("1/8000", selected(R.id.etMaxShutterSpeedTV));
	}

	@Test
	public void theSettingsButtonsShowNotesSwitchToTheCalculatorAndToggle() {
		click(R.id.bCustomCameraSettings);
		// Each click flips the stabilizer button between Yes and No.
		click(R.id.bImageStablizerLens);
		assertEquals("Yes", ((TextView) activity.findViewById(R.id.bImageStablizerLens)).getText().toString());
		click(R.id.bImageStablizerLens);
		assertEquals("No", ((TextView) activity.findViewById(R.id.bImageStablizerLens)).getText().toString());

		click(R.id.bNotesForCameraSettings);
		assertTrue(notes().startsWith("Notes for Settings"));
		activity.onBackPressed();

		// a new limit past the current aperture moves the aperture up to it
		((Spinner) activity.findViewById(R.id.etMaxAperture)).setSelection(25);
		click(R.id.bGoToPhotoCal);
		assertTrue(shown(R.id.alCalculator));
		assertFalse(shown(R.id.glCustomValues));
		// av equals the chosen dropdown position 25, so dropdown positions and aperture indexes
		// line up.
		assertEquals(25, calculator.getSettings().av);
	}

	@Test
	public void unreadablePreferencesGiveTheDefaultLimits() {
		controller.pause().stop().destroy();
		// A non-number under ev and an isoMax of 35 are written before the new activity reads the
		// preferences, and the defaults come back for both.
		activity.getPreferences(0).edit().clear().putString("ev", "not a number").putInt("isoMax", 35).commit();
		start();
		assertEquals("3200", calculator.getIsoUpperLabel());
		assertEquals("1/8000", calculator.getShutterUpperLabel());
	}
}
