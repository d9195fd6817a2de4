package com.brasalio.photocopilottrial;

// ─── Forwards every ExposureDataSource getter to the wrapped source ──────────
abstract class DelegatingBridge extends DelegatingBridge2 implements ExposureDataSource {
    /**
     * The wrapped source answers every slot getter. It is set once at construction and never
     * replaced, so all reads through this object come from that one source.
     */
    private final ExposureDataSource delegate2;

    /**
     * The host bridge goes to the superclass while the source is kept here. A null source is
     * accepted without a check and fails with a NullPointerException only on the first getter
     * call.
     */
    public DelegatingBridge(HostBridge bridge, ExposureDataSource delegate2) {
        super(bridge);
        this.delegate2 = delegate2;
    }

    /**
     * Every getter is final, so a subclass cannot substitute a single slot. A different value has
     * to come from a different wrapped source. Results pass through unchanged, with no null
     * handling in this class.
     */
    @Override public final Object getImageStabilizerLensId() { return delegate2.getImageStabilizerLensId(); }
    @Override public final Object getExposureValuesLayoutId() { return delegate2.getExposureValuesLayoutId(); }
    @Override public final Object getSelectSceneId() { return delegate2.getSelectSceneId(); }
    @Override public final Object getSceneNotesId() { return delegate2.getSceneNotesId(); }
    @Override public final Object getLighterButtonId() { return delegate2.getLighterButtonId(); }
    @Override public final Object getDarkerButtonId() { return delegate2.getDarkerButtonId(); }
    @Override public final Object getSceneImageId() { return delegate2.getSceneImageId(); }
    @Override public final Object getSceneLightingTextId() { return delegate2.getSceneLightingTextId(); }
    @Override public final Object getSceneColorSettingTextId() { return delegate2.getSceneColorSettingTextId(); }
    @Override public final Object getSceneExposureBiasTextId() { return delegate2.getSceneExposureBiasTextId(); }
    @Override public final Object getSceneExposureValueTextId() { return delegate2.getSceneExposureValueTextId(); }
    @Override public final Object getCalculatorInfoId() { return delegate2.getCalculatorInfoId(); }
    @Override public final Object getCalculatorMoreId() { return delegate2.getCalculatorMoreId(); }
    @Override public final Object getNotesWebViewId() { return delegate2.getNotesWebViewId(); }
    @Override public final Object getSplashRawId() { return delegate2.getSplashRawId(); }
    /**
     * The source's array reference is returned as is, with no copy made here. Whether a caller may
     * modify it depends on the source.
     */
    @Override public final Object[] sizeArray() { return delegate2.sizeArray(); }
    @Override public final Object[] unsetIdArray() { return delegate2.unsetIdArray(); }
    /**
     * This boxed Integer can be null if the source returns null, and unboxing it into an int then
     * throws.
     */
    @Override public final Integer scaleFactorId() { return delegate2.scaleFactorId(); }
    @Override public final Object[] stringIdArray() { return delegate2.stringIdArray(); }
    @Override public final Object[] imageIdArray() { return delegate2.imageIdArray(); }
    @Override public final String[] pageNameArray() { return delegate2.pageNameArray(); }
    @Override public final Object[] pageRawIdArray() { return delegate2.pageRawIdArray(); }
    @Override public final Object getMaxApertureId() { return delegate2.getMaxApertureId(); }
    @Override public final Object getMaxIsoId() { return delegate2.getMaxIsoId(); }
    @Override public final Object getMinIsoId() { return delegate2.getMinIsoId(); }
    @Override public final Object getMaxShutterSpeedId() { return delegate2.getMaxShutterSpeedId(); }
    @Override public final Object getLensFocalLengthId() { return delegate2.getLensFocalLengthId(); }
    @Override public final Object getNotesTextId() { return delegate2.getNotesTextId(); }
    @Override public final Object getNotesLayoutId() { return delegate2.getNotesLayoutId(); }
    @Override public final Object getNotesBackId() { return delegate2.getNotesBackId(); }
    @Override public final Object getSplashLayoutId() { return delegate2.getSplashLayoutId(); }
    @Override public final Object getSplashImageId() { return delegate2.getSplashImageId(); }
    @Override public final Object getHomeGridId() { return delegate2.getHomeGridId(); }
    @Override public final Object getCustomCameraSettingsId() { return delegate2.getCustomCameraSettingsId(); }
    @Override public final Object getCustomValuesGridId() { return delegate2.getCustomValuesGridId(); }
    @Override public final Object getExposureValuesScrollId() { return delegate2.getExposureValuesScrollId(); }
    @Override public final Object getSceneSelectionGridId() { return delegate2.getSceneSelectionGridId(); }
    @Override public final Object getExposureValueGuideId() { return delegate2.getExposureValueGuideId(); }
    @Override public final Object getPhotographicScenesId() { return delegate2.getPhotographicScenesId(); }
    @Override public final Object getCalculatorImageId() { return delegate2.getCalculatorImageId(); }
    @Override public final Object getCalculatorLayoutId() { return delegate2.getCalculatorLayoutId(); }
    @Override public final Object getCvBackId() { return delegate2.getCvBackId(); }
    @Override public final Object getNotesForSettingsId() { return delegate2.getNotesForSettingsId(); }
    @Override public final Object getGoToPhotoCalId() { return delegate2.getGoToPhotoCalId(); }
    @Override public final Object getDialChangesId() { return delegate2.getDialChangesId(); }
}
