/*
 * Holds one photo exposure as four indexes into fixed tables of apertures, EVs, shutter times and
 * ISO speeds. Alongside these it keeps range indexes for each table, two auto flags, a lock flag
 * and an aperture-limit index, all in BoundedIndex holders. Value setters take step counts and go
 * through stepExposure. That method steps aperture, then shutter, then ISO on a scratch copy via
 * stepChannel, where each step is balanced by a coupled channel, and commits only if every step
 * succeeds. Range setters go through setIndices, which stores the new bounds and then steps each
 * value back inside them. One shared INSTANCE exists, and multi-field updates lock on it.
 */
package com.brasalio.photocopilottrial;

final class ExposureCalculator {
	public static final ExposureCalculator INSTANCE = new ExposureCalculator();
	/**
	 * Values and labels line up by index, with 38 apertures, 58 shutter times and 42 ISO speeds,
	 * so an index into a value table also picks its label.
	 */
	public final double[] apertureValues = { 1.0d, 1.1d, 1.3d, 1.4d, 1.6d, 1.8d, 2d, 2.2d, 2.5d, 2.8d, 3.2d, 3.5d, 4d, 4.5d, 5d, 5.6d, 6.3d,
			7.1d, 8d, 9d, 10d, 11d, 13d, 14d, 16d, 18d, 20d, 22d, 25d, 29d, 32d, 36d, 40d, 45d, 50d, 64d, 80d, 128d };
	public final String[] apertureLabels = splitLabels("1.0, 1.1, 1.3, 1.4, 1.6, 1.8, 2.0, 2.2, 2.5, 2.8, 3.2, 3.5, 4.0, 4.5, 5.0, 5.6, 6.3, 7.1, 8.0, 9.0, 10, 11, 13, 14, 16, 18, 20, 22, 25, 29, 32, 36, 40, 45, 50, 64, 80, 128");
	/**
	 * Times run from longest to shortest, so a larger index means a faster shutter. In the labels,
	 * ' marks minutes and " marks seconds; for example, 3000 seconds is labelled 50'.
	 */
	public final double[] shutterValues = { 3000d, 2400d, 1800d, 30d, 25d, 20d, 15d, 13d, 10d, 8d, 6d, 5d, 4d, 3.2d, 2.5d, 2d, 1.6d, 1.3d, 1d, .8d,
			.6d, .5d, .4d, .3d, 1 / 4d, 1 / 5d, 1 / 6d, 1 / 8d, 1 / 10d, 1 / 13d, 1 / 15d, 1 / 20d, 1 / 25d, 1 / 30d, 1 / 40d, 1 / 50d, 1 / 60d,
			1 / 80d, 1 / 100d, 1 / 125d, 1 / 160d, 1 / 200d, 1 / 250d, 1 / 320d, 1 / 400d, 1 / 500d, 1 / 640d, 1 / 800d, 1 / 1000d, 1 / 1250d,
			1 / 1600d, 1 / 2000d, 1 / 2500d, 1 / 3200d, 1 / 4000d, 1 / 5000d, 1 / 6400d, 1 / 8000d };
	public final String[] shutterLabels = splitLabels("50', 40', 30', 30\", 25\", 20\", 15\", 13\", 10\", 8\", 6\", 5\", 4\", 3.2\", 2.5\", 2\", 1.6\", " +
			"1.3\", 1\", " +
			"0.8\", 0.6\", 0.5\", 0.4\", 0.3\", 1/4, 1/5, 1/6, 1/8, 1/10, 1/13, 1/15, 1/20, 1/25, " +
			"1/30, 1/40, 1/50, 1/60, 1/80, 1/100, 1/125, 1/160, 1/200, 1/250, 1/320, 1/400, 1/500, 1/640, 1/800, " +
			"1/1000, 1/1250, 1/1600, 1/2000, 1/2500, 1/3200, 1/4000, 1/5000, 1/6400, 1/8000");

	public final double[] isoValues = { 1d, 3d, 5d, 6d, 8d, 10d, 12d, 16d, 20, 25d, 32d, 40d, 50d, 64d, 80d, 100d, 125d, 160d, 200d, 250d, 320d,
			400d, 500d, 640d, 800d, 1000d, 1250d, 1600d, 2000d, 2500d, 3200d, 4000d, 5000d, 6400d, 8000d, 10000d, 12800d, 25600d, 51200d, 102400d,
			204800d, 509600d };
	public final String[] isoLabels = splitLabels("1, 3, 5, 6, 8, 10, 12, 16, 20, 25, 32, 40, 50, 64, 80, 100, 125, 160, 200, 250, 320, 400, 500, 640, 800, " +
			"1000, 1250, 1600, " +
			"2000, 2500, " +
			"3200, 4000, 5000, 6400, 8000, 10000, 12800, 25600, 51200, 102400, 204800, 509600");

	public final double[] evValues = { -6d, -5d, -4d, -3d, -2d, -1d, 0d, 1d, 2d, 3d, 4d, 5d, 6d, 7d, 8d, 9d, 10d, 11d, 12d, 13d, 14d, 15d, 16d, 17d,
			18d, 19d, 20d, 21d };
	/**
	 * Value indexes start at -1 only until the constructor's reset assigns the defaults.
	 */
	private final BoundedIndex apertureIndex = new BoundedIndex(-1);
	private final BoundedIndex autoEvFlag = new BoundedIndex(0);
	private final BoundedIndex shutterIndex = new BoundedIndex(-1);
	private final BoundedIndex autoTvFlag = new BoundedIndex(0);
	private final BoundedIndex isoIndex = new BoundedIndex(-1);
	private final BoundedIndex evIndex = new BoundedIndex(-1);
	/**
	 * These initial bounds are overwritten by resetRange during construction.
	 */
	private final BoundedIndex shutterUpper = new BoundedIndex(0);
	private final BoundedIndex apertureUpper = new BoundedIndex(apertureValues.length - 1);
	private final BoundedIndex shutterLower = new BoundedIndex(shutterValues.length - 1);
	private final BoundedIndex apertureLower = new BoundedIndex(0);

	private final BoundedIndex isoUpper = new BoundedIndex(isoValues.length - 1);
	private final BoundedIndex isoLower = new BoundedIndex(0);
	/**
	 * 300 lies beyond the largest aperture, so findIndex returns -1, and the limit stays -1 until
	 * setApertureLimit or restoreSettings sets it.
	 */
	private final BoundedIndex apertureLimitIndex = new BoundedIndex(findIndex(apertureValues, 300d));

	private final BoundedIndex lockFlag = new BoundedIndex(0);

	// indexed by ExposureParam ordinal: AV, EV, TV, ISO
	private final BoundedIndex[] autoFlags = new BoundedIndex[] { autoEvFlag, null, autoTvFlag, null };
	/**
	 * passesUpperLimit requires index <= the lowerBounds entry and index >= the upperBounds entry.
	 * After resetRange this allows aperture 0..37, shutter 0..57 and ISO 0..41, while EV is
	 * limited only by its table.
	 */
	private final BoundedIndex[] lowerBounds = new BoundedIndex[] { apertureLower, null, shutterUpper, isoUpper };
	private final BoundedIndex[] upperBounds = new BoundedIndex[] { apertureUpper, null, shutterLower, isoLower };
	private final double[][] tables = { apertureValues, evValues, shutterValues, isoValues };

	/**
	 * slowShutterIndex is 31 (1/20) and fastShutterIndex is 36 (1/60); getVerdict compares against
	 * both, along with maxGap and minGap.
	 */
	private final int slowShutterIndex = findIndex(shutterValues, 0.050);
	private final int fastShutterIndex = findIndex(shutterValues, 0.016666666666666666);
	private final int maxGap = 3;
	private final int minGap = 0;

	private ExposureCalculator() {
		// Resetting here fills in valid bounds and default values before the instance is
		// published.
		this.reset();
	}

	private static boolean isBetween(final double target, final double a, final double b) {
		// Both comparisons are strict and work in either order, so a target equal to either end is
		// not between them.
		return (target > a && target < b) || (target > b && target < a);
	}

	private static boolean isInRange(final int delta, final int currentIndex, final BoundedIndex autoFlag, final BoundedIndex lowerBoundIndex,
			final BoundedIndex upperBoundIndex, final double[] table) {
		return passesLowerLimit(delta, currentIndex, autoFlag, lowerBoundIndex, upperBoundIndex, table)
				&& passesUpperLimit(delta, currentIndex, autoFlag, lowerBoundIndex, upperBoundIndex, table);
	}

	/**
	 * Sets the range bounds (a negative index keeps the current one)
	 * and then moves the aperture, shutter and ISO values by the clamped steps.
	 */
	private void setIndices(final int newApertureLowerIndex, final int newApertureUpperIndex, final int newShutterLowerIndex, final int newShutterUpperIndex,
			final int newIsoLowerIndex, final int newIsoUpperIndex) {
		synchronized (this) {
			// Any value of -1 or less keeps the current bound. For example, setApertureLower(5)
			// passes (5, -1, -1, -1, -1, -1), so only apertureLower changes.
			final int newApertureLowerIndexRef = newApertureLowerIndex <= -1 ? apertureLower.get() : newApertureLowerIndex;
			final int newApertureUpperIndexRef = newApertureUpperIndex <= -1 ? apertureUpper.get() : newApertureUpperIndex;
			final int newShutterLowerIndexRef = newShutterLowerIndex <= -1 ? shutterLower.get() : newShutterLowerIndex;
			final int newShutterUpperIndexRef = newShutterUpperIndex <= -1 ? shutterUpper.get() : newShutterUpperIndex;
			final int newIsoLowerIndexRef = newIsoLowerIndex <= -1 ? isoLower.get() : newIsoLowerIndex;
			final int newIsoUpperIndexRef = newIsoUpperIndex <= -1 ? isoUpper.get() : newIsoUpperIndex;

			final ExposureSettings previousInstantState = this.getSettings();
			apertureLower.set(newApertureLowerIndexRef);

			apertureUpper.set(newApertureUpperIndexRef);
			shutterUpper.set(newShutterUpperIndexRef);
			shutterLower.set(newShutterLowerIndexRef);
			isoLower.set(newIsoLowerIndexRef);
			isoUpper.set(newIsoUpperIndexRef);
			try {
				// clampDelta returns the step that brings a value back inside its bounds, and
				// setAperture, setShutter and setIso take steps, not indexes. For example,
				// apertureIndex 3 with apertureUpper 5 gives 5 - 3 = 2, moving the aperture to
				// index 5.
				this.setAperture(clampDelta(apertureIndex.get(), apertureUpper.get(), apertureLower.get()));
				this.setShutter(clampDelta(shutterIndex.get(), shutterLower.get(), shutterUpper.get()));
				this.setIso(clampDelta(isoIndex.get(), isoLower.get(), isoUpper.get()));
			} catch (final CalcException e) {
				// restore the previous state when the new bounds cannot be applied
				restoreSettings(previousInstantState);
			}
		}
		// The checks use Java assert, so they run only when assertions are enabled.
		checkInvariants();
	}

	/**
	 * Steps the given channels together with their coupled channels.
	 * Nothing is changed when one of the steps cannot be made.
	 */
	private void stepExposure(final int evDelta, final int aperturePrecision, final int shutterSpeedPrecision, final int isoSpeedPrecision, final boolean looseAdjust) {
		synchronized (this) {
			// The scratch copy is ordered by ExposureParam ordinal (AV, EV, TV, ISO). A failed
			// step returns before anything is written, leaving all four indexes unchanged.
			final int[] attempted = new int[] { apertureIndex.get(), evIndex.get(), shutterIndex.get(), isoIndex.get() };

			// Each aperture step tries the couples in order: EV, then shutter in the opposite
			// direction, then ISO.
			if (!stepChannel(aperturePrecision,
					ExposureParam.AV,
					new ExposureParam[] { ExposureParam.EV, ExposureParam.TV, ExposureParam.ISO },
					new double[] { 1d, -1d, 1d },
					new boolean[] { true, true, true },
					attempted)) {
				return;
			}

			if (!stepChannel(shutterSpeedPrecision, ExposureParam.TV,
					new ExposureParam[] { ExposureParam.EV, ExposureParam.AV, ExposureParam.ISO },
					new double[] { 1d, -1d, 1d },
					new boolean[] { true, true, true },
					attempted)) {
				return;
			}

			if (!stepChannel(isoSpeedPrecision, ExposureParam.ISO, new ExposureParam[] { ExposureParam.EV }, new double[] { 1d },
					new boolean[] { true },
					attempted)) {
				return;
			}

			// evDelta is added directly, without going through stepChannel; the four indexes are
			// then committed together.
			attempted[ExposureParam.EV.ordinal()] += evDelta;
			this.evIndex.set(attempted[ExposureParam.EV.ordinal()]);
			this.apertureIndex.set(attempted[ExposureParam.AV.ordinal()]);
			this.shutterIndex.set(attempted[ExposureParam.TV.ordinal()]);
			this.isoIndex.set(attempted[ExposureParam.ISO.ordinal()]);
		}
		checkInvariants();
	}

	private int clampDelta(final int current, final int startingAt, final int limit) {
		// If current is below startingAt, this returns the positive gap. If current is above
		// limit, it returns the negative gap. Otherwise it returns 0, for example (3, 5, 20) → 2
		// and (25, 5, 20) → -5.
		return startingAt > current ? startingAt - current : limit < current ? limit - current : 0;
	}

	/**
	 * Steps one channel and compensates the step with the coupled channels.
	 */
	private boolean stepChannel(final int delta, final ExposureParam type, final ExposureParam[] couples, final double[] couplingCoefficient,
			final boolean[] stopIfNotCoupled,
			final int[] attempted) {
		boolean attemptSuccessful;
		if (delta == 0) {
			attemptSuccessful = true; // no change made
		} else {
			final int offeredTypeIndex = type.ordinal();
			// The primary channel moves by delta only if isInRange accepts the new index. Then the
			// first couple that takes the balancing step ends the loop with true. For example,
			// setAperture(1) from f/16 (index 24) with lock and auto flags off skips EV and moves
			// the shutter by -1, from 1/60 (36) to 1/50 (35).
			final int attemptedOffered = attempted[offeredTypeIndex] + delta;

			if (isInRange(delta, attemptedOffered, autoFlags[offeredTypeIndex], lowerBounds[offeredTypeIndex], upperBounds[offeredTypeIndex],
					tables[offeredTypeIndex])) {
				attempted[offeredTypeIndex] = attemptedOffered;
				for (int i = 0; i < couples.length; i++) {
					final ExposureParam evType = couples[i];
					switch (evType) {
					case AV:
					case TV:
					case ISO: {
						final int evTypeIndex = evType.ordinal();

						// Coefficients are ±1, so coupledStops is always delta or -delta.
						final int coupledStops = (int) (delta * couplingCoefficient[i]);
						final int attempt = attempted[evTypeIndex] + coupledStops;

						// A couple whose auto flag is set fails the lower check and is skipped,
						// and the next couple is tried. A couple that passes but falls outside its
						// bounds fails the whole step.
						if (passesLowerLimit(coupledStops, attempt, autoFlags[evTypeIndex], lowerBounds[evTypeIndex], upperBounds[evTypeIndex],
								tables[evTypeIndex])) {
							if (!passesUpperLimit(coupledStops, attempt, autoFlags[evTypeIndex], lowerBounds[evTypeIndex], upperBounds[evTypeIndex],
									tables[evTypeIndex])) {
								return false; // outside the bounds
							}
							attempted[evTypeIndex] = attempt;
							if (stopIfNotCoupled[i]) {
								return true;
							}
						} else if (!stopIfNotCoupled[i]) {
							return false;
						}
					}
						break;
					case EV: {
						final int evTypeIndex = evType.ordinal();

						final int attempt = (int) (delta * couplingCoefficient[i]) + attempted[evTypeIndex];

						// EV takes the step only when the lock flag is set and the result stays
						// within 0..27.
						if (lockFlag.get() != 0 && attempt >= 0 && attempt < evValues.length) {
							attempted[evTypeIndex] = attempt;
							return true;
						}
					}
						break;
					default:
						throw new CalcException();
					}
				}
				// Reached when the loop ends without any couple accepting the balancing step.
				attemptSuccessful = false; // no coupled channel took the step
			} else {
				attemptSuccessful = false; // bounds exceeded
			}
		}
		return attemptSuccessful;
	}

	private static boolean passesLowerLimit(final int delta, final int attemptedIndex, final BoundedIndex autoFlag, final BoundedIndex lowerBoundIndex,
			final BoundedIndex upperBoundIndex,
			final double[] table) {
		// Only the auto flag and delta are read here. A channel whose auto flag is set refuses any
		// nonzero step.
		return autoFlag == null || autoFlag.get() == 0 || delta == 0;
	}

	private static boolean passesUpperLimit(final int delta, final int attemptedIndex, final BoundedIndex autoFlag, final BoundedIndex lowerBoundIndex,
			final BoundedIndex upperBoundIndex,
			final double[] table) {
		// Null bounds or a null table are skipped, and a negative index always fails.
		return ((lowerBoundIndex == null || attemptedIndex <= lowerBoundIndex.get()) && (upperBoundIndex == null || attemptedIndex >= upperBoundIndex.get())) &&
				(table == null || attemptedIndex < table.length)
				&& attemptedIndex >= 0;
	}

	private void checkInvariants() {
		assert autoEvFlag.get() >= 0;
		assert autoEvFlag.get() <= 1;

		assert autoTvFlag.get() >= 0;
		assert autoTvFlag.get() <= 1;

		assert apertureLower.get() < apertureValues.length;
		assert apertureLower.get() >= 0;
		assert apertureUpper.get() < apertureValues.length;
		assert apertureUpper.get() >= 0;
		assert apertureLower.get() <= apertureUpper.get();

		assert shutterLower.get() < shutterValues.length;
		assert shutterLower.get() >= 0;
		assert shutterUpper.get() < shutterValues.length;
		assert shutterUpper.get() >= 0;
		assert shutterUpper.get() <= shutterLower.get();

		assert apertureIndex.get() < apertureValues.length;
		assert apertureIndex.get() >= 0;
		assert apertureIndex.get() <= apertureUpper.get();
		assert apertureIndex.get() >= apertureLower.get();

		assert shutterIndex.get() < shutterValues.length;
		assert shutterIndex.get() >= 0;
		assert shutterIndex.get() <= shutterUpper.get();
		assert shutterIndex.get() >= shutterLower.get();

		assert isoIndex.get() < isoValues.length;
		assert isoIndex.get() >= 0;
		assert isoIndex.get() <= isoUpper.get();
		assert isoIndex.get() >= isoLower.get();
	}

	/**
	 * Restores the default ranges, auto flags and values.
	 */
	public void reset() {
		synchronized (this) {
			// The order is ranges first, then auto flags, then default values. The defaults are
			// written directly, so no coupling or bound check applies to them.
			this.resetRange();
			this.clearAutoFlags();
			this.setDefaults();
		}
		checkInvariants();
	}

	public void setIsoLower(final double metricValue) {
		// A value outside the table yields -1, which setIndices treats as "keep current". For
		// example, 70 falls between 64 and 80, below their midpoint 72, so it maps to index 13
		// (64).
		this.setIsoLower(findIndex(isoValues, metricValue));
	}

	public void setApertureLower(final int rangeIndex) {
		this.setIndices(rangeIndex, -1, -1, -1, -1, -1);
	}

	public void setShutterLower(final int rangeIndex) {
		this.setIndices(-1, -1, rangeIndex, -1, -1, -1);
	}

	public void restoreSettings(final ExposureSettings previousInstantState) {
		synchronized (this) {
			// After reset, each saved index minus the default becomes a step. These steps pass
			// through the coupling rules, and the bounds and aperture limit are then written
			// directly.
			this.reset();
			this.setEv(previousInstantState.ev - this.evIndex.get());
			this.setAperture(previousInstantState.av - this.apertureIndex.get());
			this.setShutter(previousInstantState.tv - this.shutterIndex.get());
			this.setIso(previousInstantState.iso - this.isoIndex.get());
			this.apertureUpper.set(previousInstantState.avMax);
			this.apertureLower.set(previousInstantState.avMin);
			this.isoUpper.set(previousInstantState.isoMax);
			this.isoLower.set(previousInstantState.isoMin);
			this.shutterUpper.set(previousInstantState.tvMax);
			this.shutterLower.set(previousInstantState.tvMin);
			this.apertureLimitIndex.set(previousInstantState.focalLength);
		}
	}

	public void setLock(final boolean turned) {
		// A nonzero lock lets EV absorb coupled steps in stepChannel.
		this.lockFlag.set(turned ? 1 : 0);
	}

	public void clearAutoFlags() {
		synchronized (this) {
			this.autoTvFlag.set(0);
			this.autoEvFlag.set(0);
		}
	}

	public void setApertureLimit(final double metricValue) {
		this.setApertureLimit(findIndex(apertureValues, metricValue));
	}

	public void setValues(final ExposureSettings settings) {
		synchronized (this) {
			// These values are written directly, bypassing coupling and bound checks.
			evIndex.set(settings.ev);
			apertureIndex.set(settings.av);
			shutterIndex.set(settings.tv);
			isoIndex.set(settings.iso);
		}
	}

	public void setAutoEv(final boolean newState) {
		this.setAutoEvFlag(newState ? 1 : 0);
	}

	public void setDefaults() {
		synchronized (this) {
			this.evIndex.set(findIndex(evValues, 14));
			this.apertureIndex.set(findIndex(apertureValues, 16d));

			this.shutterIndex.set(findIndex(shutterValues, 0.016666666666666666));

			this.isoIndex.set(findIndex(isoValues, 100));
		}
	}

	public void setApertureUpper(final double metricValue) {
		this.setApertureUpper(findIndex(apertureValues, metricValue));
	}

	public void setIsoLower(final int index) {
		this.setIndices(-1, -1, -1, -1, index, -1);
	}

	public void setAutoTv(final boolean newState) {
		this.setAutoTvFlag(newState ? 1 : 0);
	}

	public void resetRange() {
		synchronized (this) {
			// Writes full-table bounds in the direction passesUpperLimit reads them: apertureUpper
			// at 0 and apertureLower at the last aperture index.
			this.apertureUpper.set(0);
			this.apertureLower.set(apertureValues.length - 1);
			this.isoUpper.set(isoValues.length - 1);
			this.isoLower.set(0);

			this.shutterUpper.set(shutterValues.length - 1);
			this.shutterLower.set(0);
		}
	}

	public void setShutterUpper(final double metricValue) {
		this.setShutterUpper(findIndex(shutterValues, metricValue));
	}

	public void setApertureLimit(final int rangeIndex) {
		this.apertureLimitIndex.set(rangeIndex);
	}

	/**
	 * Rates the current shutter speed against the fixed thresholds and the aperture limit.
	 */
	public ExposureVerdict getVerdict() {
		ExposureVerdict verdict;
		synchronized (this) {
			// The shutter index is rated against thresholds in order, and the first that applies
			// wins. With slow 31, fast 36 and limit -1: index 30 (1/15) is definitely, 33 (1/30)
			// is recommended, and 36 (1/60) is no. With a limit of 40, index 36 falls below 40 - 3
			// = 37 and becomes definitely.
			if (this.shutterIndex.get() < slowShutterIndex) {
				verdict = ExposureVerdict.definitely;
			} else if (this.shutterIndex.get() < this.apertureLimitIndex.get() - maxGap) {
				verdict = ExposureVerdict.definitely;
			} else if (this.shutterIndex.get() < fastShutterIndex) {
				verdict = ExposureVerdict.recommended;
			} else if (this.shutterIndex.get() < this.apertureLimitIndex.get() + minGap) {
				verdict = ExposureVerdict.recommended;
			} else {
				verdict = ExposureVerdict.no;
			}
		}
		return verdict;
	}

	public void setIsoUpper(final double metricValue) {
		this.setIsoUpper(findIndex(isoValues, metricValue));
	}

	public void setApertureUpper(final int index) {
		this.setIndices(-1, index, -1, -1, -1, -1);
	}

	/**
	 * Label getters index the label arrays with the stored bound, so they rely on that bound lying
	 * within the table.
	 */
	public String getApertureLowerLabel() {
		return apertureLabels[this.apertureLower.get()];
	}

	public void setShutterUpper(final int filteredIndex) {
		this.setIndices(-1, -1, -1, filteredIndex, -1, -1);
	}

	public String getShutterLowerLabel() {
		return shutterLabels[this.shutterLower.get()];
	}

	public void setIsoUpper(final int index) {
		this.setIndices(-1, -1, -1, -1, -1, index);
	}

	public String getIsoLowerLabel() {
		return isoLabels[this.isoLower.get()];
	}

	public void setEv(final int index) {
		// setEv, setAperture, setShutter and setIso take step counts. For example, setShutter(2)
		// moves two entries faster, with coupling applied.
		this.stepExposure(index, 0, 0, 0, false);
	}

	public String getApertureUpperLabel() {
		return apertureLabels[this.apertureUpper.get()];
	}

	public void setAperture(final int index) {
		this.stepExposure(0, index, 0, 0, false);
	}

	public String getShutterUpperLabel() {
		return shutterLabels[this.shutterUpper.get()];
	}

	public void setShutter(final int index) {
		this.stepExposure(0, 0, index, 0, false);
	}

	public String getIsoUpperLabel() {
		return isoLabels[this.isoUpper.get()];
	}

	public void setIso(final int index) {
		this.stepExposure(0, 0, 0, index, false);
	}

	public int getShutterIndex() {
		return this.shutterIndex.get();
	}

	public void setAutoEvFlag(final int b) {
		this.autoEvFlag.set(b != 0 ? 1 : 0);
		// Turning one auto flag on clears the other, so at most one of them is set through these
		// methods.
		if (b != 0) {
			this.autoTvFlag.set(0);
		}
	}

	public void setAutoTvFlag(final int b) {
		this.autoTvFlag.set(b != 0 ? 1 : 0);
		if (b != 0) {
			this.autoEvFlag.set(0);
		}
	}

	public boolean isAutoEv() {
		return this.autoEvFlag.get() == 1;
	}

	public boolean isAutoTv() {
		return this.autoTvFlag.get() == 1;
	}

	/**
	 * Returns the index of the value, or of the nearer neighbour when it lies between two entries; -1 when outside the table.
	 */
	public static int findIndex(final double[] source, final double destination) {
		int ret = -1;
		// An exact match returns its index. A value strictly between two entries returns the
		// nearer one, and a value exactly at the midpoint goes to the higher index. A value
		// outside the table returns -1; for example, 300 on apertures gives -1.
		for (int i = 0; i < source.length; i++) {
			final double current = source[i];
			if (destination == current) {
				ret = i;
				break;
			}
			if (i < source.length - 1) {
				if (isBetween(destination, current, source[i + 1])) {
					i += isBetween(destination, current, (source[i + 1] + current) / 2) ? 0 : 1;
					ret = i;
					break;
				}
			}
		}
		return ret;
	}

	private static String[] splitLabels(final String strText) {
		// Splits on commas and trims each piece, so labels keep their inner text, including quote
		// marks.
		final String[] s = strText.split(",");
		for (int i = 0; i < s.length; i++) {
			s[i] = s[i].trim();
		}
		return s;
	}

	public ExposureSettings getSettings() {
		// Copies the eleven current indexes into a new ExposureSettings. setIndices takes this
		// snapshot before changing bounds, so restoreSettings can rebuild the state if stepping
		// fails.
		return new ExposureSettings(this.evIndex.get(),
				this.apertureIndex.get(),
				this.shutterIndex.get(),
				this.isoIndex.get(),
				this.apertureLower.get(),
				this.apertureUpper.get(),
				this.shutterLower.get(),
				this.shutterUpper.get(),
				this.isoLower.get(),
				this.isoUpper.get(),
				this.apertureLimitIndex.get());
	}
}
