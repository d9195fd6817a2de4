/*
 * A mutable int holder with no range checks of its own: set stores any value, and get returns the
 * last one stored.
 */
package com.brasalio.photocopilottrial;

/**
 * An index into one of the calculator's tables, or a flag; callers lock the calculator around it.
 */
final class BoundedIndex {
	private int value;

	BoundedIndex(int value) {
		this.value = value;
	}

	int get() {
		return value;
	}

	void set(int value) {
		this.value = value;
	}
}
