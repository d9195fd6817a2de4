/*
 * Immutable pair of a text size and an Android Typeface, kept together for styling text.
 */
package com.brasalio.photocopilottrial;

import android.graphics.Typeface;

final class FontSpec
{
	public final float size;
	public final Typeface typeface;
	
	public FontSpec(float size, Typeface typeface)
	{
		this.size = size;
		this.typeface = typeface;
	}
}
