/*
 * Supplies an activity with the Android resource ids, colors, font sizes and per-scale string and
 * image id tables that the superclass asks for through Object-typed override hooks. The get* hooks
 * delegate to final typed accessors, which return fixed R ids or pick among prebuilt tables.
 * initScaleFactor has to run before any scale-dependent result is meaningful. It picks a factor of
 * 1, 2, 4 or 8 from the screen width and the heap size, then builds the font sizes from it.
 * getFactorStringIds, getFactorImageIds and splashRawId then select one of four tables built at
 * construction, and createButton places each button in its own gray horizontal row.
 */
package com.brasalio.photocopilottrial;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The only per-instance state that changes is scaleFactor and sizes, both set by initScaleFactor.
 * The string and image tables are built at construction, whatever the factor turns out to be.
 */
abstract class CalculatorBaseActivity extends BaseViewActivity {
	public final Integer calculatorInfoId() {
		return R.id.ivCalculatorInfo;
	}

	public final Integer calculatorMoreId() {
		return R.id.ibCalculatorMore;
	}

	@Override
	public View findView(Integer viewId) {
		return super.findView(viewId);
	}

	/**
	 * This array is static and is handed out without a copy, so a change made through one
	 * instance's getTextColors is seen by every instance.
	 */
	private static final Integer[] textColors = { Color.WHITE, Color.WHITE };

	/**
	 * pageNames and pageRawIds are parallel arrays: index 0 pairs "documentation" with
	 * R.raw.documentation, and index 1 pairs "filterfactorguide" with R.raw.filterfactorguide.
	 * When adding a page, keep both arrays in the same length and order.
	 */
	private final String[] pageNames = { "documentation",
			"filterfactorguide" };
	private final Integer[] pageRawIds = { R.raw.documentation,
			R.raw.filterfactorguide };
	
    private final Integer[] visibleViewIds = {
    		R.id.glSceneSelection, R.id.glHome,
    		R.id.svExposureValues, R.id.glCustomValues,
            R.id.alCalculator,
    		R.id.llNotes
    };

	/**
	 * Holds 0 until initScaleFactor runs, and afterwards the 1, 2, 4 or 8 from computeScaleFactor.
	 * createSizes, splashRawId and both getFactor*Ids getters read it.
	 */
	private int scaleFactor;
	/**
	 * Null until initScaleFactor assigns it. It then holds two entries, a large and a small font,
	 * whose sizes shrink as scaleFactor grows.
	 */
	private FontSpec[] sizes;

	/**
	 * These initializers run during construction, before initScaleFactor. stringIdsFor and
	 * imageIdsFor read no instance field, so all four tables can be built here, and the getters
	 * later only choose one.
	 */
	private final Integer[] factor1StringIds = stringIdsFor(1);
	private final Integer[] factor2StringIds = stringIdsFor(2);
	private final Integer[] factor4StringIds = stringIdsFor(4);
	private final Integer[] factor8StringIds = stringIdsFor(8);

	private final Integer[] factor1ImageIds = imageIdsFor(1);
	private final Integer[] factor2ImageIds = imageIdsFor(2);
	private final Integer[] factor4ImageIds = imageIdsFor(4);
	private final Integer[] factor8ImageIds = imageIdsFor(8);

    /**
     * Returns 16 string ids each for 1, 2 or 4. Any other argument, not just 8, falls into default
     * and gets the r8 set. Each call builds a new array.
     */
    private final Integer[] stringIdsFor(int scaling) {
		List<Integer> list = new ArrayList<Integer>();
		switch (scaling) {
		case 1:
			list.add(R.string.r1s1);
			list.add(R.string.r1s2);
			list.add(R.string.r1s3);
			list.add(R.string.r1s4);
			list.add(R.string.r1s5);
			list.add(R.string.r1s6);
			list.add(R.string.r1s7);
			list.add(R.string.r1s8);
			list.add(R.string.r1s9);
			list.add(R.string.r1s10);
			list.add(R.string.r1s11);
			list.add(R.string.r1s12);
			list.add(R.string.r1s13);
			list.add(R.string.r1s14);
			list.add(R.string.r1s15);
			list.add(R.string.r1s16);
			break;
		case 2:
			list.add(R.string.r2s1);
			list.add(R.string.r2s2);
			list.add(R.string.r2s3);
			list.add(R.string.r2s4);
			list.add(R.string.r2s5);
			list.add(R.string.r2s6);
			list.add(R.string.r2s7);
			list.add(R.string.r2s8);
			list.add(R.string.r2s9);
			list.add(R.string.r2s10);
			list.add(R.string.r2s11);
			list.add(R.string.r2s12);
			list.add(R.string.r2s13);
			list.add(R.string.r2s14);
			list.add(R.string.r2s15);
			list.add(R.string.r2s16);
			break;
		case 4:
			list.add(R.string.r4s1);
			list.add(R.string.r4s2);
			list.add(R.string.r4s3);
			list.add(R.string.r4s4);
			list.add(R.string.r4s5);
			list.add(R.string.r4s6);
			list.add(R.string.r4s7);
			list.add(R.string.r4s8);
			list.add(R.string.r4s9);
			list.add(R.string.r4s10);
			list.add(R.string.r4s11);
			list.add(R.string.r4s12);
			list.add(R.string.r4s13);
			list.add(R.string.r4s14);
			list.add(R.string.r4s15);
			list.add(R.string.r4s16);
			break;
		default:
			list.add(R.string.r8s1);
			list.add(R.string.r8s2);
			list.add(R.string.r8s3);
			list.add(R.string.r8s4);
			list.add(R.string.r8s5);
			list.add(R.string.r8s6);
			list.add(R.string.r8s7);
			list.add(R.string.r8s8);
			list.add(R.string.r8s9);
			list.add(R.string.r8s10);
			list.add(R.string.r8s11);
			list.add(R.string.r8s12);
			list.add(R.string.r8s13);
			list.add(R.string.r8s14);
			list.add(R.string.r8s15);
			list.add(R.string.r8s16);
		}
		
		// Because the target array is sized from list.size(), toArray fills it and returns that
		// same array.
		return list.toArray(new Integer[list.size()]);
	}

	// null entries separate the image groups
	private final Integer[] imageIdsFor(int scaling) {
		// Every group, the last one included, is followed by null, so each factor's table has 44
		// ids in 15 groups, taking 59 slots. The four branches have the same shape, so a position
		// in one table lines up with the same position in the others. Any argument other than 1, 2
		// or 4 yields the r8 table.
		List<Integer> list = new ArrayList<Integer>();
		switch (scaling) {
		case 1:
			list.add(R.raw.r1t0f0);
			list.add(null);
			list.add(R.raw.r1t2f0);
			list.add(null);
			list.add(R.raw.r1t3f0);
			list.add(null);
			list.add(R.raw.r1t4f0);
			list.add(R.raw.r1t4f1);
			list.add(null);
			list.add(R.raw.r1t5f0);
			list.add(null);
			list.add(R.raw.r1t7f0);
			list.add(R.raw.r1t7f1);
			list.add(null);
			list.add(R.raw.r1t8f0);
			list.add(R.raw.r1t8f1);
			list.add(null);
			// This is the largest group, 18 ids from f0 to f17, so an index into this table is not
			// the same as a group number.
			list.add(R.raw.r1t9f0);
			list.add(R.raw.r1t9f1);
			list.add(R.raw.r1t9f2);
			list.add(R.raw.r1t9f3);
			list.add(R.raw.r1t9f4);
			list.add(R.raw.r1t9f5);
			list.add(R.raw.r1t9f6);
			list.add(R.raw.r1t9f7);
			list.add(R.raw.r1t9f8);
			list.add(R.raw.r1t9f9);
			list.add(R.raw.r1t9f10);
			list.add(R.raw.r1t9f11);
			list.add(R.raw.r1t9f12);
			list.add(R.raw.r1t9f13);
			list.add(R.raw.r1t9f14);
			list.add(R.raw.r1t9f15);
			list.add(R.raw.r1t9f16);
			list.add(R.raw.r1t9f17);
			list.add(null);
			list.add(R.raw.r1t10f0);
			list.add(null);
			list.add(R.raw.r1t11f0);
			list.add(null);
			list.add(R.raw.r1t13f0);
			list.add(R.raw.r1t13f1);
			list.add(R.raw.r1t13f2);			
			list.add(null);
			list.add(R.raw.r1t14f0);
			list.add(R.raw.r1t14f1);
			list.add(R.raw.r1t14f2);
			list.add(R.raw.r1t14f3);
			list.add(R.raw.r1t14f4);
			list.add(R.raw.r1t14f5);
			list.add(R.raw.r1t14f6);
			list.add(R.raw.r1t14f7);
			list.add(null);
			list.add(R.raw.r1t15f0);
			list.add(null);
			list.add(R.raw.r1t16f0);
			list.add(null);
			list.add(R.raw.r1t17f0);
			list.add(null);
			break;
		case 2:
			list.add(R.raw.r2t0f0);
			list.add(null);
			list.add(R.raw.r2t2f0);
			list.add(null);
			list.add(R.raw.r2t3f0);
			list.add(null);
			list.add(R.raw.r2t4f0);
			list.add(R.raw.r2t4f1);
			list.add(null);
			list.add(R.raw.r2t5f0);
			list.add(null);
			list.add(R.raw.r2t7f0);
			list.add(R.raw.r2t7f1);
			list.add(null);
			list.add(R.raw.r2t8f0);
			list.add(R.raw.r2t8f1);
			list.add(null);
			list.add(R.raw.r2t9f0);
			list.add(R.raw.r2t9f1);
			list.add(R.raw.r2t9f2);
			list.add(R.raw.r2t9f3);
			list.add(R.raw.r2t9f4);
			list.add(R.raw.r2t9f5);
			list.add(R.raw.r2t9f6);
			list.add(R.raw.r2t9f7);
			list.add(R.raw.r2t9f8);
			list.add(R.raw.r2t9f9);
			list.add(R.raw.r2t9f10);
			list.add(R.raw.r2t9f11);
			list.add(R.raw.r2t9f12);
			list.add(R.raw.r2t9f13);
			list.add(R.raw.r2t9f14);
			list.add(R.raw.r2t9f15);
			list.add(R.raw.r2t9f16);
			list.add(R.raw.r2t9f17);
			list.add(null);
			list.add(R.raw.r2t10f0);
			list.add(null);
			list.add(R.raw.r2t11f0);
			list.add(null);
			list.add(R.raw.r2t13f0);
			list.add(R.raw.r2t13f1);
			list.add(R.raw.r2t13f2);			
			list.add(null);
			list.add(R.raw.r2t14f0);
			list.add(R.raw.r2t14f1);
			list.add(R.raw.r2t14f2);
			list.add(R.raw.r2t14f3);
			list.add(R.raw.r2t14f4);
			list.add(R.raw.r2t14f5);
			list.add(R.raw.r2t14f6);
			list.add(R.raw.r2t14f7);
			list.add(null);
			list.add(R.raw.r2t15f0);
			list.add(null);
			list.add(R.raw.r2t16f0);
			list.add(null);
			list.add(R.raw.r2t17f0);
			list.add(null);
			break;
		case 4:
			list.add(R.raw.r4t0f0);
			list.add(null);
			list.add(R.raw.r4t2f0);
			list.add(null);
			list.add(R.raw.r4t3f0);
			list.add(null);
			list.add(R.raw.r4t4f0);
			list.add(R.raw.r4t4f1);
			list.add(null);
			list.add(R.raw.r4t5f0);
			list.add(null);
			list.add(R.raw.r4t7f0);
			list.add(R.raw.r4t7f1);
			list.add(null);
			list.add(R.raw.r4t8f0);
			list.add(R.raw.r4t8f1);
			list.add(null);
			list.add(R.raw.r4t9f0);
			list.add(R.raw.r4t9f1);
			list.add(R.raw.r4t9f2);
			list.add(R.raw.r4t9f3);
			list.add(R.raw.r4t9f4);
			list.add(R.raw.r4t9f5);
			list.add(R.raw.r4t9f6);
			list.add(R.raw.r4t9f7);
			list.add(R.raw.r4t9f8);
			list.add(R.raw.r4t9f9);
			list.add(R.raw.r4t9f10);
			list.add(R.raw.r4t9f11);
			list.add(R.raw.r4t9f12);
			list.add(R.raw.r4t9f13);
			list.add(R.raw.r4t9f14);
			list.add(R.raw.r4t9f15);
			list.add(R.raw.r4t9f16);
			list.add(R.raw.r4t9f17);
			list.add(null);
			list.add(R.raw.r4t10f0);
			list.add(null);
			list.add(R.raw.r4t11f0);
			list.add(null);
			list.add(R.raw.r4t13f0);
			list.add(R.raw.r4t13f1);
			list.add(R.raw.r4t13f2);			
			list.add(null);
			list.add(R.raw.r4t14f0);
			list.add(R.raw.r4t14f1);
			list.add(R.raw.r4t14f2);
			list.add(R.raw.r4t14f3);
			list.add(R.raw.r4t14f4);
			list.add(R.raw.r4t14f5);
			list.add(R.raw.r4t14f6);
			list.add(R.raw.r4t14f7);
			list.add(null);
			list.add(R.raw.r4t15f0);
			list.add(null);
			list.add(R.raw.r4t16f0);
			list.add(null);
			list.add(R.raw.r4t17f0);
			list.add(null);
			break;
		default:
			list.add(R.raw.r8t0f0);
			list.add(null);
			list.add(R.raw.r8t2f0);
			list.add(null);
			list.add(R.raw.r8t3f0);
			list.add(null);
			list.add(R.raw.r8t4f0);
			list.add(R.raw.r8t4f1);
			list.add(null);
			list.add(R.raw.r8t5f0);
			list.add(null);
			list.add(R.raw.r8t7f0);
			list.add(R.raw.r8t7f1);
			list.add(null);
			list.add(R.raw.r8t8f0);
			list.add(R.raw.r8t8f1);
			list.add(null);
			list.add(R.raw.r8t9f0);
			list.add(R.raw.r8t9f1);
			list.add(R.raw.r8t9f2);
			list.add(R.raw.r8t9f3);
			list.add(R.raw.r8t9f4);
			list.add(R.raw.r8t9f5);
			list.add(R.raw.r8t9f6);
			list.add(R.raw.r8t9f7);
			list.add(R.raw.r8t9f8);
			list.add(R.raw.r8t9f9);
			list.add(R.raw.r8t9f10);
			list.add(R.raw.r8t9f11);
			list.add(R.raw.r8t9f12);
			list.add(R.raw.r8t9f13);
			list.add(R.raw.r8t9f14);
			list.add(R.raw.r8t9f15);
			list.add(R.raw.r8t9f16);
			list.add(R.raw.r8t9f17);
			list.add(null);
			list.add(R.raw.r8t10f0);
			list.add(null);
			list.add(R.raw.r8t11f0);
			list.add(null);
			list.add(R.raw.r8t13f0);
			list.add(R.raw.r8t13f1);
			list.add(R.raw.r8t13f2);		
			list.add(null);			
			list.add(R.raw.r8t14f0);
			list.add(R.raw.r8t14f1);
			list.add(R.raw.r8t14f2);
			list.add(R.raw.r8t14f3);
			list.add(R.raw.r8t14f4);
			list.add(R.raw.r8t14f5);
			list.add(R.raw.r8t14f6);
			list.add(R.raw.r8t14f7);
			list.add(null);
			list.add(R.raw.r8t15f0);
			list.add(null);
			list.add(R.raw.r8t16f0);
			list.add(null);
			list.add(R.raw.r8t17f0);
			list.add(null);
			break;
		}

		return list.toArray(new Integer[list.size()]);
	}

	/**
	 * Integer division truncates. Factor 1 gives 125 and 62, factor 2 gives 62 and 31, factor 4
	 * gives 31 and 15, and factor 8 gives 15 and 7. A scaleFactor of 0 would throw
	 * ArithmeticException, so this must run only after the factor is set.
	 */
	private final FontSpec[] createSizes() {
		return new FontSpec[] { new FontSpec(125 / scaleFactor, Typeface.SANS_SERIF),
				new FontSpec(62 / scaleFactor, Typeface.SANS_SERIF) };
	}

	// Scale factor (1, 2, 4 or 8) from the screen width, at least the one the heap size requires
	private final Integer computeScaleFactor() {
	    // The width in pixels comes from the default display. A zero width would make the division
	    // below throw ArithmeticException.
	    Display display = getWindow().getWindowManager().getDefaultDisplay();
	    int pixelWidth = display.getWidth();
	    
	    // Integer division: 480 px gives 3, 800 gives 2, 1080 gives 1, and any width above 1745
	    // gives 0.
	    Integer initialScalingFactor = 1745 / pixelWidth;
	    
	    // Runtime.maxMemory is in bytes, so two divisions by 1024 give whole megabytes, truncated.
	    // A 64 MB ceiling yields 64.
	    int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024);
	    
	    Integer limit;
	    
	    // A smaller heap forces a larger minimum factor. At 32 MB or less the minimum is 4, up to
	    // 64 MB it is 2, and above 64 MB it is 1.
	    if (maxMemory <= 32) {
	    	limit = 4;
	    } else if (maxMemory <= 64) {
	    	limit = 2;
	    } else {
	    	limit = 1;
	    }
	    
	    // The width-derived value wins only when it is above the limit, and it is then rounded up
	    // to a power of two: 2 stays 2, 3 and 4 become 4, and 5 and above become 8. Trace: 480 px
	    // on a 64 MB heap gives 3, which is above 2, so the result is 4.
	    if (initialScalingFactor > limit) {
	        return initialScalingFactor >= 5 ? 8 : (initialScalingFactor >= 3 ? 4 : (initialScalingFactor >= 2 ? 2 : 1));
	    } else {
	    	// Otherwise the heap limit alone decides, so the result is never below it. For
	    	// example, 1080 px on a 32 MB heap gives 1, which is not above 4, so the result is 4.
	    	// On a 256 MB heap the same width gives 1.
	    	return limit;
	    }
	}

	/**
	 * The get* overrides in this class return boxed Integer ids typed as Object by calling the
	 * final accessors further down. An id is therefore changed in its accessor, and the override
	 * follows.
	 */
	@Override
	public Object getImageStabilizerLensId() {
		return imageStabilizerLensId();
	}

	@Override
	public Object getExposureValuesLayoutId() {
		return exposureValuesLayoutId();
	}

	@Override
	public Object getSelectSceneId() {
		return selectSceneId();
	}

	@Override
	public Object getSceneNotesId() {
		return sceneNotesId();
	}

	@Override
	public Object getLighterButtonId() {
		return lighterButtonId();
	}

	@Override
	public Object getDarkerButtonId() {
		return darkerButtonId();
	}

	@Override
	public Object getSceneImageId() {
		return sceneImageId();
	}

	@Override
	public Object getSceneLightingTextId() {
		return sceneLightingTextId();
	}

	@Override
	public Object getSceneColorSettingTextId() {
		return sceneColorSettingTextId();
	}

	@Override
	public Object getSceneExposureBiasTextId() {
		return sceneExposureBiasTextId();
	}

	@Override
	public Object getSceneExposureValueTextId() {
		return sceneExposureValueTextId();
	}

	@Override
	public Object getCalculatorInfoId() {
		return calculatorInfoId();
	}

	@Override
	public Object getCalculatorMoreId() {
		return calculatorMoreId();
	}

	@Override
	public Object getNotesWebViewId() {
		return notesWebViewId();
	}

	@Override
	public Object getSplashRawId() {
		return splashRawId();
	}

	/**
	 * Returns 0 until initScaleFactor has run.
	 */
	@Override
	public final Integer scaleFactor() {
		return scaleFactor;
	}

	@Override
	public Object[] sizeArray() {
		return getSizes();
	}

	@Override
	public Object[] textColorArray() {
		return getTextColors();
	}

	/**
	 * Follows the current scaleFactor, falling back to the factor 8 strings when the factor is not
	 * 1, 2 or 4.
	 */
	@Override
	public Object[] stringIdArray() {
		return getFactorStringIds();
	}

	@Override
	public Object[] imageIdArray() {
		return getFactorImageIds();
	}

	/**
	 * Hands out the field array itself, so writes through the returned array change the page names
	 * this instance reports afterwards.
	 */
	@Override
	public final String[] pageNameArray() {
		return pageNames;
	}

	@Override
	public Object[] pageRawIdArray() {
		return getPageRawIds();
	}

	/**
	 * getWindow() must already return the activity's window, because computeScaleFactor reaches
	 * the display through it. Until this runs, scaleFactor is 0 and sizes is null.
	 */
	protected void initScaleFactor() {
		scaleFactor = computeScaleFactor();
		// This must follow the assignment above, because createSizes divides by scaleFactor, which
		// is 0 before it.
		sizes = createSizes();
	}

	public final Integer maxApertureId() {
		return R.id.etMaxAperture;
	}

	public final Integer minIsoId() {
		return R.id.etMinISO;
	}

	public final Integer maxShutterSpeedId() {
		return R.id.etMaxShutterSpeedTV;
	}

	public final Integer lensFocalLengthId() {
		return R.id.etLensFocalLength;
	}

	public final Integer notesTextId() {
		return R.id.tvNotes;
	}

	public final Integer notesLayoutId() {
		return R.id.llNotes;
	}

	/**
	 * Unlike its neighbours this accessor is not final. A subclass can return another back button
	 * id, and getNotesBackId picks up that override.
	 */
	public Integer notesBackId() {
		return R.id.bNotesBack;
	}


	public final Integer maxIsoId() {
		return R.id.etMaxISO;
	}

	public final Integer homeGridId() {
		return R.id.glHome;
	}

	public final Integer customCameraSettingsId() {
		return R.id.bCustomCameraSettings;
	}

	/**
	 * Returns a layout resource (R.layout) rather than a view id, as mainLayoutId does. It does
	 * not identify a view inside a layout.
	 */
	public final Integer customValuesLayoutId() {
		return R.layout.layout_custom_values;
	}

	public final Integer mainLayoutId() {
		return R.layout.main;
	}

	public final Integer customValuesGridId() {
		return R.id.glCustomValues;
	}

	public final Integer exposureValuesScrollId() {
		return R.id.svExposureValues;
	}

	public final Integer sceneSelectionGridId() {
		return R.id.glSceneSelection;
	}

	public final Integer exposureValueGuideId() {
		return R.id.bExposureValueGuide;
	}

	public final Integer photographicScenesId() {
		return R.id.bPhotographicScenes;
	}

	public final Integer splashLayoutId() {
		return R.id.alSplash;
	}

	public final Integer splashImageId() {
		return R.id.ivSplash;
	}

	public final Integer splashRawId() {
		Integer splashId;
		// Factors other than 1, 2 and 4 use the 8 splash. That includes 0, before initScaleFactor
		// has run.
		switch (scaleFactor()) {
		case 1:
			splashId = R.raw.srmp_splash_1;
			break;
		case 2:
			splashId = R.raw.srmp_splash_2;
			break;
		case 4:
			splashId = R.raw.srmp_splash_4;
			break;
		default:
			splashId = R.raw.srmp_splash_8;
			break;
		}
		return splashId;
	}

    /**
     * Starts as true, which makes calculatorImageId return R.id.ivCalculatorHW. Setting it to
     * false selects R.id.ivCalculator instead.
     */
    private boolean useHwCalculator = true;

    public final Integer calculatorImageId() {
        return useHwCalculator ? R.id.ivCalculatorHW : R.id.ivCalculator;
    }

	public final Integer calculatorLayoutId() {
		return R.id.alCalculator;
	}

	public final Integer cvBackId() {
		return R.id.bCVBack;
	}

	public final Integer notesForSettingsId() {
		return R.id.bNotesForCameraSettings;
	}

	public final Integer goToPhotoCalId() {
		return R.id.bGoToPhotoCal;
	}

	public final Integer dialChangesId() {
		return R.id.bDialChanges;
	}

	public final Integer imageStabilizerLensId() {
		return R.id.bImageStablizerLens;
	}

	public final Integer exposureValuesLayoutId() {
		return R.id.llExposureValues;
	}

	public final Integer selectSceneId() {
		return R.id.bSelectScene;
	}

	public final Integer sceneNotesId() {
		return R.id.bSceneNotes;
	}

	public final Integer sceneImageId() {
		return R.id.ivScene;
	}

	public final Integer sceneLightingTextId() {
		return R.id.tvSSLighting;
	}

	public final Integer sceneColorSettingTextId() {
		return R.id.tvSSColorSetting;
	}

	public final Integer sceneExposureBiasTextId() {
		return R.id.tvSSExposureBias;
	}

	public final Integer sceneExposureValueTextId() {
		return R.id.tvSSExposureValue;
	}

    public final Integer lighterButtonId() {
        return R.id.bLighter;
    }

    public final Integer darkerButtonId() {
        return R.id.bDarker;
    }

    public final Integer notesWebViewId() {
        return R.id.wvNotes;
    }

	public final Integer[] getTextColors() {
		return textColors;
	}

	/**
	 * Returns the array built by createSizes, not a copy, and returns null before initScaleFactor.
	 */
	public final FontSpec[] getSizes() {
		return sizes;
	}

	/**
	 * The value 8 and any unexpected value, including 0 before initScaleFactor, both return the
	 * factor 8 set. The shared field array is returned, not a copy.
	 */
	public final Integer[] getFactorStringIds() {
		Integer[] stringIds;
		switch (scaleFactor) {
		case 1:
			stringIds = factor1StringIds;
			break;
		case 2:
			stringIds = factor2StringIds;
			break;
		case 4:
			stringIds = factor4StringIds;
			break;
		default:
			stringIds = factor8StringIds;
			break;
		}
		return stringIds;
	}

	/**
	 * Uses the same choice as getFactorStringIds: 1, 2 and 4 pick their own table, and anything
	 * else, including 0, gets the factor 8 table. The array is returned without a copy and with
	 * its null group separators in place.
	 */
	public final Integer[] getFactorImageIds() {
		Integer[] imageIds;
		switch (scaleFactor) {
		case 1:
			imageIds = factor1ImageIds;
			break;
		case 2:
			imageIds = factor2ImageIds;
			break;
		case 4:
			imageIds = factor4ImageIds;
			break;
		default:
			imageIds = factor8ImageIds;
			break;
		}
		return imageIds;
	}

	/**
	 * Both colour accessors return ARGB ints from android.graphics.Color, autoboxed to Integer.
	 */
	public final Integer whiteColor() {
		return Color.WHITE;
	}

	public final Integer blackColor() {
		return Color.BLACK;
	}

	public final Integer[] getPageRawIds() {
		return pageRawIds;
	}

	@Override
	public Object getMaxApertureId() {
		return maxApertureId();
	}

	@Override
	public Object getMaxIsoId() {
		return maxIsoId();
	}

	@Override
	public Object getMinIsoId() {
		return minIsoId();
	}

	@Override
	public Object getMaxShutterSpeedId() {
		return maxShutterSpeedId();
	}

	@Override
	public Object getLensFocalLengthId() {
		return lensFocalLengthId();
	}

	@Override
	public Object getNotesTextId() {
		return notesTextId();
	}

	@Override
	public Object getNotesLayoutId() {
		return notesLayoutId();
	}

	@Override
	public Object getNotesBackId() {
		return notesBackId();
	}

	@Override
	public Object getSplashLayoutId() {
		return splashLayoutId();
	}

	@Override
	public Object getSplashImageId() {
		return splashImageId();
	}

	@Override
	public Object getHomeGridId() {
		return homeGridId();
	}

	@Override
	public Object getCustomCameraSettingsId() {
		return customCameraSettingsId();
	}

	@Override
	public Object getCustomValuesGridId() {
		return customValuesGridId();
	}

	@Override
	public Object getExposureValuesScrollId() {
		return exposureValuesScrollId();
	}

	@Override
	public Object getSceneSelectionGridId() {
		return sceneSelectionGridId();
	}

	@Override
	public Object getExposureValueGuideId() {
		return exposureValueGuideId();
	}

	@Override
	public Object getPhotographicScenesId() {
		return photographicScenesId();
	}

	/**
	 * The flag is read at call time, so callers get whichever calculator view id useHwCalculator
	 * selects at that moment.
	 */
	@Override
	public Object getCalculatorImageId() {
		return calculatorImageId();
	}

	@Override
	public Object getCalculatorLayoutId() {
		return calculatorLayoutId();
	}

	@Override
	public Object getCvBackId() {
		return cvBackId();
	}

	@Override
	public Object getNotesForSettingsId() {
		return notesForSettingsId();
	}

	@Override
	public Object getGoToPhotoCalId() {
		return goToPhotoCalId();
	}

	@Override
	public Object getDialChangesId() {
		return dialChangesId();
	}

    /**
     * Each button gets its own row. A new horizontal LinearLayout is passed as the ViewGroup to
     * the superclass's createButton. The row is then sized, coloured and given the button. The
     * button is returned rather than the row, and after addView the row is reachable as the
     * button's parent.
     */
    @Override
    public Button createButton(ViewGroup formLayout) {
        LinearLayout l = new LinearLayout(this);
        Button b = super.createButton(l);
        l.setOrientation(LinearLayout.HORIZONTAL);
        // A FILL_PARENT width with a WRAP_CONTENT height makes the row span its container while
        // being only as tall as its content.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        l.setLayoutParams(lp);
        // This is an opaque ARGB gray. It shows only in the margins around the button, since the
        // button covers the rest of the row.
        l.setBackgroundColor(0xFF7F7F7F);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the 5 px gray edge on each side stays the same pixel width
        // whatever the screen density or scaleFactor.
        buttonParams.setMargins(5, 5, 5, 5);
        b.setLayoutParams(buttonParams);
        l.addView(b);
        return b;
    }

}
