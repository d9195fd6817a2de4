/*
 * Works out, parameter by parameter, how two ExposureSettings differ. diff orders the pair by
 * timestamp and reads each parameter's index from both. It looks up the value in the matching
 * ExposureCalculator table and returns one ExposureDelta for every parameter whose index changed.
 * A null side is compared against ExposureSettings.DEFAULT.
 */
package com.brasalio.photocopilottrial;

import java.util.ArrayList;

final class ExposureDelta
{
	public final int fromIndex;
	public final int toIndex;
	public final int indexDelta;
	
	public final double from;
	public final double to;
	public final double delta;
	
	public final ExposureParam type;
	
	private ExposureDelta(ExposureParam type, double from, double to, int fromIndex, int toIndex)
	{
		this.type = type;
		
		this.from = from;
		this.to = to;
		// Both differences are from minus to, where from belongs to the newer settings; e.g.
		// fromIndex 5 and toIndex 3 give indexDelta 2.
		delta = from - to;
		
		this.fromIndex = fromIndex;
		this.toIndex = toIndex;
		indexDelta = fromIndex - toIndex;
	}
	
	public static Iterable<ExposureDelta> diffFromDefault(ExposureSettings to)
	{
		if (to == null) return new ArrayList<ExposureDelta>();
		return diff(to, ExposureSettings.DEFAULT);
	}


	public static Iterable<ExposureDelta> diff(ExposureSettings a, ExposureSettings b)
	{
		// When both are null, diffFromDefault(null) returns an empty list.
		if (a == null) return diffFromDefault(b);
		if (b == null) return diffFromDefault(a);
			
		ArrayList<ExposureDelta> deltas = new ArrayList<ExposureDelta>(4);
		
		// With equal timestamps a becomes the source and b the destination.
		ExposureSettings src = (a.timestamp > b.timestamp) ? b : a;
		ExposureSettings dst = (a.timestamp > b.timestamp) ? a : b;
		
		for (ExposureParam prop: ExposureParam.values())
		{
			int fromIndex = -1;
			int toIndex = -1;
		
			double[] src_options = null;
			
			switch (prop)
			{
			case AV:
				fromIndex = dst.av;
				toIndex = src.av;
				src_options = ExposureCalculator.INSTANCE.apertureValues;
				break;
			case AV_MAX:
				fromIndex = dst.avMax;
				toIndex = src.avMax;
				src_options = ExposureCalculator.INSTANCE.apertureValues;
				break;
			case EV:
				fromIndex = dst.ev;
				toIndex = src.ev;
				src_options = ExposureCalculator.INSTANCE.evValues;
				break;
			case ISO_MAX:
				fromIndex = dst.isoMax;
				toIndex = src.isoMax;
				src_options = ExposureCalculator.INSTANCE.isoValues;
				break;
			case ISO_MIN:
				fromIndex = dst.isoMin;
				toIndex = src.isoMin;
				src_options = ExposureCalculator.INSTANCE.isoValues;
				break;
			case LENS_FOCAL_LENGTH:
				fromIndex = dst.focalLength;
				toIndex = src.focalLength;
				src_options = ExposureCalculator.INSTANCE.apertureValues;
				break;
			case TV:
				fromIndex = dst.tv;
				toIndex = src.tv;
				src_options = ExposureCalculator.INSTANCE.shutterValues;
				break;
			case TV_MAX:
				fromIndex = dst.tvMax;
				toIndex = src.tvMax;
				src_options = ExposureCalculator.INSTANCE.shutterValues;
				break;
			default:
				fromIndex = dst.iso;
				toIndex = src.iso;
				src_options = ExposureCalculator.INSTANCE.isoValues;
				break;
			}
			
			// An index past the end of its table throws inside the try; the catch swallows it and
			// that parameter is simply left out of the result.
			if (fromIndex != toIndex) 
			try
			{
				double to = 0;
				// Index -1 means unset and yields the value -1 instead of a table lookup.
				if (toIndex > -1) to = src_options[toIndex]; else to = -1;
				double from = 0;
				if (fromIndex > -1) from = src_options[fromIndex];  else from = -1;
				deltas.add(new ExposureDelta(prop, from, to, fromIndex, toIndex));
			}
			catch (Exception e)
			{
				e.toString();
			}
		}
		return deltas;
	}
}
