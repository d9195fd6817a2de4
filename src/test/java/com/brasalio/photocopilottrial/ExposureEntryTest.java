/*
 * Tests of parsing exposure value rows and of ExposureDelta.diff. A row is comma-separated:
 * exposure value, shutter, aperture with an f, ISO, category, name, then notes. The String
 * constructor and parseList are private, so the tests reach them by reflection. Table positions
 * are checked with the same findIndex lookup the calculator uses.
 */
package com.brasalio.photocopilottrial;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ExposureEntryTest {
	private final ExposureCalculator calculator = ExposureCalculator.INSTANCE;

	private static ExposureEntry parse(String row) throws Exception {
		Constructor<ExposureEntry> constructor = ExposureEntry.class.getDeclaredConstructor(String.class);
		constructor.setAccessible(true);
		// setAccessible lets the test call the private String constructor.
		return constructor.newInstance(row);
	}

	private static ExposureEntry[] parseList(String rows) throws Exception {
		Method method = ExposureEntry.class.getDeclaredMethod("parseList", String.class);
		method.setAccessible(true);
		return (ExposureEntry[]) method.invoke(null, rows);
	}

	@Test
	public void aRowGivesItsSettingsNameCategoryAndNotes() throws Exception {
		// An EV prefix on the first field is accepted, and displayName is the number followed by
		// the name.
		ExposureEntry entry = parse("EV 13, 1/125, f8, 100, AV, Cloudy bright, Soft shadows.");
		assertEquals(13, entry.ev);
		assertEquals("13 Cloudy bright", entry.displayName);
		assertEquals("AV", entry.category);
		assertEquals("Soft shadows.", entry.notes);
		assertEquals(ExposureCalculator.findIndex(calculator.evValues, 13), entry.settings.ev);
		assertEquals(ExposureCalculator.findIndex(calculator.apertureValues, 8), entry.settings.av);
		assertEquals(ExposureCalculator.findIndex(calculator.shutterValues, 1 / 125.0), entry.settings.tv);
		assertEquals(ExposureCalculator.findIndex(calculator.isoValues, 100), entry.settings.iso);
	}

	@Test
	public void shortRowsGetDefaultNotesAndLongRowsKeepTheirCommas() throws Exception {
		// With no notes field the default notes apply, and a plain 30 is looked up as the value
		// 30.
		ExposureEntry entry = parse("-2, 30, f2.8, 800, TV, Moonlit landscape");
		assertEquals("No notes for this value.", entry.notes);
		assertEquals(ExposureCalculator.findIndex(calculator.shutterValues, 30), entry.settings.tv);
		assertEquals("-2 Moonlit landscape", entry.displayName);

		// Everything after the name, commas included, becomes the notes.
		assertEquals("Meter often, and again, later.", parse("10, 1/30, f5.6, 200, TV, Sunset, Meter often, and again, later.").notes);
	}

	@Test
	public void aBadRowDropsTheWholeList() throws Exception {
		assertEquals(2, parseList("15, 1/125, f16, 100, AV, Sunny;12, 1/60, f8, 100, TV, Overcast").length);
		// One unparsable field in any row empties the whole list; the bad row is not just skipped.
		assertEquals(0, parseList("15, 1/125, f16, 100, AV, Sunny;twelve, 1/60, f8, 100, TV, Overcast").length);
	}

	@Test
	public void diffListsTheChangedValuesFromTheNewerSide() throws Exception {
		ExposureSettings older = new ExposureSettings(20, 24, 36, 15, 37, 9, 0, 57, 15, 30, -1);
		ExposureSettings newer = new ExposureSettings(20, 25, 35, 15, 37, 9, 0, 57, 15, 30, -1);
		List<ExposureDelta> deltas = new ArrayList<ExposureDelta>();
		// diff takes the newer settings first, and each delta's from side holds the newer value.
		for (ExposureDelta delta : ExposureDelta.diff(newer, older)) deltas.add(delta);

		assertEquals(2, deltas.size());
		assertEquals(ExposureParam.AV, deltas.get(0).type);
		// For the aperture going from 25 to 24, fromIndex is the newer 25 and from is its table
		// value; the shutter's indexDelta is -1 for the newer 35 against the older 36.
		assertEquals(25, deltas.get(0).fromIndex);
		assertEquals(24, deltas.get(0).toIndex);
		assertEquals(calculator.apertureValues[25], deltas.get(0).from, 0);
		assertEquals(ExposureParam.TV, deltas.get(1).type);
		assertEquals(-1, deltas.get(1).indexDelta);

		// Equal settings give no deltas, and a null newer side is compared as defaults.
		assertEquals(false, ExposureDelta.diff(older, older).iterator().hasNext());
		int fromDefault = 0;
		for (ExposureDelta delta : ExposureDelta.diff(null, older)) fromDefault++;
		assertEquals(8, fromDefault); // all but the focal length, which is -1 on both sides
	}
}
