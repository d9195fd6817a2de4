/*
 * Names the exposure parameters that ExposureDelta compares one by one.
 */
package com.brasalio.photocopilottrial;

public enum ExposureParam
{
	AV,
	EV,
	TV,
	ISO,
	AV_MAX,
	TV_MAX,
	LENS_FOCAL_LENGTH,
	ISO_MAX,
	ISO_MIN;
}
