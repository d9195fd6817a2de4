/*
 * Supplies the resource identifiers for views, layouts, raw pages and images, plus whole tables of
 * sizes, text colors, strings, images and page names, and one scale factor. Every identifier is
 * typed as Object, so callers must cast it to whatever the implementer actually returns.
 */
package com.brasalio.photocopilottrial;

interface ExposureDataSource
{
	Object getImageStabilizerLensId();

	Object getExposureValuesLayoutId();

	Object getSelectSceneId();

	Object getSceneNotesId();

	Object getLighterButtonId();

	Object getDarkerButtonId();

	Object getSceneImageId();

	Object getSceneLightingTextId();

	Object getSceneColorSettingTextId();

	Object getSceneExposureBiasTextId();

	Object getSceneExposureValueTextId();

	Object getCalculatorInfoId();

	Object getCalculatorMoreId();

	Object getNotesWebViewId();

	Object getSplashRawId();

	/**
	 * The array methods return whole tables rather than single identifiers; their lengths and any
	 * pairing between them are decided by the implementer.
	 */
	Object[] sizeArray();

	Object[] textColorArray();

	/**
	 * Boxed Integer, so a null return would throw NullPointerException wherever a caller unboxes
	 * it.
	 */
	Integer scaleFactor();

	Object[] stringIdArray();

	Object[] imageIdArray();

	String[] pageNameArray();

	Object[] pageRawIdArray();

	Object getMaxApertureId();

	Object getMaxIsoId();

	Object getMinIsoId();

	Object getMaxShutterSpeedId();
	
	Object getLensFocalLengthId();
	
	Object getNotesTextId();
	
	Object getNotesLayoutId();
	
	Object getNotesBackId();
	
	Object getSplashLayoutId();
	
	Object getSplashImageId();
	
	Object getHomeGridId();
	
	Object getCustomCameraSettingsId();
	
	Object getCustomValuesGridId();

	Object getExposureValuesScrollId();

	Object getSceneSelectionGridId();

	Object getExposureValueGuideId();
	
	Object getPhotographicScenesId();
	
	Object getCalculatorImageId();
	
	Object getCalculatorLayoutId();
	
	Object getCvBackId();
	
	Object getNotesForSettingsId();
	
	Object getGoToPhotoCalId();

	Object getDialChangesId();
}
