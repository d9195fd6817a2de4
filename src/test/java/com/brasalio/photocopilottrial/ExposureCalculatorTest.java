/*
 * Unit tests of the shared ExposureCalculator on its own. Each test starts from a reset and the
 * first-run limits, steps the aperture, shutter and ISO, and checks the resulting indexes into the
 * value tables. Together they pin down the coupling between channels, the limits, the auto flags,
 * the lock and the shutter thresholds of the verdict.
 */
package com.brasalio.photocopilottrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class ExposureCalculatorTest {
	private final ExposureCalculator calculator = ExposureCalculator.INSTANCE;

	/** The first run's limits, as SettingsBase.initSettings sets them: f/2.8, ISO 100 to 3200, up to 1/8000. */
	@Before
	public void defaults() {
		// The calculator is a singleton, so reset keeps one test's state out of the next.
		calculator.reset();
		calculator.setApertureUpper(2.8);
		// The lower aperture limit is given as an index, the last entry, while the upper limit is
		// given as a value.
		calculator.setApertureLower(calculator.apertureValues.length - 1);
		calculator.setIsoUpper(3200.0);
		calculator.setIsoLower(100.0);
		calculator.setShutterUpper(1 / 8000.0);
		calculator.setShutterLower(0);
		calculator.setApertureLimit(300.0);
	}

	private void set(int ev, int av, int tv, int iso) {
		// Only the first four fields are set; the other seven are zero.
		calculator.setValues(new ExposureSettings(ev, av, tv, iso, 0, 0, 0, 0, 0, 0, 0));
	}

	@Test
	public void findIndexTakesTheExactOrTheNearerEntryAndNothingOutside() {
		assertEquals(9, ExposureCalculator.findIndex(calculator.apertureValues, 2.8));
		// 2.6 and 2.7 fall between entries 8 and 9 and go to the nearer one; values beyond either
		// end give -1.
		assertEquals(8, ExposureCalculator.findIndex(calculator.apertureValues, 2.6));
		assertEquals(9, ExposureCalculator.findIndex(calculator.apertureValues, 2.7));
		assertEquals(39, ExposureCalculator.findIndex(calculator.shutterValues, 1 / 125.0));
		assertEquals(-1, ExposureCalculator.findIndex(calculator.apertureValues, 300));
		assertEquals(-1, ExposureCalculator.findIndex(calculator.apertureValues, 0.5));
	}

	@Test
	public void settingTheLimitsLeavesValuesInsideThemAlone() {
		ExposureSettings settings = calculator.getSettings();
		// From these limits the calculator starts at av 24, tv 36, ISO 15 and EV 20.
		assertEquals(24, settings.av);
		assertEquals(36, settings.tv);
		assertEquals(15, settings.iso);
		assertEquals(20, settings.ev);
	}

	@Test
	public void anApertureStepIsCoupledToTheShutterAndTheOtherWay() {
		// An aperture step of +1 moves the shutter index one the other way, and a shutter step of
		// +2 moves the aperture by -2, with EV unchanged.
		calculator.setAperture(1);
		assertEquals(25, calculator.getSettings().av);
		assertEquals(35, calculator.getShutterIndex());
		calculator.setShutter(2);
		assertEquals(37, calculator.getShutterIndex());
		assertEquals(23, calculator.getSettings().av);
		assertEquals(20, calculator.getSettings().ev);

		// the same after a reset alone, before any limit is set
		calculator.reset();
		// From a reset alone the shutter index still starts at 36, so one step gives 37.
		calculator.setShutter(1);
		assertEquals(37, calculator.getShutterIndex());
	}

	@Test
	public void aStepPastALimitOrOneTheCoupledChannelCannotTakeChangesNothing() {
		set(20, 9, 36, 15);
		// av 9 is the f/2.8 upper limit, as findIndex gives 9 for 2.8, so the step to 8 is
		// refused.
		calculator.setAperture(-1);
		assertEquals(9, calculator.getSettings().av);
		assertEquals(36, calculator.getShutterIndex());

		set(20, 24, 57, 15);
		// At tv 57 the coupled shutter step is refused, so the aperture stays as well.
		calculator.setAperture(-1);
		assertEquals(24, calculator.getSettings().av);
		assertEquals(57, calculator.getShutterIndex());

		set(20, 24, 36, 30);
		// At ISO index 30 the step up is refused.
		calculator.setIso(1);
		assertEquals(30, calculator.getSettings().iso);
	}

	@Test
	public void autoFlagsExcludeEachOtherAndHoldTheirChannel() {
		calculator.setAutoEv(true);
		assertTrue(calculator.isAutoEv());
		// Auto EV holds the aperture, so the step leaves av at 24.
		calculator.setAperture(1);
		assertEquals(24, calculator.getSettings().av);

		calculator.setAutoTv(true);
		assertTrue(calculator.isAutoTv());
		// Setting auto TV cleared auto EV.
		assertFalse(calculator.isAutoEv());
		calculator.setShutter(1);
		assertEquals(36, calculator.getShutterIndex());
		// with the shutter held, the ISO takes the aperture's step
		calculator.setAperture(1);
		assertEquals(25, calculator.getSettings().av);
		assertEquals(36, calculator.getShutterIndex());
		assertEquals(16, calculator.getSettings().iso);

		calculator.clearAutoFlags();
		assertFalse(calculator.isAutoTv());
	}

	@Test
	public void theLockMovesTheExposureValueInsteadOfTheShutter() {
		calculator.setLock(true);
		calculator.setAperture(1);
		// With the lock on, the aperture step moves EV from 20 to 21 and the ISO step moves it to
		// 22, while the shutter holds at 36.
		assertEquals(21, calculator.getSettings().ev);
		assertEquals(36, calculator.getShutterIndex());
		calculator.setIso(1);
		assertEquals(22, calculator.getSettings().ev);
		calculator.setLock(false);
		// With the lock off again, the ISO step moves the ISO and leaves EV alone.
		calculator.setIso(1);
		assertEquals(22, calculator.getSettings().ev);
		assertEquals(16, calculator.getSettings().iso);
	}

	@Test
	public void theVerdictFollowsTheShutterThresholds() {
		set(20, 24, 30, 15);
		// tv 30 rates definitely, 31 to 35 recommended, and 36 no.
		assertEquals(ExposureVerdict.definitely, calculator.getVerdict());
		set(20, 24, 31, 15);
		assertEquals(ExposureVerdict.recommended, calculator.getVerdict());
		set(20, 24, 35, 15);
		assertEquals(ExposureVerdict.recommended, calculator.getVerdict());
		set(20, 24, 36, 15);
		assertEquals(ExposureVerdict.no, calculator.getVerdict());
		// An aperture limit of 45 turns tv 36 into definitely, so the verdict depends on that
		// limit as well as on the shutter.
		calculator.setApertureLimit(45);
		assertEquals(ExposureVerdict.definitely, calculator.getVerdict());
	}
}
