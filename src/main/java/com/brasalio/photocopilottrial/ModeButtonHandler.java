package com.brasalio.photocopilottrial;

/**
 * Shows the list of exposure modes and applies the chosen one before opening the guide.
 */
final class ModeButtonHandler extends BaseController {
    public ModeButtonHandler(HostContext appContext, Object externalRelay) {
        super(appContext, externalRelay);
    }

    @Override
    public void showInfo(Object param1) {
        ExposureEntry entry = ExposureEntry.get(getRowIndex(param1));
        Analytics.item.show(entry.notes);
    }

    @Override
    public void onStart() {
        // do nothing
    }

    @Override
    public void onGesture(Object param1, Object param2, Object param3, TouchEvent param4, int param5) {
        // do nothing
    }

    @Override
    public void refreshView() {

        Object currentLayer = findView(getModeListViewId());

        // Rows are built only while the list has no children, so repeated refreshes do not
        // duplicate them.
        if (ExposureEntry.count >= 0 && getChildCount(currentLayer) <= 0) {
            Object newLayer;
            ExposureEntry entry;

            for (int index = 0; index < ExposureEntry.count; index++) {
                newLayer = createRow(currentLayer);
                setViewEnabled(newLayer, true);
                registerClick(newLayer);
                registerLongClick(newLayer);
                entry = ExposureEntry.get(index);
                setTextViewText(newLayer, entry.displayName);

                addOrReparentView(currentLayer, newLayer);
            }
        }
    }

    @Override
    public void sendMessage(Object param1) {

        ExposureEntry entry = ExposureEntry.get(getRowIndex(param1));
        // Auto flags and defaults are reset before the entry's settings are applied. An AV entry
        // enables auto EV, a TV entry enables auto TV, and other categories keep both cleared.
        ExposureCalculator.INSTANCE.clearAutoFlags();
        ExposureCalculator.INSTANCE.setDefaults();
        ExposureCalculator.INSTANCE.setBounds(entry.settings);

        boolean isAperture = entry.category.equals("AV");
        ExposureCalculator calculator = ExposureCalculator.INSTANCE;

        if (isAperture) {
            calculator.setAutoEv(true);
            ExposureCalculator.INSTANCE.setAutoTv(false);
        } else if (entry.category.equals("TV")) {
            calculator.setAutoEv(false);
            ExposureCalculator.INSTANCE.setAutoTv(true);
        }

        // Drops the first three characters, so "01 Portrait" becomes "Portrait". A name shorter
        // than three characters throws.
        String subTitle = entry.displayName.substring(3).trim();
        App.controller.activity.setTitle(subTitle);

        startAnimation(findView(getGuideScreenId()), getEnterAnimation());
        startAnimation(findView(getModeListScreenId()), getExitAnimation());

        ExposureGuide exposureGuide = (ExposureGuide) App.controller.presenters.get(getGuideScreenId());
        // Relies on the guide being registered under the guide screen id. The layout is rebuilt on
        // every selection.
        exposureGuide.arrangeItems();

        getBackStack().push(getGuideScreenId());
    }
}
