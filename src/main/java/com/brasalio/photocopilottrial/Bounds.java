/*
 * An immutable rectangle, a position and a size in doubles, with final fields set only by the
 * constructor.
 */
package com.brasalio.photocopilottrial;

final class Bounds {
	final double x;
	final double y;
	final double width;
	final double height;

	Bounds(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
