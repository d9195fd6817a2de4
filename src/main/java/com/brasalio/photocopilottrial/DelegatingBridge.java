/*
 * Gives subclasses a single object that combines a HostBridge, handed up to DelegatingBridge2,
 * with an ExposureDataSource whose getters it answers by forwarding. The source is fixed at
 * construction, and every getter shown is final, so subclasses cannot change what a getter returns
 * except by passing in a different source. Each getter returns what the source returns, passing it
 * on unchanged with no caching, so repeated calls reflect whatever the source yields at that
 * moment.
 */
package com.brasalio.photocopilottrial;

// ─── Forwards every ExposureDataSource getter to the wrapped source ──────────
abstract class DelegatingBridge extends DelegatingBridge2 implements ExposureDataSource {
    /**
     * The wrapped source that answers every getter below; it is assigned once and never replaced.
     */
    private final ExposureDataSource source;

    /**
     * The bridge goes only to the superclass constructor; this class keeps just the source.
     */
    public DelegatingBridge(HostBridge bridge, ExposureDataSource source) {
        super(bridge);
        // Nothing checks source for null, so a null source is accepted here and only fails later,
        // with a NullPointerException on the first getter call.
        this.source = source;
    }

    /**
     * Declared final so a subclass cannot intercept this id lookup and disagree with the wrapped
     * source; the same holds for each getter below.
     */
    @Override public final Object getImageStabilizerLensId() { return source.getImageStabilizerLensId(); }
    @Override public final Object getExposureValuesLayoutId() { return source.getExposureValuesLayoutId(); }
    @Override public final Object getSelectSceneId() { return source.getSelectSceneId(); }
    @Override public final Object getSceneNotesId() { return source.getSceneNotesId(); }
    @Override public final Object getLighterButtonId() { return source.getLighterButtonId(); }
    @Override public final Object getDarkerButtonId() { return source.getDarkerButtonId(); }
    @Override public final Object getSceneImageId() { return source.getSceneImageId(); }
    @Override public final Object getSceneLightingTextId() { return source.getSceneLightingTextId(); }
    @Override public final Object getSceneColorSettingTextId() { return source.getSceneColorSettingTextId(); }
    @Override public final Object getSceneExposureBiasTextId() { return source.getSceneExposureBiasTextId(); }
    @Override public final Object getSceneExposureValueTextId() { return source.getSceneExposureValueTextId(); }
    @Override public final Object getCalculatorInfoId() { return source.getCalculatorInfoId(); }
    @Override public final Object getCalculatorMoreId() { return source.getCalculatorMoreId(); }
    @Override public final Object getNotesWebViewId() { return source.getNotesWebViewId(); }
    @Override public final Object getSplashRawId() { return source.getSplashRawId(); }
    /**
     * The array reference from the source is passed through without a copy at this layer, so a
     * caller that writes into it changes whatever array the source handed out.
     */
    @Override public final Object[] sizeArray() { return source.sizeArray(); }
    @Override public final Object[] textColorArray() { return source.textColorArray(); }
    /**
     * The boxed Integer is returned as is; if the source yields null, a caller that unboxes it to
     * int gets a NullPointerException.
     */
    @Override public final Integer scaleFactor() { return source.scaleFactor(); }
    @Override public final Object[] stringIdArray() { return source.stringIdArray(); }
    @Override public final Object[] imageIdArray() { return source.imageIdArray(); }
    /**
     * Unlike the Object[] getters around it, this one is typed as String[].
     */
    @Override public final String[] pageNameArray() { return source.pageNameArray(); }
    @Override public final Object[] pageRawIdArray() { return source.pageRawIdArray(); }
    @Override public final Object getMaxApertureId() { return source.getMaxApertureId(); }
    @Override public final Object getMaxIsoId() { return source.getMaxIsoId(); }
    @Override public final Object getMinIsoId() { return source.getMinIsoId(); }
    @Override public final Object getMaxShutterSpeedId() { return source.getMaxShutterSpeedId(); }
    @Override public final Object getLensFocalLengthId() { return source.getLensFocalLengthId(); }
    @Override public final Object getNotesTextId() { return source.getNotesTextId(); }
    @Override public final Object getNotesLayoutId() { return source.getNotesLayoutId(); }
    @Override public final Object getNotesBackId() { return source.getNotesBackId(); }
    @Override public final Object getSplashLayoutId() { return source.getSplashLayoutId(); }
    @Override public final Object getSplashImageId() { return source.getSplashImageId(); }
    @Override public final Object getHomeGridId() { return source.getHomeGridId(); }
    @Override public final Object getCustomCameraSettingsId() { return source.getCustomCameraSettingsId(); }
    @Override public final Object getCustomValuesGridId() { return source.getCustomValuesGridId(); }
    @Override public final Object getExposureValuesScrollId() { return source.getExposureValuesScrollId(); }
    @Override public final Object getSceneSelectionGridId() { return source.getSceneSelectionGridId(); }
    @Override public final Object getExposureValueGuideId() { return source.getExposureValueGuideId(); }
    @Override public final Object getPhotographicScenesId() { return source.getPhotographicScenesId(); }
    @Override public final Object getCalculatorImageId() { return source.getCalculatorImageId(); }
    @Override public final Object getCalculatorLayoutId() { return source.getCalculatorLayoutId(); }
    @Override public final Object getCvBackId() { return source.getCvBackId(); }
    @Override public final Object getNotesForSettingsId() { return source.getNotesForSettingsId(); }
    @Override public final Object getGoToPhotoCalId() { return source.getGoToPhotoCalId(); }
    @Override public final Object getDialChangesId() { return source.getDialChangesId(); }
}
