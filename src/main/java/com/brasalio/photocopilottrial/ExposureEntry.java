/*
 * Parses a semicolon separated table of exposure rows into ExposureEntry objects. Each entry holds
 * an EV, a display name, a category, notes and an ExposureSettings built by mapping the row's
 * values onto ExposureCalculator index tables. load must run before get or findByName. It fills
 * the static rows array, the byName index and count once, and ignores later calls.
 */
package com.brasalio.photocopilottrial;

import java.util.HashMap;

final class ExposureEntry 
{
	public final int ev;
	public final String displayName;
	public final ExposureSettings settings;
	public final String category;
	public final String notes;
	
	/**
	 * Stays -1 until load has run, then holds the number of parsed rows.
	 */
	public static int count = -1;
	
	private static ExposureEntry[] rows = null;
	private static HashMap byName;
	
	// A row is comma separated: EV, shutter speed, aperture, ISO, category, name, notes
	private ExposureEntry(String src)
	{
		this(src.split(","));
	}
	
	private ExposureEntry(String[] vals)
	{
		if (vals.length < 7)
		{
			// A row with exactly six fields gets a default note; fewer than six throws
			// ArrayIndexOutOfBoundsException, which makes parseAll discard the whole table.
			vals = new String[] {vals[0], vals[1], vals[2], vals[3], vals[4], vals[5], "No notes for this value."};
		}
		else if (vals.length > 7)
		{
			// Extra fields are rejoined with commas, so notes may contain commas: a note split
			// into "a" and "b" becomes "a,b" again.
			String[] newvals = new String[] {vals[0], vals[1], vals[2], vals[3], vals[4], vals[5], vals[6]};
			for (int i = 7; i < vals.length; i++)
				newvals[6] += "," + vals[i];
			vals = newvals;
		}
		
		vals[0] = vals[0].trim();
		// The prefix is dropped, so "EV 12" and "12" both parse to 12.
		if (vals[0].toUpperCase().startsWith("EV"))
			vals[0] = vals[0].substring(2).trim();
		
		ev = Integer.parseInt(vals[0]);
		displayName = vals[0].trim() + " " + vals[5].trim();
		category = vals[4].trim();
		notes = vals[6].trim();

		double av = Double.parseDouble(vals[2].replace("f", "").trim());
		double iso = Double.parseDouble(vals[3].trim());
		double tv;
		// "1/250" becomes 1 / 250.0 = 0.004 seconds; otherwise every 's' is removed, so "2s"
		// becomes 2.0.
		if (vals[1].indexOf('/') >= 0)
			tv = 1 / Double.parseDouble(vals[1].replace("1/", "").trim());
		else
			tv = Double.parseDouble(vals[1].replace("s", "").trim()); 
		
		// The remaining arguments, in constructor order: avMin is the last aperture index; avMax,
		// tvMin and isoMin are 0; tvMax and isoMax are the last indices; focalLength reuses the
		// last aperture index.
		settings = new ExposureSettings(
				ExposureCalculator.findIndex(ExposureCalculator.INSTANCE.evValues, ev), 
				ExposureCalculator.findIndex(ExposureCalculator.INSTANCE.apertureValues, av), 
				ExposureCalculator.findIndex(ExposureCalculator.INSTANCE.shutterValues, tv), 
				ExposureCalculator.findIndex(ExposureCalculator.INSTANCE.isoValues, iso),
				
				ExposureCalculator.INSTANCE.apertureValues.length - 1,
				0,
				0,
				ExposureCalculator.INSTANCE.shutterValues.length - 1,
				0,
				ExposureCalculator.INSTANCE.isoValues.length - 1,
				ExposureCalculator.INSTANCE.apertureValues.length - 1
				);
	}
	
	public static ExposureEntry get(int index)
	{
		return rows[index];
	}
	
	public static ExposureEntry findByName(String name)
	{
		return (ExposureEntry)byName.get(name);
	}
	
	private static HashMap indexByName(ExposureEntry[] rows)
	{
		HashMap result = new HashMap(rows.length);
		for (ExposureEntry row: rows)
		{
			// Rows with a duplicate display name overwrite earlier ones, so the last row wins.
			result.put(row.displayName, row);
		}
		return result;
	}
	
	private static ExposureEntry[] parseAll(String[] src)
	{
		ExposureEntry[] result = new ExposureEntry[src.length];
		try
		{
			for (int index = 0; index < result.length; index++)
			{
				result[index] = new ExposureEntry(src[index]);
			}
		}
		catch (Exception e)
		{
			e.toString();
			// One bad row empties the whole result, so count becomes 0 and every get fails.
			result = new ExposureEntry[0];
		}
		
		return result;
	}
	
	private static ExposureEntry[] parseList(String src)
	{
		String[] items = src.split(";");
		return parseAll(items);
	}
	
	static void load(String src)
	{
		if (rows == null)
		{
			// Undoes two escape forms before the text is split into rows and fields.
			src = src.replace("&amp;", "&").replace("\\'", "'");
			rows = parseList(src);
			byName = indexByName(rows);
			count = rows.length;
		}
	}

}
