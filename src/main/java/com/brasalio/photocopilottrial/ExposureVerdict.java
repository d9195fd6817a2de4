/*
 * Three ratings, declared in frame order, so reordering the constants changes which frame each one
 * shows.
 */
package com.brasalio.photocopilottrial;

/**
 * The rating of the current shutter speed; its ordinal is the verdict frame shown.
 */
enum ExposureVerdict
{
	definitely,
	recommended,
	no;
}
