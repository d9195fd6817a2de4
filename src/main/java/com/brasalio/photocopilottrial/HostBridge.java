/*
 * Declares the host operations that the code calls to reach the platform for views, layout params,
 * bitmaps, canvases, spinners, text fields, touch and gesture events, raw resources, timers and
 * vibration. Every handle crosses as a plain Object, so no platform type appears in the interface,
 * and an implementation must accept back the handles it handed out. Geometry read from views,
 * params and bitmaps comes back as double, while most drawing calls take int, so callers convert
 * between the two.
 */
package com.brasalio.photocopilottrial;

import java.util.Stack;

interface HostBridge {
    double getViewMeasuredWidth(Object view);
    Object createButton(Object parent);
    void enableLongClickListener(Object view);
    Object getViewLayoutParams(Object view);
    void enableClickListener(Object view);
    int getSpinnerPosition(Object spinner);
    void clearSpinner(Object spinner);
    /**
     * Takes the same kind of raw resource id as decodeRawBitmap; getRawString takes a string id
     * instead.
     */
    String getRawEncoded(Object rawId);
    /**
     * These two return host-defined tokens whose only use here is as the visibility argument of
     * setViewVisibility.
     */
    Object getGoneValue();
    Object getVisibleValue();
    /**
     * Returns a raw java.util.Stack, so elements come back as Object and callers cast them.
     */
    Stack getStack();
    /**
     * Coordinates are double here, while the returned pixel value is an int.
     */
    int getPixel(Object bitmap, double x, double y);
    Object createBitmap(int width, int height);
    Object getChildAt(Object group, int index);
    void runAfterDelay(int millis, Runnable task);
    void vibrate(long millis);
    void setParamsWidth(Object params, double width);
    /**
     * Takes the four edges left, top, right, bottom, not x, y, width, height as the draw calls do.
     */
    void invalidateRegion(Object view, int l, int t, int r, int b);
    /**
     * Takes the source bitmap and a rectangle in it, then the canvas and a rectangle on it, each
     * rectangle as x, y, width, height. Swapping the two groups still compiles, because all eight
     * values are ints.
     */
    void drawRegionToCanvas(Object source, int srcX, int srcY, int srcWidth, int srcHeight, Object canvas, int x, int y, int width, int height);
    /**
     * Same layout as the overload above, plus a rotation angle in degrees.
     */
    void drawRegionToCanvas(Object source, int srcX, int srcY, int srcWidth, int srcHeight, Object canvas, int x, int y, int width, int height, double degrees);
    void drawText(Object canvas, int x, int y, int width, int height, Object style, Object color, String text);
    void setViewVisibility(Object view, Object visibility);
    void setEditTextValue(Object view, String text);
    void setHapticEnabled(Object view, boolean enabled);
    /**
     * Batch form of drawText, where each parameter becomes an array and entries at the same index
     * describe one text.
     */
    void drawTexts(Object canvas, int[] xs, int[] ys, int[] widths, int[] heights, Object[] styles, Object[] colors, String[] texts);
    /**
     * Returns the measured size as an int array rather than a double like the view getters.
     */
    int[] measureText(Object canvas, String text, Object style);
    Object[] newStyleArrayBridge(int size);
    Object findView(Object id);
    void setParamsHeight(Object params, double height);
    /**
     * Same argument order as drawRegionToCanvas, but the destination is a bitmap rather than a
     * canvas.
     */
    void drawRegionToBitmap(Object source, int srcX, int srcY, int srcWidth, int srcHeight, Object destination, int x, int y, int width, int height);
    void addOrReparentView(Object group, Object view);
    void setTextViewText(Object view, String text);
    /**
     * Returns the points of one stroke of the gesture as a flat float array.
     */
    float[] getStrokePoints(Object gesture, int stroke);
    Object[] newIntegerArrayBridge(int size);
    String getEditTextValue(Object view);
    void setViewLeft(Object view, double left);
    void setSpinnerSelection(Object spinner, int index);
    void setViewLayoutParams(Object view, Object params);
    void setButtonText(Object button, String text);
    /**
     * This is the only factory here that returns a typed array. newStyleArrayBridge and newIntegerArrayBridge
     * both return Object[].
     */
    Layer[] newLayerArray(int size);
    Object getViewId(Object view);
    void setViewTop(Object view, double top);
    void setImageBitmap(Object imageView, Object bitmap);
    void addSpinnerItem(Object spinner, String item);
    double getViewWidth(Object view);
    void loadHtmlIntoView(Object view, String html);
    double getViewHeight(Object view);
    double getViewTop(Object view);
    double getViewLeft(Object view);
    double getViewMeasuredHeight(Object view);
    double getParamsWidth(Object params);
    Object getParentGroup(Object view);
    Object getImageBitmap(Object imageView);
    double getParamsHeight(Object params);
    double getBitmapWidth(Object bitmap);
    int getChildCount(Object group);
    void onBackPressed();
    String getButtonText(Object button);
    String getRawString(Object stringId);
    Object decodeRawBitmap(Object rawId);
    void enableTouchListener(Object view);
    void enableGestureListener(Object overlay);
    double getBitmapHeight(Object bitmap);
    double getEventX(Object event);
    void clearCanvas(Object canvas);
    void fillWhite(Object canvas);
    Object createCanvas(Object bitmap);
    double getEventY(Object event);
}
