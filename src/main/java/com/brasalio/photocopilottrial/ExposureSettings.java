/*
 * Immutable set of indices into ExposureCalculator's EV, aperture, shutter and ISO tables, plus
 * limit indices and a focal-length value. Each instance is stamped with System.nanoTime so
 * ExposureDelta can order two instances. Limits are normalized on construction except in DEFAULT,
 * whose zero timestamp keeps them raw. writeTo exports fields by reflection, and the Map
 * constructor reads them back under the same names.
 */
package com.brasalio.photocopilottrial;

import java.lang.reflect.Field;
import java.util.Map;

final class ExposureSettings 
{
	/**
	 * Built from the raw arguments before normalization, so toString can differ from the stored
	 * limit fields.
	 */
	private final String summary;
	public final long timestamp;

    /**
     * Timestamp 0 selects the branch that stores limits unchanged, so they stay -1. avMin still
     * passes through indexOrEnd and becomes apertureValues.length.
     */
    public final static ExposureSettings DEFAULT =  new ExposureSettings(-1, -1, -1, -1, -1, -1, -1, -1,-1,-1, -1, 0);

	public final int ev;
	public final int av;
	public final int tv;
	public final int iso;
	
	public final int avMin;
	public final int avMax;
	public final int tvMin;
	public final int tvMax;
	public final int isoMin;
	public final int isoMax;
	
	public final int focalLength;
	
	public ExposureSettings(int ev, int av, int tv, int iso, int avMin, int avMax, int tvMin, int tvMax, int isoMin, int isoMax, int focalLength)
	{
		// Each public construction takes a fresh nanoTime stamp; two instances made back to back
		// can still compare equal.
		this(ev, av, tv, iso, avMin, avMax, tvMin, tvMax, isoMin, isoMax, focalLength, System.nanoTime());
	}
	
	private ExposureSettings(int ev, int av, int tv, int iso, int avMin, int avMax, int tvMin, int tvMax, int isoMin, int isoMax, int focalLength, long ts) 
	{
		if (ts == 0)
		{
			this.avMax = avMax;
			this.tvMin = tvMin;
			this.tvMax = tvMax;
			this.isoMin = isoMin;
			this.isoMax = isoMax;
		}
		else
		{
			this.avMax = indexOrZero(avMax, ExposureCalculator.INSTANCE.apertureValues);
			this.tvMin = indexOrZero(tvMin, ExposureCalculator.INSTANCE.shutterValues);
			this.tvMax = indexOrEnd(tvMax, ExposureCalculator.INSTANCE.shutterValues);
			this.isoMin = indexOrZero(isoMin, ExposureCalculator.INSTANCE.isoValues);
			this.isoMax = indexOrEnd(isoMax, ExposureCalculator.INSTANCE.isoValues);
		}
		
		this.ev = ev;
		this.av = av;
		this.tv = tv;
		this.iso = iso;
		this.avMin = indexOrEnd(avMin, ExposureCalculator.INSTANCE.apertureValues);
		this.focalLength = focalLength;

		summary = Integer.toString(ev) + "," + Integer.toString(av) + "," + Integer.toString(tv) + "," + Integer.toString(iso) + "," + Integer.toString(avMin) + "," + Integer.toString(avMax) + ","
		+ Integer.toString(tvMin) + "," + Integer.toString(tvMax) + "," + Integer.toString(isoMin) + "," + Integer.toString(isoMax) + "," + Integer.toString(focalLength);
		
		timestamp = ts;
	}

	/**
	 * Values that are out of range or not positive become options.length; e.g. with 10 options, 0,
	 * -1 and 12 all give 10, while 4 stays 4.
	 */
	private static int indexOrEnd(int value, double[] options)
	{
		if (value > options.length - 1)
			value = options.length;
		else if (value <= 0)
			value = options.length;
		return value;
	}

	/**
	 * Negative or too-large values become 0; e.g. with 10 options, -1 and 10 give 0, while 9 stays
	 * 9.
	 */
	private static int indexOrZero(int value, double[] options)
	{
		if (value < 0)
			value = 0;
		else if (value > options.length - 1) 
			value = 0;
		return value;
	}
	
	/**
	 * getFields sees only public fields, so summary is never written. The long timestamp and the
	 * static DEFAULT fail getInt, and the inner catch skips them, which leaves the eleven int
	 * fields.
	 */
	public void writeTo(HostContext writer, Object container)
	{
		try
		{
			for (Field field: getClass().getFields())
			{
				String key = field.getName();
				if (key != "sValue")
				{
					if (field.getType() == String.class)
						writer.putString(container, key, field.get(this).toString());
					else
					try
					{
						writer.putInt(container, key, field.getInt(this));
					}
					catch (Exception e) {}
				}
			}
		}
		catch (Exception e) {}
	}

	/**
	 * Expects the eleven keys that writeTo writes. A missing key unboxes null and throws
	 * NullPointerException, and the result gets a new timestamp rather than the stored one.
	 */
	public ExposureSettings(Map props)
	{
		this(	((Integer)props.get("ev")).intValue(),
				((Integer)props.get("av")).intValue(),
				((Integer)props.get("tv")).intValue(),
				((Integer)props.get("iso")).intValue(),
				((Integer)props.get("avMin")).intValue(),
				((Integer)props.get("avMax")).intValue(),
				((Integer)props.get("tvMin")).intValue(),
				((Integer)props.get("tvMax")).intValue(), 
				((Integer)props.get("isoMin")).intValue(), 
				((Integer)props.get("isoMax")).intValue(),
				((Integer)props.get("focalLength")).intValue());
	}
	
	@Override
	public String toString() 
	{
		return summary;
	}
}
