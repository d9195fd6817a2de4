/*
 * Sets the app up at launch and also presents the home screen. init registers a presenter for each
 * screen id in presenters, wires click and gesture listeners, and feeds the raw strings and image
 * groups into the ExposureGuide. It then restores the saved settings, pushes the home grid as the
 * stack's first entry and lays out the guide. Later, getCurrentPresenter resolves the presenter
 * through the map by the top of that stack, and App.controller gives static code the same
 * instance.
 */
package com.brasalio.photocopilottrial;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds the presenters, keyed by the id of their screen, joins the views to the activity's
 * listeners, loads the calculator's data and pictures, and presents the home screen itself.
 */
final class CameraController extends BaseController {
	/**
	 * Keys are screen ids; the home grid maps to this controller itself.
	 */
	final HashMap presenters = new HashMap();
	final CameraCalc4Activity activity;
	/**
	 * Starts false; the red filter test reads it after each toggle.
	 */
	boolean redFilterEnabled = false;

	CameraController(CameraCalc4Activity activity) {
		super(activity, activity.homeGridId());
		this.activity = activity;
		App.controller = this;
	}

	/**
	 * The presenter of the screen on top of the view stack.
	 */
	SettingsBase getCurrentPresenter() {
		// Gives null when no presenter is registered for the id on top.
		return (SettingsBase) presenters.get(getStack().peek());
	}

	void init() {
		ExposureGuide guide = new ExposureGuide(activity, getCalculatorLayoutId());
		presenters.put(getHomeGridId(), this);
		presenters.put(getExposureValuesScrollId(), new ModeButtonHandler(activity, getExposureValuesScrollId()));
		presenters.put(getCustomValuesGridId(), new SettingsController(activity, getCustomValuesGridId()));
		presenters.put(getCalculatorLayoutId(), guide);
		presenters.put(getNotesLayoutId(), new Analytics(activity, getNotesLayoutId()));

		// Only these buttons get click listeners here.
		for (Object id : new Object[] { getExposureValueGuideId(), getCustomCameraSettingsId(), getCvBackId(), getNotesForSettingsId(),
				getGoToPhotoCalId(), getImageStabilizerLensId(), getDialChangesId(), getCalculatorInfoId(), getNotesBackId() }) {
			enableClickListener(findView(id));
		}
		// The two screens that take swipes get gesture listeners, so handleGesture runs for
		// strokes over them.
		enableGestureListener(findView(getCustomValuesGridId()));
		enableGestureListener(findView(getCalculatorLayoutId()));

		// string 1 holds the regions of the calculator picture, string 2 the exposure value list
		Object[] strings = stringIdArray();
		ExposureEntry.load(getRawString(strings[1]));
		guide.loadRegions(getRawString(strings[0]));

		// each group of frames ends with a null id
		ArrayList<Layer[]> groups = new ArrayList<Layer[]>();
		ArrayList<Layer> frames = new ArrayList<Layer>();
		// A null id closes the current group, so the order of the ids decides which setter each
		// group reaches. Frames after the last null join no group, and fewer than twelve nulls
		// makes a groups.get below throw IndexOutOfBoundsException.
		for (Object id : imageIdArray()) {
			if (id != null) {
				frames.add(new LayerImage(decodeRawBitmap(id)));
			} else {
				// The array is built before clear, so each group keeps its own frames.
				groups.add(frames.toArray(createLayerArray(frames.size())));
				frames.clear();
			}
		}
		guide.setMarkerLayers(groups.get(0));
		guide.setProofLayers(groups.get(1));
		guide.setBaseLayers(groups.get(2));
		guide.setMaskLayers(groups.get(3));
		guide.setFrameLayers(groups.get(4));
		guide.setPointerLayers(groups.get(5));
		guide.setShadowLayers(groups.get(6));
		guide.setSelectorLayers(groups.get(7));
		guide.setGridLayers(groups.get(8));
		guide.setTextLayers(groups.get(9));
		guide.setSizeLayers(groups.get(10));
		guide.setLineLayers(groups.get(11));

		// Settings are restored after the guide has its data and layers, and the home grid becomes
		// the stack's first entry, which openScreen later peeks at.
		initSettings();
		getStack().push(getHomeGridId());
		guide.arrangeItems();

		setImageBitmap(findView(getSplashImageId()), decodeRawBitmap(getSplashRawId()));
		// The splash covers the home screen until this runnable hides it after 2000 ms.
		runAfterDelay(2000, new Runnable() {
			public void run() {
				setViewVisibility(findView(getSplashLayoutId()), getGoneValue());
			}
		});
	}

	@Override
	public void onStart() {
	}

	/**
	 * The home buttons open the exposure value list and the camera settings.
	 */
	@Override
	public void sendMessage(Object view) {
		Object id = getViewId(view);
		// Ids other than the two home buttons map to null and are ignored.
		Object screen = id.equals(getExposureValueGuideId()) ? getExposureValuesScrollId()
				: id.equals(getCustomCameraSettingsId()) ? getCustomValuesGridId() : null;
		if (screen != null) {
			openScreen(screen);
			BaseController presenter = (BaseController) presenters.get(screen);
			// The screen is pushed first, then the presenter's onStart and refreshView run, in
			// that order.
			presenter.onStart();
			presenter.refreshView();
		}
	}
}
