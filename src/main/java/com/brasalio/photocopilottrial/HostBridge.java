package com.brasalio.photocopilottrial;

import java.util.Stack;

/**
 * Every host object crosses this interface as a plain Object, so the compiler checks none of these
 * arguments. Passing the wrong kind of object can only be caught by the implementation at runtime.
 */
interface HostBridge {
    double getViewMeasuredWidth(Object item);
    Object createButton(Object object);
    void enableLongClickListener(Object target);
    Object getViewLayoutParams(Object object);
    void enableClickListener(Object target);
    int getSpinnerPosition(Object item);
    void clearSpinner(Object entry);
    String getRawEncoded(Object obj);
    Object getGoneValue();
    Object getVisibleValue();
    /**
     * The Stack is a raw type, so its elements are unchecked and callers must cast whatever they
     * pop.
     */
    Stack getStack();
    int getPixel(Object centerView, double xCenter, double yCenter);
    Object createBitmap(int leftPageIndex, int rightPageIndex);
    Object getChildAt(Object target, int index);
    void runAfterDelay(int yield, Runnable action);
    void vibrate(long ms);
    void setParamsWidth(Object o, double s);
    void invalidateRegion(Object canvas, int l, int t, int r, int b);
    /**
     * Takes a source rectangle in file coordinates, then a destination rectangle in view
     * coordinates, each as left, top, right, bottom. Swapping the two groups still compiles,
     * because all eight values are ints.
     */
    void drawRegionToCanvas(Object players, int leftInFile, int topInFile, int rightInFile, int bottomInFile, Object screen, int leftInView, int topInView, int rightInView, int bottomInView);
    void drawRegionToCanvas(Object buttons, int leftInFile, int topInFile, int rightInFile, int bottomInFile, Object target, int leftInView, int topInView, int rightInView, int bottomInView, double radians);
    void drawText(Object capsule, int l, int t, int r, int b, Object gesture, Object source, String keywords);
    void setViewVisibility(Object scenes, Object scroller);
    void setEditTextValue(Object button, String label);
    void setHapticEnabled(Object room, boolean reps);
    void drawTexts(Object target, int[] workerId, int[] state, int[] channels, int[] fixtureId, Object[] flag, Object[] func, String[] dir);
    int[] measureText(Object corridor, String tag, Object hit);
    Object[] newStyleArrayBridge(int direction);
    Object findViewById3(Object wrap);
    void setParamsHeight(Object fills, double factor);
    void drawRegionToBitmap(Object o, int oldIndex, int newIndex, int yOld, int yNew, Object tempPoint, int srcX, int srcY, int dstX, int dstY);
    void addOrReparentView(Object knob, Object contentView2);
    void setTextViewText(Object parent, String bundleId);
    float[] getStrokePoints(Object layer, int index);
    Object[] newIntegerArrayBridge(int methods);
    String getEditTextValue(Object object);
    void setViewLeft(Object object, double degrees);
    void setSpinnerSelection(Object pages, int i);
    void setViewLayoutParams(Object holder, Object rect);
    void setButtonText(Object block, String edgeBlend);
    /**
     * This is the only factory here that returns a typed array. newStyleArrayBridge and newIntegerArrayBridge
     * both return Object[].
     */
    Layer[] newWidgetArrayBridge(int i);
    Object getViewId(Object buffers);
    void setViewTop(Object camera, double x);
    void setImageBitmap(Object scenes, Object scroller);
    void addSpinnerItem(Object btn, String title);
    double getViewWidth(Object window);
    void loadHtmlIntoView(Object back, String uid);
    double getViewHeight(Object window);
    double getViewTop(Object window);
    double getViewLeft(Object window);
    double getViewMeasuredHeight(Object window);
    double getParamsWidth(Object window);
    Object getParentGroup(Object parent);
    Object getImageBitmap(Object arena);
    double getLayoutHeight(Object texture);
    double getBitmapWidth(Object fill);
    int getChildCount(Object refers);
    void onBackPressed();
    String getButtonText(Object view);
    String getRawString(Object row);
    Object decodeRawBitmap(Object object);
    void enableTouchListener(Object layer);
    void enableGestureListener(Object object);
    double getBitmapHeight(Object player);
    double getEventX(Object arena);
    void clearCanvas(Object o);
    void fillWhite(Object o);
    Object createCanvas(Object inner1);
    double getEventY(Object redcashH);
}
