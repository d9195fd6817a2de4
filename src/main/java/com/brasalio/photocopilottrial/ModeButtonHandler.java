/*
 * Fills the mode list with one enabled row per ExposureEntry, each listening for clicks and long
 * clicks, and turns a chosen row into a preset on ExposureCalculator before switching to the guide
 * screen. showInfo and sendMessage find the entry from the row index.
 */
package com.brasalio.photocopilottrial;

final class ModeButtonHandler extends BaseController {
    public ModeButtonHandler(HostContext host, Object subject) {
        super(host, subject);
    }

    @Override
    public void showInfo(Object view) {
        ExposureEntry entry = ExposureEntry.get(getRowIndex(view));
        Analytics.item.show(entry.notes);
    }

    @Override
    public void onStart() {
        // do nothing
    }

    @Override
    public void onGesture(Object view, Object gesture, Object message, TouchEvent touchEvent, int steps) {
        // do nothing
    }

    @Override
    public void refreshView() {

        Object currentLayer = findView(getModeListViewId());

        // Rows are built only while the list is empty, so repeated refreshes don't duplicate them.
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
    public void sendMessage(Object view) {

        ExposureEntry entry = ExposureEntry.get(getRowIndex(view));
        // Auto flags are cleared and defaults applied before the entry's values, so an AV entry
        // ends with only auto EV on, a TV entry with only auto TV on, and any other category with
        // both off.
        ExposureCalculator.INSTANCE.clearAutoFlags();
        ExposureCalculator.INSTANCE.setDefaults();
        ExposureCalculator.INSTANCE.setValues(entry.settings);

        if (entry.category.equals("AV")) {
            ExposureCalculator.INSTANCE.setAutoEv(true);
            ExposureCalculator.INSTANCE.setAutoTv(false);
        } else if (entry.category.equals("TV")) {
            ExposureCalculator.INSTANCE.setAutoEv(false);
            ExposureCalculator.INSTANCE.setAutoTv(true);
        }

        // The title drops the first three characters and trims, e.g. "01 Portrait" becomes
        // "Portrait"; a displayName shorter than three characters throws.
        String subTitle = entry.displayName.substring(3).trim();
        App.controller.activity.setTitle(subTitle);

        startAnimation(findView(getGuideScreenId()), getEnterAnimation());
        startAnimation(findView(getModeListScreenId()), getExitAnimation());

        ExposureGuide exposureGuide = (ExposureGuide) App.controller.presenters.get(getGuideScreenId());
        // The guide is arranged after the settings change, so its pendingFrame captures this
        // preset.
        exposureGuide.arrangeItems();

        getBackStack().push(getGuideScreenId());
    }
}
